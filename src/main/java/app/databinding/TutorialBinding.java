/*
 * Declares the tutorial layout binding with a bindable TutorialViewModel and two abstract setters,
 * one for the model and one for a TutorialBottomViewHolder item, which subclasses implement.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.linecorp.clovaauto.app.tutorial.TutorialViewModel;
import com.linecorp.clovaauto.app.tutorial.adapter.TutorialBottomViewHolder;

public abstract class TutorialBinding extends ViewDataBinding {

    /**
     * Null until a subclass's setTutorialModel assigns it.
     */
    @Bindable
    protected TutorialViewModel tutorialModel;

    @NonNull
    public final FrameLayout tutorialContainer;

    /**
     * Of the five views passed in, only tutorialContainer is stored as a field; the title,
     * subtitle, list and footer views are not kept and stay reachable through the root hierarchy.
     */
    protected TutorialBinding(Object bindingComponent, View root, int localFieldCount,
                              FrameLayout tutorialContainer,
                              AppCompatTextView titleText,
                              AppCompatTextView subtitleText,
                              LinearLayout listLayout,
                              AppCompatTextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.tutorialContainer = tutorialContainer;
    }

    public abstract void setTutorialModel(@Nullable TutorialViewModel model);
    public abstract void setTutorialItem(@Nullable TutorialBottomViewHolder item);
}
