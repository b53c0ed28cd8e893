/*
 * Yields a growing series of delays: each call returns the current value and then multiplies it,
 * capping it at maxBackoff when that is positive, until reset restores the initial value. State is
 * a single mutable field and no method synchronizes.
 */
package com.linecorp.trackingservice.android.util;

/**
 * This class implements an exponential backoff counter.
 */
public class ExponentialBackoffCounter {
    private final float backoffMultiplier;
    private final long initialBackoff;
    private final long maxBackoff;

    /**
     * The value the next call to nextBackoff returns.
     */
    private long currentBackoff;
    
	/**
	 * Passing -1 as maxBackoff leaves the growth uncapped.
	 */
	public ExponentialBackoffCounter(final long initialBackoff, final float backoffMultiplier) {
		this(initialBackoff, backoffMultiplier, -1);
	}
	
	/**
	 * @param initialBackoff initial backoff value.
	 * @param backoffMultiplier exponential backoff multiplier.
	 * @param maxBackoff max backoff value; not applied when not positive.
	 */
    public ExponentialBackoffCounter(final long initialBackoff, final float backoffMultiplier, final long maxBackoff) {
        if (initialBackoff < 0) {
            throw new IllegalArgumentException("initialBackoff cannot be negative");
        }
        if (backoffMultiplier < 0) {
            throw new IllegalArgumentException("backoffMultiplier cannot be negative");
        }
        this.currentBackoff = initialBackoff;
        this.initialBackoff = initialBackoff;
        this.backoffMultiplier = backoffMultiplier;
        this.maxBackoff = maxBackoff;
    }

    /**
     * With initial 1000, multiplier 2 and max 5000, calls return 1000, 2000, 4000, 5000, 5000. The
     * cast truncates, so 3 times 1.5 becomes 4; an initial value of 0 stays 0, and a multiplier
     * below 1 shrinks the delay.
     */
    public long nextBackoff() {
    	long result;
    	try {
            result = currentBackoff;
    	} finally {
            currentBackoff = (long) (currentBackoff * backoffMultiplier);
            if (maxBackoff > 0) {
    	        currentBackoff = Math.min(maxBackoff, currentBackoff);
            }
    	}
        return result;
    }
    
    public void reset() {
    	currentBackoff = initialBackoff;
    }
}
