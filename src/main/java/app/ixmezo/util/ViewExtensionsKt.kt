/*
 * onClick runs the action on the main thread, ignoring further clicks for one second after each
 * one it takes. The dp helpers multiply by the system display density and return floating values.
 */
package app.ixmezo.util

import android.content.res.Resources
import android.view.View
import java.util.concurrent.TimeUnit

fun View.onClick(action: View.() -> Unit) {
    com.jakewharton.rxbinding2.view.RxView.clicks(this)
        .throttleFirst(1000L, TimeUnit.MILLISECONDS)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe{  action(this) }

}

fun dpToPx(dp: Int) = dp * Resources.getSystem().displayMetrics.density

fun dpToPxPrecise(dp: Double) = dp * Resources.getSystem().displayMetrics.density
