/*
 * Receives Pelvenia-namespace directives from PelveniaPelveniaServicePlugin, one public method per
 * directive name, and forwards them to the presenters held in the inherited presenterList, which
 * this manager builds through instantiatePresenter. Three directives take other routes. hello
 * first posts a connection event on the EventBus, then fans out as usual. handleDelegatedEvent
 * sends a ProcessDelegatedEvent request through the event client and never touches presenters.
 * musicTrackLikeUpdated updates only the music player and the template runtime. The service type
 * and namespace reported here equal those of DefaultPelveniaPresenter.
 */
package ai.pelvenia.cic.clientlib.builtins.pelvenia;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPublicServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.services.PelveniaPelveniaManager;
import ai.pelvenia.cic.clientlib.api.event.PelveniaEventClient;
import ai.pelvenia.cic.clientlib.builtins.audio.music.DefaultMusicPlayer;
import ai.pelvenia.cic.clientlib.builtins.common.PelveniaAbstractPresenter;
import ai.pelvenia.cic.clientlib.builtins.templateruntime.DefaultTemplateRuntimeManager;
import ai.pelvenia.cic.clientlib.data.models.Pelvenia;
import ai.pelvenia.cic.clientlib.internal.eventbus.NetworkEvent;

import androidx.annotation.NonNull;

import org.greenrobot.eventbus.EventBus;

/**
 * Fans out Pelvenia-namespace directives to every presenter in presenterList. Calls run on the
 * caller's thread, and each presenter moves its own view callback onto the main thread. With no
 * presenters attached, most directives have no effect.
 */
public class DefaultPelveniaManager
        extends PelveniaAbstractPresenter.PelveniaAbstractPresenterManager<DefaultPelveniaPresenter>
        implements PelveniaPelveniaManager<DefaultPelveniaPresenter> {

    /**
     * Used only by hello, to post the internal connected event when a Hello directive arrives.
     */
    @NonNull
    private final EventBus eventBus;

    /**
     * This field and defaultTemplateRuntimeManager are used only by musicTrackLikeUpdated, which
     * updates the liked mark on both.
     */
    @NonNull
    private final DefaultMusicPlayer defaultMusicPlayer;

    @NonNull
    private final DefaultTemplateRuntimeManager defaultTemplateRuntimeManager;

    /**
     * Outbound channel, used only by handleDelegatedEvent to send the ProcessDelegatedEvent
     * request.
     */
    @NonNull
    private final PelveniaEventClient pelveniaEventClient;

    /**
     * The four collaborators are stored exactly as given. No presenter exists until
     * instantiatePresenter is used.
     */
    public DefaultPelveniaManager(
            @NonNull EventBus eventBus,
            @NonNull DefaultMusicPlayer defaultMusicPlayer,
            @NonNull DefaultTemplateRuntimeManager defaultTemplateRuntimeManager,
            @NonNull PelveniaEventClient pelveniaEventClient
    ) {
        this.eventBus = eventBus;
        this.defaultMusicPlayer = defaultMusicPlayer;
        this.defaultTemplateRuntimeManager = defaultTemplateRuntimeManager;
        this.pelveniaEventClient = pelveniaEventClient;
    }

    /**
     * The presenter's callOnExpectLogin is package-private, so this manager, which shares its
     * package, is the way an ExpectLogin directive reaches a view.
     */
    public void expectLogin(@NonNull PelveniaRequest cicRequest, @NonNull Pelvenia.ExpectLoginModel expectLoginModel) {
        for (DefaultPelveniaPresenter presenter: presenterList) {
            presenter.callOnExpectLogin(cicRequest, expectLoginModel);
        }
    }

    /**
     * Presenters are called in presenterList order. A presenter without an attached view skips the
     * call, so the directive reaches only presenters that hold a view at this moment.
     */
    public void finishExtension(@NonNull PelveniaRequest cicRequest, @NonNull Pelvenia.FinishExtensionDataModel finishExtensionDataModel) {
        for (DefaultPelveniaPresenter defaultPelveniaPresenter: presenterList) {
            defaultPelveniaPresenter.callOnFinishExtension(cicRequest, finishExtensionDataModel);
        }
    }
    /**
     * Returns the same constant as DefaultPelveniaPresenter, so the manager and its presenters
     * identify as one service.
     */
    @Override
    @NonNull
    public PelveniaServiceType getPelveniaServiceType() {
        return PelveniaPublicServiceType.Pelvenia;
    }

    @Override
    @NonNull
    public PelveniaNamespace getNamespace() {
        return PelveniaNamespace.Pelvenia;
    }

    /**
     * Unlike the other directives, this one produces an outgoing request instead of a view
     * callback, and cicRequest is not used.
     */
    public void handleDelegatedEvent(@NonNull PelveniaRequest cicRequest, @NonNull Pelvenia.HandleDelegatedEventDataModel handleDelegatedEventDataModel) {
        // Only the delegation id is carried forward. The rest of the incoming payload does not
        // reach the request.
        String delegationId = handleDelegatedEventDataModel.getDelegationId();
        // The request is labelled with the Pelvenia namespace and the name ProcessDelegatedEvent,
        // and its payload is a new model built from the id alone. It is sent whether or not any
        // presenter is attached.
        pelveniaEventClient.sendRequest(PelveniaNamespace.Pelvenia, "ProcessDelegatedEvent", new Pelvenia.ProcessDelegatedEventDataModel(delegationId));
    }

    /**
     * Errors that arrive as a HandleError directive come here. Exceptions raised while processing
     * directives go to onError instead.
     */
    public void handleError(@NonNull PelveniaRequest cicRequest, @NonNull Pelvenia.HandleErrorDataModel handleErrorDataModel) {
        for (DefaultPelveniaPresenter defaultPelveniaPresenter: presenterList) {
            defaultPelveniaPresenter.callOnHandleError(cicRequest, handleErrorDataModel);
        }
    }

    /**
     * Nothing is returned or recorded. A directive that arrives while presenterList is empty is
     * therefore not replayed to presenters added later.
     */
    public void handleGuide(@NonNull PelveniaRequest cicRequest, @NonNull Pelvenia.HandleGuideDataModel handleGuideDataModel) {
        for (DefaultPelveniaPresenter defaultPelveniaPresenter: presenterList) {
            defaultPelveniaPresenter.callOnHandleGuide(cicRequest, handleGuideDataModel);
        }
    }

    public void handleUnsupportedFeature(@NonNull PelveniaRequest cicRequest, @NonNull Pelvenia.HandleUnsupportedFeatureDataModel handleUnsupportedFeatureDataModel) {
        for (DefaultPelveniaPresenter defaultPelveniaPresenter: presenterList) {
            defaultPelveniaPresenter.callOnHandleUnsupportedFeature(cicRequest, handleUnsupportedFeatureDataModel);
        }
    }

    /**
     * The only directive that has a side effect both before and during the fan-out.
     */
    public void hello(@NonNull PelveniaRequest cicRequest, @NonNull Pelvenia.HelloDataModel helloDataModel) {
        // Posted before the loop and regardless of presenters, so the connected event fires even
        // when no view is attached. Subscribers see it before any view's onHello is scheduled.
        eventBus.post(new NetworkEvent.InternalCicConnectedEvent());
        for (DefaultPelveniaPresenter defaultPelveniaPresenter: presenterList) {
            defaultPelveniaPresenter.callOnHello(cicRequest, helloDataModel);
        }
    }

    public void help(@NonNull PelveniaRequest cicRequest, @NonNull Pelvenia.HelpDataModel helpDataModel) {
        for (DefaultPelveniaPresenter presenter : presenterList) {
            presenter.callOnHelp(cicRequest, helpDataModel);
        }
    }

    /**
     * Each new presenter receives this manager as its owner, which the presenter passes on to the
     * base presenter class.
     */
    @NonNull
    @Override
    protected DefaultPelveniaPresenter instantiatePresenter() {
        return new DefaultPelveniaPresenter(this);
    }

    /**
     * Like expectLogin, this reaches presenters only through a package-private callOn method.
     */
    public void keepRoutine(@NonNull PelveniaRequest cicRequest, @NonNull Pelvenia.KeepRoutineDataModel keepRoutineDataModel) {
        for (DefaultPelveniaPresenter defaultPelveniaPresenter: presenterList) {
            defaultPelveniaPresenter.callOnKeepRoutine(cicRequest, keepRoutineDataModel);
        }
    }

    public void launchURI(@NonNull PelveniaRequest cicRequest, @NonNull Pelvenia.LaunchURIDataModel launchURIDataModel) {
        for (DefaultPelveniaPresenter defaultPelveniaPresenter: presenterList) {
            defaultPelveniaPresenter.callOnLaunchURI(cicRequest, launchURIDataModel);
        }
    }

    /**
     * Updates the liked mark on the music player and the template runtime.
     *
     * @deprecated
     * @param cicRequest Object processed in PelveniaServicePlugin
     * @param musicTrackLikeUpdatedDataModel Like update payload
     */
    @Deprecated
    public void musicTrackLikeUpdated(@NonNull PelveniaRequest cicRequest, @NonNull Pelvenia.MusicTrackLikeUpdatedDataModel musicTrackLikeUpdatedDataModel) {
        // The music player is updated before the template runtime. No presenter is told about this
        // directive.
        defaultMusicPlayer.updateLikedMark(musicTrackLikeUpdatedDataModel);
        defaultTemplateRuntimeManager.updateLikedMark(musicTrackLikeUpdatedDataModel);
    }

    /**
     * previousPage, nextPage and selectItem also use package-private presenter methods.
     */
    public void nextPage(@NonNull PelveniaRequest cicRequest, @NonNull Pelvenia.NextPageDataModel nextPageDataModel) {
        for (DefaultPelveniaPresenter defaultPelveniaPresenter: presenterList) {
            defaultPelveniaPresenter.callOnNextPage(cicRequest, nextPageDataModel);
        }
    }

    /**
     * Called by PelveniaPelveniaServicePlugin.onError. It carries an exception instead of a
     * request and payload, and each presenter hands that exception to its view's onError.
     */
    public void onError(@NonNull Exception error) {
        for (DefaultPelveniaPresenter defaultPelveniaPresenter: presenterList) {
            defaultPelveniaPresenter.callOnError(error);
        }
    }

    public void phoneCall(@NonNull PelveniaRequest cicRequest, @NonNull Pelvenia.PhoneCallDataModel phoneCallDataModel) {
        for (DefaultPelveniaPresenter defaultPelveniaPresenter: presenterList) {
            defaultPelveniaPresenter.callOnPhoneCall(cicRequest, phoneCallDataModel);
        }
    }

    public void previousPage(@NonNull PelveniaRequest cicRequest, @NonNull Pelvenia.PreviousPageDataModel previousPageDataModel) {
        for (DefaultPelveniaPresenter defaultPelveniaPresenter: presenterList) {
            defaultPelveniaPresenter.callOnPreviousPage(cicRequest, previousPageDataModel);
        }
    }

    public void renderHistory(@NonNull PelveniaRequest cicRequest, @NonNull Pelvenia.RenderHistoryDataModel renderHistoryDataModel) {
        for (DefaultPelveniaPresenter defaultPelveniaPresenter: presenterList) {
            defaultPelveniaPresenter.callOnRenderHistory(cicRequest, renderHistoryDataModel);
        }
    }

    public void renderSuggestion(@NonNull PelveniaRequest cicRequest, @NonNull Pelvenia.RenderSuggestionDataModel renderSuggestionDataModel) {
        for (DefaultPelveniaPresenter defaultPelveniaPresenter: presenterList) {
            defaultPelveniaPresenter.callOnRenderSuggestion(cicRequest, renderSuggestionDataModel);
        }
    }

    public void renderTemplate(@NonNull PelveniaRequest cicRequest, @NonNull Pelvenia.RenderTemplateDataModel renderTemplateDataModel) {
        for (DefaultPelveniaPresenter defaultPelveniaPresenter: presenterList) {
            defaultPelveniaPresenter.callOnRenderTemplate(cicRequest, renderTemplateDataModel);
        }
    }

    /**
     * Text and template renders share the same fan-out. How they are displayed is left to each
     * view.
     */
    public void renderText(@NonNull PelveniaRequest cicRequest, @NonNull Pelvenia.RenderTextDataModel renderTextDataModel) {
        for (DefaultPelveniaPresenter defaultPelveniaPresenter: presenterList) {
            defaultPelveniaPresenter.callOnRenderText(cicRequest, renderTextDataModel);
        }
    }

    /**
     * The payload type is SelectItemModel, the same class the plugin casts to for a SelectItem
     * directive.
     */
    public void selectItem(@NonNull PelveniaRequest cicRequest, @NonNull Pelvenia.SelectItemModel selectItemModel) {
        for (DefaultPelveniaPresenter defaultPelveniaPresenter: presenterList) {
            defaultPelveniaPresenter.callOnSelectItem(cicRequest, selectItemModel);
        }
    }

    public void sendSms(@NonNull PelveniaRequest cicRequest, @NonNull Pelvenia.SendSmsDataModel sendSmsDataModel) {
        for (DefaultPelveniaPresenter defaultPelveniaPresenter: presenterList) {
            defaultPelveniaPresenter.callOnSendSms(cicRequest, sendSmsDataModel);
        }
    }

    /**
     * StartExtension and FinishExtension are forwarded independently. This manager does not track
     * whether an extension is running.
     */
    public void startExtension(@NonNull PelveniaRequest cicRequest, @NonNull Pelvenia.StartExtensionDataModel startExtensionDataModel) {
        for (DefaultPelveniaPresenter defaultPelveniaPresenter: presenterList) {
            defaultPelveniaPresenter.callOnStartExtension(cicRequest, startExtensionDataModel);
        }
    }
}
