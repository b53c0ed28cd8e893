package com.linecorp.clovaauto.app.settings.linemessenger.others

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** What the messenger terms screen (line_fa_terms_fragment) binds: the terms page and its two buttons. */
abstract class MessengerViewModel : ViewModel() {
    /** The URL of the terms page to show. */
    abstract val terms: MutableLiveData<String>

    /** Agree. */
    abstract fun onTitleClicked()

    /** Disagree. */
    abstract fun onSubtitleClicked()
}
