package ai.pelvenia.cic.clientlib.api.clovainterface;

import androidx.annotation.NonNull;

/**
 * A directive/event namespace, matched on its string value.
 */
public interface Namespace {
    @NonNull
    String getValue();
}
