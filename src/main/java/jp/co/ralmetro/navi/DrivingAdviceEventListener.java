/*
 * Callbacks paired with DrivingAdviceController. getAvailableDrivingAdvices returns only an int,
 * and the settings list itself arrives here in onGetAvailableDrivingAdvicesFinished.
 */
package jp.co.ralmetro.navi;

import java.util.ArrayList;

public abstract class DrivingAdviceEventListener {
    public abstract void onSetAvailableDrivingAdvicesFinished(int p_result, int p_errorCode);

    public abstract void onProximityDrivingAdvicePoint(DrivingAdvice p_drivingAdviceData, DrivingAdviceAlertLevel p_drivingAdviceAlertLevel, int p_organizationId);

    public abstract void onGetAvailableDrivingAdvicesFinished(int p_result, int p_errorCode, ArrayList<DrivingAdviceSettings> p_drivingAdviceList);

}
