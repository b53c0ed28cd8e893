// Small working replacement for the notice SDK (not served by any registry): answer callback.
package jp.quatenex.common.android.notice;

import jp.quatenex.common.android.notice.model.NoticeCallbackResult;

/** Called on the main thread with the outcome of a notice request. */
public abstract class LineNoticeCallback<T> {
    public abstract void onResult(boolean success, NoticeCallbackResult<T> result);
}
