/*
 * Retrofit interface for the account settings API. Every path starts with LINE_ACCOUNT_PATH, which
 * has to stay a compile-time constant because annotation values are built from it. Its leading
 * slash makes Retrofit resolve each path from the host root of the base URL. Client-level calls
 * put the service name in the path, while the device-level PUT carries it in the body instead.
 */
package com.linecorp.clovaauto.app.data.lineaccount

import com.linecorp.clovaauto.app.data.lineaccount.model.DeviceCountResult
import com.linecorp.clovaauto.app.data.lineaccount.model.LineAccountResponse
import com.linecorp.clovaauto.app.data.lineaccount.model.LineAccountStateResponse
import com.linecorp.clovaauto.app.data.lineaccount.model.OccupiedResult
import com.linecorp.clovaauto.app.data.linemessenger.model.LineAccountSettingForDeviceRequest
import com.linecorp.clovaauto.app.data.linemessenger.model.LineAccountSettingRequest
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/** Which LINE accounts the assistant may use, per client ([serviceName]) and per device. */
interface LineAccountService {
    /**
     * Example: serviceName "car" requests /api/v1/line-account/car/family/devices.
     */
    @GET("$LINE_ACCOUNT_PATH{serviceName}/family/devices")
    fun getFamilyAccountDeviceList(@Path("serviceName") serviceName: String): Single<LineAccountResponse<DeviceCountResult>>

    @PUT("$LINE_ACCOUNT_PATH{serviceName}")
    fun setLineAccountForClient(
        @Path("serviceName") serviceName: String,
        @Body body: LineAccountSettingRequest
    ): Single<LineAccountStateResponse>

    /**
     * The account is sent as the query parameter account, and the caller chooses its string form.
     */
    @GET("$LINE_ACCOUNT_PATH{serviceName}")
    fun getLineAccountSettingForClient(
        @Path("serviceName") serviceName: String,
        @Query("account") account: String
    ): Single<LineAccountStateResponse>

    /**
     * The query map lets the caller send any parameters with the DELETE, including none.
     */
    @DELETE("$LINE_ACCOUNT_PATH{serviceName}")
    fun deleteLineAccountForClient(
        @Path("serviceName") serviceName: String,
        @QueryMap query: Map<String, String>
    ): Single<LineAccountStateResponse>

    /**
     * The path has a fixed device segment and no serviceName placeholder, so the request body has
     * to name the service.
     */
    @PUT("${LINE_ACCOUNT_PATH}device")
    fun setLineAccountSettingForDevice(@Body body: LineAccountSettingForDeviceRequest): Single<LineAccountStateResponse>

    /**
     * Retrofit URL-encodes both path values before inserting them.
     */
    @GET("$LINE_ACCOUNT_PATH{serviceName}/devices/{deviceId}")
    fun getLineAccountSettingForDevice(
        @Path("serviceName") serviceName: String,
        @Path("deviceId") deviceId: String
    ): Single<LineAccountStateResponse>

    @GET("$LINE_ACCOUNT_PATH{serviceName}/personal/occupied")
    fun checkPersonalAccountOccupied(@Path("serviceName") serviceName: String): Single<LineAccountResponse<OccupiedResult>>

    /**
     * Must stay const: annotation arguments accept only compile-time constants.
     */
    companion object {
        const val LINE_ACCOUNT_PATH = "/api/v1/line-account/"
    }
}
