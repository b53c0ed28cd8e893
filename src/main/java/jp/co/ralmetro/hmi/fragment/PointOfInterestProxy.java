/*
 * Supplies one point of interest in two model types plus an untyped origin.
 */
package jp.co.ralmetro.hmi.fragment;

import jp.co.ralmetro.navi.PointOfInterest;

public interface PointOfInterestProxy {

    PointOfInterest get();

    Object origin();

    com.linecorp.clovaauto.common.data.PointOfInterest getNewPoi();

}
