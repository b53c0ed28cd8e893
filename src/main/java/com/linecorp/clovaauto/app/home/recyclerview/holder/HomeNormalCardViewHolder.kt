/*
 * Shows a destination or function card in the home list. The constructor hands this holder and the
 * shared HomeViewModel to the data binding. bind then publishes the card through cardData and sets
 * the title, subtitle, icon size, icon and the more and arrow indicators directly on the views.
 * Each indicator is set on both branches, so a recycled holder does not keep the previous card's
 * state.
 */
package com.linecorp.clovaauto.app.home.recyclerview.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData

import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.data.places.isNotSetDestination
import com.linecorp.clovaauto.app.p.HomeViewModel
import com.linecorp.clovaauto.app.home.card.SealedState as HomeBaseData
import com.linecorp.clovaauto.app.home.card.HomeCard as HomeCardData
import com.linecorp.clovaauto.app.home.card.HomeDestinationCardData as HomeDestinationCard
import com.linecorp.clovaauto.app.home.card.HomeFunctionCardData as HomeFunctionCard
import com.linecorp.clovaauto.app.home.recyclerview.HomeItemAction as HomeCardType
import com.linecorp.clovaauto.app.util.LocationUtils
import com.linecorp.clovaauto.common.data.Distance
import app.ixmezo.util.dpToPx
import app.databinding.HomeListItemNormalCardBinding

class HomeNormalCardViewHolder(itemView: View, viewModel: HomeViewModel) : BaseHomeViewHolder(itemView) {

		/**
		 * Holds the card last passed to bind and stays unset until the first bind.
		 */
		val cardData: MutableLiveData<HomeCardData> = MutableLiveData()

		private val binding = DataBindingUtil.bind<HomeListItemNormalCardBinding>(itemView)

		init {
				binding?.setHomeItem(this)
				binding?.setSectionModel(viewModel)
		}

		private fun setSubTitle(card: HomeCardData) {
				// Card types other than the two below leave the subtitle untouched.
				when (card) {
						is HomeDestinationCard -> {
								// An unset destination shows the common_set string in grey; a set
								// one shows green text.
								if (isNotSetDestination(card)) {
										binding?.subtitleView?.text = itemView.context.getString(R.string.common_set)
										binding?.subtitleView?.setTextColor(ContextCompat.getColor(itemView.context, R.color.home_card_sub_text_grey))
								} else {
										if (LocationUtils.instance.isPositionEnabled()) {
												val coordinates = LocationUtils.instance.getCurrentPosition()
												// This is the distance from the card's visitCount
												// coordinates to the current position; visitCount,
												// latitude and longitude must be non-null, or the !!
												// throws.
												binding?.subtitleView?.text = Distance(card.visitCount!!.latitude!!, card.visitCount!!.longitude!!,
														coordinates.latitude, coordinates.longitude).toFormattedString()
										} else {
												// Without position access, the distance is blanked
												// rather than left over from a previous card.
												binding?.subtitleView?.text = ""
										}
										binding?.subtitleView?.setTextColor(ContextCompat.getColor(itemView.context, R.color.home_card_sub_text_green))
								}

						}
						is HomeFunctionCard -> {
								binding?.subtitleView?.text = card.subTitle
								binding?.subtitleView?.setTextColor(ContextCompat.getColor(itemView.context, R.color.home_card_sub_text_grey))
						}
				}
		}

		override fun bind(item: HomeBaseData) {
				// Items that are not HomeCardData are ignored, and the views keep their previous
				// content.
				if (item is HomeCardData) {
						// Published first so that layout expressions reading homeItem.cardData see the
						// card being bound.
						cardData.value = item
						binding?.titleView?.text = item.mainTitle
						setSubTitle(item)
						setImageSize(item.cardType)
						checkFunctionCardVisible(item)
						binding?.iconView?.setImageResource(item.imageResource)
				}
		}

		/**
		 * Sets a home item's image size.
		 *
		 * @param  type  home item's card type
		 */
		private fun setImageSize(type: HomeCardType) {
				binding?.iconView?.apply {
						// Destination icons get dpToPx(30) by dpToPx(34), and all others get
						// dpToPx(37) by dpToPx(37); the values are written into the existing
						// layoutParams.
						layoutParams.width =
								if (type == HomeCardType.DESTINATION) { dpToPx(30).toInt() } else { dpToPx(37).toInt() }
						layoutParams.height =
								if (type == HomeCardType.DESTINATION) { dpToPx(34).toInt() } else { dpToPx(37).toInt() }
				}
		}

		/**
		 * Sets a home item's icon visibility.
		 */
		private fun checkFunctionCardVisible(card: HomeCardData) {
				if (card is HomeFunctionCard) {
						// isLineFaAccount true or null hides the more button, and only false shows
						// it; INVISIBLE keeps the space, so the layout does not shift.
						if (card.isLineFaAccount != false) {
								binding?.moreButton?.visibility = View.INVISIBLE
						} else {
								binding?.moreButton?.visibility = View.VISIBLE
						}
						if (card.isNew) {
								binding?.arrowView?.visibility = View.VISIBLE
						} else {
								binding?.arrowView?.visibility = View.INVISIBLE
						}
				} else {
						binding?.moreButton?.visibility = View.INVISIBLE
						binding?.arrowView?.visibility = View.INVISIBLE
				}
		}

		companion object {

				fun create(parent: ViewGroup, viewModel: HomeViewModel): HomeNormalCardViewHolder {
						val view = LayoutInflater.from(parent.context)
								.inflate(R.layout.home_list_item_normal_card, parent, false)
						return HomeNormalCardViewHolder(view, viewModel)
				}
		}
}
