package jp.co.ralmetro.hmi.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import jp.co.ralmetro.navi.ImgPictInfo;

public class BitmapUtils {

    /**
     * Decodes BMP, JPG and PNG data through BitmapFactory and unpacks the raw pixel formats pixel
     * by pixel. Returns null for an encoded type with no data or data that fails to decode, and for
     * any other type.
     */
    public static final Bitmap createBitmapFromImgPictInfo(ImgPictInfo info) {
        Bitmap bmp = null;

        switch (info.getType()) {
            case IMGTYPE_BMP:
            case IMGTYPE_JPG:
            case IMGTYPE_PNG:
                byte[] imgdata = info.getImgdata();
                if (imgdata != null) {
                    bmp = BitmapFactory.decodeByteArray(imgdata, 0, imgdata.length);
                }
                break;
            case IMGTYPE_RGB565:
            case IMGTYPE_RGB888:
            case IMGTYPE_RGBA8888: {
                Bitmap.Config config;
                int bytes;
                int R;
                int G;
                int B;
                int A;
                switch (info.getType()) {
                    case IMGTYPE_RGB565:
                        config = Bitmap.Config.RGB_565;
                        // Each raw pixel takes "bytes" consecutive bytes, with R, G, B and A at
                        // the given offsets. An A of -1 means there is no alpha byte. RGB565
                        // packs a pixel in one little-endian 16-bit value, so it has no offsets.
                        bytes = 2;
                        R = -1;
                        G = -1;
                        B = -1;
                        A = -1;
                        break;
                    case IMGTYPE_RGB888:
                        config = Bitmap.Config.ARGB_8888;
                        bytes = 3;
                        R = 0;
                        G = 1;
                        B = 2;
                        A = -1;
                        break;
                    case IMGTYPE_RGBA8888:
                        config = Bitmap.Config.ARGB_8888;
                        bytes = 4;
                        R = 0;
                        G = 1;
                        B = 2;
                        A = 3;
                        break;
                    default:
                        config = Bitmap.Config.ARGB_8888;
                        bytes = 0;
                        R = -1;
                        G = -1;
                        B = -1;
                        A = -1;
                        break;
                }
                bmp = Bitmap.createBitmap(info.getWidth(), info.getHeight(), config);
                byte[] img = info.getImgdata();
                int imgsize = (img == null) ? 0 : img.length;

                // Pixel slots that the data does not reach stay 0, which is transparent black. For
                // example, a 2x2 RGBA8888 image needs 16 bytes, and with only 8 bytes just the
                // first two pixels are filled.
                final int[] pixels = new int[info.getWidth() * info.getHeight()];
                if (bytes > 0) {
                    // Stops when either the data or the pixel slots run out, whichever comes
                    // first.
                    for (int i = 0, j = 0; i + bytes <= imgsize && j < pixels.length; i += bytes, j++) {
                        // Formats without an alpha channel are fully opaque
                        int a = (A < 0) ? 0xFF : (img[i + A] & 0xFF);
                        int r;
                        int g;
                        int b;
                        if (R < 0) {
                            // RGB565: 5 bits red, 6 green, 5 blue, each widened to 8 bits
                            int v = (img[i] & 0xFF) | ((img[i + 1] & 0xFF) << 8);
                            r = (v >> 11) * 255 / 31;
                            g = ((v >> 5) & 0x3F) * 255 / 63;
                            b = (v & 0x1F) * 255 / 31;
                        } else {
                            r = (img[i + R] & 0xFF);
                            g = (img[i + G] & 0xFF);
                            b = (img[i + B] & 0xFF);
                        }

                        pixels[j] = Color.argb(a, r, g, b);
                    }
                }
                // The stride equals the width because the pixels are packed row after row with no
                // padding.
                bmp.setPixels(pixels, 0, info.getWidth(), 0, 0, info.getWidth(), info.getHeight());
            }
            break;
            default:
        }
        return bmp;
    }
}
