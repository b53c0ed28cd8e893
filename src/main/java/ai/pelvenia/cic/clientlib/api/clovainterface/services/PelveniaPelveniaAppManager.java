/*
 * Defines the service contract for app display events. Each View callback except onError takes a
 * HeaderDataModel together with a payload type from PelveniaApp, runs on the main thread, and has
 * a no-op in EmptyView. The Presenter is bound to that View and adds no methods.
 */
package ai.pelvenia.cic.clientlib.api.clovainterface.services;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPresenter;
import ai.pelvenia.cic.clientlib.data.models.PelveniaApp;
import ai.pelvenia.cic.clientlib.data.models.HeaderDataModel;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

public interface PelveniaPelveniaAppManager<T extends PelveniaPelveniaAppManager.Presenter>
        extends PelveniaPresenter.PelveniaPresenterManager<T> {
    /**
     * Extend this and override only the callbacks you need. A View method added later needs a
     * no-op here too, or this class stops compiling.
     */
    class EmptyView implements View {
        @Override public void onError(@NonNull Exception e) { }
        /**
         * Each override ignores both header and payload, so events reaching an EmptyView are
         * dropped without trace.
         */
        @Override public void onDisplayAlarm(@NonNull HeaderDataModel header, @NonNull PelveniaApp.DisplayAlarmDataModel payload) { }
        @Override public void onDisplayMemo(@NonNull HeaderDataModel header, @NonNull PelveniaApp.DisplayMemoDataModel payload) { }
        @Override public void onDisplayActiontimer(@NonNull HeaderDataModel header, @NonNull PelveniaApp.DisplayActiontimerDataModel payload) { }
        @Override public void onDisplayTimer(@NonNull HeaderDataModel header, @NonNull PelveniaApp.DisplayTimerDataModel payload) { }
        @Override public void onDisplaySchedule(@NonNull HeaderDataModel header, @NonNull PelveniaApp.DisplayScheduleDataModel payload) { }
        @Override public void onDisplayReminder(@NonNull HeaderDataModel header, @NonNull PelveniaApp.DisplayReminderDataModel payload) { }
        @Override public void onAskToCony(@NonNull HeaderDataModel header, @NonNull PelveniaApp.AskToConyDataModel payload) { }
    }

    interface View extends PelveniaPresenter.PelveniaView {
        @MainThread
        void onError(@NonNull Exception e);
        @MainThread
        void onDisplayAlarm(@NonNull HeaderDataModel header, @NonNull PelveniaApp.DisplayAlarmDataModel payload);
        @MainThread
        void onDisplayMemo(@NonNull HeaderDataModel header, @NonNull PelveniaApp.DisplayMemoDataModel payload);
        /**
         * onDisplayActiontimer and onDisplayTimer are separate callbacks with separate payload
         * types, so handling one does not cover the other.
         */
        @MainThread
        void onDisplayActiontimer(@NonNull HeaderDataModel header, @NonNull PelveniaApp.DisplayActiontimerDataModel payload);
        @MainThread
        void onDisplayTimer(@NonNull HeaderDataModel header, @NonNull PelveniaApp.DisplayTimerDataModel payload);
        @MainThread
        void onDisplaySchedule(@NonNull HeaderDataModel header, @NonNull PelveniaApp.DisplayScheduleDataModel payload);
        @MainThread
        void onDisplayReminder(@NonNull HeaderDataModel header, @NonNull PelveniaApp.DisplayReminderDataModel payload);
        /**
         * onAskToCony follows the same header-plus-payload shape as the display callbacks.
         */
        @MainThread
        void onAskToCony(@NonNull HeaderDataModel header, @NonNull PelveniaApp.AskToConyDataModel payload);
    }

    interface Presenter extends PelveniaPresenter<View> { }
}
