/*
 * Shows the image at the view model's uri in a square, oval cropper and saves each crop as a JPEG
 * in the cache directory, storing its path on the account view model. onActivityCreated loads the
 * image through CropImageTarget, sets up the cropper and wires throttled clicks. The title starts
 * an asynchronous crop, done clears the uri and image source and goes back, and back only
 * navigates. onDetach clears the subscriptions and releases the portrait lock.
 */
package com.linecorp.clovaauto.app.settings.linemessenger.account

import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.jakewharton.rxbinding2.view.RxView
import com.linecorp.clovaauto.R
import app.ixmezo.BaseFragment
import app.databinding.ImageCropBinding
import com.linecorp.clovaauto.app.settings.linemessenger.e.ImageSourceType
import com.theartofdev.edmodo.cropper.CropImageView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class LineFAMessengerCropImageFragment @Inject constructor() : BaseFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Created on first access, so viewModelFactory must already be injected when
     * createContentLayout touches it.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(
            this,
            viewModelFactory
        ).get(LineFAMessengerAccountViewModel::class.java)
    }
    private lateinit var binding: ImageCropBinding
    private val composite = CompositeDisposable()

    override fun createContentLayout(inflater: LayoutInflater, wrapperContainer: ViewGroup, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.line_fa_crop_fragment, wrapperContainer, false)
        // Throws when there is no host activity; otherwise binds the view model and sets a
        // lifecycle owner so the layout follows its observable fields.
        activity?.let {
            binding.setAccountModel(viewModel)
            binding.lifecycleOwner = this
        } ?: throw (Exception("Invalid Activity"))
        return binding.root
    }

    override fun getBaseArguments(): BaseArguments {
        return BaseArguments(ScreenType.OTHER, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.run {
            navigator = findNavController()
            setSnackBar(snackbar)
            // Nothing is loaded while the view model's uri is null.
            uri.get()?.let {
                Glide.with(this@LineFAMessengerCropImageFragment).asBitmap().run {
                    load(it)
                    // These options are built but never applied to the request
                    RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL).skipMemoryCache(true)
                    into(CropImageTarget(binding.cropView))
                }
            }
        }
        binding.cropView.run {
            // A 10:10 ratio with the fixed flag keeps the crop window square, so the oval shape
            // becomes a circle.
            setAspectRatio(10, 10)
            setFixedAspectRatio(true)
            setCropShape(CropImageView.CropShape.OVAL)
            setScaleType(CropImageView.ScaleType.FIT_CENTER)
            setAutoZoomEnabled(true)
            setOnCropImageCompleteListener(object : CropImageView.OnCropImageCompleteListener {
                override fun onCropImageComplete(view: CropImageView?, result: CropImageView.CropResult) {
                    // A failed crop is ignored and leaves imageFilePath unchanged.
                    if (result.isSuccessful) {
                        activity?.let { context ->
                            // Remove earlier crop results before saving the new one
                            context.cacheDir.listFiles().forEach { fileDelete ->
                                if (fileDelete.name.startsWith("temp_crop_")) {
                                    fileDelete.delete()
                                }
                            }
                            // The name is temp_crop_ plus the current milliseconds, so each crop
                            // gets a new file that the deletion loop above will match next time.
                            val tempCropImg = File(context.cacheDir, "temp_crop_" + System.currentTimeMillis() + ".jpg")
                            FileOutputStream(tempCropImg, false).use {
                                // Quality 100 is the highest JPEG quality; use closes the stream
                                // even if compress throws.
                                result.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                                viewModel.imageFilePath = tempCropImg.path
                            }
                        }
                    }
                }
            })
        }
        // throttleFirst keeps the first click and drops any others within 1000 ms, so a double tap
        // navigates only once.
        composite.add(RxView.clicks(binding.backButton)
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                viewModel.navigateToMainAccountTab()
            })
        composite.add(RxView.clicks(binding.doneButton)
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                viewModel.run {
                    // Clears the picked source before leaving, while imageFilePath keeps the last
                    // saved crop.
                    uri.set(Uri.EMPTY)
                    imgSource.set(ImageSourceType.NONE)
                    navigateToMainAccountTab()
                }
            })
        composite.add(RxView.clicks(binding.titleText)
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The result arrives later in the completion listener set above, which writes the
                // file.
                binding.cropView.getCroppedImageAsync()
            })
        // Portrait is held until onDetach resets the orientation to UNSPECIFIED.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onDetach() {
        super.onDetach()
        // clear disposes the click subscriptions but leaves the composite usable, so a later
        // onActivityCreated can add new ones.
        composite.clear()
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Runs only when a saved bundle exists, which is after recreation and not on first
        // creation.
        savedInstanceState?.let {
            viewModel.onRestoreInstanceState(it)
        }
    }
}
