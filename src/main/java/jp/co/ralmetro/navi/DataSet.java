/*
 * Immutable pair of a telephone number string and a flag telling whether detail information
 * exists. Both fields are final and set only in the constructor. A null number is kept, and
 * toString prints it as "null".
 */
package jp.co.ralmetro.navi;

public final class DataSet {
    final String mTelNumber;

    final boolean mHasDetailInfo;

    public DataSet(String p_telNumber, boolean p_hasDetailInfo) {
        this.mTelNumber = p_telNumber;
        this.mHasDetailInfo = p_hasDetailInfo;
    }
    public final String getTelNumber() {
        return this.mTelNumber;
    }
    public final boolean getHasDetailInfo() {
        return this.mHasDetailInfo;
    }

    @Override
    public final String toString() {
        // Example: number "03-0000" with flag true gives
        // "DataSet{mTelNumber=03-0000,mHasDetailInfo=true}".
        StringBuilder builder = new StringBuilder();
        builder.append("DataSet{");
        builder.append("mTelNumber=");
        builder.append(this.mTelNumber);
        builder.append(",");
        builder.append("mHasDetailInfo=");
        builder.append(this.mHasDetailInfo);
        builder.append("}");
        return builder.toString();
    }
}
