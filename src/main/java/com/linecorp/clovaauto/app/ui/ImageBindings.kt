package com.linecorp.clovaauto.app.ui

import android.widget.ImageView

/** Binding adapter the generated bindings call: sets an image view's drawable from a resource id (none for null or 0). */
object ImageBindings {
    @JvmStatic
    fun setSrcRes(view: ImageView, resId: Int?) {
        if (resId != null && resId != 0) view.setImageResource(resId)
    }
}
