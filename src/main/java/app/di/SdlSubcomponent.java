/*
 * Declares the injector for the head-unit screens. Each inject method takes one of the projected
 * display, the start view, the search views, the route views or the dialog views, and fills that
 * object's dependencies. A Builder takes the Application and build() returns the injector.
 */
package app.di;

import android.app.Application;

import com.linecorp.clovaauto.app.sdl.NaviSdlDisplay;
import com.linecorp.clovaauto.app.sdl.dialog.DemoGuidanceSdlDialogView;
import com.linecorp.clovaauto.app.sdl.dialog.GuidanceCancelSdlDialogView;
import com.linecorp.clovaauto.app.sdl.dialog.SearchEndSdlDialogView;
import com.linecorp.clovaauto.app.sdl.search.SdlGoToHereView;
import com.linecorp.clovaauto.app.sdl.search.SdlRouteSelectionView;
import com.linecorp.clovaauto.app.sdl.search.SdlSearchFavoriteView;
import com.linecorp.clovaauto.app.sdl.search.SdlSearchHistoryView;
import com.linecorp.clovaauto.app.sdl.search.SdlSearchMySpotView;
import com.linecorp.clovaauto.app.sdl.search.SdlSearchResultView;
import com.linecorp.clovaauto.app.sdl.start.SdlStartView;

/**
 * The head-unit screens' graph: the projected display and the views it shows.
 */
public interface SdlSubcomponent {
    void inject(NaviSdlDisplay naviSdlDisplay);

    void inject(SdlStartView sdlStartView);

    void inject(SdlSearchHistoryView sdlSearchHistoryView);

    void inject(SdlSearchMySpotView sdlSearchMySpotView);

    void inject(SdlSearchFavoriteView sdlSearchFavoriteView);

    void inject(SdlSearchResultView sdlSearchResultView);

    void inject(SdlGoToHereView sdlGoToHereView);

    void inject(SdlRouteSelectionView sdlRouteSelectionView);

    void inject(GuidanceCancelSdlDialogView guidanceCancelSdlDialogView);

    void inject(SearchEndSdlDialogView searchEndSdlDialogView);

    void inject(DemoGuidanceSdlDialogView demoGuidanceSdlDialogView);

    /**
     * setApplication returns the Builder, so a caller can chain it straight into build().
     */
    interface Builder {
        Builder setApplication(Application application);

        SdlSubcomponent build();
    }
}
