/*
 * Implements a Glide Target for bitmaps that always requests a square image of the given size. It
 * stores the request Glide hands it and ignores every lifecycle and load callback. Subclasses
 * still have to implement onResourceReady, which this class leaves abstract.
 */
package com.linecorp.clovaauto.app.media.service

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.Request
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.target.Target
import com.linecorp.clovaauto.app.data.source.remote.media.model.MediaContent

abstract class SizedBitmapTarget(
    content: MediaContent,
    private val size: Int
) : Target<Bitmap> {

    /**
     * Glide stores its request here and reads it back to clear an earlier request before starting
     * a new one on this target.
     */
    private var request: Request? = null

    override fun setRequest(request: Request?) {
        this.request = request
    }

    override fun getRequest(): Request? {
        return request
    }

    override fun onStop() {
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
    }

    /**
     * Reports the size at once, e.g. size 256 requests 256x256, so Glide never waits for a layout
     * pass. Since the callback fires immediately, removeCallback has nothing to remove.
     */
    override fun getSize(cb: SizeReadyCallback) {
        cb.onSizeReady(size, size)
    }

    override fun removeCallback(cb: SizeReadyCallback) {
    }

    override fun onLoadStarted(placeholder: Drawable?) {
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onDestroy() {
    }

    override fun onStart() {
    }
}
