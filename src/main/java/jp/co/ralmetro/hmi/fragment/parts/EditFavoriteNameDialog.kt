package jp.co.ralmetro.hmi.fragment.parts

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import jp.co.ralmetro.hmi.R

/**
 * Asks for the name to save a favourite under. The parent fragment gets the name (primary
 * button) or the cancel (secondary button).
 */
class EditFavoriteNameDialog : DialogFragment() {

    interface Callback {
        fun onClickPrimaryBtn(text: String)
        fun onClickSecondaryBtn()
        fun onChangeInstance(instance: EditFavoriteNameDialog)
    }

    private lateinit var mCallback: Callback

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        // Shown through the parent's childFragmentManager by the Builder, so the parent is the
        // callback.
        mCallback = parentFragment as Callback
        mCallback.onChangeInstance(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val input = EditText(requireContext()).apply {
            id = R.id.edit_name
            setSingleLine()
            setText(arguments?.getString(ARG_KEY_NAME).orEmpty())
        }
        return AlertDialog.Builder(requireContext())
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ -> mCallback.onClickPrimaryBtn(input.text.toString()) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> mCallback.onClickSecondaryBtn() }
            .create()
    }

    class Builder<F>(private val parent: F) where F : Fragment, F : Callback {
        /** Shows the dialog, with the name field filled with the current name when given. */
        @JvmOverloads
        fun show(tag: String, name: String? = null): EditFavoriteNameDialog {
            val dialog = EditFavoriteNameDialog().apply {
                arguments = Bundle().apply { putString(ARG_KEY_NAME, name) }
            }
            dialog.show(parent.childFragmentManager, tag)
            return dialog
        }
    }

    companion object {
        private const val ARG_KEY_NAME = "ARG_KEY_NAME"
    }
}
