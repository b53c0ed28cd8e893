/*
 * Shows the user profile row: a name, a circular avatar loaded with Glide, and a click that
 * reports the item to MainSettingViewModel. Unlike the data-bound rows, it looks up its views by
 * id on each bind. It keeps the view model passed to create for use in the click listener.
 */
package com.linecorp.clovaauto.app.settings.main.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.settings.main.MainSettingViewModel
import com.linecorp.clovaauto.app.settings.main.menuitem.SettingItem
import com.linecorp.clovaauto.app.settings.main.menuitem.SettingProfileData

class ProfileSettingViewHolder(itemView: View, private val viewModel: MainSettingViewModel) :
    BaseSettingViewHolder(itemView) {

    override fun bind(item: SettingItem) {
        // Items of another type, or with an empty title, are skipped, so the row keeps its
        // previous name, image and click listener.
        if (item is SettingProfileData && item.mainTitle.isNotEmpty()) {
            itemView.findViewById<AppCompatTextView>(R.id.profile_main_name)?.run {
                text = item.mainTitle
            }

            // circleCrop trims the loaded image to a circle, and the default profile drawable
            // shows while the load is pending.
            itemView.findViewById<AppCompatImageView>(R.id.profile_img)?.let { imageView ->
                Glide.with(imageView)
                    .load(item.profileUrl)
                    .apply(
                        RequestOptions().circleCrop().placeholder(R.drawable.default_profile)
                    )
                    .into(imageView)
            }

            // Virtual profiles get a smaller name: 20 instead of 27, in the scaled-pixel unit that
            // this setter uses.
            itemView.findViewById<AppCompatTextView>(R.id.profile_main_name)?.textSize =
                if (item.isVirtual) {
                    20F
                } else {
                    27F
                }

            // The listener is replaced on every bind that passes the check above, so a click
            // reports the item from that bind.
            itemView.setOnClickListener {
                viewModel.onItemClick(item)
            }
        }
    }

    companion object {
        fun create(context: Context, parent: ViewGroup, viewModel: MainSettingViewModel): ProfileSettingViewHolder {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.main_setting_list_item_profile, parent, false)
            return ProfileSettingViewHolder(view, viewModel)
        }
    }
}
