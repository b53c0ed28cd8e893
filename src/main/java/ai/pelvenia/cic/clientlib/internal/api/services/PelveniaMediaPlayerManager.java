package ai.pelvenia.cic.clientlib.internal.api.services;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPresenter;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.data.models.MediaPlayer;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

/**
 * Manager contract for MediaPlayer directives. T is bound to this interface's Presenter.
 */
public interface PelveniaMediaPlayerManager<T extends PelveniaMediaPlayerManager.Presenter> extends PelveniaPresenter.PelveniaPresenterManager<T> {
    /**
     * In the Play example every metaData value is a JSON string, including numbers and booleans
     * such as "11" and "false", so a reader of the model must parse them rather than expect typed
     * values. The queue has previous, current and next sections. In the example, current and next
     * have empty item lists, previous holds the item named by itemId, and next has no historyId.
     */
    interface View extends PelveniaPresenter.PelveniaView {
        /**
         * The callback for error.
         * @param e the exception that caused an error.
         */
        @MainThread
        void onError(@NonNull Exception e);

        /**
         * The callback when Play directive is received.
         * Example response of Play directive:
         * {
         *      "interface": "MediaPlayer",
         *      "name": "Play",
         *      "messageId": "35f7cf16-91b0-4b1c-895c-788719c9c1e1",
         *      "target": "DEVICE",
         *      "dialogRequestId": "dialog-request-id-KGk6",
         *      "payload": {
         *          "itemId": "pelvenia:49812be8-ebe8-4be6-b480-3ec8acce0b29",
         *          "queue": {
         *              "loopMode": "singleItem",
         *              "previous": {
         *                  "historyId": "a1apg-JGUhxe-mHtv3Y4xzBT",
         *                  "items": [
         *                      {
         *                          "itemId": "pelvenia:49812be8-ebe8-4be6-b480-3ec8acce0b29",
         *                          "mediaType": "hlsContent",
         *                          "metaData": {
         *                              "amountPerSecond": "11",
         *                              "mimeType": "audio/mp4",
         *                              "contentType": "audio",
         *                              "extension": "music",
         *                              "cpType": "RBT",
         *                              "supportVideo": "false",
         *                              "lyricsSupported": "false",
         *                              "orderType": "stream",
         *                              "autoRepeat": "false",
         *                              "beginContentId": "49812be8-ebe8-4be6-b480-3ec8acce0b29",
         *                              "requestId": "46897bab-44db-409c-87bb-1b8b9c72e55c",
         *                              "apiDataType": "m",
         *                              "consumptedTime": "0",
         *                              "version": "3",
         *                              "isTestContent": "true",
         *                              "timestamp": "1576771769",
         *                              "lang": "ja-JP",
         *                              "accessibility": "public",
         *                              "updatedTime": "0",
         *                              "subGenre": "None",
         *                              "genre": "talk"
         *                          }
         *                      }
         *                  ]
         *              },
         *              "current": {
         *                  "historyId": "",
         *                  "items": []
         *              },
         *              "next": {
         *                  "items": []
         *              }
         *          }
         *      }
         * }
         * @param request the play directive info received from server
         * @param model the API parameter.
         */
        @MainThread
        void onPlay(@NonNull PelveniaRequest request, @NonNull MediaPlayer.PlayDataModel model);
    }

    /**
     * Adds no members. It fixes the presenter's view type to this View.
     */
    interface Presenter extends PelveniaPresenter<View> {

    }

    /**
     * No-op implementation. A subclass that does not override onPlay drops every Play directive,
     * and errors are discarded.
     */
    class EmptyView implements View {
        @Override
        public void onError(@NonNull Exception e) {

        }

        @Override
        public void onPlay(@NonNull PelveniaRequest request, @NonNull MediaPlayer.PlayDataModel model) {

        }
    }
}
