/*
 * Lists the owner's LINE groups in a RecyclerView fed by the group view model, and lets the user
 * pick one. The ARG_INIT flag goes both to the adapter and to load(), which decides where
 * confirming leads. Search is wired in onViewCreated: searchMode changes switch the adapter's
 * mode, every edit of the input becomes the adapter's filter word, and the clear icon empties the
 * input. Back presses go through the view model's left-icon handling.
 */
package com.linecorp.clovaauto.app.settings.linemessenger.group

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.GroupListBinding
import app.ixmezo.BaseFragment
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.settings.linemessenger.account.AccountItem
import javax.inject.Inject

/** The LINE groups the bot can join; in the first setup it leads on to the guide. */
class LineFAMessengerGroupListFragment @Inject constructor() : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: LineFAMessengerGroupViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[LineFAMessengerGroupViewModel::class.java]
    }

    /**
     * Both are assigned in createContentLayout and read in onViewCreated, so that order must hold.
     */
    private lateinit var binding: GroupListBinding
    private lateinit var adapter: LineFAMessengerGroupListAdapter

    override fun getBaseArguments(): BaseArguments = BaseArguments(ScreenType.OTHER, false)

    override fun createContentLayout(inflater: LayoutInflater, wrapperContainer: ViewGroup, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.line_fa_group_list_fragment, wrapperContainer, false)
        val context = activity ?: throw Exception("Invalid Activity")
        // No arguments, or no ARG_INIT entry, means this is not the first setup.
        val isInit = arguments?.getBoolean(AccountItem.ARG_INIT) ?: false
        adapter = LineFAMessengerGroupListAdapter(context, isInit, viewModel)
        binding.groupList.layoutManager = LinearLayoutManager(context)
        binding.groupList.adapter = adapter
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this
        viewModel.load(isInit)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setNavController(findNavController())
        setSnackBar(viewModel.snackBar)
        // A null mode counts as off.
        viewModel.searchMode.observe(viewLifecycleOwner, Observer { adapter.setSearchMode(it == true) })
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                adapter.setFilterWord(s)
            }
        })
        // setText fires the watcher above, so clearing also resets the adapter's filter to an
        // empty word.
        binding.searchRightIcon.setOnClickListener { binding.searchInput.setText("") }
    }

    /**
     * Always consumes back: it leaves search mode first, otherwise it navigates up.
     */
    override fun doBackPressed(): Boolean {
        viewModel.onLeftIconClicked()
        return true
    }
}
