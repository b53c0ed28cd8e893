package com.linecorp.clovaauto.app.pelvenia

import ai.pelvenia.cic.clientlib.api.PelveniaBuiltinApi
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPublicServiceType
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest
import ai.pelvenia.cic.clientlib.api.clovainterface.services.PelveniaMapControlManager
import ai.pelvenia.cic.clientlib.data.models.MapControl
import ai.pelvenia.cic.clientlib.data.models.Navigation
import ai.pelvenia.cic.clientlib.internal.api.services.PelveniaNavigationManager
import com.linecorp.clovaauto.common.command.Command

/**
 * The assistant's map and navigation directives as the navigation's commands, handed to
 * CommandDispatcher (the request's receiver, the head unit or CommandProcessor). Directives whose
 * target the payload does not name (ChangeMapView, SetZoomLevel, and the Navigation ones that carry
 * it only in their service data) are left to the SDK's default handling.
 */
class NavigationCommandManager(private val pelveniaApi: PelveniaBuiltinApi) : PelveniaModuleManager {
    private var mapControl: PelveniaMapControlManager.Presenter? = null
    private var navigation: PelveniaNavigationManager.Presenter? = null

    @Suppress("UNCHECKED_CAST")
    override fun start() {
        if (mapControl == null) {
            mapControl = (pelveniaApi.getBuiltinPelveniaPresenterManager(PelveniaPublicServiceType.MapControl) as PelveniaMapControlManager<PelveniaMapControlManager.Presenter>)
                .createPresenter().also { it.attachView(MapControlView()) }
        }
        if (navigation == null) {
            navigation = (pelveniaApi.getBuiltinPelveniaPresenterManager(PelveniaPublicServiceType.Navigation) as PelveniaNavigationManager<PelveniaNavigationManager.Presenter>)
                .createPresenter().also { it.attachView(NavigationView()) }
        }
    }

    override fun stop() {
        listOfNotNull(mapControl, navigation).forEach {
            it.detachView()
            it.destroyPresenter()
        }
        mapControl = null
        navigation = null
    }

    private class MapControlView : PelveniaMapControlManager.EmptyView() {
        override fun onRecenter(request: PelveniaRequest, dataModel: MapControl.RecenterModel) =
            CommandDispatcher.dispatch(request, Command.Recenter)

        override fun onIncreaseZoomLevel(request: PelveniaRequest, dataModel: MapControl.IncreaseZoomLevelDataModel) =
            CommandDispatcher.dispatch(request, Command.IncreaseZoomLevelDataModel(dataModel.value, null))

        override fun onDecreaseZoomLevel(request: PelveniaRequest, dataModel: MapControl.DecreaseZoomLevelDataModel) =
            CommandDispatcher.dispatch(request, Command.DecreaseZoomLevelDataModel(dataModel.value, null))
    }

    private class NavigationView : PelveniaNavigationManager.EmptyView() {
        override fun onCancelRoute(request: PelveniaRequest, model: Navigation.CancelRouteModel) =
            CommandDispatcher.dispatch(request, Command.CancelGuidance)
    }
}
