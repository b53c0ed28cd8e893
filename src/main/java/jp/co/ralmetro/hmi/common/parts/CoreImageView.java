/*
 * An image view that redraws itself from a stored core-image URI whenever the day/night mode
 * changes. setCoreImageUri stores the URI and registers the view with the CoreImageEventPublisher
 * singleton, but sets no drawable itself. The image is built on the next onDayNightModeChanged
 * callback.
 */
package jp.co.ralmetro.hmi.common.parts;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import jp.co.ralmetro.hmi.common.ImageConverter;
import jp.co.ralmetro.hmi.event.CoreImageEventPublisher;
import jp.co.ralmetro.hmi.event.EventManager;
import jp.co.ralmetro.navi.DayNightMode;

public class CoreImageView extends AppCompatImageView implements EventManager.DayNightModeListener {

    /** TAG */
    private static final String TAG = CoreImageView.class.getName();

    private String mCoreImageUri;

    public CoreImageView(Context context) {
        super(context);
    }

    public CoreImageView(Context context,
                         @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CoreImageView(Context context,
                         @Nullable AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDayNightModeChanged(DayNightMode mode) {
        // Builds a new drawable each time from the stored URI and the mode passed in, replacing
        // whatever image was shown.
        setImageDrawable(ImageConverter.convertCoreImageToDrawable(getContext(), mCoreImageUri, mode));
    }

    public void setCoreImageUri(@NonNull String valueCoreImageUri) {
        this.mCoreImageUri = valueCoreImageUri;
        // The view registers as a listener only here, so mode callbacks from this publisher reach
        // it only after a URI is stored. Every call registers again.
        CoreImageEventPublisher.getInstance().addListener(this);
    }
}
