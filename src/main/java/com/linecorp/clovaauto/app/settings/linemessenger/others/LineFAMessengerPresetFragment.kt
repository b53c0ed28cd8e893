/*
 * Shows an editor for a preset message, bound to LineFAMessengerOthersViewModel, with a live
 * character counter under the input. The binding and the InputMethodManager are set while the
 * layout is built, then used in onViewCreated to attach the counter and, after a 300 ms delay, to
 * move the cursor to the end and open the keyboard. On detach, the keyboard is hidden if both were
 * set. Back presses go to the view model, and the screen's state is saved and restored through it.
 */
package com.linecorp.clovaauto.app.settings.linemessenger.others

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.linecorp.clovaauto.R
import app.ixmezo.BaseFragment
import app.databinding.LineFaPresetBinding
import javax.inject.Inject

class LineFAMessengerPresetFragment @Inject constructor()
    : BaseFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: LineFAMessengerOthersViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)
            .get(LineFAMessengerOthersViewModel::class.java)
    }

    /**
     * Holds the binding that createContentLayout's local value is assigned to, so onViewCreated
     * and onDetach can reach the input and counter views.
     */
    lateinit var binding: LineFaPresetBinding
    private lateinit var inputMethodManager: InputMethodManager

    override fun createContentLayout(inflater: LayoutInflater, wrapperContainer: ViewGroup, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<LineFaPresetBinding>(inflater, R.layout.line_fa_preset_fragment, wrapperContainer, false)
        this.binding = binding
        activity ?: throw Exception("Invalid Activity")
        binding.setViewModel(viewModel)

        // Kept for showing the keyboard after the delay and hiding it on detach.
        inputMethodManager = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        binding.setLifecycleOwner(this)

        return binding.root
    }

    override fun doBackPressed(): Boolean {
        // Back handling is left to the view model; this method returns true whatever that call
        // does.
        viewModel.onBackPressed()
        return true
    }

    override fun getBaseArguments(): BaseArguments {
        return BaseArguments(ScreenType.OTHER, false)
    }

    override fun onDetach() {
        super.onDetach()
        // This needs binding and inputMethodManager, which are set in createContentLayout.
        // Detaching before the view was created skips this, as they are not yet set.
        if (!::binding.isInitialized || !::inputMethodManager.isInitialized) return
        // Uses the input's window token; flag 0 adds no extra hide conditions.
        inputMethodManager.hideSoftInputFromWindow(binding.presetInput.windowToken, 0)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.saveState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setNavController(findNavController())

        setSnackBar(viewModel.snackBar())

        // Attached after the binding exists, so the counter follows every edit of the preset
        // input.
        binding.presetInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Null text counts as 0. Typing "Hello" gives 5, which is formatted into the
                // character-count string.
                val length = s?.length ?: 0
                // When the fragment has no activity, activity?. makes the counter text null.
                binding.presetCount.text = activity?.getString(R.string.line_auto_reply_message_number_of_characters, length)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Move the cursor to the end and show the keyboard once the view has settled
        Handler().postDelayed({
            // Puts the cursor after the last character: 12 characters of text give selection 12,
            // and null text gives 0.
            binding.presetInput.setSelection(binding.presetInput.text?.length ?: 0)
            binding.presetInput.requestFocus()
            // Flag 0 asks the keyboard to show with no extra conditions.
            inputMethodManager.showSoftInput(binding.presetInput, 0)
        }, 300)

    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            viewModel.restoreState(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
