/*
 * Checks two drawing helpers on Robolectric. One is the lane row that ImageIcons builds from lane
 * kinds and a highlight mask. The other is BitmapUtils turning raw RGB565 bytes into a Bitmap. The
 * count helper walks a view tree and counts ImageViews whose drawable Robolectric reports as
 * created from a given resource id. The lane test uses it to tell white arrows from black ones in
 * each lane frame.
 */
package jp.co.ralmetro.hmi.common.parts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.Arrays;

import jp.co.ralmetro.hmi.R;
import jp.co.ralmetro.hmi.common.BitmapUtils;
import jp.co.ralmetro.navi.DayNightMode;
import jp.co.ralmetro.navi.ImageType;
import jp.co.ralmetro.navi.ImgPictInfo;
import jp.co.ralmetro.navi.UseLaneData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The lane guidance row: one frame per lane, its arrows drawn white on the lanes to take and
 * black on the others.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageIconsTest {

    /**
     * ImageViews give 0 or 1 and are not descended into. ViewGroups sum their children
     * recursively, and any other view counts 0.
     */
    private int count(View view, int drawable) {
        if (view instanceof ImageView) {
            ImageView image = (ImageView) view;
            // An ImageView with no drawable counts as no match.
            return image.getDrawable() != null
                    && shadowOf(image.getDrawable()).getCreatedFromResId() == drawable ? 1 : 0;
        }
        int n = 0;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                n += count(group.getChildAt(i), drawable);
            }
        }
        return n;
    }

    @Test
    public void recommendedLaneIsDrawnWhite() {
        ImageIcons lanes = new ImageIcons(RuntimeEnvironment.getApplication(), null);

        // Two straight-on lanes; the highlight mask counts lanes from its top bit: lane 1.
        lanes.addResourceUseLaneData(Arrays.asList(UseLaneData.STRAIGHT, UseLaneData.STRAIGHT),
                0x40000000, R.color.lane_separator_color, 24f, 48f, 2f);

        // One frame per lane, so two lanes give two children.
        assertEquals(2, lanes.getChildCount());
        assertEquals(1, count(lanes.getChildAt(0), R.drawable.lane_arrow_black));
        assertEquals(1, count(lanes.getChildAt(1), R.drawable.lane_arrow_white));
        // Lane 0 holds only the black arrow, not both colours.
        assertEquals(0, count(lanes.getChildAt(0), R.drawable.lane_arrow_white));
    }

    @Test
    public void rgb565ImageKeepsItsColours() {
        // Two pixels of two bytes each, little-endian 16-bit values: red 0xF800, then blue 0x001F.
        Bitmap bmp = BitmapUtils.createBitmapFromImgPictInfo(new ImgPictInfo(ImageType.IMGTYPE_RGB565, 2, 1,
                DayNightMode.DAYNIGHTMODE_DAY, new byte[] {0x00, (byte) 0xF8, 0x1F, 0x00}));

        assertEquals(Color.RED, bmp.getPixel(0, 0));
        assertEquals(Color.BLUE, bmp.getPixel(1, 0));
    }
}
