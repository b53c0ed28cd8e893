package ai.pelvenia.cic.clientlib.data;

import android.os.Parcelable;

/**
 * This object has all of payload data in PelveniaData
 */
public interface PelveniaPayload extends Parcelable {

    /**
     *
     * @return {@link PelveniaDataType}
     */
    PelveniaDataType getPelveniaDataType();

    /**
     * A boolean to show whether is conversation or not
     * @return boolean
     */
    boolean isConversation();
}
