/*
 * Declares the public title text view, the recycler view and a bindable view model for bindings of
 * a settings list screen, leaving setViewModel and all binding logic to subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.linecorp.clovaauto.app.settings.linemessenger.others.LineMessengerViewModel;

public abstract class LineMessengerBindingBase extends ViewDataBinding {
	@NonNull
	public final AppCompatTextView titleText;

	@NonNull
	public final RecyclerView recyclerView;

	@Bindable
	protected LineMessengerViewModel viewModel;


	/**
	 * The arguments are positional: titleText takes the first text-view argument and recyclerView
	 * the next one, so subclasses must pass views in this order.
	 */
	protected LineMessengerBindingBase(Object bindingComponent, View root, int localFieldCount, AppCompatTextView appCompatTextView, RecyclerView recyclerView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3) {
		 super(bindingComponent, root, localFieldCount);
		this.titleText = appCompatTextView;
		this.recyclerView = recyclerView;
	}

	public abstract void setViewModel(@Nullable LineMessengerViewModel view);


}
