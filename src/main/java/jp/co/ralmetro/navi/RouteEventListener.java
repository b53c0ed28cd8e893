/*
 * Callback base for route events, registered through RouteController.addListener. Seven callbacks
 * are abstract and must be implemented. The five route plan callbacks have empty bodies, so a
 * subclass overrides only the ones it needs, and a call to one it does not override does nothing.
 * Each callback carries an int id and, except for onRouteProcessUpdated, an int errorCode.
 */
package jp.co.ralmetro.navi;

import java.util.ArrayList;

public abstract class RouteEventListener {

    public abstract void onRouteProcessUpdated(int id, int searchType, RouteInfo routeInfo);

    public abstract void onSearchRouteFinished(int id, int errorCode, RouteInfo routeInfo);

    public abstract void onSearchRoutesFinished(int id, int errorCode, ArrayList<RouteInfo> routeInfoList, boolean timedOut);

    public abstract void onEndSearchRoutesFinished(int id, int errorCode);

    public abstract void onCancelSearchRoutesFinisihed(int routeId, int errorCode);

    public abstract void onGetRouteProcessFinished(int routeId, int errorCode, RouteInfo routeInfo);

    public abstract void onCancelGetRouteProcessFinished(int routeId, int errorCode, RouteInfo routeInfo);

    public void onResultRoutePlanList(int id, int errorCode, ArrayList<RoutePlanInfo> routePlanInfoList) {
    }

    public void onCloseRoutePlanListFinished(int id, int errorCode) {
    }

    public void onRemoveRoutePlanListFinished(int id, int errorCode) {
    }

    public void onGetRoutePlanDetailsFinished(int id, int errorCode, ArrayList<RouteOption> routeOptionList, ArrayList<RoutePointInfo> routePointInfos) {
    }

    public void onSaveRoutePlanFinished(int id, int errorCode) {
    }
}
