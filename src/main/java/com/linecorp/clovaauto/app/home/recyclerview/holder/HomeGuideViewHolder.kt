/*
 * Shows the guide row of the home list. The constructor binds this holder and the shared
 * HomeViewModel once. For HomeGuide items only, bind sets the title to the guide text with
 * enlarged quotation marks and copies the view model's guideVisibility value onto the title.
 */
package com.linecorp.clovaauto.app.home.recyclerview.holder

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.TypefaceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.p.HomeViewModel
import com.linecorp.clovaauto.app.home.card.SealedState as HomeBaseData
import com.linecorp.clovaauto.app.home.card.HomeGuideData as HomeGuide
import app.ixmezo.util.dpToPx
import app.databinding.HomeListItemGuideBinding

class HomeGuideViewHolder(itemView: View, viewModel: HomeViewModel) : BaseHomeViewHolder(itemView) {

        private val binding = DataBindingUtil.bind<HomeListItemGuideBinding>(itemView)

        init {
                binding?.setItemHandler(this)
                binding?.model = viewModel
        }

        override fun bind(item: HomeBaseData) {
                if (item is HomeGuide) {
                        // When guideText is null, the title keeps the text it had before.
                        item.guideText?.let { setGuideSpanText(it) }
                        // The current guideVisibility value is used only when the whole chain is
                        // non-null; otherwise the fallback is 0, which is View.VISIBLE, so the
                        // title shows.
                        binding?.title?.visibility =
                                if (binding != null
                                        && binding.model != null
                                        && binding.model?.guideVisibility != null
                                        && binding.model?.guideVisibility?.value != null) {
                                        binding.model!!.guideVisibility.value!!
                                } else {
                                        0
                                }
                }
        }

        /**
         * Wraps the guide text in quotation marks and enlarges the marks.
         */
        private fun setGuideSpanText(guideText: String) {
                val processedString = "“$guideText”"
                val span = SpannableString(processedString).apply {
					// Index 0 to 1 covers the opening mark. For guideText 'Hi', the string has
					// length 4 and the closing mark spans 3 to 4; for an empty text, the spans are
					// 0 to 1 and 1 to 2.
					setSpan(TypefaceSpan("sans-serif-medium"), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
					// AbsoluteSizeSpan takes pixels here, so the dpToPx(34) result is truncated to
					// Int.
					setSpan(AbsoluteSizeSpan(dpToPx(34).toInt()), 0, 1, 0)
					setSpan(TypefaceSpan("sans-serif-medium"), processedString.length - 1, processedString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
					setSpan(AbsoluteSizeSpan(dpToPx(34).toInt()), processedString.length - 1, processedString.length, 0)
				}
                binding?.title?.text = span
        }

        companion object {

                fun create(parent: ViewGroup, viewModel: HomeViewModel): HomeGuideViewHolder {
                        val view = LayoutInflater.from(parent.context)
                                .inflate(R.layout.home_list_item_guide, parent, false)
                        return HomeGuideViewHolder(view, viewModel)
                }
        }
}
