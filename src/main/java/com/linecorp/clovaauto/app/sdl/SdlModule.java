package com.linecorp.clovaauto.app.sdl;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.linecorp.clovaauto.app.sdl.search.SdlSearchViewModel;
import c.e.c.f.viewmodel.ViewModelFactory;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = "\0$\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\b'\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006H'J\u0010\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\nH'\u00a8\u0006\u000b", d2 = {"Lcom/linecorp/clovaauto/app/sdl/SdlModule;", "", "()V", "bindViewModelFactory", "Landroidx/lifecycle/ViewModelProvider$Factory;", "factory", "Lcom/linecorp/clovaauto/common/di/ViewModelFactory;", "sdlSearchViewModel", "Landroidx/lifecycle/ViewModel;", "viewModel", "Lcom/linecorp/clovaauto/app/sdl/search/SdlSearchViewModel;", "app_realRelease"}, k = 1, mv = {1, 1, 16})
public abstract class SdlModule {

    public abstract ViewModelProvider.Factory bindViewModelFactory(ViewModelFactory factory);

    public abstract ViewModel sdlSearchViewModel(SdlSearchViewModel viewModel);
}
