/*
 * Reads and sets the user's device-account terms agreement through the agreement service. When the
 * server answers that agreement is needed, the redirect location and cookies are stored for a
 * single read. isDeviceAccountTermsAgreed therefore has to emit false before
 * getDeviceAccountTermsCachedData can return data.
 */
package com.linecorp.clovaauto.app.data.agreement

import com.linecorp.clovaauto.app.data.agreement.model.Term
import com.linecorp.clovaauto.app.data.agreement.model.TermInfo
import com.linecorp.clovaauto.app.data.common.CicTerms
import io.reactivex.Single
import retrofit2.HttpException
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AgreementRepositoryImpl @Inject constructor(val service: AgreementService) :
    AgreementRepository {

    private var cachedDeviceAccountTermsInfo = AtomicReference<TermInfo>()

    override fun getDeviceAccountTermsCachedData(): Single<TermInfo> =
        cachedDeviceAccountTermsInfo.getAndSet(null)?.let {
            Single.just(it)
        } ?: Single.error(IllegalArgumentException())

    override fun isDeviceAccountTermsAgreed(): Single<Boolean> {
        return service.getAgreementState(CicTerms.DEVICE_ACCOUNT.value)
            .map { true }
            .onErrorReturn { throwable ->
                if (throwable is HttpException && throwable.code() == AgreementConstKt.RESPONSE_CODE_AGREEMENT_STATE_NEED) {
                    val header = throwable.response()!!.headers()
                    val redirectUrl = header["location"] ?: ""
                    val cookies = header.values("set-cookie") ?: mutableListOf()
                    // Without a location header the original HTTP error is thrown again, as it is
                    // for other codes and for errors that are not HTTP errors.
                    if (redirectUrl.isNotEmpty()) {
                        cachedDeviceAccountTermsInfo.set(TermInfo(redirectUrl, cookies))
                        false
                    } else throw throwable
                } else throw throwable
            }
    }

    override fun setDeviceAccountTerms(agreed: Boolean): Single<Boolean> {
        // Emits the agreed flag from the server's response, not the value that was sent.
        return service.setAgreement(Term(agreed, CicTerms.DEVICE_ACCOUNT.value))
            .map { it.agreement_info.agreed }
    }
}
