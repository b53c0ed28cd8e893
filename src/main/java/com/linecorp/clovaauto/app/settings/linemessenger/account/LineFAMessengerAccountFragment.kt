/*
 * Lets the user replace the bot account's photo. A tap on the image frame opens a two-button
 * dialog, gallery or camera, and pickPhoto starts the matching system activity with its own
 * request code. onActivityResult turns the result into a Uri and stores it and its source in the
 * view model. It then opens the crop destination. The view model is built lazily from the injected
 * factory, so injection has to happen before createContentLayout first reads it.
 */
package com.linecorp.clovaauto.app.settings.linemessenger.account

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import app.databinding.LineMessengerAccountBinding
import app.dialog.ActionDialog
import app.ixmezo.BaseFragment
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.settings.linemessenger.e.ImageSourceType
import com.linecorp.clovaauto.app.settings.linemessenger.image.PhotoSourceType
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject

/** Creates the bot account, or changes its name and photo; a picked photo goes through the crop screen. */
class LineFAMessengerAccountFragment @Inject constructor() : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * ViewModelProviders keys the instance to this fragment, so a recreated view gets the same
     * view model and the values it has already loaded.
     */
    private val viewModel: LineFAMessengerAccountViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[LineFAMessengerAccountViewModel::class.java]
    }

    override fun getBaseArguments(): BaseArguments = BaseArguments(ScreenType.OTHER, false)

    override fun createContentLayout(inflater: LayoutInflater, wrapperContainer: ViewGroup, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<LineMessengerAccountBinding>(inflater, R.layout.line_fa_account_fragment, wrapperContainer, false)
        // A detached fragment fails here, after inflation but before anything is bound or loaded.
        activity ?: throw Exception("Invalid Activity")
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this
        binding.root.findViewById<View>(R.id.line_fa_account_image_frame).setOnClickListener { choosePhotoSource() }
        viewModel.load()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The navigator is given only here, after load() was already started in
        // createContentLayout.
        viewModel.navigator = findNavController()
        setSnackBar(viewModel.snackbar)
    }

    private fun choosePhotoSource() {
        val context = activity ?: return
        ActionDialog.Builder(context)
            .setTitle(R.string.line_profile)
            .setPositiveButton(R.string.line_profile_select_photo, listener = View.OnClickListener { pickPhoto(PhotoSourceType.GALLERY) })
            .setNegativeButton(R.string.line_profile_take_photo, listener = View.OnClickListener { pickPhoto(PhotoSourceType.CAMERA) })
            .show()
    }

    /**
     * NONE starts no activity; it clears the view model's imageFilePath and email instead.
     */
    fun pickPhoto(type: PhotoSourceType) {
        when (type) {
            PhotoSourceType.NONE -> {
                viewModel.imageFilePath = null
                viewModel.email.value = null
            }
            PhotoSourceType.CAMERA ->
                startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA)
            PhotoSourceType.GALLERY ->
                startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // A missing gallery Uri, a missing camera bitmap or an unknown request code all yield null
        // and return before anything is stored or navigated.
        val picked: Uri = when (requestCode) {
            REQUEST_GALLERY -> data?.data
            // Without an output file the camera hands back a small bitmap: kept in the cache to crop.
            REQUEST_CAMERA -> (data?.extras?.get("data") as? Bitmap)?.let { bitmap ->
                val file = File(requireContext().cacheDir, "temp_camera.jpg")
                // append=false overwrites the previous capture in the same cache file. Quality 100
                // is the JPEG maximum, and use closes the stream even if compress throws.
                FileOutputStream(file, false).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                Uri.fromFile(file)
            }
            else -> null
        } ?: return
        viewModel.uri.set(picked)
        // Only the two request codes reach this line, so anything but CAMERA is a gallery pick.
        viewModel.imgSource.set(if (requestCode == REQUEST_CAMERA) ImageSourceType.CAMERA else ImageSourceType.GALLERY)
        findNavController().navigate(R.id.action_line_fa_account_dest_to_line_fa_crop_dest)
    }

    companion object {
        private const val REQUEST_GALLERY = 1
        private const val REQUEST_CAMERA = 2
    }
}
