/*
 * Abstract base binding whose constructor receives a main text view and a sub text view, and which
 * forwards only the standard arguments to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding extends ViewDataBinding {


    protected TextPairBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatTextView TutorialHeaderMainText
            , AppCompatTextView TutorialHeaderSubText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
