package com.linecorp.clovaauto.app.clova.eventbus

/*
 * The voice events PelveniaManager posts on the EventBus (sticky) for the screens: the wake word,
 * the start of audio capture, the speaking energy, the end of a recognition round, a muted assistant
 * volume and the end of speech output.
 */

/** The wake word was heard. */
class ClovaKeywordDetected

/** The microphone started capturing for a recognition. */
class ClovaSpeakAudioCaptureStartDataModel

/** The voice energy of the user speaking, for the green dot. */
data class ClovaSpeakEnergyDataModel(val energy: Int)

/** A recognition round (request and its response) is over. */
class ClovaSpeakAudioRecognizeDataModel

/** The assistant's volume is zero, so its answer cannot be heard. */
class ClovaSpeakVolumeZero

/** The assistant finished speaking. */
class ClovaSpeakCompleteEvent
