package ai.pelvenia.cic.clientlib.builtins.audio.echocanceller;

import ai.pelvenia.cic.clientlib.api.audio.AudioContentType;

import androidx.annotation.NonNull;

/**
 * Output audio and microphone input are fed separately. Each has its own start, stop and started
 * query.
 */
public interface AcousticEchoCanceller {

  /**
   * These bounds are inclusive. ExternalAudioOutput ignores a start whose sample rate or channel
   * count falls outside them.
   */
  int SAMPLE_RATE_HZ_MIN = 4000;
  int SAMPLE_RATE_HZ_MAX = 192000;
  int CHANNEL_COUNT_MIN = 1;
  int CHANNEL_COUNT_MAX = 2;

  void addEventListener(@NonNull EventListener eventListener);

  void feedAudioOutput(@NonNull short[] data, int size);

  @NonNull
  short[] feedMicrophoneInput(@NonNull short[] data, int size, boolean isWakeWordTriggered);

  /**
   * returns true if an audio output is being played using the echo canceller.
   */
  boolean isAudioOutputStarted();

  /**
   * returns true if the microphone is recording.
   */
  boolean isMicrophoneInputStarted();

  void start();

  /**
   * starts audio output.
   *
   * @param sampleRate Sample rate of audio
   * @param channelCount Channel count of audio
   */
  void startAudioOutput(@NonNull AudioContentType audioContentType, int sampleRate,
      int channelCount);

  void startMicrophoneInput();

  void stop();

  void stopAudioOutput(@NonNull AudioContentType audioContentType);

  void stopMicrophoneInput();

  interface EventListener {
    void onCorruption();

    void onMicrophoneInputStarted();

    void onMicrophoneInputStopped();

    void onStarted();

    void onStopped();
  }
}
