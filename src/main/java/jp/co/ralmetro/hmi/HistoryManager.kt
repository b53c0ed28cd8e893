/*
 * Runs history reads and deletions against a repository on the IO scheduler and reports each
 * outcome on the Android main thread through EventManager, with ErrorType.NONE on success or
 * ErrorType.convert of the thrown error. Callers take the shared instance and call setRepositories
 * first, then start getAllHistory, clearByHistoryType, clearHistory or deleteHistory. Each
 * operation has its own CompositeDisposable in the companion object. Starting an operation
 * disposes that operation's previous subscription, and the matching dispose method cancels it
 * without starting a new one.
 */
package jp.co.ralmetro.hmi

import com.linecorp.clovaauto.common.data.History
import com.linecorp.clovaauto.common.data.HistoryType
import app.category.data.HistoryService as HistoryRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import jp.co.ralmetro.hmi.event.EventManager

class HistoryManager {
    /**
     * Must be set through setRepositories before any operation runs, otherwise reading this
     * lateinit property throws UninitializedPropertyAccessException.
     */
    private lateinit var historyRepository: HistoryRepository

    fun setRepositories(history: HistoryRepository) {
        this.historyRepository = history
    }

    fun getAllHistory() {
        // Disposing the earlier load first means only the newest call delivers a
        // notifyGetAllHistoryFinished event; a superseded load ends without any event.
        getAllHistoryDisposable.clear()
        val disposable = historyRepository.getAll()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<List<History>>() {
                override fun onError(e: Throwable) {
                    // On failure the list argument is null, so listeners must check the error type
                    // before reading it.
                    EventManager.getInstance().notifyGetAllHistoryFinished(null, ErrorType.convert(e))
                }

                override fun onSuccess(historyList: List<History>) {
                    EventManager.getInstance().notifyGetAllHistoryFinished(historyList, ErrorType.NONE)
                }
            })
        getAllHistoryDisposable.add(disposable)
    }

    fun clearByHistoryType(type: HistoryType) {
        clearByHistoryTypeDisposable.clear()
        val disposable = historyRepository.clearBy(type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableCompletableObserver() {
                override fun onComplete() {
                    EventManager.getInstance().notifyClearByHistoryTypeFinished(ErrorType.NONE)
                }

                override fun onError(e: Throwable) {
                    EventManager.getInstance().notifyClearByHistoryTypeFinished(ErrorType.convert(e))
                }

            })
        clearByHistoryTypeDisposable.add(disposable)
    }

    fun clearHistory() {
        clearHistoryDisposable.clear()
        val disposable = historyRepository.clear()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableCompletableObserver() {
                override fun onComplete() {
                    EventManager.getInstance().notifyClearHistoryFinished(ErrorType.NONE)
                }

                override fun onError(e: Throwable) {
                    EventManager.getInstance().notifyClearHistoryFinished(ErrorType.convert(e))
                }
            })
        clearHistoryDisposable.add(disposable)
    }

    fun deleteHistory(type: HistoryType, historyId: Long) {
        // Only one delete is tracked at a time: calling deleteHistory again before the first
        // completes disposes the first, so it sends no finished event.
        deleteHistoryDisposable.clear()
        val disposable = historyRepository.delete(type, historyId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableCompletableObserver() {
                override fun onComplete() {
                    EventManager.getInstance().notifyDeleteHistoryFinished(ErrorType.NONE)
                }

                override fun onError(e: Throwable) {
                    EventManager.getInstance().notifyDeleteHistoryFinished(ErrorType.convert(e))
                }
            })
        deleteHistoryDisposable.add(disposable)
    }

    /**
     * clear() disposes the pending subscription but, unlike dispose(), leaves the container
     * usable, so later calls can still add to it.
     */
    fun disposeGetAllHistoryDisposable() {
        getAllHistoryDisposable.clear()
    }

    fun disposeClearHistoryDisposable() {
        clearHistoryDisposable.clear()
    }

    fun disposeClearByHistoryTypeDisposable() {
        clearByHistoryTypeDisposable.clear()
    }

    fun disposeDeleteHistoryDisposable() {
        deleteHistoryDisposable.clear()
    }

    companion object {
        /**
         * The private setter stops callers from replacing the shared instance; any other
         * HistoryManager still shares these disposables because they live in the companion object.
         */
        var instance = HistoryManager()
            private set
        private val getAllHistoryDisposable = CompositeDisposable()
        private val clearHistoryDisposable = CompositeDisposable()
        private val clearByHistoryTypeDisposable = CompositeDisposable()
        private val deleteHistoryDisposable = CompositeDisposable()
    }
}
