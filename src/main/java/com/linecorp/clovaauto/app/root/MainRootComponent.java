package com.linecorp.clovaauto.app.root;

import dagger.android.AndroidInjector;

public interface MainRootComponent extends AndroidInjector<MainRootFragment> {
    abstract class Builder extends AndroidInjector.Builder<MainRootFragment> {}
}
