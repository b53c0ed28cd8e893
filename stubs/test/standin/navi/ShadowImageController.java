// Stand-in for the native navigation engine: ImageController answers plain placeholder icons (one filled circle, colour from the image name, lighter at night) as a Robolectric shadow.
package standin.navi;

import java.util.ArrayList;

import jp.co.ralmetro.navi.DayNightMode;
import jp.co.ralmetro.navi.ImageController;
import jp.co.ralmetro.navi.ImageType;
import jp.co.ralmetro.navi.ImgPictInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "jp.co.ralmetro.navi.ImageController$CppProxy", isInAndroidSdk = false)
public class ShadowImageController {
    static final int SIZE = 32;

    @Implementation
    protected static ImageController getInstance() {
        return NaviEngine.get().controller(ImageController.class);
    }

    @Implementation
    protected ArrayList<ImgPictInfo> native_getCoreImage(long ref, DayNightMode status, String imgType) {
        ArrayList<ImgPictInfo> list = new ArrayList<>();
        if (imgType == null || imgType.isEmpty()) {
            return list;
        }
        float hue = (imgType.hashCode() & 0x7fffffff) % 360;
        float value = status == DayNightMode.DAYNIGHTMODE_NIGHT ? 0.95f : 0.7f;
        int rgb = java.awt.Color.HSBtoRGB(hue / 360f, 0.8f, value);
        byte[] data = new byte[SIZE * SIZE * 4];
        double r = SIZE / 2.0;
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                int i = (y * SIZE + x) * 4;
                boolean inside = Math.hypot(x + 0.5 - r, y + 0.5 - r) <= r;
                data[i] = (byte) ((rgb >> 16) & 0xff);
                data[i + 1] = (byte) ((rgb >> 8) & 0xff);
                data[i + 2] = (byte) (rgb & 0xff);
                data[i + 3] = (byte) (inside ? 0xff : 0);
            }
        }
        list.add(new ImgPictInfo(ImageType.IMGTYPE_RGBA8888, SIZE, SIZE, status, data));
        return list;
    }
}
