/*
 * Creates the map-control and navigation presenters from the builtin API on start, and attaches to
 * each a view that turns the SDK's callbacks into app commands. On stop it detaches and destroys
 * them. Map-control callbacks, route cancel and show-route map straight to fixed commands or to
 * commands carrying the zoom value. Search, find-route, turn-list and alarm callbacks first read
 * their service data into the command class. start may be called again while the presenters are
 * held and keeps them, and stop clears both fields so the next start builds fresh ones.
 */
package com.linecorp.clovaauto.app.pelvenia

import ai.pelvenia.cic.clientlib.api.PelveniaBuiltinApi
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPublicServiceType
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest
import ai.pelvenia.cic.clientlib.api.clovainterface.services.PelveniaMapControlManager
import ai.pelvenia.cic.clientlib.data.models.MapControl
import ai.pelvenia.cic.clientlib.data.models.Navigation
import ai.pelvenia.cic.clientlib.internal.api.services.PelveniaNavigationManager
import com.google.gson.JsonParseException
import com.linecorp.clovaauto.app.util.GsonHolder
import com.linecorp.clovaauto.common.command.Command

/**
 * The assistant's map and navigation directives as the navigation's commands, handed to
 * CommandDispatcher (the request's receiver, the head unit or CommandProcessor). The Navigation
 * directives carry their command in their service data, as GsonHolder's Gson writes it; one that does
 * not read goes to PelveniaManager.requestErrors. Directives whose target the payload does not name
 * (ChangeMapView, SetZoomLevel) are left to the SDK's default handling.
 */
class NavigationCommandManager(private val pelveniaApi: PelveniaBuiltinApi) : PelveniaModuleManager {
    /**
     * Null until start and again after stop; a non-null value means the presenter is created and
     * has its view attached.
     */
    private var mapControl: PelveniaMapControlManager.Presenter? = null
    private var navigation: PelveniaNavigationManager.Presenter? = null

    /**
     * The casts name a type argument that the JVM cannot check at run time, so the compiler's
     * unchecked warning is silenced here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun start() {
        // The null check keeps a repeated start from creating and attaching a second presenter
        // while the first is still held.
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
        // listOfNotNull skips any presenter that start never created, so stop before start, or
        // stop twice, makes no call on the SDK.
        listOfNotNull(mapControl, navigation).forEach {
            it.detachView()
            it.destroyPresenter()
        }
        // Clearing both fields lets the next start create new presenters instead of keeping
        // references to destroyed ones.
        mapControl = null
        navigation = null
    }

    private class MapControlView : PelveniaMapControlManager.EmptyView() {
        /**
         * Recenter takes nothing from the model; only the request goes along with the fixed
         * command.
         */
        override fun onRecenter(request: PelveniaRequest, dataModel: MapControl.RecenterModel) =
            CommandDispatcher.dispatch(request, Command.Recenter)

        /**
         * The zoom step comes from the model's value, and the command's second argument is left
         * null, as in the decrease case below.
         */
        override fun onIncreaseZoomLevel(request: PelveniaRequest, dataModel: MapControl.IncreaseZoomLevelDataModel) =
            CommandDispatcher.dispatch(request, Command.IncreaseZoomLevelDataModel(dataModel.value, null))

        override fun onDecreaseZoomLevel(request: PelveniaRequest, dataModel: MapControl.DecreaseZoomLevelDataModel) =
            CommandDispatcher.dispatch(request, Command.DecreaseZoomLevelDataModel(dataModel.value, null))
    }

    private class NavigationView : PelveniaNavigationManager.EmptyView() {
        override fun onCancelRoute(request: PelveniaRequest, model: Navigation.CancelRouteModel) =
            CommandDispatcher.dispatch(request, Command.CancelGuidance)

        /**
         * Search results arrive in serviceData, so this goes through the parsing dispatch rather
         * than a fixed command.
         */
        override fun onSearch(request: PelveniaRequest, model: Navigation.SearchModel) =
            dispatch(request, model.serviceData, Command.ShowSearchResult::class.java)

        override fun onFindRoute(request: PelveniaRequest, model: Navigation.FindRouteModel) =
            dispatch(request, model.serviceData, Command.FindRoute::class.java)

        override fun onShowRoute(request: PelveniaRequest, model: Navigation.ShowRouteModel) =
            CommandDispatcher.dispatch(request, Command.ShowEntireRoute)

        override fun onShowTurnList(request: PelveniaRequest, model: Navigation.ShowTurnListModel) =
            dispatch(request, model.serviceData, Command.ShowTurnList::class.java)

        override fun onHideTurnList(request: PelveniaRequest, model: Navigation.HideTurnListModel) =
            dispatch(request, model.serviceData, Command.HideTurnList::class.java)

        override fun onCallSetAlarm(request: PelveniaRequest, model: Navigation.SetAlarmModel) =
            dispatch(request, model.serviceData, Command.SetAlarm::class.java)

        /**
         * Reads serviceData with the shared Gson as the given command class and hands the result
         * to CommandDispatcher with its request; if it cannot be read, the request and the error
         * go to requestErrors and nothing is dispatched.
         */
        private fun dispatch(request: PelveniaRequest, serviceData: String?, type: Class<out Command>) {
            val command = try {
                // Gson returns null for null or empty input, so a missing payload is turned into a
                // JsonParseException and takes the same error path as malformed JSON, whose syntax
                // errors are also JsonParseException subclasses.
                GsonHolder.gson.fromJson(serviceData, type) ?: throw JsonParseException("no service data")
            } catch (e: JsonParseException) {
                PelveniaManager.instance.requestErrors.onNext(Pair(request, e))
                // Leaving here means a failed parse is reported once and never reaches the
                // dispatcher.
                return
            }
            CommandDispatcher.dispatch(request, command)
        }
    }
}
