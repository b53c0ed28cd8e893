/*
 * Lists green-dot display states, each with an image path, an alternate image path and a
 * transitional flag, read back through three getters.
 */
package com.linecorp.clovaauto.common.ui.greendot;

public enum GreenDotState {
    /**
     * Each constant passes the same path for both image and alternate image.
     */
    NONE("", "", false),
    WAITING("anim/01_LISTENING_x2.png", "anim/01_LISTENING_x2.png", false),
    /**
     * Only SPEAKING_IN and SPEAKING_OUT pass true for transitional.
     */
    SPEAKING_IN("anim/02_SPEAKING_IN_x2.png", "anim/02_SPEAKING_IN_x2.png", true),
    SPEAKING("", "", false),
    SPEAKING_OUT("anim/04_SPEAKING_OUT_x2.png", "anim/04_SPEAKING_OUT_x2.png", true),
    LOADING("anim/05_PROCESSING_x2.png", "anim/05_PROCESSING_x2.png", false);
    
    private final String imageAltPath;
    private final String imagePath;
    private final boolean transitional;

    /**
     * Arguments arrive image path first, then alternate path, which differs from the order the
     * fields are declared in.
     */
    private GreenDotState(String imagePath, String imageAltPath, boolean isTransitional) {
        this.imagePath = imagePath;
        this.imageAltPath = imageAltPath;
        this.transitional = isTransitional;
    }

    public final String getImagePath() {
        return this.imagePath;
    }

    public final String getImageAltPath() {
        return this.imageAltPath;
    }

    public final boolean isTransitional() {
        return this.transitional;
    }
}
