/*
 * Callback set that clients subclass and register through ApplicationController.addListener. The
 * three *Finished callbacks pair with initNavi, endNavi and updateSessionId, each carrying a
 * result and an error code. The others report voice status, media data, messages, voice id lists
 * and invalid sessions.
 */
package jp.co.ralmetro.navi;

import java.util.ArrayList;

public abstract class ApplicationEventListener {
    public abstract void onInitNaviFinished(int p_result, int p_errorCode, ApplicationInfo p_appInfo);

    public abstract void onEndNaviFinished(int p_result, int p_errorCode);

    /**
     * Receives both the temporary and the new session id, the same pair passed to
     * ApplicationController.updateSessionId.
     */
    public abstract void onUpdateSessionIdFinished(int p_result, int p_errorCode, ApplicationInfo p_appInfo, String p_tempSessionId, String p_newSessionId);

    public abstract void onVoiceStatusChanged(VoiceStatus p_status);

    public abstract void onMediaDataUpdated(ArrayList<MediaData> p_mediaData);

    /**
    * Trigger when receive a message.
    */
    public abstract void onMessageReceived(MessageType p_messageType);

    /**
    * Trigger when receive a VoiceIdList.
    */
    public abstract void onVoiceIdListConfirmed(ArrayList<Integer> p_voiceId);

    /**
    * Triggered when session is invalid.
    */
    public abstract void onSessionInvalid(String p_sessionId, String p_error);

}
