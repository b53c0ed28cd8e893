/*
 * Shows a media player screen inside a slide-up panel whose views are bound to PlayerViewModel.
 * createContentLayout inflates the layout, starts the view model and registers a one-shot global
 * layout listener that sizes the portrait cover. onViewCreated then wires throttled button clicks,
 * the panel listener, dismiss events and cover image loading. Hiding the panel, from a back press,
 * a dismiss event or a button, pops the back stack through the panel listener. Orientation changes
 * swap the landscape and portrait frames and re-arm the layout listener; onDestroyView stops the
 * view model and clears subscriptions.
 */
package com.linecorp.clovaauto.app.media.player

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import app.binding.ViewIds
import app.databinding.MediaPlayerBinding
import app.ixmezo.BaseFragment
import app.ixmezo.util.TrackingLogger
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.jakewharton.rxbinding2.view.RxView
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.common.data.tracking.TrackingServiceData
import com.linecorp.clovaauto.common.ui.view.SlideUpDownPanelLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class PlayerFragment @Inject constructor() : BaseFragment() {
    @Inject lateinit var viewModelFactory : ViewModelProvider.Factory
    private lateinit var binding : MediaPlayerBinding
    /**
     * Glide manager for the cover image, kept so the previous request can be cleared before the
     * next load starts.
     */
    private var requestManager : RequestManager? = null
    /**
     * Glide manager for images loaded into playButton, cleared on each new cover and again in
     * onDetach.
     */
    private var landScapeRequestManager : RequestManager? = null
    /**
     * Held in a field so the listener can remove itself after running and can be re-added on a
     * configuration change.
     */
    private var globalLayoutListener : ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Lazy so viewModelFactory is injected before first use, which happens in createContentLayout.
     */
    private val viewModel : PlayerViewModel by lazy { ViewModelProviders.of(this, viewModelFactory)[PlayerViewModel::class.java] }
    /**
     * Uses clear() rather than dispose(), so the same composite can take new subscriptions when
     * the view is created again.
     */
    private val composite : CompositeDisposable = CompositeDisposable()

    override fun getBaseArguments() : BaseArguments = BaseArguments(ScreenType.PLAYER, true)

    /**
     * Shows exactly one of the two content frames for the current orientation, and needs the view
     * to exist because requireView throws otherwise.
     */
    private fun toggleContentFrames() {
        if(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            requireView().findViewById<ConstraintLayout>(ViewIds.content_landscape_frame).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(ViewIds.content_portrait_frame).visibility = View.GONE
        } else {
            requireView().findViewById<ConstraintLayout>(ViewIds.content_landscape_frame).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(ViewIds.content_portrait_frame).visibility = View.VISIBLE
        }
    }

    // Leaves room below the header for a square cover as wide as the root minus its side margins.
    private fun updateLayout() {
        // Falls back to 0 when the root has no ViewGroup parent, which makes the guideline end
        // negative.
        val parentHeight : Int = if(binding.root.parent is ViewGroup) (binding.root.parent as ViewGroup).height else 0

        val headerHeight = resources.getDimensionPixelSize(R.dimen.player_header_frame_height)
        val coverWidth = binding.root.width - resources.getDimensionPixelSize(R.dimen.player_horizontal_margin) * 2
        // Example: parent 1920, header 200, root 1080 with 60 margins gives a cover of 960 and a
        // guideline end of 1920 - 200 - 960 = 760.
        val guideLineEnd = parentHeight - headerHeight - coverWidth

        binding.bottomGuide.setGuidelineEnd(guideLineEnd)
    }

    override fun createContentLayout(inflater : LayoutInflater, wrapperContainer : ViewGroup, savedInstanceState : Bundle?) : View {
        binding = DataBindingUtil.inflate(inflater, R.layout.player_fragment, wrapperContainer, false)

        binding.slidePanel.setTouchEnabled(true)

        binding.setPlayerViewModel(viewModel)
        binding.setLifecycleOwner(this)

        // Fires on the first layout pass after registration, when sizes are known, then
        // unregisters itself, so each registration resizes at most once.
        globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Skips the resize when detached, because reading resources needs an attached
                // context.
                if(activity != null) {
                    if(resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        updateLayout()
                    }
                }
                binding.root.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
            }
        }
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)

        // Paired with viewModel.stop() in onDestroyView, so each created view starts the model
        // once.
        viewModel.start()
        return binding.root
    }

    /**
     * Always returns true and only hides the panel; the actual pop happens afterwards in
     * onPanelHidden.
     */
    override fun doBackPressed() : Boolean {
        binding.slidePanel.hidePanel()
        return true
    }

    override fun onConfigurationChanged(newConfig : Configuration) {
        toggleContentFrames()

        // This runs after the frames are toggled. Resources already carry the new configuration,
        // and the cover guideline only applies in portrait; it is measured on the next layout pass.
        if(resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Removing first keeps the same listener from being registered twice if a layout pass
            // has not yet consumed the earlier registration.
            binding.root.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
            binding.root.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        }

        super.onConfigurationChanged(newConfig)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener may still be registered if no layout pass happened before the view was
        // destroyed.
        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        composite.clear()
        viewModel.stop()
    }

    override fun onDetach() {
        super.onDetach()
        composite.clear()

        landScapeRequestManager?.clear(binding.playButton)
    }

    override fun onResume() {
        super.onResume()
        TrackingLogger.logData(TrackingServiceData.Player.Screen)
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setSnackBar(viewModel.playState)

        // Set before the panel listener is installed, because onPanelHidden pops through this
        // navigator.
        viewModel.navigator = findNavController()

        // throttleFirst keeps only the first click in each 1000 ms window, so rapid repeat taps do
        // not trigger the action several times.
        composite.add(RxView.clicks(binding.likeButton).throttleFirst(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe { binding.slidePanel.hidePanel() })
        composite.add(RxView.clicks(binding.castButton).throttleFirst(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe { binding.slidePanel.hidePanel() })

        composite.add(RxView.clicks(binding.prevButton).throttleFirst(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe { viewModel.skipToPrevious() })
        composite.add(RxView.clicks(binding.queueButton).throttleFirst(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe { viewModel.skipToPrevious() })
        composite.add(RxView.clicks(binding.shuffleButton).throttleFirst(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe { viewModel.skipToNext() })
        composite.add(RxView.clicks(binding.volumeButton).throttleFirst(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe { viewModel.skipToNext() })
        composite.add(RxView.clicks(binding.repeatButton).throttleFirst(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe { viewModel.togglePlayPause() })
        composite.add(RxView.clicks(binding.lyricsButton).throttleFirst(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe { viewModel.togglePlayPause() })

        composite.add(RxView.clicks(binding.playButton).throttleFirst(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe { viewModel.togglePlayPause() })

        binding.slidePanel.setOnSlideUpDownPanelLayoutListener(object : SlideUpDownPanelLayout.OnSlideUpDownPanelLayoutListener{
            override fun onPanelHidden() {
                viewModel.navigator?.popBackStack()
            }
        })

        // A null value counts as no event, and the value is reset to null before hiding so the
        // event is handled once and not replayed when observing starts again.
        viewModel.dismissEvent.observe(viewLifecycleOwner, Observer {
            if(it ?: false) {
                viewModel.dismissEvent.setValue(null)
                binding.slidePanel.hidePanel()
            }
        })

        // it.first is the image to load and it.second picks the fit. When true, the image is
        // centred whole with side margins. When false, it is cropped to fill with no margin and
        // adjustViewBounds on.
        viewModel.coverImage.observe(viewLifecycleOwner, Observer {
            landScapeRequestManager?.clear(binding.playButton)
            landScapeRequestManager = Glide.with(binding.playButton)
            landScapeRequestManager?.load(it.first)?.into(binding.playButton)

            binding.coverImage.apply {
                adjustViewBounds = !it.second
                scaleType = if(it.second) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP
                val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                val margin = if(it.second) resources.getDimensionPixelSize(R.dimen.player_landscape_cover_horizontal_margin) else 0
                params.setMargins(margin, 0, margin, 0)
                layoutParams = params
            }

            // Clearing the earlier request first keeps a slow older load from landing after the
            // newer one.
            requestManager?.clear(binding.coverImage)
            requestManager = Glide.with(binding.coverImage)
            requestManager?.load(it.first)?.into(binding.coverImage)
        })

        // Runs at the end of setup, so the visible frame matches the orientation the screen starts
        // in.
        toggleContentFrames()
    }

    companion object
}
