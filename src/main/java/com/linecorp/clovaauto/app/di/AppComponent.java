package com.linecorp.clovaauto.app.di;

import com.linecorp.clovaauto.app.BaseApplication;

import dagger.android.AndroidInjector;

public interface AppComponent extends AndroidInjector<BaseApplication> {
    abstract class Builder extends AndroidInjector.Builder<BaseApplication> {}
}
