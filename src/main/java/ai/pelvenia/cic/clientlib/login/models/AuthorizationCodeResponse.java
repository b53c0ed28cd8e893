/*
 * Holds an authorization code, its state and optional terms-agreement data. Terms is Parcelable,
 * so it can be passed between Android components. It writes and reads its three fields in one
 * fixed order.
 */
package ai.pelvenia.cic.clientlib.login.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AuthorizationCodeResponse {
    private static final String TAG = "AuthorizationCodeResponse";

    @NonNull
    public String code;

    @NonNull
    public String state;

    /**
     * Null when no terms data accompanies the code.
     */
    @Nullable
    public Agreement.Terms terms;

    public static class Agreement {

        public static class Terms implements Parcelable {
            private boolean agreed;

            @NonNull
            private String agreementDate;

            private boolean required;

            public Terms(boolean agreed, @NonNull String agreementDate, boolean required) {
                this.agreed = agreed;
                this.agreementDate = agreementDate;
                this.required = required;
            }

            /**
             * Reads fields in the same order writeToParcel writes them: agreed, agreementDate,
             * required. Changing the order on one side only would shift every read. Any nonzero
             * byte reads back as true.
             */
            protected Terms(final Parcel in) {
                this.agreed = (in.readByte() != 0);
                this.agreementDate = in.readString();
                this.required = (in.readByte() != 0);
            }

            @Override
            public void writeToParcel(final Parcel dest, final int flags) {
                // Booleans are stored as bytes, 1 for true and 0 for false, because the byte pair
                // below must mirror these reads.
                dest.writeByte((byte) (this.agreed ? 1 : 0));
                dest.writeString(this.agreementDate);
                dest.writeByte((byte) (this.required ? 1 : 0));
            }

            @Override
            public int describeContents() {
                // Zero means the parcel carries no file descriptors or other special objects.
                return 0;
            }

            /**
             * Android uses this creator to rebuild Terms instances, and arrays of them, from a
             * Parcel.
             */
            public static final Parcelable.Creator<Terms> CREATOR = new Parcelable.Creator<Terms>() {
                @Override
                public Terms createFromParcel(final Parcel in) {
                    return new Terms(in);
                }

                @Override
                public Terms[] newArray(final int size) {
                    return new Terms[size];
                }
            };

            public boolean isAgreed() {
                return agreed;
            }

            @NonNull
            public String getAgreementDate() {
                return agreementDate;
            }

            public boolean isRequired() {
                return required;
            }
        }
    }
}
