/*
 * Marker interface with no members of its own; context payloads need only be Parcelable.
 */
package ai.pelvenia.cic.clientlib.data;

import android.os.Parcelable;

public interface ContextPayload extends Parcelable {

}
