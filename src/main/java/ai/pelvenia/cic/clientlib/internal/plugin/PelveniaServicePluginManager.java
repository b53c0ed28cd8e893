/*
 * Turns the parts of a multipart response into plugin calls. handleResponseBodyPart sorts each
 * part by MIME type. A JSON part is decoded into PelveniaData, checked against the conversation
 * monitor's dialog request id and handed to the queue manager. A binary part with a well-formed
 * content id is written to a file at the path the environment gives, and its id is reported to the
 * queue manager so that a waiting Speak can be released. Every call then drains the queue manager
 * and schedules each drained item on its plugin, while register keeps the plugin map and the queue
 * manager's namespaces in step.
 */
package ai.pelvenia.cic.clientlib.internal.plugin;

import ai.pelvenia.cic.clientlib.api.PelveniaEnvironment;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaServicePlugin;
import ai.pelvenia.cic.clientlib.api.clovainterface.Namespace;
import ai.pelvenia.cic.clientlib.data.PelveniaPayload;
import ai.pelvenia.cic.clientlib.data.meta.MultipartContentType;
import ai.pelvenia.cic.clientlib.data.models.PelveniaData;
import ai.pelvenia.cic.clientlib.data.models.DirectiveDataModel;
import ai.pelvenia.cic.clientlib.data.models.EmptyDataModel;
import ai.pelvenia.cic.clientlib.data.models.HeaderDataModel;
import ai.pelvenia.cic.clientlib.data.models.ResponseBodyDataModel;
import ai.pelvenia.cic.clientlib.data.type.PelveniaJsonElement;
import ai.pelvenia.cic.clientlib.data.type.adapter.PelveniaJsonElementAdapter;
import ai.pelvenia.cic.clientlib.data.type.adapter.PelveniaUriAdapter;
import ai.pelvenia.cic.clientlib.internal.PelveniaExecutor;
import ai.pelvenia.cic.clientlib.internal.conversation.ConversationMonitor;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import com.squareup.moshi.Moshi;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Source;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import javax.mail.BodyPart;
import javax.mail.MessagingException;
import javax.mail.internet.MimeBodyPart;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles multipart response parts. JSON parts become PelveniaData and are queued or held for
 * content. Binary parts are saved to a file and matched to a waiting Speak. After each part, all
 * ready data is run on its plugin.
 */
@Keep
public class PelveniaServicePluginManager {
    private static final String TAG = "Pelvenia.core." + PelveniaServicePluginManager.class.getSimpleName();
    private static final EmptyDataModel EMPTY_DATA_MODEL = new EmptyDataModel();
    // The base of UUID is 8-4-4-4-12.
    private static final String CONTENT_ID_PATTERN = "^([a-z0-9]{8})(-[0-9a-z]{4}){3}(-[0-9a-z]{12})$";

    /**
     * Keyed by Namespace object, while lookups compare the namespace's string value.
     */
    @NonNull
    @VisibleForTesting
    Map<Namespace, PelveniaServicePlugin> pelveniaServicePluginMap = new ConcurrentHashMap<>();

    @NonNull
    private final PelveniaExecutor pelveniaExecutor;
    @NonNull
    private final EventBus eventBus;
    @NonNull
    private final PelveniaEnvironment pelveniaEnvironment;
    @NonNull
    private final PelveniaDataQueueManager pelveniaDataQueueManager;
    @NonNull
    private final ConversationMonitor conversationMonitor;

    public PelveniaServicePluginManager(@NonNull PelveniaExecutor pelveniaExecutor,
                                     @NonNull EventBus eventBus,
                                     @NonNull PelveniaEnvironment pelveniaEnvironment,
                                     @NonNull PelveniaDataQueueManager pelveniaPluginManager,
                                     @NonNull ConversationMonitor conversationMonitor) {
        this.pelveniaExecutor = pelveniaExecutor;
        this.eventBus = eventBus;
        this.pelveniaEnvironment = pelveniaEnvironment;
        this.pelveniaDataQueueManager = pelveniaPluginManager;
        this.conversationMonitor = conversationMonitor;
    }

    public void start() {
    }

    public void stop() {

    }

    /**
     * A ClassCastException thrown by run is passed to the plugin's onError with the request name
     * attached; any other exception is rethrown to the caller.
     */
    private static void runPlugin(PelveniaServicePlugin pelveniaServicePlugin, PelveniaRequest request, PelveniaData pelveniaData) throws Exception {
        try {
            pelveniaServicePlugin.run(request, pelveniaData);
        } catch (ClassCastException e) {
            pelveniaServicePlugin.onError(new ClassCastException(request.getName() + " : Model parsing errors"));
        }
    }

    @Nullable
    private PelveniaServicePlugin findPelveniaServicePlugin(@NonNull String namespace, @NonNull String name) {
        PelveniaServicePlugin servicePlugin = null;
        // Scans every entry; if several keys share the same value, whichever the map iterates last
        // is chosen.
        for (Map.Entry<Namespace, PelveniaServicePlugin> entry : pelveniaServicePluginMap.entrySet()) {
            if (TextUtils.equals(entry.getKey().getValue(), namespace)) {
                servicePlugin = entry.getValue();
            }
        }

        if (servicePlugin == null) {
            return null;
        }

        // A plugin counts only if it reports a payload type for this directive name, so a known
        // namespace with an unknown name also yields null.
        if (servicePlugin.getPayloadType(name) == null) {
            return null;
        }

        return servicePlugin;
    }

    /**
     * A null or empty id returns false before the pattern is applied.
     */
    private boolean isValidContentId(@NonNull String contentId) {
        Pattern contentIdPattern = Pattern.compile(CONTENT_ID_PATTERN);
        return !TextUtils.isEmpty(contentId) && contentIdPattern.matcher(contentId).find();
    }

    /**
     * Returns null when no plugin handles the namespace and name. A missing payload is parsed as
     * "{}". A null parse result becomes the shared EMPTY_DATA_MODEL, so PelveniaData never carries a
     * null payload.
     */
    @Nullable
    private PelveniaData parsePelveniaData(@NonNull Moshi moshi, @NonNull DirectiveDataModel directiveModel) {
        HeaderDataModel headerDataModel = directiveModel.getHeaderDataModel();
        String namespace = headerDataModel.getNamespace();
        String name = headerDataModel.getName();
        PelveniaServicePlugin pelveniaServicePlugin = findPelveniaServicePlugin(namespace, name);
        if (pelveniaServicePlugin == null) {
            return null;
        }

        String payloadJson = "{}";
        // Null check
        PelveniaJsonElement payload = directiveModel.getPayload();
        if (payload != null) {
            payloadJson = payload.getValidatedJsonString();
        }

        PelveniaPayload pelveniaPayload = pelveniaServicePlugin.parse(name, payloadJson);
        if (pelveniaPayload == null) {
            pelveniaPayload = EMPTY_DATA_MODEL;
        }

        return new PelveniaData(headerDataModel, payloadJson, pelveniaPayload);
    }

    @Nullable
    public PelveniaData parsePelveniaData(@NonNull DirectiveDataModel directiveDataModel) {
        // Registers the same three adapters as makePelveniaData, so both paths parse alike.
        Moshi.Builder moshiBuilder = new Moshi.Builder();
        moshiBuilder.add(new PelveniaJsonElementAdapter());
        moshiBuilder.add(new PelveniaUriAdapter());
        moshiBuilder.add(new com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory());

        return parsePelveniaData(moshiBuilder.build(), directiveDataModel);
    }

    /**
     * A part whose content id fails isValidContentId is skipped without writing anything.
     */
    @WorkerThread
    private void processBinary(@NonNull MimeBodyPart mimeBodyPart) throws MessagingException, IOException {
        String contentId = mimeBodyPart.getContentID();
        if (!isValidContentId(contentId)) {
            return;
        }

        String filePath = pelveniaEnvironment.makeContentFilePath(contentId);

        File file = new File(filePath);
        // Removes any earlier file for this id so that the file holds only this part's bytes.
        if (file.exists()) {
            file.delete();
        }

        // Both the file sink and the part stream are closed by try-with-resources, even when the
        // copy fails.
        try (BufferedSink source = Okio.buffer(Okio.sink(file));
             Source input = Okio.source(mimeBodyPart.getInputStream())) {
            source.writeAll(input);
        }

        // Must come after the write completes, since a matched Speak is queued and may be run
        // right after this returns.
        pelveniaDataQueueManager.addFileInfoToSpeakDirective(contentId, filePath);
    }

    /**
     * Returns null when parsing fails or the dialog request id is no longer valid; in both cases
     * nothing is queued.
     */
    @Nullable
    private PelveniaData processJson(@NonNull BodyPart bodyPart) {
        PelveniaData pelveniaData = makePelveniaData(bodyPart);
        if (pelveniaData != null && !conversationMonitor.isValidDialogRequestId(pelveniaData.getHeaderData().getDialogRequestId())) {
            return null;
        }

        if (pelveniaData != null) {
            pelveniaDataQueueManager.addQueueOrWaitDownloadList(pelveniaData);
        }

        return pelveniaData;
    }

    /**
     * Any failure here, whether reading the stream, malformed JSON or a null body model, is caught
     * and turned into a null result.
     */
    @Nullable
    public PelveniaData makePelveniaData(@NonNull BodyPart bodyPart) {
        try {
            String responseBody;
            try (BufferedSource bufferedSource = Okio.buffer(Okio.source(bodyPart.getInputStream()))) {
                responseBody = bufferedSource.readUtf8();
            }

            Moshi.Builder moshiBuilder = new Moshi.Builder();
            moshiBuilder.add(new PelveniaJsonElementAdapter());
            moshiBuilder.add(new PelveniaUriAdapter());
            moshiBuilder.add(new com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory());

            final Moshi moshi = moshiBuilder.build();

            final ResponseBodyDataModel dataModel = moshi.adapter(ResponseBodyDataModel.class).fromJson(responseBody);
            DirectiveDataModel directiveDataModel = dataModel.getDirectiveDataModel();
            return parsePelveniaData(moshi, directiveDataModel);
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Returns the PelveniaData of a JSON part, or null for binary parts, other MIME types and
     * rejected JSON.
     */
    @Nullable
    @WorkerThread
    public PelveniaData handleResponseBodyPart(@NonNull PelveniaRequest pelveniaRequest, @NonNull BodyPart bodyPart) throws MessagingException, IOException {
        PelveniaData pelveniaData = null;

        if (bodyPart.isMimeType(MultipartContentType.Json.getMimeType())) {
            pelveniaData = processJson(bodyPart);
        } else if (bodyPart.isMimeType(MultipartContentType.Binary.getMimeType())) {
            // A binary part that is not a MimeBodyPart has no content id to read here, so it is
            // ignored, but the drain below still runs.
            if (bodyPart instanceof MimeBodyPart) {
                processBinary((MimeBodyPart) bodyPart);
            }
        }

        // The drain runs for every part, so a Speak released by this binary part, or data queued
        // by earlier parts, runs in this call.
        // Plugins run one at a time in arrival order, so a directive is handled before the ones
        // after it (ShowRecognizedText before the StopCapture that ends its capture).
        List<PelveniaData> pelveniaDataList = pelveniaDataQueueManager.pollAllPelveniaData();
        for (PelveniaData data : pelveniaDataList) {
            // The plugin is looked up again at drain time, and data with no matching plugin is
            // skipped.
            PelveniaServicePlugin pelveniaServicePlugin = findPelveniaServicePlugin(data.getHeaderData().getNamespace(), data.getHeaderData().getName());
            if (pelveniaServicePlugin != null) {
                // The call is scheduled on the downchannel directive executor, so this method
                // returns without waiting for any plugin to finish.
                Completable.fromAction(() -> runPlugin(pelveniaServicePlugin, pelveniaRequest, data))
                        .subscribeOn(Schedulers.from(pelveniaExecutor.getDownchannelDirectiveExecutor()))
                        .subscribe();
            }
        }

        return pelveniaData;
    }

    /**
     * Removing before putting replaces the stored key object as well as the plugin; the queue
     * manager also gets a fresh, empty queue for this namespace.
     */
    public void register(@NonNull Namespace namespace, @NonNull PelveniaServicePlugin pelveniaServicePlugin) {
        pelveniaServicePluginMap.remove(namespace);
        pelveniaServicePluginMap.put(namespace, pelveniaServicePlugin);
        pelveniaDataQueueManager.register(namespace);
    }

    /**
     * Internal plugins are registered first, so a service plugin for the same namespace replaces
     * the internal one.
     */
    public void registerServicePlugins(@NonNull Set<PelveniaServicePlugin> internalPlugins, @NonNull Set<PelveniaServicePlugin> servicePlugin) {
        for (PelveniaServicePlugin plugin : internalPlugins) {
            register(plugin.getSupportNamespace(), plugin);
        }

        for (PelveniaServicePlugin plugin : servicePlugin) {
            register(plugin.getSupportNamespace(), plugin);
        }
    }
}
