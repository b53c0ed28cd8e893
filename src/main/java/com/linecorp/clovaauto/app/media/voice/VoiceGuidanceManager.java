/*
 * Controls voice guidance playback: queue MediaData items, play, pause or stop them, and release
 * resources.
 */
package com.linecorp.clovaauto.app.media.voice;

import java.util.List;

import jp.co.ralmetro.navi.MediaData;

public interface VoiceGuidanceManager {
    void setQueue(List<MediaData> voiceGuideList);

    void clearQueue();

    void play(List<Integer> continueVoiceIds);

    void pause();

    void stop();

    void release();
}
