package app.ui.common;

import android.view.animation.Interpolator;

/**
 * Overshoots the end value and settles with shrinking swings. With scale 0.75 and period 0.6,
 * input 0 gives 1·sin(−π/2)+1 = 0, and input 1 gives about 0.006·sin(2π)+1 = 1.
 */
public final class ElasticInterpolator implements Interpolator {
    private float scale;
    private float period;

    /**
     * These defaults make the curve start at exactly 0 and end at exactly 1.
     */
    public ElasticInterpolator() {
        this.scale     = 0.75f;
        this.period    = 0.6f;
    }

    // Damped sine wave: the amplitude decays by 1.6^(-11t) around the end value 1.
    @Override
    public float getInterpolation(float input) {
        return (float) (Math.pow(1.6, -11 * input)
                * Math.sin((input * scale - period / 4) * (2 * Math.PI) / period)
                + 1);
    }
}
