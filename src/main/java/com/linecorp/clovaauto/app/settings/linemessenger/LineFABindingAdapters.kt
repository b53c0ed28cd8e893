/*
 * Data-binding adapters for the LINE messenger settings screens. Each one turns a nullable bound
 * value from a layout attribute into view state: switch and confirm checks, toggle images,
 * localized labels, circle-cropped Glide images, and content for RecyclerView adapters. Null is
 * handled differently from adapter to adapter: some default it, some skip the update, and the
 * label choices split between "!= false" (null counts as authorized) and "== true" (null counts as
 * not). The list adapters cast the RecyclerView's existing adapter, so the layout must attach that
 * adapter type before binding runs, and each update redraws the whole list.
 */
package com.linecorp.clovaauto.app.settings.linemessenger

import android.webkit.WebView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.data.linemessenger.model.Group
import com.linecorp.clovaauto.app.data.linemessenger.model.PresetMessage
import com.linecorp.clovaauto.app.data.linemessenger.model.SharedAccountResponse
import com.linecorp.clovaauto.app.settings.linemessenger.group.LineFAMessengerGroupListAdapter
import com.linecorp.clovaauto.app.settings.linemessenger.others.LineFAMessengerGuideAdapter
import com.linecorp.clovaauto.common.ui.view.TextConfirmView
import com.linecorp.clovaauto.common.ui.view.TextSwitchButton

object LineFABindingAdapters {

    @BindingAdapter("app:line_fa_common_switch")
    @JvmStatic fun bindSwitch(view: TextSwitchButton, item: Boolean?) {
        // Null defaults to checked here, unlike bindConfirm, which defaults to unchecked.
        view.setChecked(item ?: true)
    }

    @BindingAdapter("app:line_fa_common_switch_image")
    @JvmStatic fun bindSwitchImage(view: AppCompatImageView, item: Boolean?) {
        // A null value leaves the current image in place rather than falling back to the off icon.
        item?.apply {
            view.setImageResource(
                    if (this)
                        R.drawable.ic_toggle_btn_on
                    else
                        R.drawable.ic_toggle_btn_off)
        }
    }

    @BindingAdapter("app:line_fa_common_confirm")
    @JvmStatic fun bindConfirm(view: TextConfirmView, item: Boolean?) {
        view.setChecked(item ?: false)
    }

    @BindingAdapter("app:line_fa_terms")
    @JvmStatic fun bindTerms(webView: WebView, url: String?) {
        // A null URL leaves whatever page the WebView already shows.
        url?.let {
            webView.loadUrl(url)
        }
    }

    @BindingAdapter("app:line_fa_guide_keyword_bind")
    @JvmStatic fun bindGuideKeyword(listView: RecyclerView, type: String?) {
        (listView.adapter as LineFAMessengerGuideAdapter).also {
            // The cast throws ClassCastException if the RecyclerView has no adapter or one of
            // another type. The keyword is passed on even when null, and then every row is
            // rebound.
            it.setKeyword(type)
            it.notifyDataSetChanged()
        }
    }

    @BindingAdapter("app:line_fa_account_confirm")
    @JvmStatic fun bindAccountConfirm(view: TextConfirmView, hasAuth: Boolean?) {
        // A null hasAuth counts as authorized, so the button reads "next" until the value is known
        // to be false. bindGroupListConfirmTitle uses the opposite rule.
        view.setText(
                if (hasAuth != false)
                    R.string.common_next
                else
                    R.string.common_done)
    }

    @BindingAdapter("app:line_fa_account_content")
    @JvmStatic fun bindAccountContent(view: AppCompatTextView, hasAuth: Boolean?) {
        view.setText(
                if (hasAuth != false)
                    R.string.line_init_create_bot
                else
                    R.string.line_profile_title)
    }

    @BindingAdapter("app:line_fa_group_list_confirm_title")
    @JvmStatic fun bindGroupListConfirmTitle(view: TextConfirmView, hasAuth: Boolean?) {
        // Only an explicit true picks "next"; both null and false give "done".
        view.setText(
                if (hasAuth == true)
                    R.string.common_next
                else
                    R.string.common_done)
    }

    @BindingAdapter("app:bind_line_fa_group_list_title")
    @JvmStatic fun bindGroupListTitle(view: AppCompatTextView, isInit: Boolean?) {
        view.setText(
                if (isInit == true)
                    R.string.line_init_set_group
                else
                    R.string.line_group_setting)
    }

    @BindingAdapter("app:line_fa_account_description")
    @JvmStatic fun bindAccountDescription(view: AppCompatTextView, hasAuth: Boolean?) {
        view.setText(
                if (hasAuth != false)
                    R.string.line_init_create_bot_description
                else
                    R.string.line_profile_description)
    }

    @BindingAdapter("app:line_fa_account_image")
    @JvmStatic fun bindAccountImage(view: AppCompatImageView, url: String?) {
        // A null URL falls back to the bundled account drawable. It gets the same circle crop, so
        // both cases look alike.
        if (url != null) {
            Glide.with(view)
                    .load(url)
                    .apply(RequestOptions.circleCropTransform())
                    .into(view)
        }
        else {
            Glide.with(view)
                    .load(R.drawable.ic_linecarnavi_account)
                    .apply(RequestOptions.circleCropTransform())
                    .into(view)
        }
    }

    @BindingAdapter("app:line_fa_group_selected_mid_bind")
    @JvmStatic fun bindGroupSelectedMid(listView: RecyclerView, groupMid: String?) {
        (listView.adapter as LineFAMessengerGroupListAdapter).also {
            // The selected mid, which may be null, is stored in the adapter, and all rows are
            // rebound so the selection shown follows it.
            it.setUserSelectedMid(groupMid)
            it.notifyDataSetChanged()
        }
    }

    @BindingAdapter("app:line_fa_group_list_bind")
    @JvmStatic fun bindGroupList(listView: RecyclerView, items: List<Group>) {
        (listView.adapter as LineFAMessengerGroupListAdapter).also {
            // The list is non-null here, and the adapter's contents are replaced wholesale rather
            // than diffed.
            it.replaceAll(items)
            it.notifyDataSetChanged()
        }
    }

    @BindingAdapter("app:line_fa_detail_auto_reply_bind")
    @JvmStatic fun bindAutoReply(view: AppCompatTextView, hasAuth: Boolean?) {
        // Both null and false show the off status.
        view.setText(
                if (hasAuth == true)
                    R.string.line_auto_reply_status_on
                else
                    R.string.line_auto_reply_status_off)
    }

    @BindingAdapter("app:line_fa_detail_group_bind")
    @JvmStatic fun bindDetailGroup(view: AppCompatTextView, item: Group?) {
        // A null group leaves the previous text untouched.
        item?.apply {
            view.text = groupName
        }
    }

    @BindingAdapter("app:line_fa_detail_account_bind")
    @JvmStatic fun bindDetailAccount(view: AppCompatTextView, account: SharedAccountResponse?) {
        account?.apply {
            view.text = displayName
        }
    }

    @BindingAdapter("app:line_fa_auto_reply_preset_bind")
    @JvmStatic fun bindAutoReplyPreset(view: AppCompatTextView, message: PresetMessage?) {
        // Unlike the two adapters above, a null message clears the text instead of keeping the old
        // one.
        view.text = message?.message
    }

}
