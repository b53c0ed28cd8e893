/*
 * Shows a bottom sheet with two save buttons and, when a name is given, a label showing that name.
 * Builder puts the name into the arguments Bundle and shows the dialog through the parent
 * fragment's child fragment manager. That makes the parent the dialog's parentFragment, which
 * onAttach takes as the Callback. Each button closes the sheet and then calls its Callback method.
 */
package jp.co.ralmetro.hmi.fragment.parts

import android.content.Context
import android.os.Bundle
import android.view.View
import android.app.Dialog
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import jp.co.ralmetro.hmi.R

class FavoriteDialogFragment : BottomSheetDialogFragment() {

    lateinit var mCallback: Callback

    interface Callback {
        fun onClickSaveNowBtn()
        fun onClickSaveWithNameBtn()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws if parentFragment does not implement Callback, or if there is none, so showing
        // this dialog other than through Builder can crash here.
        mCallback = parentFragment as Callback
    }

    // ボタン描画
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        val activity = activity!!
        val contentView = activity.layoutInflater.inflate(R.layout.on_screen_display_favorite_dialog, null).apply {
            // A missing argument falls back to the default, so the label is hidden as it is for an
            // empty name.
            val pname = arguments!!.getString(ARG_KEY_MESSGE_ID, "")
            if (pname != "") {
                val tv = this.findViewById<TextView>(R.id.poi_name)
                tv.text = pname
            }
            else{
                val tv = this.findViewById<TextView>(R.id.poi_name)
                tv.visibility = View.GONE
            }
            val clickListener = View.OnClickListener {
                // The dialog is dismissed before the parent is told, so the callback runs while
                // the sheet is already closing.
                dismiss()
                mCallback.onClickSaveNowBtn()
            }
            val clickName = View.OnClickListener {
                dismiss()
                mCallback.onClickSaveWithNameBtn()
            }
            findViewById<View>(R.id.save_now).setOnClickListener(clickListener)
            findViewById<View>(R.id.save_with_location_name).setOnClickListener(clickName)
        }
        dialog.setContentView(contentView)
        dialog.setOnShowListener {
            val bottomSheet = (it as BottomSheetDialog).findViewById<FrameLayout>(jp.co.ralmetro.hmi.R.id.design_bottom_sheet)
            val parent = bottomSheet?.parent
            // This runs on show, after layout, so height is measured; using it as peekHeight lets
            // the sheet open at its full height instead of partly collapsed.
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            behavior.peekHeight = bottomSheet.height
            if (parent != null) {
                (parent.parent)?.requestLayout()
            }
        }
        return dialog
    }

    companion object {
        private var ARG_KEY_MESSGE_ID = "ARG_KEY_MESSGE_ID"
        private val TAG = CustomDialogFragment::class.java.simpleName
    }

    /**
     * The F bound makes the parent both a Fragment and a Callback, which is what the cast in
     * onAttach relies on.
     */
    class Builder<F>(parent: F) where F : Fragment, F : Callback {

        private val mParentFragment: F = parent
        var arg = Bundle()

        fun setMessage(messageId: String): Builder<F> {
            arg.putString(ARG_KEY_MESSGE_ID, messageId)
            return this
        }

        /**
         * Dialogを表示する。
         */
        fun show(tag: String): FavoriteDialogFragment {
            val fragment = FavoriteDialogFragment().apply {
                arguments = arg
            }

            fragment.show(mParentFragment.childFragmentManager, tag)

            return fragment
        }
    }
    /**
     * ダイアログが破棄された時の処理
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
