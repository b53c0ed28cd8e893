/*
 * Shows one of three ETA values inside eta_contents and switches which one is visible. The
 * constructor finds the six text views and applies the default mode. changeEtaDisplayMode sets a
 * mode directly, and changeContentsVisibility steps through the modes; both end in
 * applyVisibility. showContents fills all three values at once whatever the mode, so switching
 * modes needs no refill.
 */
package jp.co.ralmetro.hmi.fragment.parts

import android.content.res.Resources
import android.view.View
import android.widget.TextView
import jp.co.ralmetro.hmi.R
import jp.co.ralmetro.navi.EtaInfo
import java.util.Calendar

/**
 * The ETA area of an action panel (view eta_contents): arrival time, time needed or distance
 * left, one at a time. A tap moves to the next one; with threeToggle off only arrival time and
 * time needed alternate.
 */
class EtaDisplayContents(
    private val resources: Resources,
    view: View,
    private val threeToggle: Boolean
) {
    enum class EtaDisplayMode {
        ARRIVAL_TIME,
        NECESSARY_TIME,
        DISTANCE
    }

    /**
     * Readable from outside, but changed only through changeEtaDisplayMode and
     * changeContentsVisibility.
     */
    var mEtaDisplayMode: EtaDisplayMode = EtaDisplayMode.ARRIVAL_TIME
        private set

    private val contents: View = view.findViewById(R.id.eta_contents)
    private val arrivalTime: TextView = contents.findViewById(R.id.arrival_time)
    private val arrivalTimeUnit: TextView = contents.findViewById(R.id.arrival_time_unit)
    private val necessaryTime: TextView = contents.findViewById(R.id.necessary_time)
    private val necessaryTimeUnit: TextView = contents.findViewById(R.id.necessary_time_unit)
    private val length: TextView = contents.findViewById(R.id.length)
    private val lengthUnit: TextView = contents.findViewById(R.id.length_unit)

    init {
        applyVisibility()
    }

    fun changeEtaDisplayMode(mode: EtaDisplayMode) {
        mEtaDisplayMode = mode
        applyVisibility()
    }

    /** Moves to the next item. */
    fun changeContentsVisibility() {
        mEtaDisplayMode = when (mEtaDisplayMode) {
            EtaDisplayMode.ARRIVAL_TIME -> EtaDisplayMode.NECESSARY_TIME
            // With threeToggle off, the tap cycle is ARRIVAL_TIME, NECESSARY_TIME, ARRIVAL_TIME.
            // DISTANCE is reached only through changeEtaDisplayMode.
            EtaDisplayMode.NECESSARY_TIME -> if (threeToggle) EtaDisplayMode.DISTANCE else EtaDisplayMode.ARRIVAL_TIME
            EtaDisplayMode.DISTANCE -> EtaDisplayMode.ARRIVAL_TIME
        }
        applyVisibility()
    }

    /** Fills the three items from the ETA (its arrival time is the seconds left); null clears them. */
    fun showContents(etaInfo: EtaInfo?) {
        if (etaInfo == null) {
            arrivalTime.text = ""
            necessaryTime.text = ""
            length.text = ""
            return
        }
        val seconds = etaInfo.arrivalTime
        // The arrival clock time is now plus the seconds left: 5400 s at 13:20 gives 14:50.
        val arrival = Calendar.getInstance().apply { add(Calendar.SECOND, seconds) }
        arrivalTime.text = String.format(resources.getText(R.string.cmn_clock).toString(),
            arrival.get(Calendar.HOUR_OF_DAY), arrival.get(Calendar.MINUTE))
        // Seconds become whole minutes, then hours and minutes: 5400 s is 90 min, formatted with 1
        // and 30.
        val minutes = seconds / 60
        necessaryTime.text = String.format(resources.getText(R.string.cmn_clock).toString(), minutes / 60, minutes % 60)
        // A missing distance counts as 0 m.
        val meters = etaInfo.distance?.mValue ?: 0f
        // At 1000 m or more it shows kilometres and one truncated tenth: 2350 m gives 2 and 3.
        // Below that, whole metres are shown, so 850 m gives 850.
        length.text = if (meters >= 1000) {
            String.format(resources.getText(R.string.action_pnael_format2).toString(),
                (meters / 1000).toInt(), ((meters % 1000) / 100).toInt())
        } else {
            String.format(resources.getText(R.string.action_pnael_format).toString(), meters.toInt())
        }
        lengthUnit.text = if (meters >= 1000) "km" else "m"
    }

    private fun applyVisibility() {
        show(mEtaDisplayMode == EtaDisplayMode.ARRIVAL_TIME, arrivalTime, arrivalTimeUnit)
        show(mEtaDisplayMode == EtaDisplayMode.NECESSARY_TIME, necessaryTime, necessaryTimeUnit)
        // With threeToggle off, the distance stays visible in every mode, beside whichever time is
        // shown.
        show(mEtaDisplayMode == EtaDisplayMode.DISTANCE || !threeToggle, length, lengthUnit)
    }

    private fun show(visible: Boolean, vararg views: View) {
        views.forEach { it.visibility = if (visible) View.VISIBLE else View.GONE }
    }
}
