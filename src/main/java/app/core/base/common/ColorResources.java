package app.core.base.common;

import com.linecorp.clovaauto.R;

/**
 * Colour resource ids the green dot's views read by name (the values are the R numbers of this build).
 */
public final class ColorResources {
    public static final int equalizer_green = R.color.equalizer_green;
    public static final int equalizer_blue = R.color.equalizer_blue;

    private ColorResources() {
    }
}
