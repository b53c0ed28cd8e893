package com.linecorp.clovaauto.app.data.linemessenger;

import com.linecorp.clovaauto.app.data.linemessenger.model.AutoReplyStatusResponse;
import com.linecorp.clovaauto.app.data.linemessenger.model.CheckOwnerConnectResponse;
import com.linecorp.clovaauto.app.data.linemessenger.model.Group;
import com.linecorp.clovaauto.app.data.linemessenger.model.PresetMessage;
import com.linecorp.clovaauto.app.data.linemessenger.model.PresetType;
import com.linecorp.clovaauto.app.data.linemessenger.model.RegisteredStates;
import com.linecorp.clovaauto.app.data.linemessenger.model.SharedAccountResponse;
import com.linecorp.clovaauto.app.data.linemessenger.model.SuggestReadableNameResponse;
import com.linecorp.clovaauto.app.data.linemessenger.model.UserDictionaryCountResponse;

import io.reactivex.Completable;
import io.reactivex.Single;

import kotlin.Metadata;
import kotlin.Pair;

import java.util.List;

@Metadata(bv = {1, 0, 3}, d1 = "\0|\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010 \n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0010\u0012\n\0\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\u0010\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H&J\u000e\u0010\u0006\u001a\b\u0012\u0004\u0012\u00020\b0\u0007H&J\u001e\u0010\t\u001a\b\u0012\u0004\u0012\u00020\n0\u00072\u0006\u0010\u000b\u001a\u00020\u00052\u0006\u0010\f\u001a\u00020\u0005H&J\u0016\u0010\r\u001a\b\u0012\u0004\u0012\u00020\u000e0\u00072\u0006\u0010\u000f\u001a\u00020\u0005H&J\b\u0010\u0010\u001a\u00020\u0003H&J\b\u0010\u0011\u001a\u00020\u0003H&J\u000e\u0010\u0012\u001a\b\u0012\u0004\u0012\u00020\u00130\u0007H&J\u000e\u0010\u0014\u001a\b\u0012\u0004\u0012\u00020\u00150\u0007H&J\u0014\u0010\u0016\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00130\u00170\u0007H&J\u000e\u0010\u0018\u001a\b\u0012\u0004\u0012\u00020\n0\u0007H&J\u001c\u0010\u0019\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\n0\u00170\u00072\u0006\u0010\u001a\u001a\u00020\u001bH&J \u0010\u001c\u001a\u001a\u0012\u0016\u0012\u0014\u0012\u0010\u0012\u000e\u0012\u0004\u0012\u00020\u0005\u0012\u0004\u0012\u00020\u00050\u001d0\u00170\u0007H&J\u000e\u0010\u001e\u001a\b\u0012\u0004\u0012\u00020\u000e0\u0007H&J\u000e\u0010\u001f\u001a\b\u0012\u0004\u0012\u00020 0\u0007H&J\u000e\u0010!\u001a\b\u0012\u0004\u0012\u00020\"0\u0007H&J\u0014\u0010#\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00050\u00170\u0007H&J\u0016\u0010$\u001a\b\u0012\u0004\u0012\u00020\u000e0\u00072\u0006\u0010%\u001a\u00020&H&J\u0010\u0010'\u001a\u00020\u00032\u0006\u0010\u000b\u001a\u00020\u0005H&J\u0010\u0010(\u001a\u00020\u00032\u0006\u0010)\u001a\u00020 H&J\u0016\u0010*\u001a\b\u0012\u0004\u0012\u00020+0\u00072\u0006\u0010,\u001a\u00020\u0005H&J\u0010\u0010-\u001a\u00020\u00032\u0006\u0010.\u001a\u00020\u0005H&J\u0016\u0010/\u001a\b\u0012\u0004\u0012\u00020\n0\u00072\u0006\u0010\f\u001a\u00020\u0005H&J\u0016\u00100\u001a\b\u0012\u0004\u0012\u00020\u000e0\u00072\u0006\u0010\u000f\u001a\u00020\u0005H&J\u0016\u00101\u001a\b\u0012\u0004\u0012\u00020\u000e0\u00072\u0006\u00102\u001a\u000203H&J\u000e\u00104\u001a\b\u0012\u0004\u0012\u0002050\u0007H&\u00a8\u00066", d2 = {"Lcom/linecorp/clovaauto/app/data/linemessenger/LineMessengerRepository;", "", "addBotToGroup", "Lio/reactivex/Completable;", "groupMid", "", "checkOwnerConnection", "Lio/reactivex/Single;", "Lcom/linecorp/clovaauto/app/data/linemessenger/model/CheckOwnerConnectResponse;", "createPreset", "Lcom/linecorp/clovaauto/app/data/linemessenger/model/PresetMessage;", "context", "message", "createSharedAccountV3", "Lcom/linecorp/clovaauto/app/data/linemessenger/model/SharedAccountResponse;", "displayName", "deletePreset", "deleteSharedAccount", "getGroupProfile", "Lcom/linecorp/clovaauto/app/data/linemessenger/model/Group;", "getNumberOfNotReadMessages", "", "getOwnerJoinGroups", "", "getPreset", "getPresetMessages", "type", "Lcom/linecorp/clovaauto/app/data/linemessenger/model/PresetType;", "getReadableNamePresetList", "Lkotlin/Pair;", "getSharedAccountProfile", "hasAccount", "", "isEnableAutoReply", "Lcom/linecorp/clovaauto/app/data/linemessenger/model/AutoReplyStatusResponse;", "noGoodWordList", "searchSharedAccountV3", "state", "Lcom/linecorp/clovaauto/app/data/linemessenger/model/RegisteredStates;", "sendPreset", "setAutoReply", "enable", "suggestReadableName", "Lcom/linecorp/clovaauto/app/data/linemessenger/model/SuggestReadableNameResponse;", "keyword", "updateNotificationToken", "token", "updatePreset", "updateSharedAccountDisplayNameV2", "updateSharedAccountProfileImage", "byteArray", "", "userDictionaryCount", "Lcom/linecorp/clovaauto/app/data/linemessenger/model/UserDictionaryCountResponse;", "app_realRelease"}, k = 1, mv = {1, 1, 16})
public interface LineMessengerRepository {
    Completable addBotToGroup(String groupMid);

    Single<CheckOwnerConnectResponse> checkOwnerConnection();

    Single<PresetMessage> createPreset(String context, String message);

    Single<SharedAccountResponse> createSharedAccountV3(String displayName);

    Completable deletePreset();

    Completable deleteSharedAccount();

    Single<Group> getGroupProfile();

    Single<Integer> getNumberOfNotReadMessages();

    Single<List<Group>> getOwnerJoinGroups();

    Single<PresetMessage> getPreset();

    Single<List<PresetMessage>> getPresetMessages(PresetType type);

    Single<List<Pair<String, String>>> getReadableNamePresetList();

    Single<SharedAccountResponse> getSharedAccountProfile();

    Single<Boolean> hasAccount();

    Single<AutoReplyStatusResponse> isEnableAutoReply();

    Single<List<String>> noGoodWordList();

    Single<SharedAccountResponse> searchSharedAccountV3(RegisteredStates state);

    Completable sendPreset(String context);

    Completable setAutoReply(boolean enable);

    Single<SuggestReadableNameResponse> suggestReadableName(String keyword);

    Completable updateNotificationToken(String token);

    Single<PresetMessage> updatePreset(String message);

    Single<SharedAccountResponse> updateSharedAccountDisplayNameV2(String displayName);

    Single<SharedAccountResponse> updateSharedAccountProfileImage(byte[] byteArray);

    Single<UserDictionaryCountResponse> userDictionaryCount();
}
