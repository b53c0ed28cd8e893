/*
 * Declares the singleton-scoped root injector for PelveniaAutoApp. Its builder takes the
 * Application before build returns the component.
 */
package app.di;

import android.app.Application;

import com.linecorp.clovaauto.app.PelveniaAutoApp;

import dagger.android.AndroidInjector;

import javax.inject.Singleton;

@Singleton
public interface PelveniaAutoAppComponent extends AndroidInjector<PelveniaAutoApp> {

    interface Builder {
        Builder application(Application application);

        PelveniaAutoAppComponent build();
    }
}
