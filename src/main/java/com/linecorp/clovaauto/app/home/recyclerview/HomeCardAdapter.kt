/*
 * Feeds the home screen list: a flat list of card states is kept in items, each position is mapped
 * to a HomeViewType kind, and a matching holder is built with the view model and bound to its
 * item. updateData is the entry point for a whole new list. It chooses between a full reload with
 * a layout animation and a DiffUtil pass. updateWeather and updateBriefing patch the weather or
 * guide items in place and rebind only those positions. lastOrientation is the state kept between
 * calls that decides when a full reload is forced.
 */
package com.linecorp.clovaauto.app.home.recyclerview

import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.p.HomeViewModel
import com.linecorp.clovaauto.app.home.card.SealedState as HomeBaseData
import com.linecorp.clovaauto.app.home.card.HomeGuideData as HomeGuide
import com.linecorp.clovaauto.app.home.card.HomeWeatherData as HomeWeather
import com.linecorp.clovaauto.app.home.card.LoadedState
import com.linecorp.clovaauto.app.home.recyclerview.holder.BaseHomeViewHolder as HomeBaseViewHolder
import com.linecorp.clovaauto.app.home.recyclerview.holder.HomeEmptyCardViewHolder
import com.linecorp.clovaauto.app.home.recyclerview.holder.HomeFooterViewHolder
import com.linecorp.clovaauto.app.home.recyclerview.holder.HomeGuideViewHolder
import com.linecorp.clovaauto.app.home.recyclerview.holder.HomeNormalCardViewHolder
import com.linecorp.clovaauto.app.home.recyclerview.holder.HomeWeatherViewHolder

class HomeCardAdapter(private val viewModel: HomeViewModel) : RecyclerView.Adapter<HomeBaseViewHolder>() {

    private val items = ArrayList<HomeBaseData>()
    /**
     * Starts at -1, which matches no configuration orientation, and is written only in the
     * orientation branch of updateData.
     */
    private var lastOrientation = -1

    override fun onBindViewHolder(homeViewHolder: HomeBaseViewHolder, position: Int) {
        // A position past the end of items is skipped, so that holder keeps whatever it showed
        // before.
        if (position < items.size) {
            homeViewHolder.bind(items[position])
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Position is checked before content: with six items, 0 is weather, 1 is guide and 5 is
     * footer, and 2 to 4 are empty or normal cards depending on whether the item is a LoadedState.
     * With only two items, 1 is still guide because it is tested before lastIndex.
     */
    override fun getItemViewType(position: Int): Int = when {
        position == 0 -> HomeViewType.WEATHER.ordinal
        position == 1 -> HomeViewType.GUIDE.ordinal
        position == items.lastIndex -> HomeViewType.FOOTER.ordinal
        items[position] is LoadedState -> HomeViewType.EMPTY.ordinal
        else -> HomeViewType.CARD.ordinal
    }

    /**
     * Any type number outside the listed ones falls back to a normal card holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeBaseViewHolder = when (viewType) {
        HomeViewType.WEATHER.ordinal -> HomeWeatherViewHolder.create(parent, viewModel)
        HomeViewType.GUIDE.ordinal -> HomeGuideViewHolder.create(parent, viewModel)
        HomeViewType.CARD.ordinal -> HomeNormalCardViewHolder.create(parent, viewModel)
        HomeViewType.FOOTER.ordinal -> HomeFooterViewHolder.create(parent, viewModel)
        HomeViewType.EMPTY.ordinal -> HomeEmptyCardViewHolder.create(parent, viewModel)
        else -> HomeNormalCardViewHolder.create(parent, viewModel)
    }

    fun updateData(recyclerView: RecyclerView, data: List<HomeBaseData>) {
        val currentOrientation = recyclerView.context.resources.configuration.orientation
        if (items.isEmpty()) {
            items.clear()
            items.addAll(data)
            notifyDataSetChanged()
            runLayoutAnimation(recyclerView)
        } else if (items.isNotEmpty() && currentOrientation != lastOrientation) {
            // Orientation changed: reload everything and go back to the top
            items.clear()
            items.addAll(data)
            notifyDataSetChanged()
            runLayoutAnimation(recyclerView)
            lastOrientation = currentOrientation
            recyclerView.scrollToPosition(0)
        } else {
            // The callback holds items itself as the old list, so the diff must be calculated
            // before items is cleared and refilled below.
            val diffCallback = HomeCardDiffCallback(oldData = items, newData = data)
            val diffResult = DiffUtil.calculateDiff(diffCallback)
            items.clear()
            items.addAll(data)
            diffResult.dispatchUpdatesTo(this)
        }
    }

    fun updateBriefing(briefing: String) {
        items.forEachIndexed { index, item ->
            if (item is HomeGuide) {
                item.guideText = briefing
                notifyItemChanged(index)
            }
        }
    }

    fun updateWeather(weather: HomeWeather) {
        items.forEachIndexed { index, item ->
            if (item is HomeWeather) {
                // Fields are copied into the existing object rather than replacing it, so the list
                // keeps the same instance and notifyItemChanged rebinds it with the new values.
                item.date = weather.date
                item.temperature = weather.temperature
                item.weatherImageUrl = weather.weatherImageUrl
                item.week = weather.week
                item.hasNewLineNotice = weather.hasNewLineNotice
                notifyItemChanged(index)
            }
        }
    }

    private fun runLayoutAnimation(recyclerView: RecyclerView?) {
        if (items.isEmpty()) return
        recyclerView?.layoutAnimation =
            AnimationUtils.loadLayoutAnimation(recyclerView.context, R.anim.home_layout_animation)
        recyclerView?.scheduleLayoutAnimation()
    }
}
