/*
 * Binds a weather entry so that a click on its background image calls onWeatherClick on the bound
 * HomeViewModel. It fills the six views of HomeWeatherBinding from a seven-slot array and keeps
 * the root layout itself. Setting the model stores it in mHomeViewModel, sets bit 0x1 and
 * schedules a rebind; executeBindings installs the click handler only on a full invalidation, so
 * the handler calls whatever model the field holds at click time.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.listener.ViewClickListener;

import com.linecorp.clovaauto.R;

public class WeatherCardBinding extends HomeWeatherBinding implements app.ui.listener.ViewClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 2 to 6 come from these ids; slot 0 is the root layout and slot 1 the background
        // image.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.weatherDayText, 2);
        sViewsWithIds.put(R.id.weatherWeekText, 3);
        sViewsWithIds.put(R.id.weatherImage, 4);
        sViewsWithIds.put(R.id.weatherText, 5);
        sViewsWithIds.put(R.id.newNoticeImage, 6);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public WeatherCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private WeatherCardBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slots go to the superclass as 1, 6, 2, 4, 5, 3, which its constructor stores as
        // background, notice image, day text, weather image, weather text and week text.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // The background image receives the click handler; its tag is cleared like the root's.
        this.backgroundImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 7 sets the view model and id 3 the holder; other ids return false.
        if (7 == variableId) {
            setViewModel((com.linecorp.clovaauto.app.p.HomeViewModel) variable);
        }
        else if (3 == variableId) {
            setHomeItem((com.linecorp.clovaauto.app.home.recyclerview.holder.HomeWeatherViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.linecorp.clovaauto.app.p.HomeViewModel ViewModel) {
        // The model lives in the superclass's bindable field, which onItemClick reads.
        this.mHomeViewModel = ViewModel;
        synchronized(this) {
            // executeBindings ignores this bit; the pass it schedules only clears it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setHomeItem(@Nullable com.linecorp.clovaauto.app.home.recyclerview.holder.HomeWeatherViewHolder HomeItem) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A model change alone leaves the handler in place.
        if ((dirtyFlags & 0x4L) != 0) {

            // Installed through ClickBindings.setOnClickThrottleFirst rather than a plain
            // setOnClickListener.
            com.linecorp.clovaauto.app.util.ClickBindings.setOnClickThrottleFirst(this.backgroundImage, this.mCallback2);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int retOnItem, android.view.View clickedView) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.linecorp.clovaauto.app.p.HomeViewModel viewModel = mHomeViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no model bound the click does nothing.
        if (viewModelJavaLangObjectNull) {



            viewModel.onWeatherClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
