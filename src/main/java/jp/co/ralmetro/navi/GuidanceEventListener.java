/*
 * Declares the callbacks through which guidance results and state changes reach code registered
 * with GuidanceController.addListener. Several callbacks report an errorCode and errorSrc pair.
 * Others carry a new value, such as the ETA, the remaining distance, the speed limit, a maneuver,
 * or the current and next transportation means. All sixteen methods are abstract, so a listener
 * subclass must implement every one of them.
 */
package jp.co.ralmetro.navi;

public abstract class GuidanceEventListener {
    public abstract void onRouteGuidanceStarted(int errorCode, int errorSrc);

    public abstract void onRouteGuidanceStopped(int errorCode, int errorSrc);

    public abstract void onGuidanceViewAvailable(boolean available, GuidanceViewInfo guidanceViewInfo);

    public abstract void onShowGuidanceViewFinished(int errorCode, int errorSrc, GuidanceViewInfo guidanceViewInfo);

    public abstract void onDeleteGuidanceViewFinished(int errorCode, int errorSrc);

    public abstract void onRoutePointReached(RoutePointType routePointType);

    public abstract void onActiveRouteChanged();

    public abstract void onEtaChanged(EtaInfo etaInfo);

    public abstract void onRemainingDistanceChanged(GuidanceViewInfo guidanceViewInfo, Distance distance);

    public abstract void onGuidingTransportationMeansChanged(TransportationMeansDetail nowTransportationMeans, TransportationMeansDetail nextTransportationMeans);

    public abstract void onSpeedLimitChanged(SpeedLimitInfo speedLimitInfo);

    public abstract void onManeuverChanged(Maneuver maneuver, ManeuverStatus maneuverStatus);

    public abstract void onSwitchToAlternativeRoadFinished(int errorCode, int errorSrc);

    public abstract void onSwitchToAlternativeRoadAvailablityChanged(boolean available, ParallelRoadType parallelRoadType);

    public abstract void onVoiceGuidanceChanged(int errorCode, int errorSrc, boolean voiceRec);

    public abstract void onAutoRerouteEnableChanged(int errorCode, int errorSrc, boolean autoRoute);
}
