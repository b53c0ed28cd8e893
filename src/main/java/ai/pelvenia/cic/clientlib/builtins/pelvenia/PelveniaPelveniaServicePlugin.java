/*
 * Routes each directive to DefaultPelveniaManager by the name in its header, after casting the
 * payload to the model class that name implies. run is the entry point for directives and onError
 * the entry point for failures. Both forward at once on the caller's thread, and the manager is
 * the only state this class keeps. A name the switch does not list reaches the default branch,
 * where no manager method is called.
 */
package ai.pelvenia.cic.clientlib.builtins.pelvenia;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.data.models.Pelvenia;
import ai.pelvenia.cic.clientlib.data.models.PelveniaData;
import ai.pelvenia.cic.clientlib.plugin.defaults.DefaultPelveniaServicePlugin;

import androidx.annotation.NonNull;

/**
 * Dispatches directives of the Pelvenia namespace to {@link DefaultPelveniaManager}.
 */
public class PelveniaPelveniaServicePlugin extends DefaultPelveniaServicePlugin {
    private static final String TAG = "Pelvenia.builtin." + PelveniaPelveniaServicePlugin.class.getSimpleName();

    /**
     * Set once by the constructor and never reassigned, although it is not declared final.
     */
    @NonNull
    private DefaultPelveniaManager defaultPelveniaManager;

    public PelveniaPelveniaServicePlugin(@NonNull DefaultPelveniaManager defaultPelveniaManager) {
        this.defaultPelveniaManager = defaultPelveniaManager;
    }

    /**
     * Forwards to the manager, which passes the exception to each presenter's callOnError and from
     * there to attached views on the main thread.
     */
    @Override
    public void onError(@NonNull Exception error) {
        defaultPelveniaManager.onError(error);
    }

    @Override
    public void run(@NonNull final PelveniaRequest cicRequest, @NonNull final PelveniaData pelveniaData) {
        // The header name alone picks the branch. A null name would make the String switch throw
        // NullPointerException. Matching is exact and case-sensitive, so "hello" would fall to
        // default.
        String name = pelveniaData.getHeaderData().getName();
        switch (name) {
            case "Hello":
                // The cast assumes the payload was built for this name. A payload of any other
                // class throws ClassCastException here, before the manager is called. The same
                // holds for every branch below.
                Pelvenia.HelloDataModel helloDataModel = (Pelvenia.HelloDataModel) pelveniaData.getPayload();
                // Besides reaching presenters, hello posts the internal connected event on the
                // EventBus.
                defaultPelveniaManager.hello(cicRequest, helloDataModel);
                break;
            case "Help":
                Pelvenia.HelpDataModel helpDataModel = (Pelvenia.HelpDataModel) pelveniaData.getPayload();
                defaultPelveniaManager.help(cicRequest, helpDataModel);
                break;
            // The cast is split over two lines, but the pattern is the same as above: cast, then
            // forward.
            case "KeepRoutine":
                Pelvenia.KeepRoutineDataModel keepRoutineDataModel = (Pelvenia.KeepRoutineDataModel)
                        pelveniaData.getPayload();
                defaultPelveniaManager.keepRoutine(cicRequest, keepRoutineDataModel);
                break;
            case "MusicTrackLikeUpdated":
                Pelvenia.MusicTrackLikeUpdatedDataModel musicTrackLikeUpdated =
                        (Pelvenia.MusicTrackLikeUpdatedDataModel) pelveniaData.getPayload();
                // Routed to a deprecated manager method that updates only the music player and
                // template runtime, not presenters.
                defaultPelveniaManager.musicTrackLikeUpdated(cicRequest, musicTrackLikeUpdated);
                break;
            case "StartExtension":
                Pelvenia.StartExtensionDataModel startExtensionDataModel =
                        (Pelvenia.StartExtensionDataModel) pelveniaData.getPayload();
                // Extension start and finish are separate cases, and no pairing between them is
                // checked here.
                defaultPelveniaManager.startExtension(cicRequest, startExtensionDataModel);
                break;
            case "FinishExtension":
                Pelvenia.FinishExtensionDataModel finishExtensionDataModel =
                        (Pelvenia.FinishExtensionDataModel) pelveniaData.getPayload();
                defaultPelveniaManager.finishExtension(cicRequest, finishExtensionDataModel);
                break;
            case "RenderSuggestion":
                Pelvenia.RenderSuggestionDataModel renderSuggestionDataModel =
                        (Pelvenia.RenderSuggestionDataModel) pelveniaData.getPayload();
                defaultPelveniaManager.renderSuggestion(cicRequest, renderSuggestionDataModel);
                break;
            // RenderTemplate, RenderHistory and RenderSuggestion each cast to their own model
            // class, even though the presenter parameters share the name template.
            case "RenderTemplate":
                Pelvenia.RenderTemplateDataModel renderTemplateDataModel =
                        (Pelvenia.RenderTemplateDataModel) pelveniaData.getPayload();
                defaultPelveniaManager.renderTemplate(cicRequest, renderTemplateDataModel);
                break;
            case "RenderHistory":
                Pelvenia.RenderHistoryDataModel renderHistoryDataModel =
                        (Pelvenia.RenderHistoryDataModel) pelveniaData.getPayload();
                defaultPelveniaManager.renderHistory(cicRequest, renderHistoryDataModel);
                break;
            case "RenderText":
                Pelvenia.RenderTextDataModel renderTextDataModel =
                        (Pelvenia.RenderTextDataModel) pelveniaData.getPayload();
                defaultPelveniaManager.renderText(cicRequest, renderTextDataModel);
                break;
            case "PhoneCall":
                Pelvenia.PhoneCallDataModel phoneCallDataModel =
                        (Pelvenia.PhoneCallDataModel) pelveniaData.getPayload();
                defaultPelveniaManager.phoneCall(cicRequest, phoneCallDataModel);
                break;
            case "SendSms":
                Pelvenia.SendSmsDataModel sendSmsDataModel =
                        (Pelvenia.SendSmsDataModel) pelveniaData.getPayload();
                defaultPelveniaManager.sendSms(cicRequest, sendSmsDataModel);
                break;
            case "LaunchURI":
                Pelvenia.LaunchURIDataModel launchURIDataModel =
                        (Pelvenia.LaunchURIDataModel) pelveniaData.getPayload();
                defaultPelveniaManager.launchURI(cicRequest, launchURIDataModel);
                break;
            case "HandleDelegatedEvent":
                Pelvenia.HandleDelegatedEventDataModel handleDelegatedEventDataModel =
                        (Pelvenia.HandleDelegatedEventDataModel) pelveniaData.getPayload();
                // Reaches no view. The manager sends a ProcessDelegatedEvent request that carries
                // only the delegation id.
                defaultPelveniaManager.handleDelegatedEvent(cicRequest, handleDelegatedEventDataModel);
                break;
            case "HandleGuide":
                Pelvenia.HandleGuideDataModel handleGuideDataModel =
                        (Pelvenia.HandleGuideDataModel) pelveniaData.getPayload();
                defaultPelveniaManager.handleGuide(cicRequest, handleGuideDataModel);
                break;
            case "HandleUnsupportedFeature":
                Pelvenia.HandleUnsupportedFeatureDataModel handleUnsupportedFeatureDataModel =
                        (Pelvenia.HandleUnsupportedFeatureDataModel) pelveniaData.getPayload();
                defaultPelveniaManager.handleUnsupportedFeature(
                        cicRequest, handleUnsupportedFeatureDataModel);
                break;
            // HandleError is a directive carrying an error model, separate from onError, which
            // receives exceptions.
            case "HandleError":
                Pelvenia.HandleErrorDataModel handleErrorDataModel =
                        (Pelvenia.HandleErrorDataModel) pelveniaData.getPayload();
                defaultPelveniaManager.handleError(cicRequest, handleErrorDataModel);
                break;
            // PreviousPage, NextPage, SelectItem and ExpectLogin, together with KeepRoutine, go to
            // manager methods whose presenter calls are package-private.
            case "PreviousPage":
                Pelvenia.PreviousPageDataModel previousPageDataModel =
                        (Pelvenia.PreviousPageDataModel) pelveniaData.getPayload();
                defaultPelveniaManager.previousPage(cicRequest, previousPageDataModel);
                break;
            case "NextPage":
                Pelvenia.NextPageDataModel nextPageDataModel =
                        (Pelvenia.NextPageDataModel) pelveniaData.getPayload();
                defaultPelveniaManager.nextPage(cicRequest, nextPageDataModel);
                break;
            case "SelectItem":
                Pelvenia.SelectItemModel selectItemModel =
                        (Pelvenia.SelectItemModel) pelveniaData.getPayload();
                defaultPelveniaManager.selectItem(cicRequest, selectItemModel);
                break;
            case "ExpectLogin":
                Pelvenia.ExpectLoginModel expectLoginModel =
                        (Pelvenia.ExpectLoginModel) pelveniaData.getPayload();
                defaultPelveniaManager.expectLogin(cicRequest, expectLoginModel);
                break;
            // Unknown names end here. No manager method is called, so such a directive has no
            // effect on presenters, the EventBus or the event client.
            default:
                String message = "Unknown name=" + name;
                break;
        }
    }

}
