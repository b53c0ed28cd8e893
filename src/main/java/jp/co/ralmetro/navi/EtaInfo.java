/*
 * Immutable pair of an int arrival time and a Distance. Both values are stored as given, with no
 * range checks. toString nests the Distance output.
 */
package jp.co.ralmetro.navi;

public final class EtaInfo {
    /**
    * Arrival time.
    */
    final int mArrivalTime;

    /**
    * distance include value and unit.
    */
    final Distance mDistance;

    public EtaInfo(int p_arrivalTime, Distance p_distance) {
        this.mArrivalTime = p_arrivalTime;
        this.mDistance = p_distance;
    }
    /**
    * Arrival time.
    */
    public final int getArrivalTime() {
        return this.mArrivalTime;
    }
    /**
    * distance include value and unit.
    */
    public final Distance getDistance() {
        return this.mDistance;
    }

    @Override
    public final String toString() {
        // Example output: "EtaInfo{mArrivalTime=" plus the int, then ",mDistance=Distance{...}}".
        StringBuilder builder = new StringBuilder();
        builder.append("EtaInfo{");
        builder.append("mArrivalTime=");
        builder.append(this.mArrivalTime);
        builder.append(",");
        builder.append("mDistance=");
        builder.append(this.mDistance);
        builder.append("}");
        return builder.toString();
    }
}
