package com.linecorp.clovaauto.app.sdl

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import com.linecorp.clovaauto.R
import java.util.ArrayDeque

/**
 * The head unit's search screens are views, one at a time in the display's container: going to a
 * screen makes its view, going back brings the previous one again.
 */
@Navigator.Name("sdl_view")
class SdlViewNavigator(private val container: ViewGroup) : Navigator<SdlViewNavigator.Destination>() {

    /** A screen of the graph: the view class named by the graph's android:name. */
    class Destination(navigator: Navigator<out Destination>) : NavDestination(navigator) {
        var viewClass: Class<out View> = FrameLayout::class.java

        override fun onInflate(context: Context, attrs: AttributeSet) {
            super.onInflate(context, attrs)
            val a = context.resources.obtainAttributes(attrs, intArrayOf(android.R.attr.name))
            a.getString(0)?.let { viewClass = Class.forName(it).asSubclass(View::class.java) }
            a.recycle()
        }
    }

    private val stack = ArrayDeque<View>()

    override fun createDestination(): Destination = Destination(this)

    override fun navigate(destination: Destination, args: Bundle?, navOptions: NavOptions?,
                          navigatorExtras: Extras?): NavDestination? {
        val view = destination.viewClass.getConstructor(Context::class.java).newInstance(container.context)
        container.removeAllViews()
        container.addView(view)
        stack.push(view)
        return destination
    }

    override fun popBackStack(): Boolean {
        if (stack.isEmpty()) return false
        container.removeView(stack.pop())
        stack.peek()?.let { container.addView(it) }
        return true
    }

    companion object {
        /**
         * The graph (res/xml, as Debian's aapt has no navigation resource type) on the container; it
         * starts with an empty screen.
         */
        fun createNavController(container: ViewGroup, graphResId: Int = R.xml.sdl_graph): NavController {
            val controller = NavController(container.context)
            controller.navigatorProvider.addNavigator(SdlViewNavigator(container))
            controller.setGraph(graphResId)
            Navigation.setViewNavController(container, controller)
            return controller
        }
    }
}
