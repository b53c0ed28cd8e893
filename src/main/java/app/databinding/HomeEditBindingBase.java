/*
 * Declares the public titleText view and a bindable row item shared by home-edit row bindings;
 * subclasses implement setItem and setSubhomeViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.linecorp.clovaauto.app.subhome.HomeEditViewModel;
import com.linecorp.clovaauto.app.subhome.recyclerview.holder.HomeEditTitleViewHolder;

public abstract class HomeEditBindingBase extends ViewDataBinding {
	@NonNull
	public final AppCompatTextView titleText;


	/**
	 * Written by a subclass's setItem; HomeEditDestinationBinding reads it during executeBindings.
	 */
	@Bindable
	protected HomeEditTitleViewHolder item;

	/**
	 * titleText takes the last view argument, and localFieldCount goes to the base class to size
	 * its observable-field slots.
	 */
	protected HomeEditBindingBase(Object bindingComponent, View root, int localFieldCount, FrameLayout frameLayout, AppCompatTextView appCompatTextView) {
		super(bindingComponent, root, localFieldCount);
		this.titleText = appCompatTextView;
	}

	public abstract void setItem(@Nullable HomeEditTitleViewHolder homeEditTitleViewHolder);


	public abstract void setSubhomeViewModel(@Nullable HomeEditViewModel homeEditViewModel);


}
