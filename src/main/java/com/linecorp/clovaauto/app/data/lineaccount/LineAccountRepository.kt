/*
 * Contract for reading and changing which account type, personal or family, may be used, at both
 * client level and device level. Results come back as RxJava Single or Completable.
 */
package com.linecorp.clovaauto.app.data.lineaccount

import com.linecorp.clovaauto.app.data.lineaccount.model.LineAccountStateResponse
import com.linecorp.clovaauto.app.data.lineaccount.model.LineAccountType
import io.reactivex.Completable
import io.reactivex.Single

interface LineAccountRepository {
    fun getFamilyAccountDeviceList(): Single<Boolean>

    fun setLineAccountSetting(account: LineAccountType, enable: Boolean): Completable

    fun setLineAccountSettingForDevice(account: LineAccountType, enable: Boolean): Completable

    fun isEnableLineAccountSetting(account: LineAccountType): Single<LineAccountStateResponse>

    fun checkLineAccountSettingForDevice(account: LineAccountType): Single<LineAccountStateResponse>

    /**
     * A Completable reports only success or failure and carries no state back.
     */
    fun deleteLineAccountSetting(account: LineAccountType): Completable

    fun checkPersonalAccountOccupiedForDevice(): Single<Boolean>
}
