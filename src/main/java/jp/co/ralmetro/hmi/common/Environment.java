/*
 * Mutable process-wide settings: a multimodal flag and a 0 to 300 zoom-in guidance range.
 */
package jp.co.ralmetro.hmi.common;

public class Environment {
    public static boolean mIsCorrespondenceMultiModal = true;

    public static int mZoomInGuidanceMin = 0;
    public static int mZoomInGuidanceMax = 300;
}
