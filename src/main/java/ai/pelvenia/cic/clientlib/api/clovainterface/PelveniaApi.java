package ai.pelvenia.cic.clientlib.api.clovainterface;

import ai.pelvenia.cic.clientlib.api.PelveniaModule;

import androidx.annotation.AnyThread;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import java.util.List;
import java.util.Set;

/**
 * A configuration for Pelvenia (implemented by app developer)
 */
public abstract class PelveniaApi {

    /**
     * Builder for pelvenia api
     */
    public static abstract class Builder {

        /**
         * Protected, so a builder exists only as a subclass that supplies build().
         */
        protected Builder() {}

        /**
         * Must return a non-null PelveniaApi. That instance receives this builder through the
         * protected constructor.
         */
        @NonNull
        public abstract PelveniaApi build();
    }

    /**
     * A builder which was used to build this instance.
     */
    protected final Builder builder;

    /**
     * @return Factories which create service plugins.
     */
    @NonNull
    public abstract Set<PelveniaServicePlugin.Factory> getPelveniaServicePluginFactories();

    /**
     * Returned as a List, unlike the Set of plugin factories, so duplicates and an ordering are
     * both allowed.
     */
    @NonNull
    public abstract List<PelveniaEventContextProvider.PelveniaEventContextFactory> getPelveniaEventContextFactories();

    /**
     * Keeps the builder which was used to build this instance.
     * @param builder the builder of this instance
     */
    protected PelveniaApi(@NonNull Builder builder) {
        // Stored as-is, with no copy. Subclasses read their configuration back through this field
        // after construction.
        this.builder = builder;
    }

    /**
     * This function will be called whenever extensions are initialized.
     *
     * @param extensionSet an ExtensionSet required to communicate with Pelvenia Sdk.
     */
    @MainThread
    public void onInitialized(@NonNull PelveniaModule.ExtensionSet extensionSet) {
        // by default, nothing happen
    }

    /**
     * This function will be called whenever extensions are started.
     */
    @MainThread
    public void onStarted() {
        // by default, nothing happen
    }

    /**
     * This function will be called whenever extensions are stopped.
     */
    @MainThread
    public void onStopped() {
        // by default, nothing happen
    }

    /**
     * This function will be called when client login is succeed
     */
    @AnyThread
    public void onLogin() {
        // by default, nothing happen
    }

    /**
     * This function will be called when client logout is called
     */
    @AnyThread
    public void onLogout() {
        // by default, nothing happen
    }
}
