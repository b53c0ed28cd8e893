package jp.co.ralmetro.navi;

/**
 * Guidance view image data.
 */
public final class ImgPictInfo {


    /**
     * Image type.
     */
    final ImageType mType;

    /**
     * mWidth: Width of image.
     */
    final int mWidth;

    /**
     * mHeight : Height of image.
     */
    final int mHeight;

    /**
     * Day or night status of image.
     */
    final DayNightMode mStatus;

    /**
     * mImgdata return java style image data.
     */
    final byte[] mImgdata;

    public ImgPictInfo(
            ImageType mType,
            int mWidth,
            int mHeight,
            DayNightMode mStatus,
            byte[] mImgdata) {
        this.mType = mType;
        this.mWidth = mWidth;
        this.mHeight = mHeight;
        this.mStatus = mStatus;
        // The array is stored by reference and getImgdata returns that same array, so writing to
        // it changes this object too.
        this.mImgdata = mImgdata;
    }

    public ImageType getType() {
        return mType;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public DayNightMode getStatus() {
        return mStatus;
    }

    public byte[] getImgdata() {
        return mImgdata;
    }

    @Override
    public String toString() {
        // A Java array prints as its type and identity hash, so the image bytes never appear in
        // this text.
        return "ImgPictInfo{" +
                "mType=" + mType +
                ",mWidth=" + mWidth +
                ",mHeight=" + mHeight +
                ",mStatus=" + mStatus +
                ",mImgdata=" + mImgdata +
                "}";
    }

}
