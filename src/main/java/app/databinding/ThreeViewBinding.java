/*
 * Abstract base binding whose constructor receives one image view and two text views, and which
 * passes only the binding component, root and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ThreeViewBinding extends ViewDataBinding {

    protected ThreeViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView SettingImg
            , AppCompatTextView SettingMainTitle
            , AppCompatTextView SettingNew
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
