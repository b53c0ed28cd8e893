/*
 * Public front for InternalKeywordDetectorManager that forwards each call to it unchanged. If it
 * is built with null, every method throws UnsupportedOperationException, including the read-only
 * isEnabled and getKeyword.
 */
package ai.pelvenia.cic.clientlib.internal.keyworddetector;

import ai.pelvenia.cic.clientlib.api.keyworddetector.PelveniaKeyword;

import androidx.annotation.AnyThread;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class KeywordDetectorManager {

    /**
     * Null means the keyword detection feature is absent.
     */
    @Nullable
    private final InternalKeywordDetectorManager internalKeywordDetectorManager;

    public KeywordDetectorManager(@Nullable final InternalKeywordDetectorManager internalKeywordDetectorManager) {
        this.internalKeywordDetectorManager = internalKeywordDetectorManager;
    }

    @AnyThread
    public void disableKeywordDetection() {
        if (internalKeywordDetectorManager == null) {
            throw new UnsupportedOperationException("Need to enable the keyword detection feature");
        }
        internalKeywordDetectorManager.disableKeywordDetection();
    }

    /**
     * Whether to disable keyword detection when in background<br>
     * <br>
     * true: Always disable keyword detection when in background. (default)<br>
     * <br>
     * false: Don't disable keyword detection when in background.
     * @param enable true if you want to disable keyword detection when in background
     */
    @MainThread
    public void enableAutoBackgroundControl(final boolean enable) {
        if (internalKeywordDetectorManager == null) {
            throw new UnsupportedOperationException("Need to enable the pelveniaKeyword detection feature");
        }

        internalKeywordDetectorManager.enableAutoBackgroundControl(enable);
    }

    @AnyThread
    public void enableKeywordDetection() {
        if (internalKeywordDetectorManager == null) {
            throw new UnsupportedOperationException("Need to enable the keyword detection feature");
        }
        internalKeywordDetectorManager.enableKeywordDetection();
    }

    @MainThread
    @NonNull
    public PelveniaKeyword getKeyword() {
        if (internalKeywordDetectorManager == null) {
            throw new UnsupportedOperationException("Need to enable the pelveniaKeyword detection feature");
        }

        return internalKeywordDetectorManager.getKeyword();
    }

    @AnyThread
    public boolean isEnabled() {
        if (internalKeywordDetectorManager == null) {
            throw new UnsupportedOperationException("Need to enable the keyword detection feature");
        }
        return internalKeywordDetectorManager.isEnabled();
    }

    @MainThread
    public void setKeyword(@NonNull final PelveniaKeyword pelveniaKeyword) {
        if (internalKeywordDetectorManager == null) {
            throw new UnsupportedOperationException("Need to enable the pelveniaKeyword detection feature");
        }
        internalKeywordDetectorManager.setKeyword(pelveniaKeyword);
    }
}
