/*
 * Shows a bottom-sheet dialog built from a CustomDialog with a message, a title and up to three
 * buttons, and reports each button click to the fragment that opened it. The Builder collects
 * string resource ids and the index of at most one progress button, packs them into the fragment's
 * arguments Bundle, and shows the fragment through the parent's child fragment manager. On attach,
 * the fragment casts its parent fragment to Callback. onCreateDialog then rebuilds the dialog from
 * the arguments, and onPause and onResume forward pausing and resuming to that dialog.
 */
package jp.co.ralmetro.hmi.fragment.parts

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.ArrayList

class CustomDialogFragment: BottomSheetDialogFragment() {
    /**********************************************************
     * [interface] Callback
     **********************************************************/
    interface Callback {
        /**
         * OnClickEvent Callback<br>
         * @param instance  ダイアログのインスタンス
         * @param btnIndex  ボタンのインデックス
         */
        fun onClickBtn(instance : CustomDialog, btnIndex : Int)
    }

    /**********************************************************
     * [companion object]
     **********************************************************/
    companion object {
        private val TAG = CustomDialogFragment::class.java.simpleName

        /* Bundleキー */
        private const val ARG_KEY_MESSGE_ID                 = "ARG_KEY_MESSGE_ID"
        private const val ARG_KEY_TITLE_MESSGE_ID           = "ARG_KEY_TITLE_MESSGE_ID"
        private const val ARG_KEY_BTN_STRING_ID_LIST        = "ARG_KEY_BTN_STRING_ID_LIST"
        private const val ARG_KEY_PROGRESS_BTN_INDEX        = "ARG_KEY_PROGRESS_BTN_INDEX"

        /* ボタン最大数 */
        private const val MAX_BUTTON_NUM    = 3

    }

    /**********************************************************
     * [class] Builder
     **********************************************************/
    class Builder<F>  where F : Fragment , F : CustomDialogFragment.Callback {
        private var mMessageId         = 0
        private var mTitleMessageId     = 0
        /**
         * -1 means no progress button has been added, and onCreateDialog uses the same -1 as its
         * default, so no button index matches it.
         */
        private var mIsProgressBttonIndex  = -1
        /**
         * List order is button order, and a button's position here is the btnIndex later passed to
         * Callback.onClickBtn.
         */
        private var mButtonStringIdList : ArrayList<Int> = arrayListOf()

        /* コールバック用(fragment) */
        private val mParentFragment : F

        /**
         * Builder<br>
         * コンストラクタ<br>
         * @param parent    コールバック用Fragment
         */
        constructor(parent: F){
            this.mParentFragment = parent
        }

        /**
         * コンストラクタの中はあとにして<br>
         * 追加ボタン処理<br>
         * ここでボタンを追加する<br>
         * @param buttonStringId    ボタンのテキスト文字列のResId
         */
        fun addButton(buttonStringId:Int): Builder<F> {
            // Calls beyond MAX_BUTTON_NUM are dropped without notice: a fourth addButton leaves
            // the list at three entries.
            if(this.mButtonStringIdList.size < MAX_BUTTON_NUM){
                this.mButtonStringIdList.add(buttonStringId)
            }
            return this
        }

        /**
         * コンストラクタの中はあとにして<br>
         * 追加ボタン処理(プログレス用)<br>
         * @param buttonStringId    ボタンのテキスト文字列のResId
         */
        fun addProgressButton(buttonStringId:Int): Builder<F> {

            // Only the first progress button is accepted, and a second call adds no button at all.
            // The index is the current size, so it points at the slot about to be filled: after
            // two addButton calls the progress button gets index 2.
            if((this.mIsProgressBttonIndex == -1) && (this.mButtonStringIdList.size < MAX_BUTTON_NUM)) {
                this.mIsProgressBttonIndex = this.mButtonStringIdList.size
                this.mButtonStringIdList.add(buttonStringId)
            }

            return this
        }

        /**
         * コンストラクタの中はあとにして<br>
         * MessageをResId指定<br>
         * @param messageId メッセージ
         */
        fun setMessageId(messageId:Int): Builder<F> {
            // If never set, the message and title ids stay 0 and are passed to CustomDialog
            // unchanged.
            this.mMessageId = messageId
            return this
        }

        /**
         * コンストラクタの中はあとにして<br>
         * Title MessageをResId指定<br>
         * @param titleMessageId タイトルメッセージ
         */
        fun setTitleMessageId(titleMessageId:Int): Builder<F> {
            this.mTitleMessageId = titleMessageId
            return this
        }

        /**
         * コンストラクタの中はあとにして<br>
         * ダイアログ表示<br>
         * @param tag   ダイアログタグ
         * @return  CustomDialogFragment
         */
        fun show(tag: String): CustomDialogFragment {
            /* Bundleを構築 */
            var bundle = Bundle()
            bundle.putInt(ARG_KEY_MESSGE_ID, this.mMessageId)
            bundle.putInt(ARG_KEY_TITLE_MESSGE_ID,    this.mTitleMessageId)
            bundle.putIntegerArrayList(ARG_KEY_BTN_STRING_ID_LIST, this.mButtonStringIdList)
            bundle.putInt(ARG_KEY_PROGRESS_BTN_INDEX, this.mIsProgressBttonIndex)

            /* ダイアログ生成 */
            val dialogFragment = CustomDialogFragment()
            dialogFragment.arguments = bundle

            // Showing through the parent's childFragmentManager makes that parent the
            // parentFragment seen in onAttach. The generic bounds on F guarantee that the parent
            // implements Callback.
            dialogFragment.show(this.mParentFragment.childFragmentManager, tag)
            return dialogFragment
        }


    }

    /**********************************************************
     * CallbackFragment
     *********************************************************/
    lateinit var mCallback : Callback

    /**
     * onAttach<br>
     *
     * @param context コンテキスト
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parentFragment  = this.parentFragment
        // Throws if there is no parent fragment or the parent does not implement Callback, for
        // example when the fragment is added without the Builder.
        this.mCallback = parentFragment as CustomDialogFragment.Callback
    }

    /**********************************************************
     * ダイアログ表示
     *********************************************************/
    /**
     * Dialog生成<br>
     * @param bundle    変更前のインスタンス
     */
    override fun onCreateDialog(bundle: Bundle?): Dialog {
        /* Bundleから各種情報取得 */
        val message         = this@CustomDialogFragment.arguments!!.getInt(ARG_KEY_MESSGE_ID)
        // Each arguments!! throws if the fragment was created without the Bundle that Builder.show
        // sets.
        val titleMessage    = this@CustomDialogFragment.arguments!!.getInt(ARG_KEY_TITLE_MESSGE_ID)
        val buttonStringIdList  = this@CustomDialogFragment.arguments!!.getIntegerArrayList(ARG_KEY_BTN_STRING_ID_LIST)!!
        val progressBtnIndex    = this@CustomDialogFragment.arguments!!.getInt(ARG_KEY_PROGRESS_BTN_INDEX, -1)

        /* ダイアログ生成 */
        val dialog = CustomDialog(this@CustomDialogFragment.context!!)


        dialog.setMessage(message)
        dialog.setTitleMessage(titleMessage)

        // Each listener captures its own btnIndex, so a click reports the position of the button
        // that was tapped.
        buttonStringIdList.forEachIndexed { btnIndex, it ->
            /* ボタンアタッチ */
            val onClickListener = object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Passing the dialog lets the callback act on the dialog itself, for example
                    // to close it after a choice.
                    this@CustomDialogFragment.mCallback.onClickBtn(dialog, btnIndex)
                }
            }


            // At most one index matches progressBtnIndex, and every other button is added as a
            // plain button.
            if(progressBtnIndex == btnIndex){
                dialog.addProgressButton(buttonStringIdList[btnIndex], onClickListener)

            }else{

                dialog.addButton(buttonStringIdList[btnIndex], onClickListener)

            }
        }

        return dialog

    }

    /**
     * onPause<br>
     * フラグメントが非アクティブ状態<br>
     */
    override fun onPause() {
        super.onPause()

        /* ダイアログのポーズ */
        val dialog = this.dialog as CustomDialog
        // The cast assumes onCreateDialog produced the dialog, which always returns a
        // CustomDialog.
        dialog.pause()
    }

    /**
     * onResume<br>
     * フラグメントが常態に戻った<br>
     */
    override fun onResume() {

        super.onResume()

        /* ダイアログのレジューム */
        val dialog = this.dialog as CustomDialog
        // Mirrors the pause in onPause, so the dialog is paused and resumed together with the
        // fragment.
        dialog.resume()

    }

    /**
     * onDestroyView<br>
     * フラグメントのビュー破棄<br>
     */
    override fun onDestroyView() {
        // No extra cleanup is done here beyond the base class behaviour.
        super.onDestroyView()

    }
}
