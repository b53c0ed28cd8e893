/*
 * Builds the guide screen: a vertical list of example phrases with a fixed top spacing per item,
 * backed by the guide adapter. It then binds the shared others view model and calls initGuide.
 * onViewCreated gives the view model its NavController and snackbar source, and onDetach calls
 * release(), so the view model's work is tied to this fragment's attachment.
 */
package com.linecorp.clovaauto.app.settings.linemessenger.others

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.LineMessengerBindingBase
import app.ixmezo.BaseFragment
import com.linecorp.clovaauto.R
import javax.inject.Inject

/** The last step of the first setup: what to say to send, read and stop LINE messages. */
class LineFAMessengerGuideFragment @Inject constructor() : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: LineFAMessengerOthersViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[LineFAMessengerOthersViewModel::class.java]
    }

    override fun getBaseArguments(): BaseArguments = BaseArguments(ScreenType.OTHER, false)

    override fun createContentLayout(inflater: LayoutInflater, wrapperContainer: ViewGroup, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<LineMessengerBindingBase>(inflater, R.layout.line_fa_guide_fragment, wrapperContainer, false)
        val context = activity ?: throw Exception("Invalid Activity")
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The spacing comes from a dimension resource already converted to pixels.
        binding.recyclerView.addItemDecoration(TopSpacingItemDecoration(resources.getDimensionPixelSize(R.dimen.line_fa_guide_item_spacing)))
        // The binding hands the keyword to this adapter, so it is set before the view model.
        binding.recyclerView.adapter = LineFAMessengerGuideAdapter(context)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this
        // initGuide is called on every view creation, not once per view model.
        viewModel.initGuide()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setNavController(findNavController())
        setSnackBar(viewModel.snackBar())
    }

    override fun onDetach() {
        super.onDetach()
        // release() runs on detach, which comes after the view has been destroyed.
        viewModel.release()
    }
}
