// Small working replacement for the notice SDK (not served by any registry): service domain.
package jp.quatenex.common.android.notice.model;

public enum LineNoticeDomain {
    LINE, LINE3RD
}
