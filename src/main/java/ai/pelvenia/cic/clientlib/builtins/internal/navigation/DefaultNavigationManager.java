/*
 * Fans Navigation directives out to every DefaultNavigationPresenter it holds, with one method per
 * directive type. PelveniaNavigationServicePlugin calls these methods after casting the payload,
 * passing the originating PelveniaRequest along with it. Each method hands both objects unchanged
 * to the matching presenter call. The only state is the inherited presenterList, filled with
 * presenters from instantiatePresenter that each hold this manager. Most presenter methods are
 * named callOnX, but the turn-list and alarm directives use callShowTurnList, callHideTurnList and
 * callSetAlarm.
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

public class DefaultNavigationManager extends PelveniaAbstractPresenter.PelveniaAbstractPresenterManager<DefaultNavigationPresenter>
    implements PelveniaNavigationManager<DefaultNavigationPresenter> {
    @Override
    @NonNull
    public PelveniaNamespace getNamespace() {
        return PelveniaNamespace.Navigation;
    }

    @Override
    @NonNull
    public PelveniaServiceType getPelveniaServiceType() {
        return PelveniaPublicServiceType.Navigation;
    }

    @Override
    @NonNull
    protected DefaultNavigationPresenter instantiatePresenter() {
        return new DefaultNavigationPresenter(this);
    }

    /**
     * Iterates presenterList in order and gives each presenter the same request and payload
     * objects. When there are no presenters, the directive is dropped without error. Every
     * directive method below repeats this loop with its own model type, and each returns void.
     */
    public void search(@NonNull PelveniaRequest request, @NonNull Navigation.SearchModel payload) {
        for (final DefaultNavigationPresenter presenter : presenterList) {
            presenter.callOnSearch(request, payload);
        }
    }

    public void findRoute(@NonNull PelveniaRequest request, @NonNull Navigation.FindRouteModel payload) {
        for (final DefaultNavigationPresenter presenter : presenterList) {
            presenter.callOnFindRoute(request, payload);
        }
    }

    public void updateRoute(@NonNull PelveniaRequest request, @NonNull Navigation.UpdateRouteModel payload) {
        for (final DefaultNavigationPresenter presenter : presenterList) {
            presenter.callOnUpdateRoute(request, payload);
        }
    }

    public void showRoute(@NonNull PelveniaRequest request, @NonNull Navigation.ShowRouteModel payload) {
        for (final DefaultNavigationPresenter presenter : presenterList) {
            presenter.callOnShowRoute(request, payload);
        }
    }

    public void updateDrivingInfo(@NonNull PelveniaRequest request, @NonNull Navigation.UpdateDrivingInfoModel payload) {
        for (final DefaultNavigationPresenter presenter : presenterList) {
            presenter.callOnUpdateDrivingInfo(request, payload);
        }
    }

    public void updateTrafficInfo(@NonNull PelveniaRequest request, @NonNull Navigation.UpdateTrafficInfoModel payload) {
        for (final DefaultNavigationPresenter presenter : presenterList) {
            presenter.callOnUpdateTrafficInfo(request, payload);
        }
    }

    public void updateRiskInfo(@NonNull PelveniaRequest request, @NonNull Navigation.UpdateRiskInfoModel payload) {
        for (final DefaultNavigationPresenter presenter : presenterList) {
            presenter.callOnUpdateRiskInfo(request, payload);
        }
    }

    public void cancelRoute(@NonNull PelveniaRequest request, @NonNull Navigation.CancelRouteModel payload) {
        for (final DefaultNavigationPresenter presenter : presenterList) {
            presenter.callOnCancelRoute(request, payload);
        }
    }

    public void muteGuideAudio(@NonNull PelveniaRequest request, @NonNull Navigation.MuteGuideAudioModel payload) {
        for (final DefaultNavigationPresenter presenter : presenterList) {
            presenter.callOnMuteGuideAudio(request, payload);
        }
    }

    public void unmuteGuideAudio(@NonNull PelveniaRequest request, @NonNull Navigation.UnmuteGuideAudioModel payload) {
        for (final DefaultNavigationPresenter presenter : presenterList) {
            presenter.callOnUnmuteGuideAudio(request, payload);
        }
    }

    public void turnOn(@NonNull PelveniaRequest request, @NonNull Navigation.TurnOnModel payload) {
        for (final DefaultNavigationPresenter presenter : presenterList) {
            presenter.callOnTurnOn(request, payload);
        }
    }

    public void turnOff(@NonNull PelveniaRequest request, @NonNull Navigation.TurnOffModel payload) {
        for (final DefaultNavigationPresenter presenter : presenterList) {
            presenter.callOnTurnOff(request, payload);
        }
    }

    public void setGuideVolume(@NonNull PelveniaRequest request, @NonNull Navigation.SetGuideVolumeModel payload) {
        for (final DefaultNavigationPresenter presenter : presenterList) {
            presenter.callOnSetGuideVolume(request, payload);
        }
    }

    /**
     * Forwards the ExpectedReportState payload like any other directive. Nothing in this method
     * builds or returns a state report, and the request is passed along unchanged with it.
     */
    public void expectedReportState(@NonNull PelveniaRequest request, @NonNull Navigation.ExpectedReportStateModel payload) {
        for (final DefaultNavigationPresenter presenter : presenterList) {
            presenter.callOnExpectedReportState(request, payload);
        }
    }

    /**
     * The plugin's "UpdateCurrentLocation" case calls this method, which in turn calls
     * callOnUpdateCurrentLocation on each presenter.
     */
    public void updateCurrentLocationModel(@NonNull PelveniaRequest request, @NonNull Navigation.UpdateCurrentLocationModel payload) {
        for (final DefaultNavigationPresenter presenter : presenterList) {
            presenter.callOnUpdateCurrentLocation(request, payload);
        }
    }

    /**
     * Calls callShowTurnList, which drops the "On" used by most presenter methods. The plugin
     * reaches it through the "ShowTurnList" case, and hideTurnListModel pairs with it through
     * "HideTurnList".
     */
    public void showTurnListModel(@NonNull PelveniaRequest request, @NonNull Navigation.ShowTurnListModel payload) {
        for (final DefaultNavigationPresenter presenter : presenterList) {
            presenter.callShowTurnList(request, payload);
        }
    }

    public void hideTurnListModel(@NonNull PelveniaRequest request, @NonNull Navigation.HideTurnListModel payload) {
        for (final DefaultNavigationPresenter presenter : presenterList) {
            presenter.callHideTurnList(request, payload);
        }
    }

    /**
     * Reached from the plugin's "SetAlarm" case and calls callSetAlarm on each presenter, passing
     * the request along like every directive method.
     */
    public void setAlarm(@NonNull PelveniaRequest request, @NonNull Navigation.SetAlarmModel payload) {
        for (final DefaultNavigationPresenter presenter : presenterList) {
            presenter.callSetAlarm(request, payload);
        }
    }

    /**
     * Unlike the directive methods, errors carry no PelveniaRequest, so presenters receive only
     * the exception. Each presenter is called in list order, and an empty list discards the error.
     */
    public void onError(@NonNull Exception exception) {
        for (final DefaultNavigationPresenter presenter : presenterList) {
            presenter.callOnError(exception);
        }
    }
}
