/*
 * Builds an event request and sends it. Any context from the provider and the header plus payload
 * are serialised to JSON with Moshi, then wrapped with an optional binary attachment in a
 * multipart form posted through PelveniaEventProtocolClient. The resulting Observable is
 * subscribed here, so sending starts without the caller subscribing. The outcome goes to the
 * supplied callback, and errors are also posted as ErrorResponseEvent. Conversation requests are
 * shared with ConversationMonitor through a published Observable. The PelveniaRequest is returned
 * at once, before any reply.
 */
package ai.pelvenia.cic.clientlib.internal.event;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaEventContextProvider;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaSendEventCallback;
import ai.pelvenia.cic.clientlib.data.PelveniaPayload;
import ai.pelvenia.cic.clientlib.data.meta.MultipartContentType;
import ai.pelvenia.cic.clientlib.data.models.PelveniaData;
import ai.pelvenia.cic.clientlib.data.models.ContextDataModel;
import ai.pelvenia.cic.clientlib.data.models.EventDataModel;
import ai.pelvenia.cic.clientlib.data.models.HeaderDataModel;
import ai.pelvenia.cic.clientlib.data.models.RequestBodyDataModel;
import ai.pelvenia.cic.clientlib.data.type.PelveniaJsonElement;
import ai.pelvenia.cic.clientlib.data.type.adapter.PelveniaJsonElementAdapter;
import ai.pelvenia.cic.clientlib.data.type.adapter.PelveniaUriAdapter;
import ai.pelvenia.cic.clientlib.internal.conversation.ConversationMonitor;
import ai.pelvenia.cic.clientlib.internal.eventbus.ProcessResponseEvent;
import ai.pelvenia.cic.clientlib.internal.network.http.CicMediaType;
import ai.pelvenia.cic.clientlib.internal.network.http.CicMultipartBody;
import ai.pelvenia.cic.clientlib.internal.network.http.CicRequestBody;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import io.reactivex.observers.DisposableObserver;

import io.reactivex.Observable;
import io.reactivex.observables.ConnectableObservable;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Serialises an event and its device context as JSON, posts it as a multipart form, and reports
 * the outcome to a PelveniaSendEventCallback.
 */
@Keep
public class PelveniaInternalEventClient {
    private static final String TAG = "Pelvenia.core." + PelveniaInternalEventClient.class.getSimpleName();

    @NonNull
    private final EventBus eventBus;
    @NonNull
    private final PelveniaEventProtocolClient pelveniaEventProtocolClient;
    @NonNull
    private final ConversationMonitor conversationMonitor;

    /**
     * When null, events go out with an empty context list.
     */
    @Nullable
    private PelveniaEventContextProvider pelveniaEventContextProvider;

    /**
     * No-op callback used by the two-argument sendRequest and handed out to callers that want to
     * ignore the outcome.
     */
    @NonNull
    private final PelveniaSendEventCallback emptySendEventCallback = new PelveniaSendEventCallback() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(@NonNull Throwable e) {
        }
    };

    public PelveniaInternalEventClient(@NonNull PelveniaEventProtocolClient pelveniaEventProtocolClient,
                                    @NonNull EventBus eventBus,
                                    @NonNull ConversationMonitor conversationMonitor) {
        this.pelveniaEventProtocolClient = pelveniaEventProtocolClient;
        this.eventBus = eventBus;
        this.conversationMonitor = conversationMonitor;
    }

    @NonNull
    public PelveniaSendEventCallback getEmptyPelveniaSendEventCallback() {
        return emptySendEventCallback;
    }

    @NonNull
    public <T extends PelveniaPayload> PelveniaRequest sendRequest(@NonNull HeaderDataModel headerDataModel, @NonNull T payload) {
        return sendRequest(headerDataModel, payload, emptySendEventCallback);
    }

    @NonNull
    public <T extends PelveniaPayload> PelveniaRequest sendRequest(@NonNull HeaderDataModel headerDataModel, @NonNull T payload, @NonNull PelveniaSendEventCallback pelveniaSendEventCallback) {
        return sendRequest(headerDataModel, payload, null, pelveniaSendEventCallback);
    }


    /**
     * A new Moshi instance is built on every send. The context provider is read once into a local,
     * so the null check and the use see the same value even if the setter runs meanwhile.
     */
    @NonNull
    public <T extends PelveniaPayload> PelveniaRequest sendRequest(@NonNull HeaderDataModel headerDataModel, @NonNull T payload, @Nullable InputStream attachment, @NonNull PelveniaSendEventCallback pelveniaSendEventCallback) {

        final Moshi moshi = new Moshi.Builder()
                .add(new PelveniaJsonElementAdapter())
                .add(new PelveniaUriAdapter())
                .add(new KotlinJsonAdapterFactory())
                .build();

        final List<PelveniaJsonElement> context = new ArrayList<>();

        final PelveniaEventContextProvider pelveniaEventContextProvider = this.pelveniaEventContextProvider;
        if (pelveniaEventContextProvider != null) {
            final List<ContextDataModel> contextDataModels = pelveniaEventContextProvider.getContextDataModels();
            for (ContextDataModel contextDataModel : contextDataModels) {
                // The adapter type is parameterised on the runtime class of the model and of its
                // payload, so Moshi serialises the concrete payload type rather than the declared
                // one.
                String value = moshi.adapter(Types.newParameterizedType(contextDataModel.getClass(), contextDataModel.getPayload().getClass())).toJson(contextDataModel);
                context.add(new PelveniaJsonElement(value));
            }
        }

        RequestBodyDataModel requestBodyDataModel = new RequestBodyDataModel<>(context, new EventDataModel<>(headerDataModel, payload));
        // The whole body is serialised in one pass: the context entries already hold JSON strings,
        // plus the event made from the header and payload, typed by the payload's runtime class.
        String value = moshi.adapter(Types.newParameterizedType(RequestBodyDataModel.class, requestBodyDataModel.getEventDataModel().getPayload().getClass())).toJson(requestBodyDataModel);

        // The JSON is the first form part. An attachment, when given, follows as the part named
        // "attachment" with file name "extra.dat".
        CicMultipartBody.Builder builder = new CicMultipartBody.Builder().setType(CicMultipartBody.FORM)
                .addPart(CicRequestBody.create(value));

        if (attachment != null) {
            builder.addFormDataPart("attachment", "extra.dat", new ExtraRequestBody(Okio.source(attachment)));
        }

        // Treated as user conversation input when the payload says so or the header has a
        // dialogRequestId. For example, a non-conversation payload with a dialogRequestId set
        // still counts.
        return postEvent(headerDataModel, builder.build(), payload.isConversation() || headerDataModel.getDialogRequestId() != null, pelveniaSendEventCallback);
    }

    @NonNull
    private PelveniaRequest postEvent(@NonNull final HeaderDataModel headerDataModel,
                                   @NonNull final CicRequestBody requestBody,
                                   final boolean isUserConversationInput,
                                   @NonNull final PelveniaSendEventCallback pelveniaSendEventCallback) {
        final PelveniaRequest pelveniaRequest = new PelveniaRequest(headerDataModel.getPelveniaNamespace(), headerDataModel.getName(), headerDataModel.getDialogRequestId(), headerDataModel.getMessageId());

        // No extra headers are sent. The tag is namespace and name joined by a dot, for example
        // "A" and "B" give "A.B".
        final Map<String, String> headers = Collections.emptyMap();
        final Observable<PelveniaData> observable = pelveniaEventProtocolClient.getPostEventObservable(pelveniaRequest, headers, requestBody, headerDataModel.getPelveniaNamespace() + "." + headerDataModel.getName())
                .doOnEach(new DisposableObserver<PelveniaData>() {
                    @Override
                    public void onNext(PelveniaData pelveniaData) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        eventBus.post(new ProcessResponseEvent.ErrorResponseEvent(pelveniaRequest, e));
                        pelveniaSendEventCallback.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        pelveniaSendEventCallback.onSuccess();
                    }
                });

        if (isUserConversationInput) {
            // publish lets the monitor and the local subscriber share one upstream subscription,
            // so the request is sent once. The monitor is given the Observable before connect() so
            // it can see every item.
            final ConnectableObservable<PelveniaData> connectableObservable = observable.publish();
            // Monitor immediately
            conversationMonitor.observe(pelveniaRequest, connectableObservable);

            connectableObservable.subscribe();
            connectableObservable.connect();
        } else {
            observable.subscribe();
        }

        return pelveniaRequest;
    }

    public void setPelveniaEventContextProvider(@Nullable PelveniaEventContextProvider pelveniaEventContextProvider) {
        this.pelveniaEventContextProvider = pelveniaEventContextProvider;
    }

    /**
     * Streams the attachment into the form. writeTo copies the whole source, flushes, then closes
     * it, so the body's content can be written out only once.
     */
    private static class ExtraRequestBody extends CicRequestBody {
        @NonNull
        private Source extraSource;

        public ExtraRequestBody(@NonNull Source extraSource) {
            this.extraSource = Okio.buffer(extraSource);
        }

        @NonNull
        @Override
        public CicMediaType contentType() {
            // Always reports the binary multipart MIME type, whatever the attachment holds.
            return CicMediaType.parse(MultipartContentType.Binary.getMimeType());
        }

        @Override
        public void writeTo(@NonNull BufferedSink sink) throws IOException {
            sink.writeAll(extraSource);
            sink.flush();
            extraSource.close();
        }
    }
}
