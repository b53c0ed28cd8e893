/*
 * Holds the extra details of one parking place as thirty final fields, all assigned once in the
 * constructor. They are free-text notes, int space counts and three-state ParkingDetailsStatus
 * flags for payment options and site features. ParkingData carries one of these, and
 * ParkingSearchEventListener.onGetParkingDetailsFinished delivers the filled ParkingData. Nothing
 * is validated or derived: each getter returns its field as stored, and toString lists all thirty
 * in declaration order.
 */
package jp.co.ralmetro.navi;

/// ParkingDetails struct
///
/// Stores the additional information about parking obtained using
/// getParkingDetails() after a ParkingSearchEventListener
/// callback has been called.
/// 駐車場の詳細情報取得のレスポンス
///
public final class ParkingDetails {
    /// parking URL
    /// 駐車場のURL
    final String mUrl;

    /// Name of the parking provider
    /// 提供会社名
    final String mServiceName;

    /// Total capacity
    /// 収容台数
    final int mTotalCapacity;

    /// Operating hours
    /// 営業時間
    final String mBusinessHours;

    /// Pricing
    /// 料金に関する備考
    final String mPriceNotes;

    /// With or without credit card and types cards when available
    /// クレジットカード
    final ParkingDetailsStatus mCreditCard;

    /// Coupon service
    /// クーポン利用
    final ParkingDetailsStatus mCoupon;

    /// Electronic money
    /// 電子マネー
    final ParkingDetailsStatus mElectronicMoney;

    /// ETC
    /// ETC
    final ParkingDetailsStatus mEtc;

    /// Pre-paid card
    /// プリペイドカード
    final ParkingDetailsStatus mPrepaidCard;

    /// Season ticket
    /// 定期券利用
    final ParkingDetailsStatus mSeasonTicket;

    /// Notable items for payment methods
    /// 決済に関する備考
    final String mPaymentMethodNotes;

    /// Facility type
    /// 駐車場形態
    final String mFacilityType;

    /// Height limit
    /// 高さ制限!cm
    final String mLimitHeight;

    /// Width limit
    /// 幅制限!cm
    final String mLimitWidth;

    /// Length limit
    /// 長さ制限!cm
    final String mLimitLength;

    /// Ground clearance limit
    /// 最低地上高制限!cm
    final String mLimitGroundClearance;

    /// Tire width limit
    /// タイヤ幅制限!cm
    final String mLimitTireWidth;

    /// Weight limit
    /// 重量制限!kg
    final String mLimitWeight;

    /// Special vehicle info
    /// 車種制限に関する備考
    final String mVehicleRestrictionNotes;

    /// Number of mini car spaces
    /// 軽自動車区画数
    final int mMinicarSpace;

    /// Number of motorcycle spaces
    /// バイク区画数
    final int mMotorcycleSpace;

    /// Number of wheelchair spaces
    /// 車いす対応区画数
    final int mHandicappedSpace;

    /// Number of female-only spaces
    /// 女性専用区画数
    final int mLadiesSpace;

    /// Number of heavy or widerange vehicule spaces
    /// 全幅１８９０㎜以上区画数
    final int mVehicleSizeRestrictedSpace;

    /// Number of spaces for delivery/moving van
    /// 荷捌き／引越用区画数
    final int mCargoHandlingSpace;

    /// With or without roof
    /// 屋根
    final ParkingDetailsStatus mRoofExistence;

    /// With or without superintendence
    /// 管理人
    final ParkingDetailsStatus mSuperIntendEntExistence;

    /// With or without ended check
    /// 管理人に対する時間外チェックの有無
    final ParkingDetailsStatus mOwnerCheckExistence;

    /// Other comments
    /// その他
    final String mOtherNotes;

    /**
     * The thirty parameters are positional: fourteen are String, nine ParkingDetailsStatus and
     * seven int. Swapping two neighbours of the same type, such as LimitHeight and LimitWidth,
     * still compiles and stores each value under the wrong field, so call sites must keep this
     * exact order.
     */
    public ParkingDetails(String Url,
                          String ServiceName,
                          int TotalCapacity,
                          String BusinessHours,
                          String PriceNotes,
                          ParkingDetailsStatus CreditCard,
                          ParkingDetailsStatus Coupon,
                          ParkingDetailsStatus ElectronicMoney,
                          ParkingDetailsStatus Etc,
                          ParkingDetailsStatus PrepaidCard,
                          ParkingDetailsStatus SeasonTicket,
                          String PaymentMethodNotes,
                          String FacilityType,
                          String LimitHeight,
                          String LimitWidth,
                          String LimitLength,
                          String LimitGroundClearance,
                          String LimitTireWidth,
                          String LimitWeight,
                          String VehicleRestrictionNotes,
                          int MinicarSpace,
                          int MotorcycleSpace,
                          int HandicappedSpace,
                          int LadiesSpace,
                          int VehicleSizeRestrictedSpace,
                          int CargoHandlingSpace,
                          ParkingDetailsStatus RoofExistence,
                          ParkingDetailsStatus SuperIntendEntExistence,
                          ParkingDetailsStatus OwnerCheckExistence,
                          String OtherNotes) {
        // Each value is stored exactly as passed, with no null check on the strings or enums and
        // no range check on the counts, so a negative capacity or a null URL is kept as is.
        this.mUrl = Url;
        this.mServiceName = ServiceName;
        this.mTotalCapacity = TotalCapacity;
        this.mBusinessHours = BusinessHours;
        this.mPriceNotes = PriceNotes;
        // This and the next five assignments store payment-option flags, and the three site flags
        // below use the same type. Each ParkingDetailsStatus has three states, so UNKNOWN is
        // distinct from UNAVAILABLE and should not be read as no.
        this.mCreditCard = CreditCard;
        this.mCoupon = Coupon;
        this.mElectronicMoney = ElectronicMoney;
        this.mEtc = Etc;
        this.mPrepaidCard = PrepaidCard;
        this.mSeasonTicket = SeasonTicket;
        this.mPaymentMethodNotes = PaymentMethodNotes;
        this.mFacilityType = FacilityType;
        // The six limits are kept as text, not numbers, so comparing them with a vehicle's size or
        // weight needs the caller to parse them and to allow for null or non-numeric strings.
        this.mLimitHeight = LimitHeight;
        this.mLimitWidth = LimitWidth;
        this.mLimitLength = LimitLength;
        this.mLimitGroundClearance = LimitGroundClearance;
        this.mLimitTireWidth = LimitTireWidth;
        this.mLimitWeight = LimitWeight;
        this.mVehicleRestrictionNotes = VehicleRestrictionNotes;
        // The six per-type space counts start here; nothing in this class ties them to
        // mTotalCapacity or checks their sum against it.
        this.mMinicarSpace = MinicarSpace;
        this.mMotorcycleSpace = MotorcycleSpace;
        this.mHandicappedSpace = HandicappedSpace;
        this.mLadiesSpace = LadiesSpace;
        this.mVehicleSizeRestrictedSpace = VehicleSizeRestrictedSpace;
        this.mCargoHandlingSpace = CargoHandlingSpace;
        // The last three status flags describe the site rather than payment, and they use the same
        // three-state reading as the payment flags.
        this.mRoofExistence = RoofExistence;
        this.mSuperIntendEntExistence = SuperIntendEntExistence;
        this.mOwnerCheckExistence = OwnerCheckExistence;
        this.mOtherNotes = OtherNotes;
    }

    /**
     * Returns the hours as free text exactly as received; this class holds no parsed opening
     * times.
     */
    public final String getBusinessHours() {
        return mBusinessHours;
    }

    /**
     * Returns the stored count; there is no separate presence flag, so a caller sees only the int
     * the constructor received.
     */
    public final int getCargoHandlingSpace() {
        return mCargoHandlingSpace;
    }

    /**
     * Returns the enum constant itself, so callers can compare it with ==.
     */
    public final ParkingDetailsStatus getCoupon() {
        return mCoupon;
    }

    public final ParkingDetailsStatus getCreditCard() {
        return mCreditCard;
    }

    public final ParkingDetailsStatus getElectronicMoney() {
        return mElectronicMoney;
    }

    public final ParkingDetailsStatus getEtc() {
        return mEtc;
    }

    /**
     * The facility type is text and is not mapped to an enum, so callers must compare values as
     * strings.
     */
    public final String getFacilityType() {
        return mFacilityType;
    }

    public final int getHandicappedSpace() {
        return mHandicappedSpace;
    }

    public final int getLadiesSpace() {
        return mLadiesSpace;
    }

    /**
     * Limit getters like this one return the raw string; a stored value of 150, for example, comes
     * back as the text 150, not a number.
     */
    public final String getLimitGroundClearance() {
        return mLimitGroundClearance;
    }

    public final String getLimitHeight() {
        return mLimitHeight;
    }

    public final String getLimitLength() {
        return mLimitLength;
    }

    public final String getLimitTireWidth() {
        return mLimitTireWidth;
    }

    public final String getLimitWeight() {
        return mLimitWeight;
    }

    public final String getLimitWidth() {
        return mLimitWidth;
    }

    public final int getMinicarSpace() {
        return mMinicarSpace;
    }

    public final int getMotorcycleSpace() {
        return mMotorcycleSpace;
    }

    public final String getOtherNotes() {
        return mOtherNotes;
    }

    public final ParkingDetailsStatus getOwnerCheckExistence() {
        return mOwnerCheckExistence;
    }

    /**
     * The payment notes are separate free text and are not derived from the six payment flags.
     */
    public final String getPaymentMethodNotes() {
        return mPaymentMethodNotes;
    }

    public final ParkingDetailsStatus getPrepaidCard() {
        return mPrepaidCard;
    }

    public final String getPriceNotes() {
        return mPriceNotes;
    }

    /**
     * Reading this flag makes no request, because ParkingDetails holds only the values already
     * passed to its constructor.
     */
    public final ParkingDetailsStatus getRoofExistence() {
        return mRoofExistence;
    }

    public final ParkingDetailsStatus getSeasonTicket() {
        return mSeasonTicket;
    }

    public final String getServiceName() {
        return mServiceName;
    }

    public final ParkingDetailsStatus getSuperIntendEntExistence() {
        return mSuperIntendEntExistence;
    }

    /**
     * Returns the total capacity, which is stored independently of the per-type space counts.
     */
    public final int getTotalCapacity() {
        return mTotalCapacity;
    }

    /**
     * Returns the URL string unchecked; it is not parsed into a URI here.
     */
    public final String getUrl() {
        return mUrl;
    }

    public final String getVehicleRestrictionNotes() {
        return mVehicleRestrictionNotes;
    }

    public final int getVehicleSizeRestrictedSpace() {
        return mVehicleSizeRestrictedSpace;
    }

    @Override
    public final String toString() {
        // Builds one long string by concatenation, in which strings and enums print by value and
        // null fields print as null; a missing mUrl, for example, yields
        // ParkingDetails{mUrl=null,...}.
        return "ParkingDetails{" +
                "mUrl=" + mUrl +
                "," + "mServiceName=" + mServiceName +
                "," + "mTotalCapacity=" + mTotalCapacity +
                "," + "mBusinessHours=" + mBusinessHours +
                "," + "mPriceNotes=" + mPriceNotes +
                "," + "mCreditCard=" + mCreditCard +
                "," + "mCoupon=" + mCoupon +
                "," + "mElectronicMoney=" + mElectronicMoney +
                "," + "mEtc=" + mEtc +
                "," + "mPrepaidCard=" + mPrepaidCard +
                "," + "mSeasonTicket=" + mSeasonTicket +
                "," + "mPaymentMethodNotes=" + mPaymentMethodNotes +
                "," + "mFacilityType=" + mFacilityType +
                "," + "mLimitHeight=" + mLimitHeight +
                "," + "mLimitWidth=" + mLimitWidth +
                "," + "mLimitLength=" + mLimitLength +
                "," + "mLimitGroundClearance=" + mLimitGroundClearance +
                "," + "mLimitTireWidth=" + mLimitTireWidth +
                "," + "mLimitWeight=" + mLimitWeight +
                "," + "mVehicleRestrictionNotes=" + mVehicleRestrictionNotes +
                "," + "mMinicarSpace=" + mMinicarSpace +
                "," + "mMotorcycleSpace=" + mMotorcycleSpace +
                "," + "mHandicappedSpace=" + mHandicappedSpace +
                "," + "mLadiesSpace=" + mLadiesSpace +
                "," + "mVehicleSizeRestrictedSpace=" + mVehicleSizeRestrictedSpace +
                "," + "mCargoHandlingSpace=" + mCargoHandlingSpace +
                "," + "mRoofExistence=" + mRoofExistence +
                "," + "mSuperIntendEntExistence=" + mSuperIntendEntExistence +
                "," + "mOwnerCheckExistence=" + mOwnerCheckExistence +
                "," + "mOtherNotes=" + mOtherNotes +
        "}";
    }

}
