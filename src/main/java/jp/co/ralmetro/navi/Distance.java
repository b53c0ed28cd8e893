/*
 * Immutable pairing of a float amount with its Unit. No range or unit conversion is applied.
 * toString prints the float as Java formats it, so 1.5 appears as 1.5.
 */
package jp.co.ralmetro.navi;

public final class Distance {
    final float mMValue;

    final Unit mMUnit;

    public Distance(float p_MValue, Unit p_MUnit) {
        this.mMValue = p_MValue;
        this.mMUnit = p_MUnit;
    }
    public final float getMValue() {
        return this.mMValue;
    }
    public final Unit getMUnit() {
        return this.mMUnit;
    }

    @Override
    public final String toString() {
        // Example: value 2.0 gives "Distance{mMValue=2.0,mMUnit=" followed by the Unit's string
        // form and "}".
        StringBuilder builder = new StringBuilder();
        builder.append("Distance{");
        builder.append("mMValue=");
        builder.append(this.mMValue);
        builder.append(",");
        builder.append("mMUnit=");
        builder.append(this.mMUnit);
        builder.append("}");
        return builder.toString();
    }
}
