/*
 * Turns Notifier indicator directives into a stream of Boolean values. start gets the built-in
 * Notifier presenter manager, creates a presenter and attaches the inner view. The view's set and
 * clear callbacks push true and false into a subject, which getEventPublisher exposes as a
 * Flowable. stop detaches and destroys the presenter so that a later start builds a new one.
 */
package com.linecorp.clovaauto.app.pelvenia

import ai.pelvenia.cic.clientlib.api.PelveniaBuiltinApi
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPublicServiceType
import ai.pelvenia.cic.clientlib.api.clovainterface.services.PelveniaNotifierManager
import ai.pelvenia.cic.clientlib.data.models.Notifier
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class NotifierManager(private val pelveniaApi: PelveniaBuiltinApi) :
    PelveniaModuleManager {
    /**
     * toSerialized orders onNext calls that may come from different threads; a PublishSubject
     * replays nothing, so a subscriber sees only changes made after it subscribes.
     */
    private val notifierEventPublisher : Subject<Boolean> = PublishSubject.create<Boolean>().toSerialized()
    private val view: NotifierView = NotifierView()
    private var presenter: PelveniaNotifierManager.Presenter? = null

    fun getEventPublisher(): Flowable<Boolean> {
        // With DROP, values are discarded while a downstream subscriber has no outstanding
        // request.
        return notifierEventPublisher.toFlowable(BackpressureStrategy.DROP)
    }

    override fun start() {
        // The null check makes repeated start calls do nothing until stop clears the presenter.
        if (this.presenter == null) {
            this.presenter = (this.pelveniaApi.getBuiltinPelveniaPresenterManager(PelveniaPublicServiceType.Notifier) as PelveniaNotifierManager<PelveniaNotifierManager.Presenter>).createPresenter()
            this.presenter?.attachView(this.view)
        }
    }

    override fun stop() {
        this.presenter?.let {
            it.detachView()
            it.destroyPresenter()
        }
        this.presenter = null
    }

    inner class NotifierView : PelveniaNotifierManager.EmptyView() {

        override fun onClearIndicator(clearIndicatorDataModel: Notifier.ClearIndicatorDataModel) {
            notifierEventPublisher.onNext(false)
        }

        override fun onSetIndicator(setIndicatorDataModel: Notifier.SetIndicatorDataModel) {
            notifierEventPublisher.onNext(true)
        }

        /**
         * Notify directives emit nothing; only set and clear indicator callbacks reach the
         * publisher.
         */
        override fun onNotify(notifyDataModel: Notifier.NotifyDataModel) {
        }

    }
}
