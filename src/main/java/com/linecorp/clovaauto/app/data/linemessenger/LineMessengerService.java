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


import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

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
