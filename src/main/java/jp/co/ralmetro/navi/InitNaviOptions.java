/*
 * Collects navigation start-up options (language, session id and API key) in a native object.
 * create asks native code for an instance, and each setter forwards its value together with the
 * stored handle. The Java side keeps no copy of the values, so nothing can be read back here. The
 * proxy frees its native object at most once, on the first of _djinni_private_destroy or
 * finalization.
 */
package jp.co.ralmetro.navi;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * navigation initialization option parameters.
 */
public abstract class InitNaviOptions {
    /**
     * Create new InitNaviOptions instance.
     *
     * @return The new InitNaviOptions instance.
     */
    public static InitNaviOptions create() {
        return CppProxy.create();
    }

    public abstract void setLanguage(Language language);

    public abstract void setSessionId(String sessionId);

    public abstract void setApiKey(String apiKey);

    private static final class CppProxy extends InitNaviOptions
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle would leave the setters with no native object, so construction fails
            // instead.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void _djinni_private_destroy()
        {
            // The atomic swap keeps nativeDestroy to one call even when explicit destroy and
            // finalize both run.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }

        public static native InitNaviOptions create();

        @Override
        public void setLanguage(Language language)
        {
            // The setters return nothing, so a rejected value cannot be seen from this call.
            native_setLanguage(this.nativeRef, language);
        }
        private native void native_setLanguage(long _nativeRef, Language language);

        @Override
        public void setSessionId(String sessionId)
        {
            native_setSessionId(this.nativeRef, sessionId);
        }
        private native void native_setSessionId(long _nativeRef, String sessionId);

        @Override
        public void setApiKey(String apiKey)
        {
            native_setApiKey(this.nativeRef, apiKey);
        }
        private native void native_setApiKey(long _nativeRef, String apiKey);
    }
}
