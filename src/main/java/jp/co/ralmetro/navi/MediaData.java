/*
 * Holds one media item: an integer id, a content type string and raw bytes. Each is set once in
 * the constructor and returned unchanged by its getter.
 */
package jp.co.ralmetro.navi;

/// MediaData
///
/// Representation of media data.
///
public final class MediaData {
    /// ID
    final int mId;

    /// Content type (ex.,
    /// "image/jpeg",
    /// "image/png",
    /// "image/gif")
    final String mContentType;

    /// Binary data
    final byte[] mData;

    /**
     * The byte array is stored without copying, so the caller and getData share one array.
     */
    public MediaData(int Id,
                     String ContentType,
                     byte[] Data) {
        this.mId = Id;
        this.mContentType = ContentType;
        this.mData = Data;
    }

    public final String getContentType() {
        return mContentType;
    }

    public final byte[] getData() {
        return mData;
    }

    public final int getId() {
        return mId;
    }

    /**
     * mData is concatenated as an array, so the text shows its type and identity hash rather than
     * its bytes.
     */
    @Override
    public final String toString() {
        return "MediaData{" +
                "mId=" + mId +
                "," + "mContentType=" + mContentType +
                "," + "mData=" + mData +
        "}";
    }

}
