/*
 * Binds weather card data for the home list into an inflated weather layout through data binding.
 * The companion create inflates the layout and builds the holder, whose init gives the binding the
 * holder itself and the view model. bind then copies each non-null field of a HomeWeather item
 * into its views, and hides the temperature text and icon when they are absent.
 */
package com.linecorp.clovaauto.app.home.recyclerview.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.p.HomeViewModel
import com.linecorp.clovaauto.app.home.card.SealedState as HomeBaseData
import com.linecorp.clovaauto.app.home.card.HomeWeatherData as HomeWeather
import app.databinding.HomeWeatherBinding as HomeListItemWeatherBinding

class HomeWeatherViewHolder(itemView: View, viewModel: HomeViewModel) : BaseHomeViewHolder(itemView) {

    /**
     * DataBindingUtil.bind returns a nullable binding, so every use below goes through a safe call
     * and does nothing if it is null.
     */
    private val binding = DataBindingUtil.bind<HomeListItemWeatherBinding>(itemView)

    init {
        binding?.setHomeItem(this)
        binding?.setViewModel(viewModel)
    }

    /**
     * Only HomeWeather items are handled; any other SealedState leaves the views as they were.
     */
    override fun bind(item: HomeBaseData) {
        when (item) {
            is HomeWeather -> {
                binding?.let {
                    item.temperature?.let { text ->
                        it.weatherText.text = text
                        it.weatherText.visibility = View.VISIBLE
                    } ?: run {
                        it.weatherText.visibility = View.GONE
                    }
                    // A null date or week keeps whatever text the recycled views last showed,
                    // while a null temperature or image hides its view.
                    item.date?.let { text ->
                        it.weatherDayText.text = text
                    }
                    item.week?.let { text ->
                        it.weatherWeekText.text = getWeekText(text)
                    }
                    item.weatherImageUrl?.let { data ->
                        Glide.with(it.weatherImage).load(data).into(it.weatherImage)
                        it.weatherImage.visibility = View.VISIBLE
                    } ?: run {
                        it.weatherImage.visibility = View.GONE
                    }
                    item.hasNewLineNotice?.let { result ->
                        it.newNoticeImage.visibility = if (result) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }

    private fun getWeekText(week: String): String {
        // For week "Tue" the result is the common_day string followed by "(T)".
        return itemView.context.getString(R.string.common_day) + "(" + week.first() + ")"
    }

    companion object {
        fun create(parent: ViewGroup, viewModel: HomeViewModel): HomeWeatherViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.home_list_item_weather, parent, false)
            return HomeWeatherViewHolder(itemView, viewModel)
        }
    }
}
