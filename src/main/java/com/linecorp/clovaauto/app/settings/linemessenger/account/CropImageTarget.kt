/*
 * Adapts a Glide bitmap load so the decoded image goes straight into a CropImageView. Glide reads
 * the size from getSize, keeps its Request through setRequest and getRequest, and hands the bitmap
 * to onResourceReady. The lifecycle and placeholder callbacks do nothing.
 */
package com.linecorp.clovaauto.app.settings.linemessenger.account

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.Request
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.theartofdev.edmodo.cropper.CropImageView

class CropImageTarget(private val cropImageView: CropImageView) : Target<Bitmap> {
    private var request: Request? = null
    override fun removeCallback(cb: SizeReadyCallback) {
    }

    override fun getSize(cb: SizeReadyCallback) {
        // Reports a fixed 500 by 500 size at once instead of measuring the view, so the load can
        // start before layout.
        cb.onSizeReady(500, 500)
    }

    override fun setRequest(request: Request?) {
        this.request = request
    }

    override fun getRequest(): Request? {
        return request
    }

    override fun onStop() {
    }

    override fun onLoadStarted(params: Drawable?) {
    }

    override fun onLoadFailed(params: Drawable?) {
    }

    override fun onLoadCleared(params: Drawable?) {
    }

    override fun onDestroy() {
    }

    override fun onStart() {
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        cropImageView.setImageBitmap(resource)
    }
}
