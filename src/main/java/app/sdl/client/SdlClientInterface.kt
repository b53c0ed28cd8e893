/*
 * Chooses video streaming settings and decides whether streaming is offered.
 * createVideoStreamingParams takes one of two paths: with a reported VideoStreamingCapability it
 * starts from those values and adjusts them, otherwise it builds parameters from the caller's kbps
 * and the display's screen resolution. Both paths end by asking getVideoStreamingDensity for the
 * density of the chosen resolution.
 */
package app.sdl.client

import com.linecorp.clovaauto.app.sdl.SdlStateHolder
import com.smartdevicelink.proxy.rpc.DisplayCapabilities
import com.smartdevicelink.proxy.rpc.HMICapabilities
import com.smartdevicelink.proxy.rpc.ImageResolution
import com.smartdevicelink.proxy.rpc.VideoStreamingCapability
import com.smartdevicelink.streaming.video.VideoStreamingParameters

interface SdlClientInterface {
    fun getDisplayCapability(): DisplayCapabilities?
    fun getVideoStreamingDensity(displayResolution: ImageResolution): Int
    fun isVideoStreamingAvailable(hmiCapabilities: HMICapabilities?): Boolean {
        // Returns true when capabilities are null or carry no videoStreaming value, so streaming
        // is assumed available unless the head unit reports false.
        return hmiCapabilities?.getValue("videoStreaming") as Boolean? ?: true
    }

    fun createVideoStreamingParams(videoStreamingCapability: VideoStreamingCapability?, kbps: Int): VideoStreamingParameters {
        val result: VideoStreamingParameters

        if (videoStreamingCapability != null) {
            result = VideoStreamingParameters()
            result.update(videoStreamingCapability)
            // Keeps 85% of the reported bitrate, e.g. 1,000,000 becomes 850,000, and the holder
            // then records 850 in kbps.
            result.bitrate = (result.bitrate * 0.85).toInt()
            result.frameRate = 15
            SdlStateHolder.currentBitrate = result.bitrate / 1000

            val displayResolution: ImageResolution = result.resolution
            result.setDisplayDensity(getVideoStreamingDensity(displayResolution))
        } else {
            result = VideoStreamingParameters()
            result.setFrameRate(15)
            // Converts kbps to bits per second: 2000 gives 2,000,000.
            result.bitrate = kbps * 1000

            var displayResolution: ImageResolution? = null
            getDisplayCapability()?.let {
                displayResolution = it.getScreenParams()?.getImageResolution()
            }

            // Fallback resolution when the head unit reports none
            if (displayResolution == null) {
                displayResolution = ImageResolution()
                displayResolution?.setResolutionWidth(800)
                displayResolution?.setResolutionHeight(416)
            }

            result.setResolution(displayResolution)
            result.setDisplayDensity(getVideoStreamingDensity(result.resolution))
        }

        return result
    }

    companion object
}
