/*
 * Maps player state onto two image views through data binding. The header list button is hidden
 * for PlayerType.NONE and otherwise shows a music or radio list icon. The control button shows
 * pause only when the playing flag is exactly true.
 */
package com.linecorp.clovaauto.app.media.player

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter
import com.linecorp.clovaauto.R

object PlayerBindingAdapters {
    @BindingAdapter("app:player_header_list_menu_bind")
    @JvmStatic
    fun bindHeaderListMenuIcon(view: AppCompatImageView, type: PlayerType) {
        when (type) {
            PlayerType.NONE -> {
                view.visibility = View.GONE
            }
            else -> {
                // Any type other than NONE and MUSIC, RADIKO included, gets the radio list icon.
                val resId = if (PlayerType.MUSIC == type) {
                    R.drawable.ic_btn_music_list
                } else {
                    R.drawable.ic_btn_radio_list
                }
                view.setImageResource(resId)
                view.visibility = View.VISIBLE
            }
        }
    }

    @BindingAdapter("app:player_control_play_pause_bind")
    @JvmStatic
    fun bindPlayPauseIcon(view: AppCompatImageView, isPlaying: Boolean?) {
        // A null flag counts as not playing, so the play icon shows.
        view.setImageResource(if (isPlaying == true) R.drawable.ic_player_pause else R.drawable.ic_player_play)
    }
}
