/*
 * Receives TemplateRuntime directives and routes each one to the manager according to its header
 * name. For each recognised name, run casts the payload to that name's data model and calls the
 * matching manager method. The manager then passes the payload out to its presenters. Errors
 * reported to this plugin go to the manager as well and are forwarded to the presenters in the
 * same way.
 */
package ai.pelvenia.cic.clientlib.builtins.templateruntime;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.data.models.PelveniaData;
import ai.pelvenia.cic.clientlib.data.models.TemplateRuntime;
import ai.pelvenia.cic.clientlib.plugin.defaults.DefaultTemplateRuntimeServicePlugin;

import androidx.annotation.NonNull;

public class PelveniaTemplateRuntimeServicePlugin extends DefaultTemplateRuntimeServicePlugin {
    private static final String TAG = "Pelvenia.builtin." + PelveniaTemplateRuntimeServicePlugin.class.getSimpleName();

    @NonNull
    private final DefaultTemplateRuntimeManager defaultTemplateRuntimeManager;

    public PelveniaTemplateRuntimeServicePlugin(@NonNull final DefaultTemplateRuntimeManager defaultTemplateRuntimeManager) {
        this.defaultTemplateRuntimeManager = defaultTemplateRuntimeManager;
    }

    @Override
    public void onError(@NonNull Exception exception) {
        defaultTemplateRuntimeManager.onError(exception);
    }

    @Override
    public void run(@NonNull PelveniaRequest pelveniaRequest, @NonNull PelveniaData pelveniaData) {
        // A switch on a String throws NullPointerException if the name is null. Matching is exact
        // and case-sensitive, so "renderplayerinfo" does not reach the first case.
        String name = pelveniaData.getHeaderData().getName();

        switch (name) {
            case "RenderPlayerInfo":
                // Each cast relies on the payload type matching the header name. A payload of
                // another type throws ClassCastException here, before the manager is called.
                TemplateRuntime.RenderPlayerInfoDataModel renderPlayerInfoDataModel = (TemplateRuntime.RenderPlayerInfoDataModel) pelveniaData.getPayload();
                defaultTemplateRuntimeManager.renderPlayerInfo(renderPlayerInfoDataModel);
                break;
            case "UpdateLike":
                TemplateRuntime.UpdateLikeDataModel updateLikeDataModel = (TemplateRuntime.UpdateLikeDataModel) pelveniaData.getPayload();
                defaultTemplateRuntimeManager.updateLike(updateLikeDataModel);
                break;
            case "UpdateDislike":
                TemplateRuntime.UpdateDislikeDataModel updateDislikeDataModel = (TemplateRuntime.UpdateDislikeDataModel) pelveniaData.getPayload();
                defaultTemplateRuntimeManager.updateDislike(updateDislikeDataModel);
                break;
            case "ExpectRequestPlayerInfo":
                TemplateRuntime.ExpectRequestPlayerInfoDataModel expectRequestPlayerInfoDataModel = (TemplateRuntime.ExpectRequestPlayerInfoDataModel) pelveniaData.getPayload();
                defaultTemplateRuntimeManager.expectRequestPlayerInfo(expectRequestPlayerInfoDataModel);
                break;
            case "ShowLyrics":
                TemplateRuntime.ShowLyricsDataModel showLyricsDataModel = (TemplateRuntime.ShowLyricsDataModel) pelveniaData.getPayload();
                defaultTemplateRuntimeManager.showLyrics(showLyricsDataModel);
                break;
            case "HideLyrics":
                TemplateRuntime.HideLyricsDataModel hideLyricsDataModel = (TemplateRuntime.HideLyricsDataModel) pelveniaData.getPayload();
                defaultTemplateRuntimeManager.hideLyrics(hideLyricsDataModel);
                break;
            case "ShowPlaylist":
                TemplateRuntime.ShowPlaylistDataModel showPlaylistDataModel = (TemplateRuntime.ShowPlaylistDataModel) pelveniaData.getPayload();
                defaultTemplateRuntimeManager.showPlaylist(showPlaylistDataModel);
                break;
            case "HidePlaylist":
                TemplateRuntime.HidePlaylistDataModel hidePlaylistDataModel = (TemplateRuntime.HidePlaylistDataModel) pelveniaData.getPayload();
                defaultTemplateRuntimeManager.hidePlaylist(hidePlaylistDataModel);
                break;
            case "UpdateFavorite":
                TemplateRuntime.UpdateFavoriteDataModel updateFavoriteDataModel = (TemplateRuntime.UpdateFavoriteDataModel) pelveniaData.getPayload();
                defaultTemplateRuntimeManager.updateFavorite(updateFavoriteDataModel);
                break;
            // Any name not listed above lands here and is not passed to the manager, so no
            // presenter or view hears about it.
            default:
                String message;
                message = "Unknown name=" + name;
                break;
        }
    }
}
