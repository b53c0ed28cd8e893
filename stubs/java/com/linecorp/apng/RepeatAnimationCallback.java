// Plain stand-in for the APNG library's repeat callback (the library is not served by any registry).
package com.linecorp.apng;

/** Told when an animation starts its next loop. */
public interface RepeatAnimationCallback {
    void onAnimationRepeat(ApngDrawable drawable, int nextLoopIndex);
}
