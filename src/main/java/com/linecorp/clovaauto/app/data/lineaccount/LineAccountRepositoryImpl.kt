/*
 * Wraps LineAccountService calls in RxJava types and always passes the fixed serviceName as the
 * client name. Responses whose meta.success is false become IllegalAccessException errors that
 * carry meta.error. Device-scoped methods first read the device id from the Pelvenia environment.
 * If it is null or empty, they fail with IllegalArgumentException before any service call.
 * isEnableLineAccountSetting and checkLineAccountSettingForDevice return the raw response with no
 * success check.
 */
package com.linecorp.clovaauto.app.data.lineaccount

import ai.pelvenia.cic.clientlib.api.PelveniaEnvironment
import ai.pelvenia.cic.clientlib.api.PelveniaModule

import com.linecorp.clovaauto.app.data.lineaccount.model.LineAccountStateResponse
import com.linecorp.clovaauto.app.data.lineaccount.model.LineAccountType
import com.linecorp.clovaauto.app.data.linemessenger.model.LineAccountSettingForDeviceRequest
import com.linecorp.clovaauto.app.data.linemessenger.model.LineAccountSettingRequest

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LineAccountRepositoryImpl @Inject constructor(
    val service: LineAccountService
) : LineAccountRepository {
    /**
     * Sent as the client or service name argument in all six service calls below.
     */
    private val serviceName = "YOUR_CLIENT_ID"

    override fun getFamilyAccountDeviceList(): Single<Boolean> {
        return service.getFamilyAccountDeviceList(serviceName)
            .map {
                // Throwing inside map turns the Single into an error, so callers see failure
                // through onError rather than a false value.
                if (!it.meta.success) {
                    throw IllegalAccessException(it.meta.error)
                }

                (it.result.count > 1)
            }
    }

    override fun setLineAccountSetting(account: LineAccountType, enable: Boolean): Completable {
        return service.setLineAccountForClient(serviceName, LineAccountSettingRequest(account.value, enable))
            .flatMapCompletable {
                if (!it.meta.success) {
                    throw IllegalAccessException(it.meta.error)
                }
                Completable.complete()
            }
    }

    override fun setLineAccountSettingForDevice(account: LineAccountType, enable: Boolean): Completable {
        PelveniaModule.getInstance().pelveniaEnvironment.getValue(PelveniaEnvironment.Key.deviceId)
            .let {
                // A missing device id is reported as an error Completable instead of reaching the
                // service with an empty id.
                if (it.isNullOrEmpty()) {
                    return Completable.error(IllegalArgumentException("DeviceId is NULL"))
                } else {
                    return service.setLineAccountSettingForDevice(
                        LineAccountSettingForDeviceRequest(serviceName, it, account.value, enable)
                    ).doOnSuccess {
                        if (!it.meta.success) {
                            throw IllegalAccessException(it.meta.error)
                        }
                    }.ignoreElement()
                }
            }
    }

    override fun isEnableLineAccountSetting(account: LineAccountType): Single<LineAccountStateResponse> {
        // Returned unchecked, so callers must inspect meta themselves.
        return service.getLineAccountSettingForClient(serviceName, account.value)
    }

    override fun checkLineAccountSettingForDevice(account: LineAccountType): Single<LineAccountStateResponse> {
        PelveniaModule.getInstance().pelveniaEnvironment.getValue(PelveniaEnvironment.Key.deviceId)
            .let {
                if (it.isNullOrEmpty()) {
                    return Single.error(IllegalArgumentException("DeviceId is NULL"))
                } else {
                    return service.getLineAccountSettingForDevice(serviceName, it)
                }
            }
    }

    override fun deleteLineAccountSetting(account: LineAccountType): Completable {
        // The account value goes in a map under the key "account".
        return service.deleteLineAccountForClient(serviceName, mapOf("account" to account.value))
            .flatMapCompletable {
                if (!it.meta.success) {
                    throw IllegalAccessException(it.meta.error)
                }
                Completable.complete()
            }
    }

    override fun checkPersonalAccountOccupiedForDevice(): Single<Boolean> {
        return service.checkPersonalAccountOccupied(serviceName)
            .map {
                if (!it.meta.success) {
                    throw IllegalAccessException(it.meta.error)
                }

                it.result.occupied
            }
    }

}
