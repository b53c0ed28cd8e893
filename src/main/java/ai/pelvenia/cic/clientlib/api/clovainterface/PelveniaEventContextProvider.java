package ai.pelvenia.cic.clientlib.api.clovainterface;

import ai.pelvenia.cic.clientlib.data.models.ContextDataModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * PelveniaEventContextProvider is used when client create the event message for request event.
 * It allows application to provide their own context data.
 */
public interface PelveniaEventContextProvider {

    /**
     * Return context data models for application. Each element of return value will be
     * used to compose "context" parameter which will be transmitted with request event
     * @return Context data models.
     */
    @NonNull
    List<ContextDataModel> getContextDataModels();

    /**
     * getName and getNameSpace must never return null. A null from createContextData leaves this
     * factory's entry out of the context instead of failing the request.
     */
    interface PelveniaEventContextFactory {
        @NonNull
        String getName();

        @NonNull
        String getNameSpace();

        /**
         * Creates own context data. If returns null, supplier does not insert value to
         * context info.
         *
         * @return Instance of context data.
         */
        @Nullable
        ContextDataModel createContextData();
    }

}
