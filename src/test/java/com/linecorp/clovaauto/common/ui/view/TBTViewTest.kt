/*
 * Sets distances and street names on a TBTView and reads back the text of its full and mini
 * layouts. Each setDistance call updates both layouts at once, so one layout's view is checked for
 * the number and the other's for the unit.
 */
package com.linecorp.clovaauto.common.ui.view

import android.app.Activity
import android.widget.TextView
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.common.data.Distance
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The TBT area's distance in its full and mini layouts, as guidance sets it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TBTViewTest {

    /**
     * Reads the current text of one child view, found by id, as a plain string.
     */
    private fun text(view: TBTView, id: Int) = view.findViewById<TextView>(id).text.toString()

    @Test
    fun distanceIsShownInMetresBelowOneKilometreAndInKilometresFromIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val tbt = TBTView(activity)

        // 800 m is under one kilometre, so it stays in metres ("800", "m"); the second argument 0
        // is the good case, and the failed case with 1 follows below.
        tbt.setDistance(Distance(800f, Distance.Unit.METER), 0)
        assertEquals("800", text(tbt, R.id.tbt_full_distance))
        assertEquals("m", text(tbt, R.id.tbt_mini_distance_unit))

        // 1500 m reaches one kilometre, so it becomes 1.5 in "km".
        tbt.setDistance(Distance(1500f, Distance.Unit.METER), 0)
        assertEquals("1.5", text(tbt, R.id.tbt_mini_distance))
        assertEquals("km", text(tbt, R.id.tbt_full_distance_unit))

        // A failed distance shows a dash but keeps the unit.
        tbt.setDistance(Distance(2f, Distance.Unit.KM), 1)
        assertEquals("-", text(tbt, R.id.tbt_full_distance))
        assertEquals("km", text(tbt, R.id.tbt_full_distance_unit))

        // With a null first name, the second name, "Route 1", is the one shown in the mini layout.
        tbt.setStreetName(null, "Route 1")
        assertEquals("Route 1", text(tbt, R.id.tbt_mini_street_name))
    }
}
