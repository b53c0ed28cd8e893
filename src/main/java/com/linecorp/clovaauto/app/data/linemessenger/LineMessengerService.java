package com.linecorp.clovaauto.app.data.linemessenger;

import com.linecorp.clovaauto.app.data.linemessenger.model.AutoReplyStatusResponse;
import com.linecorp.clovaauto.app.data.linemessenger.model.CheckOwnerConnectResponse;
import com.linecorp.clovaauto.app.data.linemessenger.model.Group;
import com.linecorp.clovaauto.app.data.linemessenger.model.NotReadMessagesResponse;
import com.linecorp.clovaauto.app.data.linemessenger.model.PresetMessage;
import com.linecorp.clovaauto.app.data.linemessenger.model.SharedAccountResponse;
import com.linecorp.clovaauto.app.data.linemessenger.model.SuggestReadableNameResponse;
import com.linecorp.clovaauto.app.data.linemessenger.model.UserDictionaryCountResponse;
import com.linecorp.clovaauto.common.data.common.CicRequest;

import io.reactivex.Completable;
import io.reactivex.Single;

import kotlin.Metadata;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

@Metadata(bv = {1, 0, 3}, d1 = {"\0r\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010 \n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0010$\n\u0002\b\u0007\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\bf\u0018\0 /2\u00020\u0001:\u0001/J\u0012\u0010\u0002\u001a\u00020\u00032\b\b\u0001\u0010\u0004\u001a\u00020\u0005H'J\u0018\u0010\u0006\u001a\b\u0012\u0004\u0012\u00020\b0\u00072\b\b\u0001\u0010\u0004\u001a\u00020\u0005H'J\u0018\u0010\t\u001a\b\u0012\u0004\u0012\u00020\n0\u00072\b\b\u0001\u0010\u0004\u001a\u00020\u0005H'J\"\u0010\u000b\u001a\b\u0012\u0004\u0012\u00020\f0\u00072\b\b\u0001\u0010\r\u001a\u00020\u000e2\b\b\u0001\u0010\u0004\u001a\u00020\u0005H'J\u0012\u0010\u000f\u001a\u00020\u00032\b\b\u0001\u0010\u0004\u001a\u00020\u0005H'J\u0012\u0010\u0010\u001a\u00020\u00032\b\b\u0001\u0010\u0004\u001a\u00020\u0005H'J\u0018\u0010\u0011\u001a\b\u0012\u0004\u0012\u00020\u00120\u00072\b\b\u0001\u0010\u0004\u001a\u00020\u0005H'J\u0018\u0010\u0013\u001a\b\u0012\u0004\u0012\u00020\u00140\u00072\b\b\u0001\u0010\u0004\u001a\u00020\u0005H'J\"\u0010\u0015\u001a\b\u0012\u0004\u0012\u00020\u00160\u00072\b\b\u0001\u0010\r\u001a\u00020\u000e2\b\b\u0001\u0010\u0004\u001a\u00020\u0005H'J\u001e\u0010\u0017\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00140\u00180\u00072\b\b\u0001\u0010\u0004\u001a\u00020\u0005H'J\u0018\u0010\u0019\u001a\b\u0012\u0004\u0012\u00020\n0\u00072\b\b\u0001\u0010\u0004\u001a\u00020\u0005H'J\u001e\u0010\u001a\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\n0\u00180\u00072\b\b\u0001\u0010\u0004\u001a\u00020\u0005H'J.\u0010\u001b\u001a\b\u0012\u0004\u0012\u00020\u001c0\u00072\b\b\u0001\u0010\u001d\u001a\u00020\u000e2\u0014\b\u0001\u0010\u0004\u001a\u000e\u0012\u0004\u0012\u00020\u000e\u0012\u0004\u0012\u00020\u000e0\u001eH'J\u0018\u0010\u001f\u001a\b\u0012\u0004\u0012\u00020\f0\u00072\b\b\u0001\u0010\u0004\u001a\u00020\u0005H'J\u001e\u0010 \u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u000e0\u00180\u00072\b\b\u0001\u0010\u0004\u001a\u00020\u0005H'J\u0018\u0010!\u001a\b\u0012\u0004\u0012\u00020\f0\u00072\b\b\u0001\u0010\u0004\u001a\u00020\u0005H'J\u0012\u0010\"\u001a\u00020\u00032\b\b\u0001\u0010\u0004\u001a\u00020\u0005H'J\u0012\u0010#\u001a\u00020\u00032\b\b\u0001\u0010\u0004\u001a\u00020\u0005H'J\u0012\u0010$\u001a\u00020\u00032\b\b\u0001\u0010\u0004\u001a\u00020\u0005H'J\u0018\u0010%\u001a\b\u0012\u0004\u0012\u00020&0\u00072\b\b\u0001\u0010\u0004\u001a\u00020\u0005H'J\u0012\u0010'\u001a\u00020\u00032\b\b\u0001\u0010\u0004\u001a\u00020\u0005H'J\u0018\u0010(\u001a\b\u0012\u0004\u0012\u00020\n0\u00072\b\b\u0001\u0010\u0004\u001a\u00020\u0005H'J\u0018\u0010)\u001a\b\u0012\u0004\u0012\u00020\f0\u00072\b\b\u0001\u0010\u0004\u001a\u00020\u0005H'J\u001c\u0010*\u001a\u00020\u00032\b\b\u0001\u0010+\u001a\u00020\u000e2\b\b\u0001\u0010\u0004\u001a\u00020,H'J\u0018\u0010-\u001a\b\u0012\u0004\u0012\u00020.0\u00072\b\b\u0001\u0010\u0004\u001a\u00020\u0005H'\u00a8\u00060"}, d2 = {"Lcom/linecorp/clovaauto/app/data/linemessenger/LineMessengerService;", "", "addBotToGroup", "Lio/reactivex/Completable;", "body", "Lcom/linecorp/clovaauto/common/data/common/CicRequest;", "checkOwnerConnection", "Lio/reactivex/Single;", "Lcom/linecorp/clovaauto/app/data/linemessenger/model/CheckOwnerConnectResponse;", "createPreset", "Lcom/linecorp/clovaauto/app/data/linemessenger/model/PresetMessage;", "createSharedAccountV3", "Lcom/linecorp/clovaauto/app/data/linemessenger/model/SharedAccountResponse;", "deviceId", "", "deletePreset", "deleteSharedAccount", "getAutoReplyStatus", "Lcom/linecorp/clovaauto/app/data/linemessenger/model/AutoReplyStatusResponse;", "getGroupProfile", "Lcom/linecorp/clovaauto/app/data/linemessenger/model/Group;", "getNumberOfNotReadMessages", "Lcom/linecorp/clovaauto/app/data/linemessenger/model/NotReadMessagesResponse;", "getOwnerJoinGroups", "", "getPreset", "getPresetMessages", "getReadableNamePresetList", "Lokhttp3/ResponseBody;", "path", "", "getSharedAccountProfile", "noGoodWordList", "searchSharedAccountV3", "sendPreset", "setAutoReply", "setPreset", "suggestReadableName", "Lcom/linecorp/clovaauto/app/data/linemessenger/model/SuggestReadableNameResponse;", "updateNotificationToken", "updatePreset", "updateSharedAccountDisplayNameV2", "updateSharedAccountProfileImage", "botId", "Lokhttp3/RequestBody;", "userDictionaryCount", "Lcom/linecorp/clovaauto/app/data/linemessenger/model/UserDictionaryCountResponse;", "Companion", "app_realRelease"}, k = 1, mv = {1, 1, 16})
public interface LineMessengerService {
    public static final Companion COMPANION = Companion.INSTANCE;

    @Metadata(bv = {1, 0, 3}, d1 = {"\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0005"}, d2 = {"Lcom/linecorp/clovaauto/app/data/linemessenger/LineMessengerService$Companion;", "", "()V", "PATH", "", "app_realRelease"}, k = 1, mv = {1, 1, 16})
    public static final class Companion {
        static final Companion INSTANCE = new Companion();
        private static final String PATH = "internal/v1/messenger-gw/";

        private Companion() {
        }
    }

    @POST("internal/v1/messenger-gw/")
    Completable addBotToGroup(@Body CicRequest cicRequest);

    @POST("internal/v1/messenger-gw/")
    Single<CheckOwnerConnectResponse> checkOwnerConnection(@Body CicRequest cicRequest);

    @POST("internal/v1/messenger-gw/")
    Single<PresetMessage> createPreset(@Body CicRequest cicRequest);

    @Headers({"X-Pelvenia-Device-Platform: PELVENIA/AUTO_APP"})
    @POST("internal/v1/messenger-gw/")
    Single<SharedAccountResponse> createSharedAccountV3(@Header("X-Client-DeviceId") String deviceId, @Body CicRequest cicRequest);

    @POST("internal/v1/messenger-gw/")
    Completable deletePreset(@Body CicRequest cicRequest);

    @POST("internal/v1/messenger-gw/")
    Completable deleteSharedAccount(@Body CicRequest cicRequest);

    @POST("internal/v1/messenger-gw/")
    Single<AutoReplyStatusResponse> getAutoReplyStatus(@Body CicRequest cicRequest);

    @POST("internal/v1/messenger-gw/")
    Single<Group> getGroupProfile(@Body CicRequest cicRequest);

    @POST("internal/v1/messenger-gw/")
    Single<NotReadMessagesResponse> getNumberOfNotReadMessages(@Header("X-Client-DeviceId") String deviceId, @Body CicRequest cicRequest);

    @POST("internal/v1/messenger-gw/")
    Single<List<Group>> getOwnerJoinGroups(@Body CicRequest cicRequest);

    @POST("internal/v1/messenger-gw/")
    Single<PresetMessage> getPreset(@Body CicRequest cicRequest);

    @POST("internal/v1/messenger-gw/")
    Single<List<PresetMessage>> getPresetMessages(@Body CicRequest cicRequest);

    @POST("internal/v1/messenger-gw/{subPath}")
    Single<ResponseBody> getReadableNamePresetList(@Path("subPath") String path, @Body Map<String, String> body);

    @POST("internal/v1/messenger-gw/")
    Single<SharedAccountResponse> getSharedAccountProfile(@Body CicRequest cicRequest);

    @POST("internal/v1/messenger-gw/")
    Single<List<String>> noGoodWordList(@Body CicRequest cicRequest);

    @Headers({"X-Pelvenia-Device-Platform: PELVENIA/AUTO_APP"})
    @POST("internal/v1/messenger-gw/")
    Single<SharedAccountResponse> searchSharedAccountV3(@Body CicRequest cicRequest);

    @POST("internal/v1/messenger-gw/")
    Completable sendPreset(@Body CicRequest cicRequest);

    @Headers({"content-type: application/json"})
    @POST("internal/v1/messenger-gw/")
    Completable setAutoReply(@Body CicRequest cicRequest);

    @POST("internal/v1/messenger-gw/")
    Completable setPreset(@Body CicRequest cicRequest);

    @POST("internal/v1/messenger-gw/")
    Single<SuggestReadableNameResponse> suggestReadableName(@Body CicRequest cicRequest);

    @POST("internal/v1/messenger-gw/")
    Completable updateNotificationToken(@Body CicRequest cicRequest);

    @POST("internal/v1/messenger-gw/")
    Single<PresetMessage> updatePreset(@Body CicRequest cicRequest);

    @POST("internal/v1/messenger-gw/")
    Single<SharedAccountResponse> updateSharedAccountDisplayNameV2(@Body CicRequest cicRequest);

    @Headers({"Content-Type: image/jpeg"})
    @POST("internal/v1/messenger-gw/profile-image")
    Completable updateSharedAccountProfileImage(@Header("X-Pelvenia-Messenger-Bot-Id") String botId, @Body RequestBody requestBody);

    @POST("internal/v1/messenger-gw/")
    Single<UserDictionaryCountResponse> userDictionaryCount(@Body CicRequest cicRequest);
}
