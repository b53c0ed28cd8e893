package com.linecorp.clovaauto.app.settings.linemessenger.group

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import app.ui.common.SnackbarEvent
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.data.linemessenger.LineMessengerRepository
import com.linecorp.clovaauto.app.data.linemessenger.model.Group
import com.linecorp.clovaauto.app.util.NetworkUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * The group list (line_fa_group_list_fragment): the LINE groups of the owner, one of which the bot
 * joins to read and send its messages.
 */
open class GroupViewModel(
    private val context: Context,
    private val lineMessengerRepository: LineMessengerRepository
) : ViewModel() {

    private val composite = CompositeDisposable()
    private var navController: NavController? = null

    /** True in the first setup (title "set group", confirm "next", then the guide). */
    val headerVisible = MutableLiveData<Boolean>()
    val searchMode = MutableLiveData<Boolean>()
    val groups = MutableLiveData<List<Group>>(emptyList())
    val empty = MutableLiveData<Boolean>()
    val selectedMid = MutableLiveData<String>()
    /** Whether a group is chosen, so confirm can be pressed. */
    val selected = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>()
    val snackBar = MutableLiveData<SnackbarEvent>()

    init {
        searchMode.value = false
        selected.value = false
        empty.value = false
    }

    fun setNavController(navController: NavController) {
        this.navController = navController
    }

    /** Loads the groups, and marks the one the bot is in now. */
    fun load(isInit: Boolean) {
        headerVisible.value = isInit
        loading.value = true
        composite.add(lineMessengerRepository.getOwnerJoinGroups()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                loading.value = false
                groups.value = list
                empty.value = list.isEmpty()
            }, {
                loading.value = false
                empty.value = true
                showError(it)
            }))
        composite.add(lineMessengerRepository.getGroupProfile()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ group ->
                if (selectedMid.value.isNullOrEmpty()) {
                    selectedMid.value = group.groupMid
                }
            }, { Timber.d(it, "no group yet") }))
    }

    /** A tap on a group row (from the list's adapter). */
    fun setUserSelectedMid(mid: String) {
        selectedMid.value = mid
        selected.value = true
    }

    fun setSearchMode(search: Boolean) {
        searchMode.value = search
    }

    /** Left header icon: leaves the search, or the screen. */
    fun onLeftIconClicked() {
        if (searchMode.value == true) {
            searchMode.value = false
        } else {
            navController?.navigateUp()
        }
    }

    /** Puts the bot in the chosen group; the first setup goes on to the guide. */
    fun onConfirmClicked() {
        val mid = selectedMid.value
        if (mid.isNullOrEmpty()) {
            return
        }
        loading.value = true
        composite.add(lineMessengerRepository.addBotToGroup(mid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loading.value = false
                selected.value = false
                if (headerVisible.value == true) {
                    navController?.navigate(R.id.action_line_fa_group_list_dest_to_line_fa_guide_dest)
                } else {
                    navController?.navigateUp()
                }
            }, {
                loading.value = false
                showError(it)
            }))
    }

    private fun showError(t: Throwable) {
        Timber.w(t, "LINE groups")
        snackBar.value = NetworkUtils.createErrorInfo(context)
    }

    override fun onCleared() {
        composite.clear()
    }
}
