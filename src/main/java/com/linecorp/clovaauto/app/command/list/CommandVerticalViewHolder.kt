/*
 * View holder for one row of the grouped list. It styles the row either as a bold single-line
 * group title or as a quoted command of up to two lines, with an optional new badge.
 */
package com.linecorp.clovaauto.app.command.list

import android.text.SpannableString
import android.text.Spanned
import android.text.style.TypefaceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.linecorp.clovaauto.R
import app.binding.ViewIds

class CommandVerticalViewHolder(
        private val parent: ViewGroup
) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.command_vertical_item, parent, false)
) {
    private val textView: AppCompatTextView = itemView.findViewById(ViewIds.commandVerticalText)
    private val newBadge: AppCompatImageView = itemView.findViewById(ViewIds.commandVerticalNew)

    /**
     * Both branches set the typeface and the line limits because a recycled holder may still carry
     * styling from the other kind of row.
     */
    fun bind(isTitle: Boolean, text: String, isNew: Boolean) {
        if (isTitle) {
            textView.typeface = ResourcesCompat.getFont(parent.context, R.font.shingo_bold)
            textView.maxLines = 1
            textView.isSingleLine = true
            textView.text = text
        } else {
            textView.typeface = ResourcesCompat.getFont(parent.context, R.font.shingo_normal)
            // This must come before maxLines: clearing single-line mode resets the maximum line
            // count, which would undo the limit of 2.
            textView.isSingleLine = false
            textView.maxLines = 2
            textView.text = text.withQuotes()
        }

        // INVISIBLE keeps the badge's space reserved in the layout, unlike GONE.
        newBadge.visibility = if (isNew) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Wraps the text in curly quotes and gives only those two characters a medium typeface. For
     * "Hi" the text has length 4, so the spans cover index 0 and index 3.
     */
    private fun String.withQuotes(): SpannableString {
        val text = "\u201C${this}\u201D"
        return SpannableString(text).apply {
            setSpan(TypefaceSpan("sans-serif-medium"), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(TypefaceSpan("sans-serif-medium"), text.length - 1, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
