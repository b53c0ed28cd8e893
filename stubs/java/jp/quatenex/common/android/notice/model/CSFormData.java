// Small working replacement for the notice SDK (not served by any registry): user data filled into the support form.
package jp.quatenex.common.android.notice.model;

public class CSFormData {
    public final String mid;
    public final String phoneNumber;
    public final String email;
    public final String userHash;
    public final String udid;

    public CSFormData(String mid, String phoneNumber, String email, String userHash, String udid) {
        this.mid = mid;
        this.phoneNumber = phoneNumber;
        this.email = email;
        this.userHash = userHash;
        this.udid = udid;
    }

    @Override
    public String toString() {
        return "CSFormData{mid=" + mid + ", userHash=" + userHash + "}";
    }
}
