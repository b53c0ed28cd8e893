/*
 * Builds a bottom sheet in code as a vertical column: title, message, then a horizontal row of
 * buttons. Callers fill it with setTitleMessage, setMessage and addButton or addProgressButton.
 * Only the last progress button added is remembered, and pause, resume and dismiss act on that
 * one.
 */
package jp.co.ralmetro.hmi.fragment.parts

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A bottom sheet with a title, a message and a row of buttons; one of them may count down and
 * press itself (ProgressButton).
 */
class CustomDialog(context: Context) : BottomSheetDialog(context) {

    private val title = TextView(context)
    private val message = TextView(context)
    private val buttons = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    private var progressButton: ProgressButton? = null

    init {
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // Converts 16 dp of padding to pixels; at density 2.0 this gives 32 px on every side.
            val padding = (16 * context.resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            addView(title)
            addView(message)
            addView(buttons)
        })
    }

    /** A resource id of 0 hides the text. */
    fun setMessage(resId: Int) = setText(message, resId)

    fun setTitleMessage(resId: Int) = setText(title, resId)

    private fun setText(view: TextView, resId: Int) {
        if (resId == 0) {
            view.visibility = View.GONE
        } else {
            view.setText(resId)
            view.visibility = View.VISIBLE
        }
    }

    /**
     * Each button gets width 0 and weight 1, so the row splits evenly: three buttons each take a
     * third.
     */
    fun addButton(textId: Int, listener: View.OnClickListener) {
        buttons.addView(Button(context).apply {
            setText(textId)
            setOnClickListener(listener)
        }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
    }

    fun addProgressButton(textId: Int, listener: View.OnClickListener) {
        val button = ProgressButton(context).apply {
            setText(textId)
            setOnClickListener(listener)
        }
        // A later call replaces this reference, so pause, resume and dismiss no longer reach an
        // earlier progress button.
        progressButton = button
        buttons.addView(button, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        // The countdown begins as soon as the button is added, not when the sheet is shown.
        button.startCountDown()
    }

    fun pause() {
        progressButton?.pauseCountDown()
    }

    fun resume() {
        progressButton?.resumeCountDown()
    }

    override fun dismiss() {
        // Stopping first means the countdown cannot run out after the sheet is gone and click the
        // button by itself.
        progressButton?.stopCountDown()
        super.dismiss()
    }
}
