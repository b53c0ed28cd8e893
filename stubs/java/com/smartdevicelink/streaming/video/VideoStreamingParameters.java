// Stand-in for the SmartDeviceLink library (not served by any registry): the members the app calls.
package com.smartdevicelink.streaming.video;

import com.smartdevicelink.proxy.rpc.ImageResolution;
import com.smartdevicelink.proxy.rpc.VideoStreamingCapability;

public class VideoStreamingParameters {
    private int bitrate = 512000;
    private int frameRate = 30;
    /**
     * This starts at 0 here, while the library's parameters start with a high default display
     * density.
     */
    private int displayDensity;
    private ImageResolution resolution;

    public VideoStreamingParameters() {
        resolution = new ImageResolution();
        resolution.setResolutionWidth(1024);
        resolution.setResolutionHeight(576);
    }

    /** Takes what the head unit prefers: its resolution and its highest bit rate (kbps). */
    public void update(VideoStreamingCapability capability) {
        if (capability.getMaxBitrate() != null) bitrate = capability.getMaxBitrate() * 1000;
        if (capability.getPreferredResolution() != null) resolution = capability.getPreferredResolution();
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public ImageResolution getResolution() {
        return resolution;
    }

    public void setResolution(ImageResolution resolution) {
        this.resolution = resolution;
    }

    public int getDisplayDensity() {
        return displayDensity;
    }

    public void setDisplayDensity(int displayDensity) {
        this.displayDensity = displayDensity;
    }
}
