/*
 * Abstract base binding whose constructor receives an image view and a text view, and which
 * forwards only the binding component, root and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {

    protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView CommandImageView
            , AppCompatTextView CommandText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
