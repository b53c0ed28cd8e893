/*
 * Defines the contract for the general Pelvenia service. The View lists one main-thread callback
 * per payload type from Pelvenia, EmptyView makes every one a no-op, and the Presenter is bound to
 * that View without adding methods. The type parameter T limits a manager to Presenter subtypes,
 * so its View type is fixed to the nested View. Dispatch is by method: every payload has its own
 * class, so adding a payload means a new View method plus a matching EmptyView override.
 */
package ai.pelvenia.cic.clientlib.api.clovainterface.services;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPresenter;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.data.models.Pelvenia;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

/**
 * Manager for general Pelvenia callbacks. Each one except onError gets the PelveniaRequest it belongs
 * to, together with its payload.
 */
public interface PelveniaPelveniaManager<T extends PelveniaPelveniaManager.Presenter>
        extends PelveniaPresenter.PelveniaPresenterManager<T> {
    /**
     * Extend this to override only the callbacks you need. The no-ops drop both request and
     * payload, so any callback left un-overridden is silently ignored.
     */
    class EmptyView implements View {
        @Override public void onError(@NonNull Exception e) { }
        @Override public void onStartExtension(@NonNull PelveniaRequest request, @NonNull Pelvenia.StartExtensionDataModel payload) { }
        @Override public void onRenderTemplate(@NonNull PelveniaRequest request, @NonNull Pelvenia.RenderTemplateDataModel payload) { }
        @Override public void onRenderText(@NonNull PelveniaRequest request, @NonNull Pelvenia.RenderTextDataModel payload) { }
        /**
         * onHandleError is a normal request-bound callback with its own payload, separate from
         * onError, which takes an Exception.
         */
        @Override public void onHandleError(@NonNull PelveniaRequest request, @NonNull Pelvenia.HandleErrorDataModel payload) { }
        @Override public void onKeepRoutine(@NonNull PelveniaRequest request, @NonNull Pelvenia.KeepRoutineDataModel payload) { }
        /**
         * SelectItemModel, like ExpectLoginModel below, lacks the DataModel suffix the other
         * payload types use, so search by the exact name.
         */
        @Override public void onSelectItem(@NonNull PelveniaRequest request, @NonNull Pelvenia.SelectItemModel payload) { }
        @Override public void onHelp(@NonNull PelveniaRequest request, @NonNull Pelvenia.HelpDataModel payload) { }
        @Override public void onHandleUnsupportedFeature(@NonNull PelveniaRequest request, @NonNull Pelvenia.HandleUnsupportedFeatureDataModel payload) { }
        /**
         * onStartExtension and onFinishExtension are separate callbacks with separate payloads, so
         * overriding one does not cover the other.
         */
        @Override public void onFinishExtension(@NonNull PelveniaRequest request, @NonNull Pelvenia.FinishExtensionDataModel payload) { }
        @Override public void onNextPage(@NonNull PelveniaRequest request, @NonNull Pelvenia.NextPageDataModel payload) { }
        @Override public void onPreviousPage(@NonNull PelveniaRequest request, @NonNull Pelvenia.PreviousPageDataModel payload) { }
        @Override public void onHandleGuide(@NonNull PelveniaRequest request, @NonNull Pelvenia.HandleGuideDataModel payload) { }
        @Override public void onExpectLogin(@NonNull PelveniaRequest request, @NonNull Pelvenia.ExpectLoginModel payload) { }
        @Override public void onSendSms(@NonNull PelveniaRequest request, @NonNull Pelvenia.SendSmsDataModel payload) { }
        @Override public void onLaunchURI(@NonNull PelveniaRequest request, @NonNull Pelvenia.LaunchURIDataModel payload) { }
        @Override public void onHello(@NonNull PelveniaRequest request, @NonNull Pelvenia.HelloDataModel payload) { }
        @Override public void onRenderHistory(@NonNull PelveniaRequest request, @NonNull Pelvenia.RenderHistoryDataModel payload) { }
        @Override public void onRenderSuggestion(@NonNull PelveniaRequest request, @NonNull Pelvenia.RenderSuggestionDataModel payload) { }
        @Override public void onPhoneCall(@NonNull PelveniaRequest request, @NonNull Pelvenia.PhoneCallDataModel payload) { }
    }

    interface View extends PelveniaPresenter.PelveniaView {
        /**
         * onError carries no PelveniaRequest, so this callback cannot tie an error to a request.
         */
        @MainThread
        void onError(@NonNull Exception e);
        /**
         * The request argument lets an implementation relate a payload to the request it belongs
         * to, for example to group several render callbacks of one request.
         */
        @MainThread
        void onStartExtension(@NonNull PelveniaRequest request, @NonNull Pelvenia.StartExtensionDataModel payload);
        @MainThread
        void onRenderTemplate(@NonNull PelveniaRequest request, @NonNull Pelvenia.RenderTemplateDataModel payload);
        @MainThread
        void onRenderText(@NonNull PelveniaRequest request, @NonNull Pelvenia.RenderTextDataModel payload);
        @MainThread
        void onHandleError(@NonNull PelveniaRequest request, @NonNull Pelvenia.HandleErrorDataModel payload);
        @MainThread
        void onKeepRoutine(@NonNull PelveniaRequest request, @NonNull Pelvenia.KeepRoutineDataModel payload);
        @MainThread
        void onSelectItem(@NonNull PelveniaRequest request, @NonNull Pelvenia.SelectItemModel payload);
        @MainThread
        void onHelp(@NonNull PelveniaRequest request, @NonNull Pelvenia.HelpDataModel payload);
        @MainThread
        void onHandleUnsupportedFeature(@NonNull PelveniaRequest request, @NonNull Pelvenia.HandleUnsupportedFeatureDataModel payload);
        @MainThread
        void onFinishExtension(@NonNull PelveniaRequest request, @NonNull Pelvenia.FinishExtensionDataModel payload);
        /**
         * Paging arrives as two callbacks, onNextPage and onPreviousPage, each with its own
         * payload type.
         */
        @MainThread
        void onNextPage(@NonNull PelveniaRequest request, @NonNull Pelvenia.NextPageDataModel payload);
        @MainThread
        void onPreviousPage(@NonNull PelveniaRequest request, @NonNull Pelvenia.PreviousPageDataModel payload);
        @MainThread
        void onHandleGuide(@NonNull PelveniaRequest request, @NonNull Pelvenia.HandleGuideDataModel payload);
        @MainThread
        void onExpectLogin(@NonNull PelveniaRequest request, @NonNull Pelvenia.ExpectLoginModel payload);
        @MainThread
        void onSendSms(@NonNull PelveniaRequest request, @NonNull Pelvenia.SendSmsDataModel payload);
        @MainThread
        void onLaunchURI(@NonNull PelveniaRequest request, @NonNull Pelvenia.LaunchURIDataModel payload);
        @MainThread
        void onHello(@NonNull PelveniaRequest request, @NonNull Pelvenia.HelloDataModel payload);
        /**
         * onRenderHistory and onRenderSuggestion join onRenderTemplate and onRenderText as
         * separate render callbacks, each needing its own override.
         */
        @MainThread
        void onRenderHistory(@NonNull PelveniaRequest request, @NonNull Pelvenia.RenderHistoryDataModel payload);
        @MainThread
        void onRenderSuggestion(@NonNull PelveniaRequest request, @NonNull Pelvenia.RenderSuggestionDataModel payload);
        @MainThread
        void onPhoneCall(@NonNull PelveniaRequest request, @NonNull Pelvenia.PhoneCallDataModel payload);
    }

    /**
     * Adds nothing to PelveniaPresenter<View>; it exists to fix the View type that T-bound
     * managers work with.
     */
    interface Presenter extends PelveniaPresenter<View> { }
}
