/*
 * Bridges one view to the TemplateRuntime manager in both directions. An incoming callback from
 * the manager first checks for an attached view. It then schedules a matching private notify
 * method through subscribeOnMainThread, and that method forwards the payload to the view's
 * handler. Outgoing calls from the view go through the public send methods straight to the manager
 * held in presenterManager, which sends the events. The view field is read both when a callback is
 * scheduled and again when the scheduled task runs.
 */
package ai.pelvenia.cic.clientlib.builtins.templateruntime;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPublicServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.services.PelveniaTemplateRuntimeManager;
import ai.pelvenia.cic.clientlib.builtins.common.PelveniaAbstractPresenter;
import ai.pelvenia.cic.clientlib.data.models.TemplateRuntime;

import androidx.annotation.NonNull;

public class DefaultTemplateRuntimePresenter extends PelveniaAbstractPresenter<PelveniaTemplateRuntimeManager.View, DefaultTemplateRuntimeManager> implements PelveniaTemplateRuntimeManager.Presenter {
    /**
     * The manager is handed to the superclass, and the send methods below reach it through
     * presenterManager.
     */
    public DefaultTemplateRuntimePresenter(@NonNull final DefaultTemplateRuntimeManager manager) {
        super(manager);
    }

    void callOnError(@NonNull final Exception exception) {
        // With no view attached nothing is scheduled. An error that arrives before a view is set
        // is therefore dropped, not kept for later.
        if (view != null) {
            subscribeOnMainThread(() -> notifyViewError(exception));
        }
    }

    void callbackRenderPlayerInfo(@NonNull final TemplateRuntime.RenderPlayerInfoDataModel renderPlayerInfoDataModel) {
        if (view != null) {
            // Every callback follows this pattern. The null check avoids scheduling work that has
            // no receiver, and the lambda captures the payload, so the view gets the same object
            // the manager passed in.
            subscribeOnMainThread(() -> notifyViewRenderPlayerInfo(renderPlayerInfoDataModel));
        }
    }

    void callbackUpdateLike(@NonNull final TemplateRuntime.UpdateLikeDataModel updateLikeDataModel) {
        if (view != null) {
            subscribeOnMainThread(() -> notifyViewUpdateLike(updateLikeDataModel));
        }
    }

    void callbackUpdateDislike(@NonNull final TemplateRuntime.UpdateDislikeDataModel updateDislikeDataModel) {
        if (view != null) {
            subscribeOnMainThread(() -> notifyViewUpdateDislike(updateDislikeDataModel));
        }
    }

    void callbackExpectRequestPlayerInfo(@NonNull final TemplateRuntime.ExpectRequestPlayerInfoDataModel expectRequestPlayerInfoDataModel) {
        if (view != null) {
            subscribeOnMainThread(() -> notifyViewExpectRequestPlayerInfo(expectRequestPlayerInfoDataModel));
        }
    }

    void callbackShowLyrics(@NonNull final TemplateRuntime.ShowLyricsDataModel showLyricsDataModel) {
        if (view != null) {
            subscribeOnMainThread(() -> notifyViewShowLyrics(showLyricsDataModel));
        }
    }

    void callbackHideLyrics(@NonNull final TemplateRuntime.HideLyricsDataModel hideLyricsDataModel) {
        if (view != null) {
            subscribeOnMainThread(() -> notifyViewHideLyrics(hideLyricsDataModel));
        }
    }

    void callbackShowPlaylist(@NonNull final TemplateRuntime.ShowPlaylistDataModel showPlaylistDataModel) {
        if (view != null) {
            subscribeOnMainThread(() -> notifyViewShowPlaylist(showPlaylistDataModel));
        }
    }

    void callbackHidePlaylist(@NonNull final TemplateRuntime.HidePlaylistDataModel hidePlaylistDataModel) {
        if (view != null) {
            subscribeOnMainThread(() -> notifyViewHidePlaylist(hidePlaylistDataModel));
        }
    }

    void callbackUpdateFavorite(@NonNull final TemplateRuntime.UpdateFavoriteDataModel updateFavoriteDataModel) {
        if (view != null) {
            subscribeOnMainThread(() -> notifyViewUpdateFavorite(updateFavoriteDataModel));
        }
    }

    @Deprecated
    void callbackLikedUpdated(@NonNull final String musicId, final boolean permalink) {
        if (view != null) {
            subscribeOnMainThread(() -> notifyViewMusicLikedUpdated(musicId, permalink));
        }
    }

    /**
     * Each notify method checks view again because it runs when the scheduled task runs. The field
     * is read anew at that point and may be null by then even though the callback saw a view.
     */
    private void notifyViewError(final Exception exception) {
        if (view != null) view.onError(exception);
    }

    private void notifyViewRenderPlayerInfo(final TemplateRuntime.RenderPlayerInfoDataModel renderPlayerInfoDataModel) {
        if (view != null) view.onRenderPlayerInfo(renderPlayerInfoDataModel);
    }

    private void notifyViewUpdateLike(final TemplateRuntime.UpdateLikeDataModel updateLikeDataModel) {
        if (view != null) view.onUpdateLike(updateLikeDataModel);
    }

    private void notifyViewUpdateDislike(final TemplateRuntime.UpdateDislikeDataModel updateDislikeDataModel) {
        if (view != null) view.onUpdateDislike(updateDislikeDataModel);
    }

    private void notifyViewExpectRequestPlayerInfo(final TemplateRuntime.ExpectRequestPlayerInfoDataModel expectRequestPlayerInfoDataModel) {
        if (view != null) view.onExpectRequestPlayerInfo(expectRequestPlayerInfoDataModel);
    }

    private void notifyViewShowLyrics(final TemplateRuntime.ShowLyricsDataModel showLyricsDataModel) {
        if (view != null) view.onShowLyrics(showLyricsDataModel);
    }

    private void notifyViewHideLyrics(final TemplateRuntime.HideLyricsDataModel hideLyricsDataModel) {
        if (view != null) view.onHideLyrics(hideLyricsDataModel);
    }

    private void notifyViewShowPlaylist(final TemplateRuntime.ShowPlaylistDataModel showPlaylistDataModel) {
        if (view != null) view.onShowPlaylist(showPlaylistDataModel);
    }

    private void notifyViewHidePlaylist(final TemplateRuntime.HidePlaylistDataModel hidePlaylistDataModel) {
        if (view != null) view.onHidePlaylist(hidePlaylistDataModel);
    }

    private void notifyViewUpdateFavorite(final TemplateRuntime.UpdateFavoriteDataModel updateFavoriteDataModel) {
        if (view != null) view.onUpdateFavorite(updateFavoriteDataModel);
    }

    private void notifyViewMusicLikedUpdated(final String musicId, final boolean permalink) {
        // The two values reach the view separately, in the same order they were read from the
        // track update.
        if (view != null) view.onMusicLikedUpdated(musicId, permalink);
    }

    @Override
    public void sendRequestPlayerInfo(@NonNull TemplateRuntime.RequestPlayerInfoDataModel requestPlayerInfoDataModel) {
        // These are the view-facing outgoing calls, and each one delegates unchanged to the
        // manager. The manager owns the music event client, so the presenter sends no event by
        // itself.
        presenterManager.sendRequestPlayerInfo(requestPlayerInfoDataModel);
    }

    @Override
    public void sendLikeCommandIssued(@NonNull String playerId) {
        presenterManager.sendLikeCommandIssued(playerId);
    }

    @Override
    public void sendUnlikeCommandIssued(@NonNull String playerId) {
        presenterManager.sendUnlikeCommandIssued(playerId);
    }

    @Override
    public void sendFavoriteCommandIssued(@NonNull String playerId) {
        presenterManager.sendFavoriteCommandIssued(playerId);
    }

    @Override
    public void sendUnfavoriteCommandIssued(@NonNull String playerId) {
        presenterManager.sendUnfavoriteCommandIssued(playerId);
    }

    @Override
    @Deprecated
    public void markLiked(@NonNull final String musicId, final boolean isLiked) {
        // Kept for deprecated like marking. The manager turns true into a mark-like event and
        // false into a mark-dislike event.
        presenterManager.markLiked(musicId, isLiked);
    }

    @Override
    @NonNull
    public PelveniaServiceType getPelveniaServiceType() {
        // Must match the manager's service type and namespace, which also both return
        // TemplateRuntime.
        return PelveniaPublicServiceType.TemplateRuntime;
    }

    @Override
    @NonNull
    public PelveniaNamespace getNamespace() {
        return PelveniaNamespace.TemplateRuntime;
    }
}
