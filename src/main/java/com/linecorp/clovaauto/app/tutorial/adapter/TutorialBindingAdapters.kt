/*
 * Exposes two data-binding attributes for a RecyclerView: one hands a Tutorial list to its
 * TutorialAdapter, the other installs a touch listener on it.
 */
package com.linecorp.clovaauto.app.tutorial.adapter

import android.annotation.SuppressLint
import android.view.View
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.linecorp.clovaauto.app.tutorial.model.Tutorial

object TutorialBindingAdapters {

    /**
     * If the adapter is unset or is not a TutorialAdapter, the as? cast yields null and the items
     * are dropped without error.
     */
    @BindingAdapter("app:bindTutorial")
    @JvmStatic
    fun bindTutorialItems(recyclerView: RecyclerView, items: List<Tutorial>) {
        (recyclerView.adapter as? TutorialAdapter)?.updateItems(items)
    }

    @BindingAdapter("app:bindTutorialTouch")
    @JvmStatic
    @SuppressLint("ClickableViewAccessibility")
    fun bindTutorialTouchListener(recyclerView: RecyclerView, listener: View.OnTouchListener) {
        recyclerView.setOnTouchListener(listener)
    }
}
