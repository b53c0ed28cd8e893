/*
 * Inflates a tutorial row and fills its title, subtitle and image from a Tutorial. The title is
 * wrapped in curly quotes, and only the two quote marks get a medium typeface. The rest of the
 * title keeps the TextView's own style.
 */
package com.linecorp.clovaauto.app.tutorial.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.TypefaceSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewIds
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.tutorial.model.Tutorial

class TutorialItemViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.tutorial_item, parent, false)
) {
    private val mainText = itemView.findViewById<AppCompatTextView>(ViewIds.tutorialMainText)
    private val subText = itemView.findViewById<AppCompatTextView>(ViewIds.tutorialSubText)
    private val imageView = itemView.findViewById<AppCompatImageView>(ViewIds.tutorialImageView)

    fun bind(tutorial: Tutorial) {
        setQuotedMainText(tutorial.mainTitle)
        subText.text = tutorial.subTitle
        // imageUrl is an Int and is used here as a drawable resource id.
        imageView.setImageResource(tutorial.imageUrl)
    }

    /**
     * For "Hi" the quoted string is 4 chars, so the spans cover [0,1) and [3,4), only the quote
     * marks. An empty title still gives 2 chars and two valid spans.
     */
    private fun setQuotedMainText(mainText: String) {
        val quote = "\u201C" + mainText + "\u201D"
        SpannableString(quote).run {
            setSpan(TypefaceSpan("sans-serif-medium"), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(
                TypefaceSpan("sans-serif-medium"),
                quote.length - 1,
                quote.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The qualifier is needed because inside this function plain mainText resolves to the
            // String parameter, not the TextView field.
            this@TutorialItemViewHolder.mainText.text = this
        }
    }
}
