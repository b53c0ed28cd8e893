package jp.co.ralmetro.navi;

/// Money struct
///
/// The declaration class for money.
/// Set the currency unit using an enum.
///
public final class Money {
    /// Amount in the given currency unit
    final int mValue;

    /// Unit for the value
    final UnitsOfCurrency mUnit;

    /**
     * The amount is an int in the given unit; nothing here converts units or checks the range.
     */
    public Money(int Value,
                 UnitsOfCurrency Unit) {
        this.mValue = Value;
        this.mUnit = Unit;
    }

    public final UnitsOfCurrency getUnit() {
        return mUnit;
    }

    public final int getValue() {
        return mValue;
    }

    @Override
    public final String toString() {
        return "Money{" +
                "mValue=" + mValue +
                "," + "mUnit=" + mUnit +
        "}";
    }

}
