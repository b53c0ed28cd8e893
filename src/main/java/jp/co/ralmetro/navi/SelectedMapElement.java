/*
 * Holds the description of one selected map element: its type, id, position, a byte array, a point
 * of interest and driving advice. Each value is stored exactly as passed, with no validation or
 * null checks.
 */
package jp.co.ralmetro.navi;

/** 選択したマップ要素情報を格納するデータモデル. */
public final class SelectedMapElement {
    /** マップ要素タイプ.*/
    final ElementsType mMType;

    /** ID of the selected map element. */
    final int mMId;

    final GeoCoordinates mMPosition;

    /**
     * The field is final but the array is not. The getter returns this same array, so a write by
     * any holder changes this object's data.
     */
    final byte[] mMGuidedata;

    /** Information about 'Point Of Interest' of the selected map element. */
    final PointOfInterest mMPoi;

    /** Information about 'Driving Advice' of the selected map element. */
    final DrivingAdvice mMDrivingAdvice;

    public SelectedMapElement(
            ElementsType mMType,
            int mMId,
            GeoCoordinates mMPosition,
            byte[] mMGuidedata,
            PointOfInterest mMPoi,
            DrivingAdvice mMDrivingAdvice) {
        this.mMType = mMType;
        this.mMId = mMId;
        this.mMPosition = mMPosition;
        this.mMGuidedata = mMGuidedata;
        this.mMPoi = mMPoi;
        this.mMDrivingAdvice = mMDrivingAdvice;
    }

    public final DrivingAdvice getMDrivingAdvice() {
        return mMDrivingAdvice;
    }

    public final byte[] getMGuidedata() {
        return mMGuidedata;
    }

    public final int getMId() {
        return mMId;
    }

    public final PointOfInterest getMPoi() {
        return mMPoi;
    }

    public final GeoCoordinates getMPosition() {
        return mMPosition;
    }

    public final ElementsType getMType() {
        return mMType;
    }

    @Override
    public final String toString() {
        // Arrays use Object.toString, so mMGuidedata prints as its type and hash code, not its
        // bytes.
        return "SelectedMapElement{" +
                "mMType=" + mMType + "," +
                "mMId=" + mMId + "," +
                "mMPosition=" + mMPosition + "," +
                "mMGuidedata=" + mMGuidedata + "," +
                "mMPoi=" + mMPoi + "," +
                "mMDrivingAdvice=" + mMDrivingAdvice +
        "}";
    }
}
