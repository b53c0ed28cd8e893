/*
 * Holds the state of the command help screen: the loaded command results, the selected position
 * and a snackbar event for load errors. create() sets the selection to 0 and requests the command
 * list on an I/O thread. The results arrive on the main thread. stop() cancels any pending load
 * and clears the snackbar, so the next create() starts clean. The navigator is set from outside,
 * and onCommandClick only pops the back stack when it is set.
 */
package com.linecorp.clovaauto.app.command

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import com.linecorp.clovaauto.app.command.groups.CommandGroupPagerAdapter
import com.linecorp.clovaauto.app.command.list.CommandListAdapter
import com.linecorp.clovaauto.app.data.command.CommandRepository
import com.linecorp.clovaauto.app.data.command.model.CommandResult
import com.linecorp.clovaauto.app.data.source.local.preferences.UserInfoPreferences
import com.linecorp.clovaauto.app.util.NetworkUtils
import app.ui.common.SnackbarEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class CommandViewModel @Inject constructor(
    private val context: Context,
    private val commandRepository: CommandRepository,
    val userInfoPreferences: UserInfoPreferences
) : ViewModel() {

    var navigator: NavController? = null
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var pagerAdapter: CommandGroupPagerAdapter
    private val composite = CompositeDisposable()
    val snackBarEvent = MutableLiveData<SnackbarEvent>()
    val listAdapter = CommandListAdapter(this)
    var commands = MutableLiveData<List<CommandResult>>()
    var text = MutableLiveData<String>()
    var selectedPosition = MutableLiveData<Int>()

    init {
        // Observers see an empty list, not null, until the first load finishes.
        commands.value = emptyList()
    }

    private fun getCommandList() {
        val disposable =
            commandRepository.getCommandHelp()
                .doOnError(ErrorLogger)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        commands.value = response
                    },
                    {
                        snackBarEvent.postValue(NetworkUtils.createErrorInfo(context))
                    }
                )
        // Added to the composite so stop() can cancel the request.
        composite.add(disposable)
    }

    fun onCommandClick() {
        navigator?.popBackStack()
    }

    fun create() {
        selectedPosition.value = 0
        getCommandList()
    }

    fun start() {

    }

    fun selectCommand(position: Int) {
        // Negative positions are ignored, so -1 (RecyclerView.NO_POSITION) leaves the current
        // selection unchanged.
        if (position < 0) {
            return
        }
        selectedPosition.value = position
    }

    fun stop() {
        // clear() disposes the pending work but keeps the composite usable, so later loads can
        // still be added.
        composite.clear()
        // Resetting to null stops an observer that attaches later from showing the old error
        // again.
        snackBarEvent.value = null
    }
}
