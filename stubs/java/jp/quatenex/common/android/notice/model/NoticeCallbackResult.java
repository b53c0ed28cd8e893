// Small working replacement for the notice SDK (not served by any registry): a request's outcome.
package jp.quatenex.common.android.notice.model;

/** data on success, error (the cause) on failure. */
public class NoticeCallbackResult<T> {
    public final T data;
    public final Exception error;

    public NoticeCallbackResult(T data, Exception error) {
        this.data = data;
        this.error = error;
    }
}
