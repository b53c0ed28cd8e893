/*
 * Backs a screen for editing the home layout. It assembles one sectioned list and publishes it
 * through homeAdapterItemList for HomeEditRecyclerAdapter. The list holds a destination title,
 * recent-location cards or a LoadedState placeholder, a menu title and function cards. Loading is
 * a chain: create or refresh reaches initAllData, loadLocation appends the destination section and
 * then calls loadFunctionData, which appends the menu section and publishes the list. A click on a
 * destination stores the card in homeEditLastClickItem and fills the dialog LiveData, and
 * clickAddLayout and deleteVisitItem then act on that stored card through CommandProcessor or the
 * repositories. Drags of function cards arrive through ItemMoveListener and are mirrored into
 * homeRepository, and every edit sets dataChanged, which pause reports once.
 */
package com.linecorp.clovaauto.app.subhome

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.data.home.HomeRepository
import com.linecorp.clovaauto.app.data.places.PlaceRepository
import com.linecorp.clovaauto.app.data.places.convertVisitToCard
import com.linecorp.clovaauto.app.home.card.SealedState as HomeBaseData
import com.linecorp.clovaauto.app.home.card.HomeCard
import com.linecorp.clovaauto.app.home.card.HomeDestinationCardData
import com.linecorp.clovaauto.app.home.card.LoadedState
import com.linecorp.clovaauto.app.home.recyclerview.HomeDestinationType
import com.linecorp.clovaauto.app.home.recyclerview.HomeItemAction
import com.linecorp.clovaauto.app.subhome.edit.HomeEditTitleData
import com.linecorp.clovaauto.app.subhome.recyclerview.HomeEditItemTouchHelperCallback
import com.linecorp.clovaauto.app.subhome.recyclerview.HomeEditAdapter as HomeEditRecyclerAdapter
import com.linecorp.clovaauto.app.subhome.recyclerview.HomeEditRecyclerView
import com.linecorp.clovaauto.app.util.NetworkUtils
import com.linecorp.clovaauto.common.command.Command
import com.linecorp.clovaauto.common.data.CicException
import com.linecorp.clovaauto.common.data.LocationType
import com.linecorp.clovaauto.common.data.UserLocation
import app.ui.common.SnackbarEvent
import app.category.data.UserLocationRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import jp.co.ralmetro.hmi.CommandProcessor
import app.ixmezo.util.Logger
import javax.inject.Inject

/**
 * Passes itself to both the adapter and the touch-helper callback, so move events from the list
 * come back to onItemMoved and onDragFinished here.
 */
class HomeEditViewModel @Inject constructor(
    private val context: Context,
    private val homeRepository: HomeRepository,
    private val placeRepository: PlaceRepository,
    private val userLocationRepository: UserLocationRepository
) : ViewModel(), HomeEditItemTouchHelperCallback.ItemMoveListener {
    var navigator: NavController? = null

    /**
     * Shows and hides the action dialog; every call on it is null-safe, so while it is unset the
     * dialog calls do nothing.
     */
    var homeEditNavigator: HomeEditNavigator? = null

    /**
     * The card the dialog acts on. Only clickDestination sets it, so clickAddLayout and
     * deleteVisitItem throw UninitializedPropertyAccessException if they run before any
     * destination click.
     */
    lateinit var homeEditLastClickItem: HomeDestinationCardData

    /**
     * Set after a successful favorite change, visit deletion or card move, or through
     * setDataChange; pause consumes it.
     */
    private var dataChanged = false

    /**
     * Holds every load and edit subscription so stop can cancel them together.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Carries both the generic error info from NetworkUtils and favorite results with a
     * ShowUserLocationsAction button; stop resets it to null.
     */
    val snackbarEvent = MutableLiveData<SnackbarEvent>()
    val homeEditRecyclerAdapter = HomeEditRecyclerAdapter(this@HomeEditViewModel)
    private val itemTouchHelperCallback = HomeEditItemTouchHelperCallback(this@HomeEditViewModel)
    private val itemTouchHelper = ItemTouchHelper(itemTouchHelperCallback)
    /**
     * After a build this holds the same list object as homeTotalList, not a copy, so onItemMoved
     * mutating the value also reorders homeTotalList.
     */
    var homeAdapterItemList = MutableLiveData<List<HomeBaseData>>()

    /**
     * Working list that the sections are appended to in order. loadLocation and loadFunctionData
     * only append, so it must be cleared before a reload or every section would repeat.
     */
    private var homeTotalList: MutableList<HomeBaseData> = mutableListOf()
    /**
     * All recent-location cards from the last load, kept so a deletion can rebuild the visible
     * slice without fetching again.
     */
    private val latestLocationList: MutableList<HomeBaseData> = mutableListOf()
    /**
     * The part of latestLocationList that is actually shown; its size sets the offset in
     * onItemMoved.
     */
    private val visibleLocationList: MutableList<HomeBaseData> = mutableListOf()
    /**
     * Function cards in the order returned by getHomeCardOrder.
     */
    private val homeFunctionList: MutableList<HomeBaseData> = mutableListOf()

    /**
     * These feed the edit dialog; updateEditDialogContent writes the first three, and
     * clickDeleteLayout writes showDeleteDialog.
     */
    val editDialogTitle = MutableLiveData<String>()
    val editDialogAddImage = MutableLiveData<Int>()
    val editDialogAddText = MutableLiveData<String>()
    val showDeleteDialog = MutableLiveData<Boolean>()

    fun start() {

    }

    /**
     * Rebuilds the whole list synchronously from the cached location and function lists. It is
     * used after a deletion instead of a new fetch.
     */
    private fun buildAdapterList() {
        homeTotalList.clear()
        visibleLocationList.clear()
        homeTotalList.add(HomeEditTitleData(context.getString(R.string.top_destination)))

        if (!latestLocationList.isNullOrEmpty()) {

            // Keeps at most MAX_DESTINATION_NUM + 1 entries. With 10 recent locations, subList(0,
            // 4) keeps 4; with 3 it keeps all 3.
            visibleLocationList.addAll(
                latestLocationList.subList(
                    0,
                    if (latestLocationList.size > MAX_DESTINATION_NUM) MAX_DESTINATION_NUM + 1 else latestLocationList.size
                )
            )

            homeTotalList.addAll(visibleLocationList)
        } else {
            // An empty section still gets one placeholder row, which onItemMoved counts as one row
            // in its offset.
            homeTotalList.add(LoadedState())
        }

        homeTotalList.add(HomeEditTitleData(context.getString(R.string.top_menu)))
        homeTotalList.addAll(homeFunctionList)

        // Setting value needs the main thread; this runs inside subscribe callbacks that observe
        // on AndroidSchedulers.mainThread().
        homeAdapterItemList.value = homeTotalList
    }

    /**
     * Returns the list index of the first FUNCTION HomeCard plus one, or 0 when there is none.
     * This equals the adapter position that onItemMoved uses for that card. Example: a destination
     * title, two locations, a menu title and a function card at index 4 give 5. The value must be
     * non-null or the !! throws, which is why create publishes an empty list first.
     */
    private fun findFunctionSectionIndex(): Int {
        var sectionIdx = 0

        for ((index, item) in homeAdapterItemList.value!!.withIndex()) {
            if (item is HomeCard && item.cardType == HomeItemAction.FUNCTION) {
                sectionIdx = index + 1
                break
            }
        }

        return sectionIdx
    }

    /**
     * Clears the working list and starts the chained reload. Locations must load before functions
     * because each stage only appends.
     */
    private fun initAllData() {
        homeTotalList.clear()
        loadLocation()
    }

    /**
     * Second stage, run after the destination section is already in homeTotalList. The menu title
     * is appended at once and the cards only when getHomeCardOrder emits; only then is the list
     * published.
     */
    private fun loadFunctionData() {
        homeFunctionList.clear()
        homeTotalList.add(HomeEditTitleData(context.getString(R.string.top_menu)))

        val disposable = homeRepository.getHomeCardOrder()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { list ->
                homeFunctionList.addAll(list)
                homeTotalList.addAll(homeFunctionList)
                homeAdapterItemList.value = homeTotalList
            }

        compositeDisposable.add(disposable)
    }

    /**
     * First stage of the reload. It appends the destination title now, then the visible cards or a
     * placeholder when the fetch returns, and then hands over to loadFunctionData.
     */
    private fun loadLocation() {
        latestLocationList.clear()
        visibleLocationList.clear()
        homeTotalList.add(HomeEditTitleData(context.getString(R.string.top_destination)))

        val disposable = placeRepository.getLatestLocationList()
            .doOnError {
                Logger.e(it, "Failed getLatestLocationList")
                homeTotalList.add(LoadedState())
                loadFunctionData()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                if (!list.isNullOrEmpty()) {
                    latestLocationList.addAll(list)

                    visibleLocationList.addAll(
                        latestLocationList.subList(
                            0,
                            if (latestLocationList.size > MAX_DESTINATION_NUM) MAX_DESTINATION_NUM + 1 else latestLocationList.size
                        )
                    )

                    homeTotalList.addAll(visibleLocationList)
                } else {
                    homeTotalList.add(LoadedState())
                }

                // Started only after the locations are appended, so the menu section always
                // follows the destination section.
                loadFunctionData()
            }, { throwable ->
                val errorMsgData = NetworkUtils.instance.createErrorInfo(context)
                snackbarEvent.postValue(errorMsgData)
            })

        compositeDisposable.addAll(disposable)
    }

    /**
     * Fetches the visit counts again and then reloads the whole list; both favorite paths call it
     * after success.
     */
    fun refresh() {
        loadVisitCounts()
    }

    /**
     * Reports a pending change once and resets the flag, so further pauses without new edits do
     * nothing.
     */
    fun pause() {
        if (dataChanged) {
            dataChanged = false
            homeRepository.setCardChange(true)
        }
    }

    /**
     * Unlike dispose, clear leaves the CompositeDisposable usable for later loads. Nulling
     * snackbarEvent keeps a newly attached observer from receiving the last event again.
     */
    fun stop() {
        compositeDisposable.clear()
        snackbarEvent.value = null
    }

    /**
     * Asks for up to MAX_LATEST_LOCATION_NUM (50) visits and converts each one to a card. It
     * stores them with setLatestLocationList, then rebuilds through initAllData, which reads the
     * list back with getLatestLocationList.
     */
    private fun loadVisitCounts() {
        val disposable = placeRepository.getVisitCounts(MAX_LATEST_LOCATION_NUM)
            .doOnError { Logger.e(it, "Failed loadVisitCounts") }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                val cards = mutableListOf<HomeBaseData>()
                list.forEach {
                    cards.add(convertVisitToCard(it))
                }
                placeRepository.setLatestLocationList(cards)
                initAllData()

            }, { throwable ->
                val errorMsgData = NetworkUtils.instance.createErrorInfo(context)
                snackbarEvent.postValue(errorMsgData)
            })

        compositeDisposable.addAll(disposable)
    }

    /**
     * Picks the dialog title, icon and action text. Home and office offer edit when both
     * coordinates are present and add otherwise, a favorite offers removal, and any other card
     * offers adding it as a favorite.
     */
    private fun updateEditDialogContent(item: HomeDestinationCardData) {
        when (item.destinationType) {
            HomeDestinationType.HOME -> {
                editDialogTitle.value = context.getString(R.string.common_poi_home)

                if (item.visitCount?.latitude != null && item.visitCount?.longitude != null) {
                    editDialogAddImage.value =
                        R.drawable.ic_icon_popup_home_office_edit
                    editDialogAddText.value =
                        context.getString(R.string.top_edit_actionsheet_edit_location)
                } else {
                    editDialogAddImage.value = R.drawable.ic_icon_popup_edit
                    editDialogAddText.value =
                        context.getString(R.string.top_edit_actionsheet_add_location)
                }
            }
            HomeDestinationType.OFFICE -> {
                editDialogTitle.value = context.getString(R.string.common_poi_work)

                if (item.visitCount?.latitude != null && item.visitCount?.longitude != null) {
                    editDialogAddImage.value =
                        R.drawable.ic_icon_popup_home_office_edit
                    editDialogAddText.value =
                        context.getString(R.string.top_edit_actionsheet_edit_location)
                } else {
                    editDialogAddImage.value = R.drawable.ic_icon_popup_edit
                    editDialogAddText.value =
                        context.getString(R.string.top_edit_actionsheet_add_location)
                }
            }
            HomeDestinationType.FAVORITE -> {
                // Favorite and other cards use the card's own title rather than a fixed label.
                editDialogTitle.value = item.mainTitle
                editDialogAddImage.value =
                    R.drawable.ic_icon_popup_favorite_place_added
                editDialogAddText.value =
                    context.getString(R.string.top_edit_actionsheet_remove_favorite)
            }
            else -> {
                editDialogTitle.value = item.mainTitle
                editDialogAddImage.value = R.drawable.ic_icon_popup_favorite_place
                editDialogAddText.value =
                    context.getString(R.string.top_edit_actionsheet_add_favorite)
            }
        }

    }

    /**
     * Runs the dialog's main action for homeEditLastClickItem. Home and office send an edit
     * command when coordinates exist and an add command otherwise, then hide the dialog at once;
     * the favorite paths are asynchronous and hide it from their callbacks.
     */
    fun clickAddLayout() {
        when (homeEditLastClickItem.destinationType) {
            HomeDestinationType.HOME -> {
                editDialogTitle.value = context.getString(R.string.common_poi_home)
                if (homeEditLastClickItem.visitCount?.latitude != null && homeEditLastClickItem.visitCount?.longitude != null
                ) {
                    // If userLocation is null nothing is sent, but the dialog is still hidden
                    // below.
                    homeEditLastClickItem.visitCount?.userLocation?.let {
                        CommandProcessor.onReceive(
                            Command.EditUserLocation(
                                it
                            )
                        )
                    }
                } else {
                    CommandProcessor.onReceive(Command.AddUserLocation(LocationType.MySpot.Home))
                }
                homeEditNavigator?.hideEditDialog()
            }

            HomeDestinationType.OFFICE -> {
                editDialogTitle.value = context.getString(R.string.common_poi_work)
                if (homeEditLastClickItem.visitCount?.latitude != null && homeEditLastClickItem.visitCount?.longitude != null
                ) {
                    homeEditLastClickItem.visitCount?.userLocation?.let {
                        CommandProcessor.onReceive(
                            Command.EditUserLocation(
                                it
                            )
                        )
                    }
                } else {
                    CommandProcessor.onReceive(
                        Command.AddUserLocation(
                            LocationType.MySpot.Office
                        )
                    )
                }
                homeEditNavigator?.hideEditDialog()

            }

            HomeDestinationType.FAVORITE -> {
                // The as cast throws ClassCastException for any location type other than Favorite.
                // With no userLocation the result is null and nothing runs, so the dialog stays
                // open.
                val locationType: LocationType.Favorite? =
                    homeEditLastClickItem.visitCount?.userLocation?.let { it.locationType as LocationType.Favorite }
                locationType?.let {
                    val disposable =
                        userLocationRepository.deleteFavorite(locationType.seqNumber)
                            .doOnError { Logger.e(it, "Failed deleteFavorite") }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                {
                                    // The clicked card is changed in place to a plain card, so a
                                    // reopened dialog offers adding it again before refresh has
                                    // reloaded the list.
                                    homeEditLastClickItem.destinationType =
                                        HomeDestinationType.ELSE
                                    homeEditLastClickItem.visitCount?.userLocation = null
                                    homeEditNavigator?.hideEditDialog()
                                    dataChanged = true
                                    refresh()
                                    snackbarEvent.postValue(
                                        SnackbarEvent(
                                            context.getString(R.string.navi_poi_result_registered_favorite_delete_text),
                                            context.getString(R.string.navi_poi_result_favorite_place_list_button),
                                            ShowUserLocationsAction
                                        )
                                    )
                                },
                                { throwable ->
                                    val errorMsgData =
                                        NetworkUtils.instance.createErrorInfo(context)
                                    snackbarEvent.postValue(errorMsgData)
                                    homeEditNavigator?.hideEditDialog()
                                }
                            )
                    compositeDisposable.addAll(disposable)
                }

            }

            else -> {
                // Creating a favorite needs both coordinates; poiId is passed along and may be
                // null.
                if (homeEditLastClickItem.visitCount?.latitude != null && homeEditLastClickItem.visitCount?.longitude != null) {
                    val param = UserLocation.RequestParam(
                        null,
                        homeEditLastClickItem.visitCount?.latitude!!,
                        homeEditLastClickItem.visitCount?.longitude!!,
                        null,
                        homeEditLastClickItem.visitCount?.poiId
                    )
                    val disposable =
                        userLocationRepository.createFavorite(param)
                            .doOnError { Logger.e(it, "Failed deleteFavorite") }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                {
                                    // Keeps the returned UserLocation on the card so a later
                                    // removal can read its Favorite seqNumber.
                                    homeEditLastClickItem.destinationType =
                                        HomeDestinationType.FAVORITE
                                    homeEditLastClickItem.visitCount?.userLocation = it
                                    homeEditNavigator?.hideEditDialog()
                                    dataChanged = true
                                    refresh()
                                    snackbarEvent.postValue(
                                        SnackbarEvent(
                                            context.getString(R.string.navi_poi_result_registered_favorite_text),
                                            context.getString(R.string.navi_poi_result_favorite_place_list_button),
                                            ShowUserLocationsAction
                                        )
                                    )
                                },
                                { throwable ->
                                    when (throwable) {
                                        is CicException -> {
                                            // Maps server errors to messages. VALIDATION_ERROR
                                            // with OVER_USER_LOCATION_LIMIT gets the limit-reached
                                            // text, UNAUTHORIZED_ERROR with
                                            // CONFLICT_POI_USER_LOCATION gets the
                                            // already-registered text, and anything else gets the
                                            // generic network error.
                                            when {
                                                throwable.status ==
                                                    CicException.Status.VALIDATION_ERROR &&
                                                    throwable.body?.clientErrorInfo?.code == OVER_USER_LOCATION_LIMIT -> {
                                                    snackbarEvent.postValue(
                                                        SnackbarEvent(
                                                            context.getString(R.string.navi_poi_result_registered_favorite_fail_text),
                                                            context.getString(R.string.navi_poi_result_favorite_place_list_button),
                                                            ShowUserLocationsAction
                                                        )
                                                    )
                                                }
                                                throwable.status ==
                                                    CicException.Status.UNAUTHORIZED_ERROR -> {

                                                    if (throwable.body?.clientErrorInfo?.code == CONFLICT_POI_USER_LOCATION) {
                                                        snackbarEvent.postValue(
                                                            SnackbarEvent(
                                                                context.getString(R.string.navi_poi_result_favorite_place_already_registered),
                                                                context.getString(R.string.navi_poi_result_favorite_place_list_button),
                                                                ShowUserLocationsAction
                                                            )
                                                        )
                                                    } else {
                                                        val errorMsgData =
                                                            NetworkUtils.instance.createErrorInfo(
                                                                context
                                                            )
                                                        snackbarEvent.postValue(errorMsgData)
                                                    }
                                                }
                                                else -> {
                                                    val errorMsgData =
                                                        NetworkUtils.instance.createErrorInfo(
                                                            context
                                                        )
                                                    snackbarEvent.postValue(errorMsgData)
                                                }
                                            }
                                        }
                                        else -> {
                                            val errorMsgData =
                                                NetworkUtils.instance.createErrorInfo(context)
                                            snackbarEvent.postValue(errorMsgData)
                                        }
                                    }
                                    // Every failure closes the dialog after posting its snackbar.
                                    homeEditNavigator?.hideEditDialog()
                                }

                            )
                    compositeDisposable.addAll(disposable)
                } else if (homeEditLastClickItem.visitCount != null) {
                    Logger.e("Illegal geo info: (${homeEditLastClickItem.visitCount?.latitude}, ${homeEditLastClickItem.visitCount?.longitude})")
                }

            }
        }

    }

    /**
     * Publishes an empty list first so findFunctionSectionIndex never meets a null value. Giving
     * homeTotalList a new instance means the list object published by an earlier build is not
     * cleared and refilled in place.
     */
    fun create() {
        homeAdapterItemList.value = mutableListOf()
        homeTotalList = mutableListOf()
        initAllData()
    }

    /**
     * Deletes the visit behind homeEditLastClickItem. Home and office placeholders marked dummy
     * are removed by spot type and everything else by visit id; a null id makes deleteVisitById
     * return without sending a request.
     */
    fun deleteVisitItem() {
        val visitCount = homeEditLastClickItem.visitCount

        when (homeEditLastClickItem.destinationType) {
            HomeDestinationType.HOME -> {
                if (visitCount?.dummy == true) {
                    deleteVisitDummy(LocationType.MySpot.Home)
                } else {
                    deleteVisitById(visitCount?.id)
                }
            }
            HomeDestinationType.OFFICE -> {
                if (visitCount?.dummy == true) {
                    deleteVisitDummy(LocationType.MySpot.Office)
                } else {
                    deleteVisitById(visitCount?.id)
                }
            }
            else -> {
                deleteVisitById(visitCount?.id)
            }
        }
    }

    /**
     * Lets the view set or clear the flag that pause reports.
     */
    fun setDataChange(value: Boolean) {
        dataChanged = value
    }

    fun attachItemTouchHelper(recyclerView: HomeEditRecyclerView) {
        itemTouchHelper.attachToRecyclerView(recyclerView)
    }


    /**
     * The boundary must be set before the drag starts so the callback knows where the function
     * section begins. It is recomputed on each drag because the number of location rows can
     * change.
     */
    fun startItemDrag(viewHolder: RecyclerView.ViewHolder) {
        itemTouchHelperCallback.setBoundaryIndex(findFunctionSectionIndex())
        itemTouchHelper.startDrag(viewHolder)
    }

    fun clickDestination(data: HomeDestinationCardData) {
        homeEditLastClickItem = data
        updateEditDialogContent(data)
        homeEditNavigator?.showEditDialog()
    }


    /**
     * Receives adapter positions. offset is the adapter position of the first function card, that
     * is, the visible card count (or 1 for the placeholder) plus 3. Example with 2 visible cards:
     * offset is 5, so a move from 5 to 6 moves list index 4 to 5 and tells the repository 0 to 1.
     */
    override fun onItemMoved(oldPosition: Int, newPosition: Int) {

        // rows placed before the first function card
        val offset: Int = if (visibleLocationList.isNullOrEmpty()) {
            1 + 3
        } else {
            visibleLocationList.size + 3
        }

        homeEditRecyclerAdapter.notifyItemMoved(oldPosition, newPosition)
        // The backing list is moved with positions shifted by one.
        (homeAdapterItemList.value as MutableList).let { it.add(newPosition - 1, it.removeAt(oldPosition - 1)) }

        // Repository indices count from the first function card, so positions in that section map
        // to 0 and up.
        homeRepository.changeCardOrder(oldPosition - offset, newPosition - offset)
        dataChanged = true

    }

    /**
     * On success the clicked card is dropped from the cached locations and the list is rebuilt
     * locally, so a card outside the visible slice can move into view. With 5 cached and 4 shown,
     * deleting one leaves all remaining 4 shown. On failure doOnError and the error consumer both
     * hide the dialog.
     */
    private fun deleteVisitDummy(spot: LocationType.MySpot) {
        val disposable = placeRepository.deleteVisitDummyCounts(spot)
            .doOnError {
                Logger.e(it, "Failed deleteDummy")
                homeEditNavigator?.hideEditDialog()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // remove matches by equals and drops only the first match; if the card is not
                    // in the list, nothing changes.
                    latestLocationList.remove(homeEditLastClickItem)
                    homeEditNavigator?.hideEditDialog()
                    buildAdapterList()
                    dataChanged = true
                },
                { throwable ->
                    val errorMsgData = NetworkUtils.instance.createErrorInfo(context)
                    snackbarEvent.postValue(errorMsgData)
                    homeEditNavigator?.hideEditDialog()
                }
            )

        compositeDisposable.addAll(disposable)
    }

    /**
     * A dummy home or office placeholder that lacks either coordinate shows a prompt to set the
     * address. The home prompt is used only when the location type maps to HOME; any other type,
     * null included, gets the work prompt. Every other card shows mainTitle.
     */
    fun getMySpotTitle(item: HomeDestinationCardData): String {
        item.visitCount?.let { count ->
            val type =
                HomeDestinationType.fromLocationType(count.userLocation?.locationType)
            return when {
                count.dummy && (count.latitude == null || count.longitude == null) ->
                    context.getString(
                        if (type == HomeDestinationType.HOME) {
                            R.string.top_home_address_setting
                        } else {
                            R.string.top_work_address_setting
                        }
                    )
                else -> item.mainTitle
            } ?: item.mainTitle
        }

        return item.mainTitle
    }

    /**
     * Only signals the view through showDeleteDialog; no deletion happens here.
     */
    fun clickDeleteLayout() {
        showDeleteDialog.value = true
    }

    /**
     * Same success and failure handling as deleteVisitDummy, keyed by the visit id.
     */
    private fun deleteVisitById(id: Long?) {
        id ?: return
        val disposable = placeRepository.deleteVisitCounts(id)
            .doOnError {
                Logger.e(it, "Failed deleteVisitById")
                homeEditNavigator?.hideEditDialog()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    latestLocationList.remove(homeEditLastClickItem)
                    homeEditNavigator?.hideEditDialog()
                    buildAdapterList()
                    dataChanged = true
                },
                { throwable ->
                    val errorMsgData = NetworkUtils.instance.createErrorInfo(context)
                    snackbarEvent.postValue(errorMsgData)
                    homeEditNavigator?.hideEditDialog()
                }
            )

        compositeDisposable.addAll(disposable)
    }

    /**
     * Called once a drag ends, after the per-move changeCardOrder calls, so the repository takes
     * up the resulting order.
     */
    override fun onDragFinished() {
        homeRepository.setCurrentCardOrder()
    }

    /**
     * MAX_DESTINATION_NUM caps the visible slice at its value plus one. The two strings are
     * compared with clientErrorInfo.code from a CicException.
     */
    companion object {
        private const val MAX_DESTINATION_NUM = 3
        private const val MAX_LATEST_LOCATION_NUM = 50
        private const val OVER_USER_LOCATION_LIMIT = "OVER_USER_LOCATION_LIMIT"
        private const val CONFLICT_POI_USER_LOCATION = "CONFLICT_POI_USER_LOCATION"
    }
}
