package jp.co.ralmetro.navi;

/**
 * ImageType used in ImgPictInfo.
 */
public enum ImageType {
    /** Invalid. */
    IMGTYPE_INVALID,
    /** BMP. */
    IMGTYPE_BMP,
    /** JPG. */
    IMGTYPE_JPG,
    /** PNG. */
    IMGTYPE_PNG,
    /** RGB565. */
    IMGTYPE_RGB565,
    /** BYTE. */
    IMGTYPE_BYTE,
    /** RGB888. */
    IMGTYPE_RGB888,
    /** RGBA8888. */
    IMGTYPE_RGBA8888,
}
