package ai.pelvenia.cic.clientlib.internal.conversation.multiturn;

import ai.pelvenia.cic.clientlib.data.models.MusicRecognizer;
import ai.pelvenia.cic.clientlib.data.models.SpeechRecognizer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.atomic.AtomicReference;

/**
 * {@link PelveniaMultiturnSessionHolder} holds the session metadata which is required by {@link
 * PelveniaMultiturnManager}.
 *
 * <p>It holds received {@link SpeechRecognizer.ExpectSpeechDataModel} and {@link
 * MusicRecognizer.ExpectMusicDataModel} until they are polled.
 */
public class PelveniaMultiturnSessionHolder {

  /**
   * Atomic so background subscribers and worker threads can read and replace it without locks.
   * Holds at most one ExpectSpeech, and a newer set() overwrites the older.
   */
  @NonNull
  private final AtomicReference<SpeechRecognizer.ExpectSpeechDataModel> expectSpeech =
      new AtomicReference<>();

  /**
   * Atomic for the same reason. Holds at most one ExpectMusic.
   */
  @NonNull
  private final AtomicReference<MusicRecognizer.ExpectMusicDataModel> expectMusic =
          new AtomicReference<>();

  /**
   * Returns the held {@link MusicRecognizer.ExpectMusicDataModel}.
   *
   * @return ExpectMusic {@link MusicRecognizer.ExpectMusicDataModel} held by {@link
   *     PelveniaMultiturnSessionHolder} if exists {@code null} if does not exist.
   */
  @Nullable
  public MusicRecognizer.ExpectMusicDataModel getExpectMusic() {
    // Leaves the value in place. Use pollExpectMusic() to take it.
    return expectMusic.get();
  }

  /**
   * Returns the held {@link ai.pelvenia.cic.clientlib.data.models.SpeechRecognizer.ExpectSpeechDataModel}.
   *
   * @return ExpectSpeech {@link
   *     ai.pelvenia.cic.clientlib.data.models.SpeechRecognizer.ExpectSpeechDataModel} held by
   *     {@link PelveniaMultiturnSessionHolder} if exists {@code null} if does not exist.
   */
  @Nullable
  public SpeechRecognizer.ExpectSpeechDataModel getExpectSpeech() {
    return expectSpeech.get();
  }

  /**
   * Returns the held {@link MusicRecognizer.ExpectMusicDataModel} and sets {@code null}.
   *
   * @return ExpectMusic {@link MusicRecognizer.ExpectMusicDataModel} held by {@link
   *     PelveniaMultiturnSessionHolder} if exists {@code null} if does not exist.
   */
  @Nullable
  public MusicRecognizer.ExpectMusicDataModel pollExpectMusic() {
    // Atomic take-and-clear: of several concurrent callers, only one gets the value and the rest
    // get null.
    return expectMusic.getAndSet(null);
  }

  /**
   * Returns the held {@link ai.pelvenia.cic.clientlib.data.models.SpeechRecognizer.ExpectSpeechDataModel}
   * and sets {@code null}.
   *
   * @return ExpectSpeech {@link
   *     ai.pelvenia.cic.clientlib.data.models.SpeechRecognizer.ExpectSpeechDataModel} held by
   *     {@link PelveniaMultiturnSessionHolder} if exists {@code null} if does not exist.
   */
  @Nullable
  public SpeechRecognizer.ExpectSpeechDataModel pollExpectSpeech() {
    // Atomic take-and-clear: only one concurrent caller receives the held ExpectSpeech.
    return expectSpeech.getAndSet(null);
  }

  /**
   * Sets {@link MusicRecognizer.ExpectMusicDataModel}.
   *
   * @param expectMusicDataModel ExpectMusic {@link MusicRecognizer.ExpectMusicDataModel} to be set.
   */
  public void setExpectMusic(
      @Nullable final MusicRecognizer.ExpectMusicDataModel expectMusicDataModel) {
    // Passing null clears the held ExpectMusic.
    expectMusic.set(expectMusicDataModel);
  }
  /**
   * Sets {@link ai.pelvenia.cic.clientlib.data.models.SpeechRecognizer.ExpectSpeechDataModel}.
   *
   * @param expectSpeechDataModel ExpectSpeech {@link
   *     ai.pelvenia.cic.clientlib.data.models.SpeechRecognizer.ExpectSpeechDataModel} to be set.
   */
  public void setExpectSpeech(
      @Nullable final SpeechRecognizer.ExpectSpeechDataModel expectSpeechDataModel) {
    // Passing null clears the held ExpectSpeech.
    expectSpeech.set(expectSpeechDataModel);
  }
}
