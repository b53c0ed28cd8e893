/*
 * Declares the Retrofit endpoints for notifications: unchecked and paged messages, message counts,
 * marking messages read, per-device subscription and sound settings, and agreeing to user terms.
 * Each call returns an RxJava Single that emits the parsed response. Reads are GET requests built
 * from query parameters. Updates are PUT requests that carry their settings in a request body,
 * apart from read-all and terms, which take no arguments.
 */
package com.linecorp.clovaauto.app.data.notification

import com.linecorp.clovaauto.app.data.notification.model.MessageCountResponse
import com.linecorp.clovaauto.app.data.notification.model.MessageResponse
import com.linecorp.clovaauto.app.data.notification.model.MetaResponse
import com.linecorp.clovaauto.app.data.notification.model.PushTermsResponse
import com.linecorp.clovaauto.app.data.notification.model.ReadMessageRequest
import com.linecorp.clovaauto.app.data.notification.model.SoundSettingRequest
import com.linecorp.clovaauto.app.data.notification.model.SoundSettingResponse
import com.linecorp.clovaauto.app.data.notification.model.SubscriptionRequest
import com.linecorp.clovaauto.app.data.notification.model.SubscriptionResponse
import com.linecorp.clovaauto.app.data.notification.model.SubscriptionsResponse

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface NotificationService {
    @GET("/api/v1/notifications/line-message/unchecked")
    fun getNewLineMessage(): Single<MessageResponse>

    @GET("/api/v1/notifications/message/unchecked")
    fun getNewMessage(): Single<MessageResponse>

    /**
     * Both deviceId and clientId are required here, unlike getSubscription, where clientId may be
     * left out.
     */
    @GET("/api/v1/notifications/subscriptions/devices")
    fun getDeviceSubscription(
        @Query("deviceId") deviceId: String,
        @Query("clientId") clientId: String
    ): Single<SubscriptionResponse>

    @PUT("/api/v1/notifications/subscriptions/devices")
    fun updateDeviceSubscription(@Body body: SubscriptionRequest): Single<MetaResponse>

    /**
     * Shares its path with getSubscriptions. Here extensionId is required and the response is
     * parsed as a single SubscriptionResponse.
     */
    @GET("/api/v1/notifications/subscriptions")
    fun getSubscription(
        @Query("deviceId") deviceId: String,
        @Query("extensionId") extensionId: String,
        @Query("clientId") clientId: String? = null
    ): Single<SubscriptionResponse>

    /**
     * Retrofit drops a query parameter whose value is null, so a call with only deviceId sends a
     * URL carrying just that parameter.
     */
    @GET("/api/v1/notifications/subscriptions")
    fun getSubscriptions(
        @Query("deviceId") deviceId: String,
        @Query("extensionId") extensionId: String? = null,
        @Query("clientId") clientId: String? = null
    ): Single<SubscriptionsResponse>

    @PUT("/api/v1/notifications/subscriptions")
    fun setSubscription(@Body body: SubscriptionRequest): Single<MetaResponse>

    @GET("/api/v1/notifications/sound")
    fun getSoundSetting(
        @Query("deviceId") deviceId: String,
        @Query("extensionId") extensionId: String,
        @Query("clientId") clientId: String? = null
    ): Single<SoundSettingResponse>

    @PUT("/api/v1/notifications/sound")
    fun setSoundSetting(@Body body: SoundSettingRequest): Single<MetaResponse>

    /**
     * paging is always sent, as true or false. filter and cursor are omitted from the URL when
     * null.
     */
    @GET("/api/v1/notifications/messages")
    fun getMessages(
        @Query("paging") paging: Boolean,
        @Query("filter") filter: String? = null,
        @Query("cursor") cursor: String? = null
    ): Single<MessageResponse>

    @GET("/api/v1/notifications/messages/count")
    fun getMessageCount(@Query("filter") filter: String): Single<MessageCountResponse>

    /**
     * messageId is substituted into the path and URL-encoded by Retrofit, while ReadMessageRequest
     * travels as the body.
     */
    @PUT("/api/v1/notifications/messages/{messageId}")
    fun setReadMessage(
        @Path("messageId") messageId: String,
        @Body body: ReadMessageRequest
    ): Single<MetaResponse>

    @PUT("/api/v1/notifications/companion/readall")
    fun setReadAllMessage(): Single<MetaResponse>

    /**
     * Lives under /api/v1/user rather than the notifications paths, yet resolves against the same
     * base URL as the calls above.
     */
    @PUT("/api/v1/user/terms")
    fun setADPushTermsAgreed(): Single<PushTermsResponse>
}
