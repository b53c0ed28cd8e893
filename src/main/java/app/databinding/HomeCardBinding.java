/*
 * Binds a card layout so that a click on its inner layout hands the card's current HomeCard value
 * to the section view model's onCardClick. Of the seven mapped views, five go to the superclass
 * and the outer CardView and inner layout are kept here. The setters record the section model and
 * the holder, set a dirty bit and schedule a rebind; executeBindings installs the click handler
 * only on a full invalidation, so both values are read from the fields when the click arrives.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.listener.ViewClickListener;

import com.linecorp.clovaauto.R;

public class HomeCardBinding extends HomeListItemNormalCardBinding implements app.ui.listener.ViewClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 2 to 6 come from these ids; slots 0 and 1, the card and its inner layout, have no
        // entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.homeCardMainImage, 2);
        sViewsWithIds.put(R.id.homeCardSubTopImage, 3);
        sViewsWithIds.put(R.id.homeCardSubBottomImage, 4);
        sViewsWithIds.put(R.id.homeCardMainTitle, 5);
        sViewsWithIds.put(R.id.homeCardSubTitle, 6);
    }

    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public HomeCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HomeCardBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The superclass receives slots 2, 5, 4, 6 and 3 in that order, so a view's slot and its
        // parameter position are independent.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        // Both views kept here have their tags cleared after mapping has located them.
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ViewClickListener(this, 1);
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
        // Id 7 sets the section model and id 3 the holder; these are also the ids each setter
        // passes to notifyPropertyChanged.
        if (7 == variableId) {
            setSectionModel((com.linecorp.clovaauto.app.p.HomeViewModel) variable);
        }
        else if (3 == variableId) {
            setHomeItem((com.linecorp.clovaauto.app.home.recyclerview.holder.HomeNormalCardViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSectionModel(@Nullable com.linecorp.clovaauto.app.p.HomeViewModel SectionModel) {
        this.mSectionModel = SectionModel;
        synchronized(this) {
            // No view reads this bit during binding; it only keeps the binding pending until the
            // next pass clears it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setHomeItem(@Nullable com.linecorp.clovaauto.app.home.recyclerview.holder.HomeNormalCardViewHolder HomeItem) {
        this.mHomeItem = HomeItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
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
        // A holder or model change alone leaves the listener as it is.
        if ((dirtyFlags & 0x4L) != 0) {

            // The handler goes on the inner layout, not the CardView root, and is installed
            // through ClickBindings.setOnClickThrottleFirst instead of setOnClickListener.
            com.linecorp.clovaauto.app.util.ClickBindings.setOnClickThrottleFirst(this.mboundView1, this.mCallback1);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int retOnItem, android.view.View clickedView) {
        // sectionModel
        com.linecorp.clovaauto.app.p.HomeViewModel sectionModel = mSectionModel;
        // homeItem
        com.linecorp.clovaauto.app.home.recyclerview.holder.HomeNormalCardViewHolder homeItem = mHomeItem;
        // sectionModel != null
        boolean sectionModelJavaLangObjectNull = false;
        // sectionModel != null && homeItem != null
        boolean sectionModelJavaLangObjectNullHomeItemJavaLangObjectNull = false;
        // homeItem != null
        boolean homeItemJavaLangObjectNull = false;
        // homeItem.getCardData()
        androidx.lifecycle.LiveData<com.linecorp.clovaauto.app.home.card.HomeCard> homeItemCardData = null;



        sectionModelJavaLangObjectNull = (sectionModel) != (null);
        homeItemJavaLangObjectNull = (homeItem) != (null);
        sectionModelJavaLangObjectNullHomeItemJavaLangObjectNull = (sectionModelJavaLangObjectNull) && (homeItemJavaLangObjectNull);
        // Both the section model and the holder must be non-null, otherwise the click is ignored.
        if (sectionModelJavaLangObjectNullHomeItemJavaLangObjectNull) {

            homeItemCardData = homeItem.getCardData();
            // A holder whose getCardData returns null produces no call.
            if (homeItemCardData != null) {
                // LiveData.getValue returns null while no value has been set, so onCardClick can
                // receive null; the cast leaves the value unchanged.
                sectionModel.onCardClick((com.linecorp.clovaauto.app.home.card.HomeCard) homeItemCardData.getValue());
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sectionModel
        flag 1 (0x2L): homeItem
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
