// Small working replacement for the notice SDK (not served by any registry): a parsed notice link (scheme://host?query).
package jp.quatenex.common.android.notice.model;

public class LanSchmePair {
    public final String scheme;
    public final String host;
    public final String query;

    public LanSchmePair(String scheme, String host, String query) {
        this.scheme = scheme;
        this.host = host;
        this.query = query;
    }

    public String getFullScheme() {
        return scheme + "://" + host + (query == null || query.isEmpty() ? "" : "?" + query);
    }
}
