/*
 * Binds a ViewPager to a LoginViewModel: the model's intro adapter is set on the pager and the
 * list held by its pages LiveData is passed to bindIntroItems. Unlike a click-only binding it
 * observes data: the pages LiveData is registered in local field slot 0, and a change there sets a
 * dirty bit so the next pass pushes the new list. Which pager updates a pass performs depends on
 * which bits of mDirtyFlags are set.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.linecorp.clovaauto.R;
import com.linecorp.clovaauto.app.onboarding.LoginViewModel;

public class OnboardingBindingImpl extends OnboardingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Eight views reached by id alone; slots 0 and 1 have no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tsetsetsetse, 2);
        sViewsWithIds.put(R.id.firstIndicatorView, 3);
        sViewsWithIds.put(R.id.secondIndicatorView, 4);
        sViewsWithIds.put(R.id.thirdIndicatorView, 5);
        sViewsWithIds.put(R.id.startLineSdkLoginButton, 6);
        sViewsWithIds.put(R.id.startLineSdkLoginText, 7);
        sViewsWithIds.put(R.id.startEmailLoginButton, 8);
        sViewsWithIds.put(R.id.startGuestLoginButton, 9);
    }

    public OnboardingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private OnboardingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 1 is the number of observed fields: the pages LiveData in slot 0, the slot used by
        // updateLiveDataRegistration and by onFieldChange.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            );
        this.introViewPager.setTag(null);
        this.pageContainer.setTag(null);
        setRootTag(root);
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
        // 13 is the only id this binding accepts; any other returns false.
        if (13 == variableId) {
            setOnboardingModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnboardingModel(@Nullable LoginViewModel OnboardingModel) {
        this.mOnboardingModel = OnboardingModel;
        synchronized(this) {
            // Bit 0x2 enables both branches of executeBindings, so a new model replaces the
            // adapter and the list and moves the LiveData observation to its pages.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOnboardingModelPages((androidx.lifecycle.MutableLiveData<java.util.List<com.linecorp.clovaauto.app.onboarding.intro.IntroData>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOnboardingModelPages(androidx.lifecycle.MutableLiveData<java.util.List<com.linecorp.clovaauto.app.onboarding.intro.IntroData>> OnboardingModelPages, int fieldId) {
        // A LiveData change arrives with fieldId 0; returning true makes the base class schedule a
        // rebind, which finds bit 0x1 set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.util.List<com.linecorp.clovaauto.app.onboarding.intro.IntroData>> onboardingModelPages = null;
        java.util.List<com.linecorp.clovaauto.app.onboarding.intro.IntroData> onboardingModelPagesGetValue = null;
        // The model is read on every pass, because even a pages-only pass fetches the pages
        // LiveData from it again.
        com.linecorp.clovaauto.app.onboarding.LoginViewModel onboardingModel = mOnboardingModel;
        com.linecorp.clovaauto.app.onboarding.pager.OnboardingPagerAdapter onboardingModelIntroViewPagerAdapter = null;

        // Example: a pages change alone gives 0x1; 0x1 & 0x7 is nonzero, so the list is re-read
        // and rebound, while 0x1 & 0x6 is zero, so the adapter stays.
        if ((dirtyFlags & 0x7L) != 0) {



                if (onboardingModel != null) {
                    // read onboardingModel.pages
                    onboardingModelPages = onboardingModel.getPages();
                }
                // Runs even when the model or its pages are null; registering null drops the
                // observer on the previous LiveData, so an old model's pages no longer trigger
                // passes.
                updateLiveDataRegistration(0, onboardingModelPages);


                if (onboardingModelPages != null) {
                    // read onboardingModel.pages.getValue()
                    onboardingModelPagesGetValue = onboardingModelPages.getValue();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                if (onboardingModel != null) {
                    // read onboardingModel.introViewPagerAdapter
                    onboardingModelIntroViewPagerAdapter = onboardingModel.getIntroViewPagerAdapter();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null model this sets a null adapter.
            this.introViewPager.setAdapter(onboardingModelIntroViewPagerAdapter);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs after setAdapter in the same pass, so after a model change the list goes to a
            // pager that already holds the new adapter.
            com.linecorp.clovaauto.app.onboarding.IntroPagerBindingKt.bindIntroItems(this.introViewPager, onboardingModelPagesGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onboardingModel.pages
        flag 1 (0x2L): onboardingModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
