// Small working replacement for the notice SDK (not served by any registry): a query parameter.
package jp.quatenex.common.android.notice.commons;

public class NameValuePair {
    private final String name;
    private final String value;

    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() { return name; }

    public String getValue() { return value; }
}
