/*
 * Connects TemplateRuntime directive handling to its presenters and to the outgoing music events.
 * Incoming directive payloads arrive through the public methods, and each payload is passed in
 * turn to every presenter in the inherited presenterList, which forwards it to its view. In the
 * other direction, presenters call the package-private send and mark methods, which delegate to
 * one MusicEventClient. That client is built in the constructor from the supplied event client.
 * instantiatePresenter hands each new presenter this manager, so both directions share the same
 * presenter list and event client.
 */
package ai.pelvenia.cic.clientlib.builtins.templateruntime;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPublicServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.services.PelveniaTemplateRuntimeManager;
import ai.pelvenia.cic.clientlib.api.event.PelveniaEventClient;
import ai.pelvenia.cic.clientlib.builtins.common.PelveniaAbstractPresenter;
import ai.pelvenia.cic.clientlib.data.models.Pelvenia;
import ai.pelvenia.cic.clientlib.data.models.TemplateRuntime;
import ai.pelvenia.cic.clientlib.internal.audio.MusicEventClient;

import androidx.annotation.NonNull;

// NAMESPACE TemplateRuntime
public class DefaultTemplateRuntimeManager extends PelveniaAbstractPresenter.PelveniaAbstractPresenterManager<DefaultTemplateRuntimePresenter> implements PelveniaTemplateRuntimeManager<DefaultTemplateRuntimePresenter> {
    private static final String TAG = "Pelvenia.builtin." + DefaultTemplateRuntimeManager.class.getSimpleName();

    /**
     * Created once per manager and used by every outgoing event method, so all presenters of this
     * manager send through the same client.
     */
    @NonNull
    private final MusicEventClient musicEventClient;

    public DefaultTemplateRuntimeManager(@NonNull final PelveniaEventClient pelveniaEventClient) {
        // The event client is wrapped, not stored, so in this class outgoing events can only be
        // sent through the MusicEventClient methods.
        this.musicEventClient = new MusicEventClient(pelveniaEventClient);
    }

    /**
     * These package-private methods are the outgoing path for presenters. They are called from the
     * presenter's public send methods and pass their argument on to the music client unchanged.
     */
    void sendRequestPlayerInfo(@NonNull TemplateRuntime.RequestPlayerInfoDataModel requestPlayerInfoDataModel) {
        musicEventClient.sendRequestPlayerInfo(requestPlayerInfoDataModel);
    }

    void sendLikeCommandIssued(@NonNull final String playerId) {
        musicEventClient.sendLikeCommandIssued(playerId);
    }

    void sendUnlikeCommandIssued(@NonNull final String playerId) {
        musicEventClient.sendUnlikeCommandIssued(playerId);
    }

    void sendFavoriteCommandIssued(@NonNull final String playerId) {
        musicEventClient.sendFavoriteCommandIssued(playerId);
    }

    void sendUnfavoriteCommandIssued(@NonNull final String playerId) {
        musicEventClient.sendUnfavoriteCommandIssued(playerId);
    }

    void markLiked(@NonNull final String musicId, final boolean isLiked) {
        // The flag chooses between two separate events: markLiked("m1", true) sends
        // sendMarkLike("m1"), while markLiked("m1", false) sends sendMarkDislike("m1").
        if (isLiked) {
            musicEventClient.sendMarkLike(musicId);
        } else {
            musicEventClient.sendMarkDislike(musicId);
        }
    }

    public void onError(@NonNull final Exception exception) {
        // An error reaches each presenter in presenterList. With an empty list it goes nowhere,
        // and a presenter without a view ignores it.
        for (final DefaultTemplateRuntimePresenter presenter : presenterList) {
            presenter.callOnError(exception);
        }
    }

    public void renderPlayerInfo(@NonNull final TemplateRuntime.RenderPlayerInfoDataModel renderPlayerInfoDataModel) {
        String message = "renderPlayerInfoDataModel=" + renderPlayerInfoDataModel;

        // Every directive method below fans out the same way: the same payload object is passed to
        // each presenter, which then decides whether to notify its view.
        for (DefaultTemplateRuntimePresenter presenter : presenterList) {
            presenter.callbackRenderPlayerInfo(renderPlayerInfoDataModel);
        }
    }

    public void updateLike(@NonNull final TemplateRuntime.UpdateLikeDataModel updateLikeDataModel) {
        String message = "updateLikeDataModel=" + updateLikeDataModel;

        for (DefaultTemplateRuntimePresenter presenter : presenterList) {
            presenter.callbackUpdateLike(updateLikeDataModel);
        }
    }

    public void updateDislike(@NonNull final TemplateRuntime.UpdateDislikeDataModel updateDislikeDataModel) {
        String message = "updateDislikeDataModel=" + updateDislikeDataModel;

        for (DefaultTemplateRuntimePresenter presenter : presenterList) {
            presenter.callbackUpdateDislike(updateDislikeDataModel);
        }
    }

    public void expectRequestPlayerInfo(@NonNull final TemplateRuntime.ExpectRequestPlayerInfoDataModel expectRequestPlayerInfoDataModel) {
        String message = "expectRequestPlayerInfoDataModel=" + expectRequestPlayerInfoDataModel;

        // The expectation is only relayed here and no request is sent. Any sendRequestPlayerInfo
        // call has to come back from the view through its presenter.
        for (DefaultTemplateRuntimePresenter presenter : presenterList) {
            presenter.callbackExpectRequestPlayerInfo(expectRequestPlayerInfoDataModel);
        }
    }

    public void showLyrics(@NonNull final TemplateRuntime.ShowLyricsDataModel showLyricsDataModel) {
        String message = "showLyricsDataModel=" + showLyricsDataModel;

        for (DefaultTemplateRuntimePresenter presenter : presenterList) {
            presenter.callbackShowLyrics(showLyricsDataModel);
        }
    }

    public void hideLyrics(@NonNull final TemplateRuntime.HideLyricsDataModel hideLyricsDataModel) {
        String message = "hideLyricsDataModel=" + hideLyricsDataModel;

        for (DefaultTemplateRuntimePresenter presenter : presenterList) {
            presenter.callbackHideLyrics(hideLyricsDataModel);
        }
    }

    public void showPlaylist(@NonNull final TemplateRuntime.ShowPlaylistDataModel showPlaylistDataModel) {
        String message = "showPlaylistDataModel=" + showPlaylistDataModel;

        for (DefaultTemplateRuntimePresenter presenter : presenterList) {
            presenter.callbackShowPlaylist(showPlaylistDataModel);
        }
    }

    public void hidePlaylist(@NonNull final TemplateRuntime.HidePlaylistDataModel hidePlaylistDataModel) {
        String message = "hidePlaylistDataModel=" + hidePlaylistDataModel;

        for (DefaultTemplateRuntimePresenter presenter : presenterList) {
            presenter.callbackHidePlaylist(hidePlaylistDataModel);
        }
    }

    public void updateFavorite(@NonNull final TemplateRuntime.UpdateFavoriteDataModel updateFavoriteDataModel) {
        String message = "updateFavoriteDataModel=" + updateFavoriteDataModel;

        for (DefaultTemplateRuntimePresenter presenter : presenterList) {
            presenter.callbackUpdateFavorite(updateFavoriteDataModel);
        }
    }

    @Deprecated
    public void updateLikedMark(@NonNull final Pelvenia.MusicTrackLikeUpdatedDataModel musicTrackLikeUpdatedDataModel) {
        // The deprecated like update reads the track token as the music id, along with the liked
        // flag. It then fans both values out through callbackLikedUpdated instead of passing a
        // data model.
        String musicId = musicTrackLikeUpdatedDataModel.getToken();
        boolean permalink = musicTrackLikeUpdatedDataModel.getLiked();
        for (DefaultTemplateRuntimePresenter presenter : presenterList) {
            presenter.callbackLikedUpdated(musicId, permalink);
        }
    }

    @Override
    @NonNull
    public PelveniaServiceType getPelveniaServiceType() {
        // The service type and namespace both name TemplateRuntime. The presenter returns the same
        // pair, so the two classes should be kept in step.
        return PelveniaPublicServiceType.TemplateRuntime;
    }

    @Override
    @NonNull
    protected DefaultTemplateRuntimePresenter instantiatePresenter() {
        // Passing this manager lets the new presenter's send methods call back into it and reach
        // musicEventClient.
        return new DefaultTemplateRuntimePresenter(this);
    }

    @Override
    @NonNull
    public PelveniaNamespace getNamespace() {
        return PelveniaNamespace.TemplateRuntime;
    }
}
