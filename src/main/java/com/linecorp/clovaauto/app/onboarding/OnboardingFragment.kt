/*
 * Onboarding screen with an intro pager, three page indicators and three login buttons that
 * forward to LoginActivity. The view is inflated with data binding and wired to LoginViewModel;
 * onActivityCreated then gives the view model its pager adapter and loads the pages. Every page
 * change, including the forced first selection before the first draw, goes through selectPage so
 * the adapter can update each page's animation, while indicator alpha is set here only from pager
 * swipes. View model start and stop follow the fragment's onStart and onStop.
 */
package com.linecorp.clovaauto.app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.linecorp.clovaauto.R
import app.binding.ViewIds
import com.linecorp.clovaauto.app.onboarding.pager.OnboardingPagerAdapter
import com.linecorp.clovaauto.app.util.getScreenSize
import app.databinding.OnboardingBinding as LoginFragmentBinding
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class OnboardingFragment @Inject constructor() : DaggerFragment() {

    companion object {
        fun create(): OnboardingFragment {
            return OnboardingFragment()
        }
    }

    private val indicatorViewList: MutableList<View> = mutableListOf()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy so that the factory, injected by DaggerFragment on attach, exists by first use; the
     * view model is scoped to this fragment.
     */
    private val viewModel: LoginViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(LoginViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val binding: LoginFragmentBinding =
            DataBindingUtil.inflate(inflater, R.layout.login_fragment, container, false)
        // Fails fast when the fragment is not attached to an activity.
        activity ?: throw Exception("Invalid Activity")
        binding.onboardingModel = viewModel
        binding.lifecycleOwner = this
        initIndicator(binding)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        viewModel.start()
    }

    override fun onStop() {
        super.onStop()
        viewModel.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each button casts the host to LoginActivity and does nothing under any other host.
        requireView().findViewById<FrameLayout>(ViewIds.startLineSdkLoginButton).setOnClickListener {
            (activity as? LoginActivity)?.startSdkLogin()
        }
        requireView().findViewById<AppCompatTextView>(ViewIds.startEmailLoginButton).setOnClickListener {
            (activity as? LoginActivity)?.startEmailLogin()
        }

        requireView().findViewById<Button>(ViewIds.startGuestLoginButton).setOnClickListener {
            (activity as? LoginActivity)?.startGuestLogin()
        }
        setViewPagerHeight()
        // Selects the first page once, right before the view is first drawn.
        view.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                viewModel.selectPage(0)
                view.viewTreeObserver.removeOnPreDrawListener(this)
                return true
            }
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Set here, after onViewCreated but before the first draw, so the pre-draw selectPage(0)
        // finds the adapter assigned.
        viewModel.introViewPagerAdapter =
            OnboardingPagerAdapter(childFragmentManager, viewModel)
        viewModel.loadPages()
    }

    private fun initIndicator(binding: LoginFragmentBinding) {
        // Cleared first so that a recreated view does not add a second set of indicators.
        indicatorViewList.clear()
        indicatorViewList.add(binding.firstIndicatorView)
        indicatorViewList.add(binding.secondIndicatorView)
        indicatorViewList.add(binding.thirdIndicatorView)

        binding.introViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                changePagerIndicator(position)
                viewModel.selectPage(position)
            }
        })
    }

    fun changePagerIndicator(position: Int) {
        // List order gives the page index: position 1 makes the second view opaque and dims the
        // others to 0.2, and a position past 2 dims all three.
        var index = 0
        indicatorViewList.onEach {
            if (index == position) {
                it.alpha = 1.0f
            } else {
                it.alpha = 0.2f
            }
            index += 1
        }
    }

    // Makes the pager square, as tall as the screen is wide.
    private fun setViewPagerHeight() {
        activity?.let {
            val params = requireView().findViewById<ViewPager>(ViewIds.introViewPager).layoutParams
            params.height = it.getScreenSize().x
            // Reassigning the params makes the pager request a new layout with the new height.
            requireView().findViewById<ViewPager>(ViewIds.introViewPager).layoutParams = params
        }
    }
}
