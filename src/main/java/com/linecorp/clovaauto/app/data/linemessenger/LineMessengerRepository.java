/*
 * Declares the data operations for a shared messenger account: its profile, presets, groups,
 * auto-reply, word lists and notification token. Each call returns an RxJava Single when it yields
 * a value and a Completable when it reports only success or failure, so callers compose and
 * subscribe to the results instead of receiving them directly.
 */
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

import kotlin.Pair;

import java.util.List;

public interface LineMessengerRepository {
    /**
     * Takes the target group's identifier and reports only completion or an error.
     */
    Completable addBotToGroup(String groupMid);

    Single<CheckOwnerConnectResponse> checkOwnerConnection();

    /**
     * Creating a preset takes both a context and message text, while updatePreset takes only the
     * message and sendPreset only the context.
     */
    Single<PresetMessage> createPreset(String context, String message);

    Single<SharedAccountResponse> createSharedAccountV3(String displayName);

    Completable deletePreset();

    Completable deleteSharedAccount();

    Single<Group> getGroupProfile();

    Single<Integer> getNumberOfNotReadMessages();

    Single<List<Group>> getOwnerJoinGroups();

    Single<PresetMessage> getPreset();

    Single<List<PresetMessage>> getPresetMessages(PresetType type);

    /**
     * Each entry is a pair of two strings rather than a dedicated model type.
     */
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

    /**
     * The image goes in as raw bytes, and the reply is a SharedAccountResponse like the other
     * profile calls.
     */
    Single<SharedAccountResponse> updateSharedAccountProfileImage(byte[] byteArray);

    Single<UserDictionaryCountResponse> userDictionaryCount();
}
