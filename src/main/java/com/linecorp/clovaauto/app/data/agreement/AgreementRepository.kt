package com.linecorp.clovaauto.app.data.agreement

import com.linecorp.clovaauto.app.data.agreement.model.TermInfo
import io.reactivex.Single

interface AgreementRepository {
    /** The terms page cached by the last check that found the terms not agreed; taken once. */
    fun getDeviceAccountTermsCachedData(): Single<TermInfo>

    fun isDeviceAccountTermsAgreed(): Single<Boolean>

    fun setDeviceAccountTerms(agreed: Boolean): Single<Boolean>
}
