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
