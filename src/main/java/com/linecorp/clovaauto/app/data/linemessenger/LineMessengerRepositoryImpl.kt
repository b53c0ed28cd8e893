/*
 * Wraps a service by turning each operation into a CicRequest (HTTP method, path, optional query
 * map and optional JSON body) and returning its RxJava Single or Completable. The shared account's
 * bot id is cached after a successful create or search, and most other operations read it when
 * they are called and return an IllegalArgumentException error without contacting the service if
 * it is null or empty. So create, search or hasAccount must succeed before those operations. Group
 * and preset responses are also cached: switching account or deleting it clears them, and
 * isCheckedBot makes hasAccount search the server only until a definite answer is known.
 */
package com.linecorp.clovaauto.app.data.linemessenger

import ai.pelvenia.cic.clientlib.api.PelveniaEnvironment
import ai.pelvenia.cic.clientlib.api.PelveniaModule
import com.google.gson.GsonBuilder
import com.linecorp.clovaauto.app.data.linemessenger.model.AutoReplyStatusResponse
import com.linecorp.clovaauto.app.data.linemessenger.model.CheckOwnerConnectResponse
import com.linecorp.clovaauto.app.data.linemessenger.model.CreateSharedAccountRequest
import com.linecorp.clovaauto.app.data.linemessenger.model.EditPresetRequest
import com.linecorp.clovaauto.app.data.linemessenger.model.Group
import com.linecorp.clovaauto.app.data.linemessenger.model.NotReadMessageRequest
import com.linecorp.clovaauto.app.data.linemessenger.model.PresetMessage
import com.linecorp.clovaauto.app.data.linemessenger.model.PresetType
import com.linecorp.clovaauto.app.data.linemessenger.model.RegisteredStates
import com.linecorp.clovaauto.app.data.linemessenger.model.SearchSharedAccountRequest
import com.linecorp.clovaauto.app.data.linemessenger.model.SendPresetRequest
import com.linecorp.clovaauto.app.data.linemessenger.model.SharedAccountResponse
import com.linecorp.clovaauto.app.data.linemessenger.model.SuggestReadableNameRequest
import com.linecorp.clovaauto.app.data.linemessenger.model.SuggestReadableNameResponse
import com.linecorp.clovaauto.app.data.linemessenger.model.UpdateDisplayNameRequest
import com.linecorp.clovaauto.app.data.linemessenger.model.UserDictionaryCountResponse
import com.linecorp.clovaauto.common.data.common.CicRequest
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.HttpException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LineMessengerRepositoryImpl @Inject constructor(
    val service: LineMessengerService
) : LineMessengerRepository {

    /**
     * Default Gson builds every JSON request body; with default settings, null fields are left out
     * of the output rather than written as null.
     */
    private val gson = GsonBuilder().create()

    /**
     * Becomes true in hasAccount after a search succeeds or fails with HTTP 404, and is reset only
     * by deleteSharedAccount; while true, hasAccount answers from cachedBotId without a network
     * call.
     */
    private val isCheckedBot = AtomicBoolean(false)
    /**
     * Written on create or search success and cleared by deleteSharedAccount; null and empty both
     * count as "no account" everywhere it is checked.
     */
    private val cachedBotId = AtomicReference<String?>()
    /**
     * Holds the getGroupProfile result; it is cleared by create, search, delete and addBotToGroup,
     * so the next getGroupProfile fetches again.
     */
    private val cachedGroup = AtomicReference<Group>()

    /**
     * Holds the getPreset result; updatePreset replaces it, deletePreset clears it, and both
     * require it to know the preset id and context.
     */
    private val cachedPreset = AtomicReference<PresetMessage?>()

    /**
     * 어카운트를 생성한다.
     */
    override fun createSharedAccountV3(
        displayName: String
    ): Single<SharedAccountResponse> {
        // The device id is read again on each call, and a null or empty value yields an error
        // Single before any request is built.
        val deviceId = PelveniaModule.getInstance().pelveniaEnvironment.getValue(PelveniaEnvironment.Key.deviceId)
        if (deviceId.isNullOrEmpty()) {
            return Single.error(IllegalArgumentException("DeviceId is NULL"))
        }

        // The device id goes to the service as a separate argument and also inside the request
        // body.
        return service.createSharedAccountV3(
            deviceId,
            CicRequest(
                method = "POST",
                url = "/v3/shared_accounts",
                query = null,
                body = gson.toJson(
                    CreateSharedAccountRequest(
                        deviceId,
                        displayName = displayName
                    )
                )
            )
        ).doOnSuccess {
            // Runs only when the Single is subscribed and succeeds. It installs the new bot id and
            // drops group and preset data that belonged to whichever account was cached before. On
            // failure, all caches stay as they were.
            cachedBotId.set(it.sharedAccountBotId)
            cachedGroup.set(null)
            cachedPreset.set(null)
        }
    }

    /**
     * Shared Account와 연결된 어카운트를 검색한다.
     */
    override fun searchSharedAccountV3(
        state: RegisteredStates
    ): Single<SharedAccountResponse> {
        val deviceId = PelveniaModule.getInstance().pelveniaEnvironment.getValue(PelveniaEnvironment.Key.deviceId)
        if (deviceId.isNullOrEmpty()) {
            return Single.error(IllegalArgumentException("DeviceId is NULL"))
        }

        // A GET that still carries a JSON body, holding the device id and the requested
        // registration state.
        return service.searchSharedAccountV3(
            CicRequest(
                method = "GET",
                url = "/v3/shared_accounts/search",
                query = null,
                body = gson.toJson(SearchSharedAccountRequest(deviceId, state))
            )
        ).doOnSuccess {
            // Same cache switch as in createSharedAccountV3, so a search that returns a different
            // account never serves the old group or preset.
            cachedBotId.set(it.sharedAccountBotId)
            cachedGroup.set(null)
            cachedPreset.set(null)
        }
    }

    override fun deleteSharedAccount(): Completable {
        // The bot id is read when this method is called, not when the result is subscribed, so the
        // URL is fixed at that moment.
        val botId = cachedBotId.get()
        if (botId.isNullOrEmpty()) {
            return Completable.error(IllegalArgumentException("BotId is NULL"))
        }
        return service.deleteSharedAccount(
            CicRequest(
                method = "DELETE",
                url = "/shared_accounts/$botId",
                query = null,
                body = null
            )
        ).doOnComplete {
            // Completion and error clear the same state, so after any delete attempt, bot-id
            // operations fail until a new create or search, and hasAccount searches the server
            // again.
            cachedBotId.set(null)
            cachedGroup.set(null)
            cachedPreset.set(null)
            isCheckedBot.set(false)
        }.doOnError {
            cachedBotId.set(null)
            cachedGroup.set(null)
            cachedPreset.set(null)
            isCheckedBot.set(false)
        }
    }

    override fun getSharedAccountProfile(): Single<SharedAccountResponse> {
        val botId = cachedBotId.get()
        if (botId.isNullOrEmpty()) {
            return Single.error(IllegalArgumentException("BotId is NULL"))
        }
        return service.getSharedAccountProfile(
            CicRequest(
                method = "GET",
                url = "/shared_accounts/$botId",
                query = null,
                body = null
            )
        )
    }

    override fun addBotToGroup(groupMid: String): Completable {
        val botId = cachedBotId.get()
        if (botId.isNullOrEmpty()) {
            return Completable.error(IllegalArgumentException("BotId is NULL"))
        }
        return service.addBotToGroup(
            CicRequest(
                method = "POST",
                url = "/shared_accounts/$botId/group/$groupMid"
            )
        ).doOnComplete {
            // The bot's group membership may have changed, so the cached group is dropped and the
            // next getGroupProfile refetches.
            cachedGroup.set(null)
        }
    }

    override fun updateSharedAccountProfileImage(byteArray: ByteArray): Single<SharedAccountResponse> {
        // The same botId serves both the upload path and the follow-up GET. The GET Single is
        // built immediately, but andThen subscribes to it only after the upload completes.
        val botId = cachedBotId.get()
        if (botId.isNullOrEmpty()) {
            return Single.error(IllegalArgumentException("BotId is Empty"))
        }
        // The result is the profile from a fresh GET once the upload is stored; an upload error
        // reaches the caller.
        return service.updateSharedAccountProfileImage(
            botId,
            RequestBody.create(
                MediaType.parse("image/jpeg"),
                byteArray
            )
        ).andThen(
            service.getSharedAccountProfile(
                CicRequest(
                    method = "GET",
                    url = "/shared_accounts/$botId",
                    query = null,
                    body = null
                )
            )
        )
    }

    override fun getGroupProfile(): Single<Group> {
        val savedGroup = cachedGroup.get()
        // A cached group is returned even when no bot id is cached any more.
        if (savedGroup != null) {
            return Single.just(savedGroup)
        }

        val botId = cachedBotId.get()
        if (botId.isNullOrEmpty()) {
            return Single.error(IllegalArgumentException("BotId is NULL"))
        }
        return service.getGroupProfile(
            CicRequest(
                method = "GET",
                url = "/shared_accounts/$botId/group"
            )
        ).doOnSuccess { cachedGroup.set(it) }
    }

    override fun getOwnerJoinGroups(): Single<List<Group>> {
        val botId = cachedBotId.get()
        if (botId.isNullOrEmpty()) {
            return Single.error(IllegalArgumentException("BotId is NULL"))
        }
        return service.getOwnerJoinGroups(
            CicRequest(
                method = "GET",
                url = "/shared_accounts/$botId/groups"
            )
        )
    }

    override fun getNumberOfNotReadMessages(): Single<Int> {
        val sharedAccountId = cachedBotId.get()
        val deviceId = PelveniaModule.getInstance().pelveniaEnvironment.getValue(PelveniaEnvironment.Key.deviceId)
        // Both ids are needed: the bot id goes in the path and the device id goes to the service
        // separately.
        if (sharedAccountId.isNullOrEmpty() || deviceId.isNullOrEmpty()) {
            return Single.error(IllegalArgumentException("BotId or DeviceId is NULL"))
        }

        return service.getNumberOfNotReadMessages(
            deviceId,
            CicRequest(
                method = "GET",
                url = "/shared_accounts/$sharedAccountId/messages",
                body = gson.toJson(
                    NotReadMessageRequest("unconsumed", "count")
                )
            )
        ).map {
            // The request body asks for the "unconsumed" messages as a "count", and only that
            // count is passed on.
            it.count
        }
    }

    override fun updateNotificationToken(token: String): Completable {
        val sharedAccountId = cachedBotId.get()
        val deviceId = PelveniaModule.getInstance().pelveniaEnvironment.getValue(PelveniaEnvironment.Key.deviceId)
        if (sharedAccountId.isNullOrEmpty() || deviceId.isNullOrEmpty()) {
            return Completable.error(
                IllegalArgumentException(
                    when (sharedAccountId.isNullOrEmpty()) {
                        // The bot id is checked first, so when both ids are missing the message
                        // names the bot id.
                        true -> "BotId is NULL"
                        else -> "Device is NULL"
                    }
                )
            )
        }
        return service.updateNotificationToken(
            CicRequest(
                method = "PUT",
                url = "/shared_accounts/$sharedAccountId/hardwares/$deviceId/token",
                body = gson.toJson(mapOf("notificationToken" to token))
            )
        )
    }

    override fun updateSharedAccountDisplayNameV2(displayName: String): Single<SharedAccountResponse> {
        val sharedAccountId = cachedBotId.get()
        if (sharedAccountId.isNullOrEmpty()) {
            return Single.error(IllegalArgumentException("BotId is NULL"))
        }

        return service.updateSharedAccountDisplayNameV2(
            CicRequest(
                method = "PUT",
                url = "/shared_accounts/v2/$sharedAccountId",
                query = null,
                body = gson.toJson(
                    UpdateDisplayNameRequest(displayName)
                )
            )
        )
    }

    override fun getPreset(): Single<PresetMessage> {
        val current = cachedPreset.get()
        if (current != null) {
            return Single.just(current)
        }
        // The context query is always "driving"; whatever the server returns is cached, so later
        // calls skip the network.
        return service.getPreset(
            CicRequest(
                method = "GET",
                url = "/preset",
                query = mapOf("context" to "driving")
            )
        ).doOnSuccess {
            cachedPreset.set(it)
        }
    }

    override fun createPreset(
        context: String,
        message: String
    ): Single<PresetMessage> {

        // Needs no bot id and neither reads nor writes cachedPreset.
        return service.createPreset(
            CicRequest(
                method = "POST",
                url = "/preset/messages",
                query = null,
                body = gson.toJson(
                    EditPresetRequest(
                        context = context,
                        message = message
                    )
                )
            )
        )
    }

    override fun updatePreset(message: String): Single<PresetMessage> {
        // The cached preset supplies the id for the path and the context for the body; only the
        // message text comes from the caller.
        val presetId = cachedPreset.get() ?: return Single.error(IllegalArgumentException("presetId is NULL"))
        val context = presetId.context
        return service.updatePreset(
            CicRequest(
                method = "PUT",
                url = "/preset/messages/${presetId.id}",
                query = null,
                body = gson.toJson(
                    EditPresetRequest(
                        context = context,
                        message = message
                    )
                )
            )
        ).doOnSuccess {
            cachedPreset.set(it)
        }
    }

    override fun deletePreset(): Completable {
        val preset = cachedPreset.get() ?: return Completable.error(IllegalArgumentException("presetId is NULL"))
        // The preset's own context is sent as a query parameter alongside its id in the path.
        return service.deletePreset(
            CicRequest(
                method = "DELETE",
                url = "/preset/messages/${preset.id}",
                query = mapOf("context" to preset.context)
            )
        ).doOnComplete {
            cachedPreset.set(null)
        }
    }

    override fun getPresetMessages(type: PresetType): Single<List<PresetMessage>> {
        // Context and type are put directly into the URL string rather than into the query map,
        // with the context fixed to "driving".
        return service.getPresetMessages(
            CicRequest(
                method = "GET",
                url = "/preset/messages?context=driving&type=${type.value}"
            )
        )
    }

    override fun sendPreset(context: String): Completable {
        val sharedAccountId = cachedBotId.get()
        if (sharedAccountId.isNullOrEmpty()) {
            return Completable.error(IllegalArgumentException("BotId is NULL"))
        }
        // The body pairs the caller's context with the cached bot id.
        return service.sendPreset(
            CicRequest(
                method = "POST",
                url = "/preset/send",
                query = null,
                body = gson.toJson(SendPresetRequest(context, sharedAccountId))
            )
        )
    }

    override fun checkOwnerConnection(): Single<CheckOwnerConnectResponse> {
        val sharedAccountId = cachedBotId.get()
        if (sharedAccountId.isNullOrEmpty()) {
            return Single.error(IllegalArgumentException("BotId is NULL"))
        }
        return service.checkOwnerConnection(
            CicRequest(
                method = "GET",
                url = "/shared_accounts/$sharedAccountId/line_users/owner_connection",
                query = null,
                body = null
            )
        )
    }

    override fun hasAccount(): Single<Boolean> {
        // First call: search with ANY. On success the flag is set, and the result is whether a
        // non-empty bot id was cached (a success carrying an empty id gives false). On 404 the
        // flag is also set, but the error still reaches this caller, and later calls return false
        // if no id is cached. Any other error leaves the flag false, so the next call searches
        // again.
        return if (!isCheckedBot.get()) {
            searchSharedAccountV3(RegisteredStates.ANY).doOnSuccess {
                isCheckedBot.set(true)
            }.doOnError {
                if (it is HttpException && it.code() == 404) {
                    isCheckedBot.set(true)
                }
            }.flatMap {
                // The answer comes from cachedBotId rather than the response, because the search's
                // own doOnSuccess has already stored the id there.
                Single.just(!cachedBotId.get().isNullOrEmpty())
            }
        } else {
            Single.just(!cachedBotId.get().isNullOrEmpty())
        }
    }

    override fun isEnableAutoReply(): Single<AutoReplyStatusResponse> {
        val sharedAccountId = cachedBotId.get()
        if (sharedAccountId.isNullOrEmpty()) {
            return Single.error(IllegalArgumentException("BotId is NULL"))
        }
        return service.getAutoReplyStatus(
            CicRequest(
                method = "GET",
                url = "/pelvenia_auto/shared_accounts/$sharedAccountId/auto_reply"
            )
        )
    }

    override fun setAutoReply(enable: Boolean): Completable {
        val sharedAccountId = cachedBotId.get()
        if (sharedAccountId.isNullOrEmpty()) {
            return Completable.error(IllegalArgumentException("BotId is NULL"))
        }
        return service.setAutoReply(
            CicRequest(
                method = "PUT",
                url = "/pelvenia_auto/shared_accounts/$sharedAccountId/auto_reply",
                body = gson.toJson(mapOf("isAutoReply" to if (enable) "true" else "false"))
            )
        )
    }

    override fun userDictionaryCount(): Single<UserDictionaryCountResponse> {
        // One of the operations that need neither bot id nor device id.
        return service.userDictionaryCount(
            CicRequest(
                method = "GET",
                url = "/user_dictionary_count"
            )
        )
    }

    override fun getReadableNamePresetList(): Single<List<Pair<String, String>>> {
        return service.getReadableNamePresetList(
            "app-resource",
            mapOf("resource" to "readable_names")
        ).map {
            // The body is split into lines. The first line is always dropped, as are empty lines,
            // and each remaining line must split on tabs into exactly two fields to be kept.
            // Example: "h\tx\nfoo\tFOO\nbar\n" gives lines "h\tx", "foo\tFOO", "bar" and "".
            // Dropping index 0 and the empty line leaves "foo\tFOO" and "bar", and the result is
            // [("foo", "FOO")].
            it.string().split("\n")
                .filterIndexed { index, string -> index != 0 && string.isNotEmpty() }
                .map { readableName ->
                    val fields = readableName.split("\t")
                    if (fields.count() == 2) {
                        Pair(fields[0], fields[1])
                    } else {
                        null
                    }
                }.filterNotNull()
        }
    }

    override fun noGoodWordList(): Single<List<String>> {
        // Returns the service's list unchanged, with no bot id or caching involved.
        return service.noGoodWordList(
            CicRequest(
                method = "GET",
                url = "/app_resource/ng_word"
            )
        )
    }

    override fun suggestReadableName(keyword: String): Single<SuggestReadableNameResponse> {
        // A GET whose keyword travels in a JSON body rather than as a query parameter.
        return service.suggestReadableName(
            CicRequest(
                method = "GET",
                url = "/preset_name/suggest",
                query = null,
                body = gson.toJson(SuggestReadableNameRequest(keyword))
            )
        )
    }
}
