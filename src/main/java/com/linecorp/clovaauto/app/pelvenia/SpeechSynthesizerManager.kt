/*
 * Forwards speech directives to the app's event bus. start creates a presenter from the core
 * SpeechSynthesizer presenter manager and attaches a SpeechView. That view posts each speak
 * directive model to the default EventBus for its subscribers, and stop detaches and destroys the
 * presenter.
 */
package com.linecorp.clovaauto.app.pelvenia

import ai.pelvenia.cic.clientlib.api.PelveniaCoreApi
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPublicServiceType
import ai.pelvenia.cic.clientlib.api.clovainterface.services.PelveniaSpeechSynthesizerManager
import ai.pelvenia.cic.clientlib.data.models.SpeechSynthesizer
import org.greenrobot.eventbus.EventBus

class SpeechSynthesizerManager(pelveniaApi: PelveniaCoreApi) : PelveniaModuleManager {

    private class SpeechView : PelveniaSpeechSynthesizerManager.EmptyView() {
        override fun onSpeak(speakDirectiveDataModel: SpeechSynthesizer.SpeakDirectiveDataModel) {
            EventBus.getDefault().post(speakDirectiveDataModel)
        }
    }

    /**
     * lazy delays fetching and casting the manager until the first start, then reuses it across
     * later start and stop cycles.
     */
    private val manager by lazy {
        pelveniaApi.getCorePelveniaPresenterManager(PelveniaPublicServiceType.SpeechSynthesizer) as PelveniaSpeechSynthesizerManager<PelveniaSpeechSynthesizerManager.Presenter>
    }
    private fun createPresenter(): PelveniaSpeechSynthesizerManager.Presenter = manager.createPresenter()

    private var presenter: PelveniaSpeechSynthesizerManager.Presenter? = null

    override fun start() {
        if (this.presenter == null) {
            this.presenter = createPresenter()
            // A fresh SpeechView is attached on every start because the presenter is rebuilt after
            // each stop.
            this.presenter?.attachView(SpeechView())
        }
    }

    /**
     * Calling stop without a presenter does nothing; clearing the field lets the next start create
     * a new presenter.
     */
    override fun stop() {
        this.presenter?.let {
            it.detachView()
            it.destroyPresenter()
        }
        this.presenter = null
    }
}
