/*
 * Shows a paged command screen in which a horizontal RecyclerView of groups and a ViewPager stay
 * in step through the view model's selectedPosition: a page swipe writes the position, and an
 * observer scrolls the list and sets the pager item. Setup is spread over lifecycle callbacks.
 * createContentLayout inflates the binding and attaches the pager listener. onActivityCreated
 * wires the navigator, pager adapter and observer, then applies the orientation layout.
 * onViewCreated subscribes to IxmeZoStateManager streams, and those subscriptions are held in a
 * CompositeDisposable that is cleared when the view is destroyed or the fragment detaches.
 */
package com.linecorp.clovaauto.app.command

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.pelvenia.PelveniaManager
import com.linecorp.clovaauto.app.command.groups.CommandGroupPagerAdapter
import app.ixmezo.BaseFragment
import app.ixmezo.IxmeZoStateManager
import com.linecorp.clovaauto.common.data.tracking.TrackingServiceData
import app.ixmezo.util.dpToPx
import app.ixmezo.util.dpToPxPrecise
import app.ixmezo.util.TrackingLogger.logData
import app.databinding.CommandFragmentBinding

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class CommandFragment @Inject constructor() : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created lazily on first access, by which point viewModelFactory must already be injected;
     * reading it earlier throws because the lateinit field is unset.
     */
    private val viewModel: CommandViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(CommandViewModel::class.java)
    }

    /**
     * Holds the subscriptions made in onViewCreated; clear() disposes them but keeps the container
     * usable, so a recreated view can add new ones.
     */
    private val composite: CompositeDisposable = CompositeDisposable()

    lateinit var binding: CommandFragmentBinding

    companion object {
    }

    override fun getBaseArguments(): BaseArguments {
        return BaseArguments(ScreenType.OTHER, true)
    }

    override fun createContentLayout(inflater: LayoutInflater, wrapperContainer: ViewGroup, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.command_fragment, wrapperContainer, false)
        // Fails fast with an exception when the fragment has no activity.
        activity ?: throw Exception("Invalid Activity")
        binding.setCommandModel(viewModel)
        // Lets LiveData bound in the layout update the views while this fragment's lifecycle is
        // active.
        binding.lifecycleOwner = this
        initPagerListener(binding)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setSnackBar(viewModel.snackBarEvent)
        viewModel.create()
        viewModel.navigator = findNavController()
        viewModel.pagerAdapter = CommandGroupPagerAdapter(childFragmentManager, viewModel)

        // Negative positions are ignored. Position 0 scrolls the list flush to the start; any
        // other index is shifted left by 3.5dp in pixels, truncated by toInt. Setting a
        // ViewPager's currentItem to the page it already shows does not dispatch onPageSelected
        // again.
        viewModel.selectedPosition.observe(viewLifecycleOwner, Observer<Int> {
            if (it!! < 0) return@Observer

            viewModel.listAdapter.notifyDataSetChanged()
            val xOffset = if (it == 0) 0 else -dpToPxPrecise(3.5)
            (requireView().findViewById<RecyclerView>(R.id.commandHorizontalRecyclerView)
                    .layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(it, xOffset.toInt())
            requireView().findViewById<ViewPager>(R.id.commandViewPager).run { currentItem = it }
        })

        // Applies the orientation layout here because setLayout needs the view, which exists by
        // now.
        IxmeZoStateManager.getInstance().setVisibleRootView(true)
        resources.configuration.apply {
            setLayout(this)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Re-applies the margins and title visibility for the new orientation on the existing
        // view.
        setLayout(newConfig)
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Landscape hides the title and puts the group list 53dp from the top; any other orientation
     * shows the title and uses 164dp. The cast assumes the list's parent is a LinearLayout.
     */
    private fun setLayout(configuration: Configuration) {
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            requireView().findViewById<AppCompatTextView>(R.id.commandTitleTextView)
                    .visibility = View.GONE

            (requireView().findViewById<RecyclerView>(R.id.commandHorizontalRecyclerView).layoutParams as LinearLayout.LayoutParams)
                    .topMargin = dpToPx(53).toInt()
        } else {

            requireView().findViewById<AppCompatTextView>(R.id.commandTitleTextView)
                    .visibility = View.VISIBLE

            (requireView().findViewById<RecyclerView>(R.id.commandHorizontalRecyclerView).layoutParams as LinearLayout.LayoutParams)
                    .topMargin = dpToPx(164).toInt()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.apply {
            // Applies the keyword spotting setting once, on the first draw.
            viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    viewModel.userInfoPreferences.isKeywordSpottingEnabled.let {
                        PelveniaManager.getInstance().enablePelveniaService(it)
                    }

                    // Removing the listener inside its own callback makes it run only once;
                    // returning true lets that frame draw.
                    binding.root.viewTreeObserver.removeOnPreDrawListener(this)
                    return true
                }

            })
        }
        // Each true emission of the tutorial-shown state re-applies the keyword spotting setting;
        // false emissions do nothing. Results are handled on the main thread.
        composite.add(IxmeZoStateManager.getInstance().keepTutorialShownState.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
            if (it) {
                viewModel.userInfoPreferences.isKeywordSpottingEnabled.let {
                    PelveniaManager.getInstance().enablePelveniaService(it)
                }
            }
        })

        // Only the MAP event acts: it pops back to popup_root_dest and keeps that destination,
        // since inclusive is false. If navigator is null, nothing happens.
        composite.add(IxmeZoStateManager.getInstance().getEventPublisher().subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<IxmeZoStateManager.IxmeZoEvent> {
            when (it) {
                IxmeZoStateManager.IxmeZoEvent.MAP -> {
                    viewModel.navigator?.popBackStack(R.id.popup_root_dest, false)
                }
                else -> {
                }
            }
        }))
    }

    override fun onStart() {
        super.onStart()
        viewModel.start()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen logs it again.
        logData(TrackingServiceData.CommandGuide.Screen)
    }

    private fun initPagerListener(binding: CommandFragmentBinding) {
        binding.commandPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Writes the swiped page into the shared position, which the observer in
                // onActivityCreated turns into a list scroll.
                viewModel.selectedPosition.value = position
            }

        })
    }

    override fun onStop() {
        super.onStop()
        viewModel.stop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposes the view-bound subscriptions and removes all PelveniaManager listeners along
        // with the view.
        composite.clear()
        PelveniaManager.getInstance().removeAllPelveniaListeners()

    }

    override fun onDetach() {
        super.onDetach()
        composite.clear()
        // Counterpart of setVisibleRootView(true) in onActivityCreated.
        IxmeZoStateManager.getInstance().setVisibleRootView(false)

    }
}
