/*
 * Shows a text search screen. On each resume it fills the edit field from the fragment arguments,
 * focuses it and opens the soft keyboard, and it moves the app task to the front if the first
 * attempt fails. Submitting through the keyboard action or the search button logs a click and
 * reports the text to SdlSearchTextManager as an END_INPUT_TEXT event. It then shows the text in a
 * result title whose orientation is chosen after layout. A delete icon follows whether the field
 * is empty and clears the field when tapped, and onPause hides the keyboard.
 */
package com.linecorp.clovaauto.app.sdl

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.linecorp.clovaauto.R
import app.binding.ViewIds
import com.linecorp.clovaauto.app.sdl.search.SdlSearchTextManager
import app.ixmezo.util.setSystemColor

class TextSearchFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_text_search, container, false)

    override fun onPause() {
        // The keyboard is hidden before pausing so it is not left open over whatever screen
        // follows.
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(requireView().findViewById<AppCompatEditText>(ViewIds.edit_text).windowToken, InputMethodManager.HIDE_NOT_ALWAYS)

        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        activity?.let {
            it.setSystemColor(false)
            it.window.statusBarColor = ContextCompat.getColor(it, R.color.pelvenia_auto_white_100)
            // This runs on every resume, so text typed before a pause is replaced by the argument
            // value when the screen returns.
            onStartInputText()
        }
    }

    fun onStartInputText() {
        // A missing argument yields null, which leaves the field empty.
        requireView().findViewById<AppCompatEditText>(ViewIds.edit_text).setText(arguments?.getString(KEY_SEARCH_TEXT))
        with(requireView().findViewById<AppCompatEditText>(ViewIds.edit_text)) {
            requestFocus()
        }

        context?.let {
            val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // showSoftInput returns false when the request is not honoured, which is the only case
            // that triggers the retry.
            if (!imm.showSoftInput(requireView().findViewById<AppCompatEditText>(ViewIds.edit_text), InputMethodManager.SHOW_IMPLICIT)) {
                // 키보드가 열리지 않으면 앱 task를 최상위로 올린 뒤 다시 시도합니다.
                val am = it.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                am.appTasks[0].moveToFront()
                // The retry's result is not checked, so a second refusal leaves the keyboard
                // closed.
                imm.showSoftInput(requireView().findViewById<AppCompatEditText>(ViewIds.edit_text), InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The action id and event are ignored, so any editor action submits; returning true
        // consumes it.
        requireView().findViewById<AppCompatEditText>(ViewIds.edit_text).setOnEditorActionListener { _, _, _ ->
            onEndInputText(requireView().findViewById<AppCompatEditText>(ViewIds.edit_text).text.toString())
            true
        }

        requireView().findViewById<AppCompatEditText>(ViewIds.edit_text).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // INVISIBLE keeps the icon's space, so the field width does not shift as text
                // appears or disappears.
                if (s == null || s.isEmpty()) {
                    requireView().findViewById<AppCompatImageView>(ViewIds.delete_text).visibility = View.INVISIBLE
                } else {
                    requireView().findViewById<AppCompatImageView>(ViewIds.delete_text).visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        requireView().findViewById<AppCompatImageView>(ViewIds.delete_text).setOnClickListener {
            // Clearing the text fires afterTextChanged with an empty value, which hides this icon
            // again.
            requireView().findViewById<AppCompatEditText>(ViewIds.edit_text).setText(null)
        }

        requireView().findViewById<AppCompatTextView>(ViewIds.search_button).setOnClickListener {
            onEndInputText(requireView().findViewById<AppCompatEditText>(ViewIds.edit_text).text.toString())
        }
    }

    private fun onEndInputText(text: String) {
        // The event is logged and reported before the result UI is updated.
        SdlTrackingServiceLog.sendClickSearchOnPhone()
        SdlSearchTextManager.reportEvent(SdlSearchTextManager.Event(SdlSearchTextManager.Event.Type.END_INPUT_TEXT, text))

        context?.resources?.getColor(R.color.white)?.let { color ->
            requireView().findViewById<LinearLayout>(ViewIds.message_bg).setBackgroundColor(color)
        }

        requireView().findViewById<AppCompatTextView>(ViewIds.message).text =
            resources.getString(R.string.sdl_textinput_search_result_text)
        val messageWidth = requireView().findViewById<AppCompatTextView>(ViewIds.message).width
        requireView().findViewById<AppCompatTextView>(ViewIds.search_text).text = text
        // Posting defers the width check until after the layout pass that follows setting the
        // text. For example, with a 600px title and a 200px message, a 450px search text exceeds
        // the 400px left and stacks vertically, while a 300px text stays horizontal.
        Handler().post {
            if (requireView().findViewById<AppCompatTextView>(ViewIds.search_text).width >
                requireView().findViewById<LinearLayout>(ViewIds.search_result_title).width - messageWidth) {
                requireView().findViewById<LinearLayout>(ViewIds.search_result_title).orientation = LinearLayout.VERTICAL
            } else {
                requireView().findViewById<LinearLayout>(ViewIds.search_result_title).orientation = LinearLayout.HORIZONTAL
            }
        }
    }

    companion object {
        /**
         * This is the argument key for the initial search text; newInstance sets no arguments, so
         * callers must supply them for the field to be pre-filled.
         */
        val KEY_SEARCH_TEXT = TextSearchFragment::class.java.canonicalName as String

        fun newInstance() = TextSearchFragment()
    }
}
