/*
 * Buffers parsed directives between arrival and dispatch, keyed by namespace string. Data enters
 * through addQueueOrWaitDownloadList, which holds back a SpeechSynthesizer Speak that has a
 * non-empty content id and passes everything else to addQueue. A held Speak reaches addQueue once
 * addFileInfoToSpeakDirective is called with its content id. addQueue appends to both the
 * namespace queue and the flat list, clearing that namespace first when its queue holds data of
 * another dialog request. pollAllPelveniaData hands out the flat list and empties every queue, and
 * a namespace must be registered before its data is kept.
 */
package ai.pelvenia.cic.clientlib.internal.plugin;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.Namespace;
import ai.pelvenia.cic.clientlib.data.models.PelveniaData;
import ai.pelvenia.cic.clientlib.data.models.SpeechSynthesizer;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * Holds directives per namespace. A flat list keeps them in arrival order for pollAllPelveniaData,
 * and Speak directives wait in a separate list until their audio content has been written.
 */
public class PelveniaDataQueueManager {

    private static final String TAG = PelveniaDataQueueManager.class.getSimpleName();

    /**
     * Namespace value to queue; only keys added by register exist, and addQueue drops data whose
     * namespace has no key here.
     */
    @NonNull
    @VisibleForTesting
    HashMap<String, Queue<PelveniaData>> queueMaps = new HashMap<>();
    @NonNull
    private final List<PelveniaData> pelveniaDataList = new ArrayList<>();
    /**
     * Holds only SpeechSynthesizer Speak directives with a non-empty content id, since
     * addWaitDownloadList is the only place that adds to it.
     */
    @NonNull
    private final List<PelveniaData> speakDirectiveListForWaitingFileDownload = Collections.synchronizedList(new ArrayList<PelveniaData>());

    /**
     * Releases every held Speak whose content id equals contentId into addQueue; when none
     * matches, the file at filePath is deleted, so audio that arrives before its Speak is not
     * kept.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @WorkerThread
    public void addFileInfoToSpeakDirective(@NonNull String contentId, @NonNull String filePath) {
        synchronized (this) {
            PelveniaData pelveniaData = null;
            // Iterates over a copy so that matched entries can be removed from the live list
            // inside the loop.
            for (PelveniaData directive : new ArrayList<>(speakDirectiveListForWaitingFileDownload)) {
                switch (directive.getHeaderData().getName()) {
                    case "Speak":
                        if (TextUtils.equals(((SpeechSynthesizer.SpeakDirectiveDataModel) (directive.getPayload())).getContentId(), contentId)) {
                            addQueue(directive);
                            speakDirectiveListForWaitingFileDownload.remove(directive);
                            pelveniaData = directive;
                        }
                        break;
                    default:
                        break;
                }
            }

            if (pelveniaData == null) {
                File file = new File(filePath);
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }


    /**
     * Compares the two dialog request ids with equals, so the order of the arguments changes only
     * which id is dereferenced.
     */
    private boolean isNotSameDialogId(@NonNull PelveniaData oldPelveniaData, @NonNull PelveniaData newPelveniaData) {
            return !newPelveniaData.getHeaderData().getDialogRequestId().equals(oldPelveniaData.getHeaderData().getDialogRequestId());
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void addQueueOrWaitDownloadList(@NonNull PelveniaData pelveniaData) {
        if (!addWaitDownloadList(pelveniaData)) {
            addQueue(pelveniaData);
        }
    }

    /**
     * Returns true only when the directive was parked, that is for a SpeechSynthesizer Speak with
     * a non-empty content id; a Speak with a null or empty id returns false and is queued at once.
     */
    private boolean addWaitDownloadList(@NonNull PelveniaData pelveniaData) {
        synchronized (this) {
            // For Speak Directive, will be added if it has contentID.
            if (pelveniaData.getHeaderData().getPelveniaNamespace() == PelveniaNamespace.SpeechSynthesizer) {
                switch (pelveniaData.getHeaderData().getName()) {
                    case "Speak":
                        String contentId = ((SpeechSynthesizer.SpeakDirectiveDataModel) (pelveniaData.getPayload())).getContentId();
                        if (!TextUtils.isEmpty(contentId)) {
                            synchronized (this) {
                                speakDirectiveListForWaitingFileDownload.add(pelveniaData);
                            }

                            return true;
                        }

                        break;
                    default:
                        break;
                }
            }
        }

        return false;
    }

    /**
     * Every polled entry is also removed from the flat list, so pollAllPelveniaData will not deliver
     * it. For SpeechSynthesizer, pending Speak directives are dropped as well.
     */
    private void clearData(@NonNull PelveniaNamespace pelveniaNamespace) {
        if (pelveniaNamespace.equals(PelveniaNamespace.SpeechSynthesizer)) {
            synchronized (this) {
                speakDirectiveListForWaitingFileDownload.clear();
            }
        }

        Queue<PelveniaData> pelveniaDataQueue = queueMaps.get(pelveniaNamespace.getValue());
        if (pelveniaDataQueue == null) {
            return;
        }

        PelveniaData data;
        while ((data = pelveniaDataQueue.poll()) != null) {
            pelveniaDataList.remove(data);
        }
    }

    /**
     * Runs under the same monitor as addFileInfoToSpeakDirective, which calls it while already
     * holding that lock.
     */
    @WorkerThread
    private synchronized void addQueue(@NonNull PelveniaData pelveniaData) {
        Queue<PelveniaData> queue = queueMaps.get(pelveniaData.getHeaderData().getNamespace());
        if (queue == null) {
            return;
        }

        // Example: the queue holds A and B of dialog d1 and C of dialog d2 arrives; the first
        // comparison differs, so A and B leave the queue and the flat list, and only C remains.
        for (PelveniaData oldPelveniaData : queue) {
            if (isNotSameDialogId(pelveniaData, oldPelveniaData)) {
                clearData(pelveniaData.getHeaderData().getPelveniaNamespace());
                break;
            }
        }

        // Queued data of another dialog request has been cleared above.
        queue.add(pelveniaData);
        pelveniaDataList.add(pelveniaData);
    }

    /**
     * The returned list is new and holds the flat list in arrival order; it is empty when nothing
     * was added since the last poll.
     */
    @NonNull
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @WorkerThread
    public synchronized List<PelveniaData> pollAllPelveniaData() {
        List<PelveniaData> pollOfPelveniaData = new ArrayList<>();
        pollOfPelveniaData.addAll(pelveniaDataList);
        pelveniaDataList.clear();

        for (Map.Entry<String, Queue<PelveniaData>> entry : queueMaps.entrySet()) {
            Queue<PelveniaData> entryQueue = entry.getValue();
            entryQueue.clear();
        }

        return pollOfPelveniaData;
    }

    /**
     * Replaces any earlier queue with an empty one; entries of the old queue stay in the flat list
     * until the next poll.
     */
    public synchronized void register(@NonNull Namespace namespace) {
        queueMaps.remove(namespace.getValue());
        queueMaps.put(namespace.getValue(), new LinkedList<PelveniaData>());
    }

    /**
     * Also drops every registered namespace, so addQueue discards all data until register is
     * called again.
     */
    @MainThread
    public synchronized void stop() {
        queueMaps.clear();
        pelveniaDataList.clear();
        speakDirectiveListForWaitingFileDownload.clear();
    }
}
