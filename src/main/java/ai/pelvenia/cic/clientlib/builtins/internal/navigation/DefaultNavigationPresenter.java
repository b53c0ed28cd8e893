/*
 * Relays navigation directives from a DefaultNavigationManager to an attached
 * PelveniaNavigationManager.View. Each public call method takes a request and its Navigation
 * model, and does nothing if no view is attached. Otherwise it hands a lambda to
 * subscribeOnMainThread from the base presenter, and that lambda runs the matching private
 * dispatch method, which forwards both arguments to one view callback. The inherited view field is
 * shared by all methods and is read twice: once in the guard and again when the scheduled dispatch
 * runs. The presenter identifies itself with the public Navigation service type and the Navigation
 * namespace.
 */
package ai.pelvenia.cic.clientlib.builtins.internal.navigation;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPublicServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaServiceType;
import ai.pelvenia.cic.clientlib.builtins.common.PelveniaAbstractPresenter;
import ai.pelvenia.cic.clientlib.data.models.Navigation;
import ai.pelvenia.cic.clientlib.internal.api.services.PelveniaNavigationManager;

import androidx.annotation.NonNull;

/**
 * The type arguments tie the inherited view field to the navigation View interface and the owning
 * manager to DefaultNavigationManager, so every dispatch can call View methods directly.
 */
public class DefaultNavigationPresenter
    extends PelveniaAbstractPresenter<PelveniaNavigationManager.View, DefaultNavigationManager>
    implements PelveniaNavigationManager.Presenter {
  /**
   * Passes the owning manager to the base presenter; this class declares no fields of its own.
   */
  public DefaultNavigationPresenter(@NonNull DefaultNavigationManager pelveniaManager) {
    super(pelveniaManager);
  }

  /**
   * Like every dispatch method here, this one reads view without its own check and is reached only
   * through the lambda that its call method schedules.
   */
  private void dispatchCancelRoute(
      PelveniaRequest request, Navigation.CancelRouteModel cancelRouteModel) {
    view.onCancelRoute(request, cancelRouteModel);
  }

  private void dispatchExpectedReportState(
      PelveniaRequest request, Navigation.ExpectedReportStateModel expectedReportStateModel) {
    view.onExpectedReportState(request, expectedReportStateModel);
  }

  private void dispatchFindRoute(
      PelveniaRequest request, Navigation.FindRouteModel findRouteModel) {
    view.onFindRoute(request, findRouteModel);
  }

  private void dispatchHideTurnList(
      PelveniaRequest request, Navigation.HideTurnListModel hideTurnListModel) {
    view.onHideTurnList(request, hideTurnListModel);
  }

  private void dispatchMuteGuideAudio(
      PelveniaRequest request, Navigation.MuteGuideAudioModel muteGuideAudioModel) {
    view.onMuteGuideAudio(request, muteGuideAudioModel);
  }

  private void dispatchSearch(PelveniaRequest request, Navigation.SearchModel searchModel) {
    view.onSearch(request, searchModel);
  }

  /**
   * The alarm directive reaches the view as onCallSetAlarm, the only view callback in this class
   * whose name is not on followed by the directive name.
   */
  private void dispatchSetAlarm(PelveniaRequest request, Navigation.SetAlarmModel setAlarmModel) {
    view.onCallSetAlarm(request, setAlarmModel);
  }

  private void dispatchSetGuideVolume(
      PelveniaRequest request, Navigation.SetGuideVolumeModel setGuideVolumeModel) {
    view.onSetGuideVolume(request, setGuideVolumeModel);
  }

  private void dispatchShowRoute(PelveniaRequest request, Navigation.ShowRouteModel showRouteModel) {
    view.onShowRoute(request, showRouteModel);
  }

  private void dispatchShowTurnList(
      PelveniaRequest request, Navigation.ShowTurnListModel showTurnListModel) {
    view.onShowTurnList(request, showTurnListModel);
  }

  private void dispatchTurnOff(PelveniaRequest request, Navigation.TurnOffModel turnOffModel) {
    view.onTurnOff(request, turnOffModel);
  }

  private void dispatchTurnOn(PelveniaRequest request, Navigation.TurnOnModel turnOnModel) {
    view.onTurnOn(request, turnOnModel);
  }

  private void dispatchUnmuteGuideAudio(PelveniaRequest request,
      Navigation.UnmuteGuideAudioModel unmuteGuideAudioModel) {
    view.onUnmuteGuideAudio(request, unmuteGuideAudioModel);
  }

  private void dispatchUpdateCurrentLocation(
      PelveniaRequest request, Navigation.UpdateCurrentLocationModel updateCurrentLocationModel) {
    view.onUpdateCurrentLocation(request, updateCurrentLocationModel);
  }

  private void dispatchUpdateDrivingInfo(
      PelveniaRequest request, Navigation.UpdateDrivingInfoModel updateDrivingInfoModel) {
    view.onUpdateDrivingInfo(request, updateDrivingInfoModel);
  }

  private void dispatchUpdateRiskInfo(PelveniaRequest request,
      Navigation.UpdateRiskInfoModel updateRiskInfoModel) {
    view.onUpdateRiskInfo(request, updateRiskInfoModel);
  }

  private void dispatchUpdateRoute(PelveniaRequest request,
      Navigation.UpdateRouteModel updateRouteModel) {
    view.onUpdateRoute(request, updateRouteModel);
  }

  private void dispatchUpdateTrafficInfo(
      PelveniaRequest request, Navigation.UpdateTrafficInfoModel updateTrafficInfoModel) {
    view.onUpdateTrafficInfo(request, updateTrafficInfoModel);
  }

  /**
   * Errors carry no PelveniaRequest, unlike every other dispatch in this class.
   */
  private void dispatchError(Exception exception) {
    view.onError(exception);
  }

  /**
   * Every call method has this shape. When no view is attached, the directive is dropped and
   * nothing is queued or kept for a view that attaches later. Otherwise the request and model are
   * captured in a lambda handed to subscribeOnMainThread. For example, calling callHideTurnList
   * before any view is attached means no view ever receives onHideTurnList for that request.
   */
  public void callHideTurnList(@NonNull PelveniaRequest request,
                               @NonNull Navigation.HideTurnListModel hideTurnListModel) {
    if (view != null) {
      subscribeOnMainThread(() -> dispatchHideTurnList(request, hideTurnListModel));
    }
  }

  public void callOnCancelRoute(@NonNull PelveniaRequest request,
                                @NonNull Navigation.CancelRouteModel cancelRouteModel) {
    if (view != null) {
      subscribeOnMainThread(() -> dispatchCancelRoute(request, cancelRouteModel));
    }
  }

  /**
   * Unlike the other call methods this one is package-private, so only code in this package can
   * report errors through it; the exception is forwarded alone because onError takes no request.
   */
  void callOnError(@NonNull Exception exception) {
    if (view != null) {
      subscribeOnMainThread(() -> dispatchError(exception));
    }
  }

  public void callOnExpectedReportState(
      @NonNull PelveniaRequest request,
      @NonNull Navigation.ExpectedReportStateModel expectedReportStateModel) {
    if (view != null) {
      subscribeOnMainThread(() -> dispatchExpectedReportState(request, expectedReportStateModel));
    }
  }

  public void callOnFindRoute(@NonNull PelveniaRequest request,
                              @NonNull Navigation.FindRouteModel findRouteModel) {
    if (view != null) {
      subscribeOnMainThread(() -> dispatchFindRoute(request, findRouteModel));
    }
  }

  public void callOnMuteGuideAudio(@NonNull PelveniaRequest request,
                                   @NonNull Navigation.MuteGuideAudioModel muteGuideAudioModel) {
    if (view != null) {
      subscribeOnMainThread(() -> dispatchMuteGuideAudio(request, muteGuideAudioModel));
    }
  }

  public void callOnSearch(@NonNull PelveniaRequest request,
                           @NonNull Navigation.SearchModel searchModel) {
    if (view != null) {
      subscribeOnMainThread(() -> dispatchSearch(request, searchModel));
    }
  }

  public void callOnSetGuideVolume(@NonNull PelveniaRequest request,
                                   @NonNull Navigation.SetGuideVolumeModel setGuideVolumeModel) {
    if (view != null) {
      subscribeOnMainThread(() -> dispatchSetGuideVolume(request, setGuideVolumeModel));
    }
  }

  public void callOnShowRoute(@NonNull PelveniaRequest request,
                              @NonNull Navigation.ShowRouteModel showRouteModel) {
    if (view != null) {
      subscribeOnMainThread(() -> dispatchShowRoute(request, showRouteModel));
    }
  }

  public void callOnTurnOff(@NonNull PelveniaRequest request,
                            @NonNull Navigation.TurnOffModel turnOffModel) {
    if (view != null) {
      subscribeOnMainThread(() -> dispatchTurnOff(request, turnOffModel));
    }
  }

  public void callOnTurnOn(@NonNull PelveniaRequest request,
                           @NonNull Navigation.TurnOnModel turnOnModel) {
    if (view != null) {
      subscribeOnMainThread(() -> dispatchTurnOn(request, turnOnModel));
    }
  }

  public void callOnUnmuteGuideAudio(
      @NonNull PelveniaRequest request,
      @NonNull Navigation.UnmuteGuideAudioModel unmuteGuideAudioModel) {
    if (view != null) {
      subscribeOnMainThread(() -> dispatchUnmuteGuideAudio(request, unmuteGuideAudioModel));
    }
  }

  public void callOnUpdateCurrentLocation(
      @NonNull PelveniaRequest request,
      @NonNull Navigation.UpdateCurrentLocationModel updateCurrentLocationModel) {
    // Same guard-then-schedule shape; the lambda captures the model reference, so the view
    // receives that same object when the dispatch runs.
    if (view != null) {
      subscribeOnMainThread(() -> dispatchUpdateCurrentLocation(
          request, updateCurrentLocationModel));
    }
  }

  public void callOnUpdateDrivingInfo(
      @NonNull PelveniaRequest request,
      @NonNull Navigation.UpdateDrivingInfoModel updateDrivingInfoModel) {
    if (view != null) {
      subscribeOnMainThread(() -> dispatchUpdateDrivingInfo(request, updateDrivingInfoModel));
    }
  }

  public void callOnUpdateRiskInfo(
      @NonNull PelveniaRequest request,
      @NonNull Navigation.UpdateRiskInfoModel updateRiskInfoModel) {
    if (view != null) {
      subscribeOnMainThread(() -> dispatchUpdateRiskInfo(request, updateRiskInfoModel));
    }
  }

  public void callOnUpdateRoute(
      @NonNull PelveniaRequest request,
      @NonNull Navigation.UpdateRouteModel updateRouteModel) {
    if (view != null) {
      subscribeOnMainThread(() -> dispatchUpdateRoute(request, updateRouteModel));
    }
  }

  public void callOnUpdateTrafficInfo(
      @NonNull PelveniaRequest request,
      @NonNull Navigation.UpdateTrafficInfoModel updateTrafficInfoModel) {
    if (view != null) {
      subscribeOnMainThread(() -> dispatchUpdateTrafficInfo(request, updateTrafficInfoModel));
    }
  }

  /**
   * Like callHideTurnList and callShowTurnList, this name has no On after call; its dispatch maps
   * the directive to onCallSetAlarm on the view.
   */
  public void callSetAlarm(@NonNull PelveniaRequest request,
                           @NonNull Navigation.SetAlarmModel setAlarmModel) {
    if (view != null) {
      subscribeOnMainThread(() -> dispatchSetAlarm(request, setAlarmModel));
    }
  }

  public void callShowTurnList(@NonNull PelveniaRequest request,
                               @NonNull Navigation.ShowTurnListModel showTurnListModel) {
    if (view != null) {
      subscribeOnMainThread(() -> dispatchShowTurnList(request, showTurnListModel));
    }
  }

  @NonNull
  @Override
  public PelveniaServiceType getPelveniaServiceType() {
    // Reports the public Navigation service type, whereas the settings classes in this document
    // report the private Settings type.
    return PelveniaPublicServiceType.Navigation;
  }

  @NonNull
  @Override
  public PelveniaNamespace getNamespace() {
    // Both getters return fixed constants, so every instance reports the same service type and
    // namespace pair.
    return PelveniaNamespace.Navigation;
  }
}
