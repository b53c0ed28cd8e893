/*
 * Shows radio stations in one layout, replacing the whole list on each update and passing a tapped
 * station to the view model's play. isRecent records the flag given with the last update and can
 * be read but not set from outside.
 */
package com.linecorp.clovaauto.app.media.radiko

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.data.radiko.model.Station

/** The radio stations: logo, name and the programme on air; a tap plays the station. */
class RadikoListAdapter(private val viewModel: RadikoViewModel) :
    RecyclerView.Adapter<RadikoListAdapter.StationHolder>() {

    private val stations = mutableListOf<Station>()
    var isRecent = false
        private set

    /**
     * Replaces rather than appends: the old stations are dropped and every row is redrawn.
     */
    fun update(recent: Boolean, newStations: List<Station>) {
        isRecent = recent
        stations.clear()
        stations.addAll(newStations)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = stations.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StationHolder =
        StationHolder(LayoutInflater.from(parent.context).inflate(R.layout.radiko_list_item, parent, false))

    override fun onBindViewHolder(holder: StationHolder, position: Int) {
        val station = stations[position]
        holder.name.text = station.name
        // A missing programme title shows as empty text.
        holder.program.text = station.programTitle.orEmpty()
        // Without a logo URL the image is cleared, so a recycled row does not keep another
        // station's logo.
        station.logoUrl?.let { Glide.with(holder.logo).load(it).into(holder.logo) }
            ?: Glide.with(holder.logo).clear(holder.logo)
        holder.itemView.setOnClickListener { viewModel.play(station) }
    }

    class StationHolder(view: View) : RecyclerView.ViewHolder(view) {
        val logo: ImageView = view.findViewById(R.id.radiko_service_icon)
        val name: TextView = view.findViewById(R.id.radiko_service_main_text)
        val program: TextView = view.findViewById(R.id.radiko_service_sub_text)
    }
}
