/*
 * Defines the payloads of one namespace as immutable values that the client library carries
 * through JSON and parcels. Every nested type extends JsonParcelable and publishes a static
 * CREATOR built from its own class. The types that also implement PelveniaPayload report a fixed
 * data type, Directive or Event, and say they are not part of a conversation. Types with fields
 * are data classes whose nullable properties read as null when absent and whose non-null
 * properties must be present. The seven field-less types are plain classes with a hand-written
 * toString, and CommandSource, CommandTarget and Handover appear only nested inside other
 * payloads.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.ContextPayload
import ai.pelvenia.cic.clientlib.data.PelveniaDataType
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.type.PelveniaJsonElement
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Payloads of the PlaybackController namespace. Each class with @JsonClass is read and written by its
 * checked-in PlaybackController_<Name>JsonAdapter.
 */
class PlaybackController {
    /**
     * As a const val, NameSpace compiles to a static final String that callers inline, so a
     * changed value reaches other modules only after they are rebuilt.
     */
    companion object {
        const val NameSpace = "PlaybackController"
    }

    /**
     * CommandSource names the namespace a command came from. Under Moshi's generated-adapter
     * rules, namespace is non-null with no default, so JSON that omits it or sets it to null fails
     * to parse rather than yielding an empty source.
     */
    @JsonClass(generateAdapter = true)
    data class CommandSource(
        val namespace: String
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(CommandSource::class.java)
        }
    }

    /**
     * CommandTarget has the same shape as CommandSource but names the namespace a command is aimed
     * at. Keeping them as separate types stops a source from being passed where a target is
     * expected.
     */
    @JsonClass(generateAdapter = true)
    data class CommandTarget(
        val namespace: String
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(CommandTarget::class.java)
        }
    }

    /**
     * ExpectNextCommandDataModel carries only an optional target. When the JSON omits target the
     * field is null, which callers must handle as no target given.
     */
    @JsonClass(generateAdapter = true)
    data class ExpectNextCommandDataModel(
        val target: PlaybackController.CommandTarget?
    ) : JsonParcelable(), PelveniaPayload {
        /**
         * Returned unconditionally: the data type is fixed per class and never depends on field
         * values.
         */
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        /**
         * isConversation returns false in every payload of this namespace.
         */
        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ExpectNextCommandDataModel::class.java)
        }
    }

    /**
     * ExpectPauseCommandDataModel has the same single-target shape as ExpectNextCommandDataModel.
     * Data-class equality compares only target, so two pause expectations with the same target are
     * equal and hash alike.
     */
    @JsonClass(generateAdapter = true)
    data class ExpectPauseCommandDataModel(
        val target: PlaybackController.CommandTarget?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ExpectPauseCommandDataModel::class.java)
        }
    }

    /**
     * All four fields are nullable, so an empty JSON object parses to an instance with every field
     * null. offsetInMilliseconds is an Int, which caps at 2,147,483,647 ms, about 24.8 days.
     */
    @JsonClass(generateAdapter = true)
    data class ExpectPlayCommandDataModel(
        val token: String?,
        val handover: PlaybackController.Handover?,
        val offsetInMilliseconds: Int?,
        val target: PlaybackController.CommandTarget?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ExpectPlayCommandDataModel::class.java)
        }
    }

    /**
     * This type, ExpectResumeCommandDataModel and ExpectStopCommandDataModel repeat
     * ExpectNextCommandDataModel field for field. Only the class, and so its adapter and CREATOR,
     * tells them apart.
     */
    @JsonClass(generateAdapter = true)
    data class ExpectPreviousCommandDataModel(
        val target: PlaybackController.CommandTarget?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ExpectPreviousCommandDataModel::class.java)
        }
    }

    /**
     * Only the class distinguishes this resume expectation from the other single-target Expect
     * payloads.
     */
    @JsonClass(generateAdapter = true)
    data class ExpectResumeCommandDataModel(
        val target: PlaybackController.CommandTarget?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ExpectResumeCommandDataModel::class.java)
        }
    }

    /**
     * Only the class distinguishes this stop expectation from the other single-target Expect
     * payloads.
     */
    @JsonClass(generateAdapter = true)
    data class ExpectStopCommandDataModel(
        val target: PlaybackController.CommandTarget?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ExpectStopCommandDataModel::class.java)
        }
    }

    /**
     * Handover requires deviceId, while customData may be null. Nothing in this class parses
     * customData; it is kept as an opaque String.
     */
    @JsonClass(generateAdapter = true)
    data class Handover(
        val deviceId: String,
        val customData: String?
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(Handover::class.java)
        }
    }

    /**
     * command and valueInMilliseconds are required, while deviceId is optional. command is a free
     * String rather than a CommandValue, so any text parses. A JSON number above 2,147,483,647
     * fails Moshi's int read instead of wrapping.
     */
    @JsonClass(generateAdapter = true)
    data class NavigateCommandIssuedDataModel(
        val deviceId: String?,
        val command: String,
        val valueInMilliseconds: Int
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(NavigateCommandIssuedDataModel::class.java)
        }
    }

    /**
     * NavigateDataModel holds the same command and value pair as NavigateCommandIssuedDataModel,
     * minus deviceId.
     */
    @JsonClass(generateAdapter = true)
    data class NavigateDataModel(
        val command: String,
        val valueInMilliseconds: Int
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(NavigateDataModel::class.java)
        }


        /**
         * The values of command.
         */
        enum class CommandValue {
            /**
             * CommandValue is not referenced by the command field, so nothing checks command
             * against it. A caller matching with valueOf must use these exact spellings, for
             * example "playAt" and not "PLAYAT"; valueOf throws IllegalArgumentException on any
             * other string.
             */
            forward,
            backward,
            playAt
        }
    }

    /**
     * NextCommandIssuedDataModel is one of only two payloads here whose type is Event; the other
     * is PreviousCommandIssuedDataModel. Both deviceId and source are optional.
     */
    @JsonClass(generateAdapter = true)
    data class NextCommandIssuedDataModel(
        val deviceId: String?,
        val source: PlaybackController.CommandSource?
    ) : JsonParcelable(), PelveniaPayload {
        /**
         * Event, not Directive, so code that routes by getPelveniaDataType handles this type apart
         * from its Pause, Resume and Stop counterparts.
         */
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Event

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(NextCommandIssuedDataModel::class.java)
        }
    }

    /**
     * PauseCommandIssuedDataModel has the same fields as NextCommandIssuedDataModel but reports
     * Directive.
     */
    @JsonClass(generateAdapter = true)
    data class PauseCommandIssuedDataModel(
        val deviceId: String?,
        val source: PlaybackController.CommandSource?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(PauseCommandIssuedDataModel::class.java)
        }
    }

    /**
     * PauseDirectiveDataModel carries one optional target, the same shape as the Expect payloads.
     */
    @JsonClass(generateAdapter = true)
    data class PauseDirectiveDataModel(
        val target: PlaybackController.CommandTarget?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(PauseDirectiveDataModel::class.java)
        }
    }

    /**
     * PlayCommandIssuedDataModel has ExpectPlayCommandDataModel's token, handover and offset, with
     * deviceId in place of target; every field is optional.
     */
    @JsonClass(generateAdapter = true)
    data class PlayCommandIssuedDataModel(
        val deviceId: String?,
        val token: String?,
        val handover: PlaybackController.Handover?,
        val offsetInMilliseconds: Int?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(PlayCommandIssuedDataModel::class.java)
        }
    }

    /**
     * PreviousCommandIssuedDataModel has the same deviceId and source pair as
     * NextCommandIssuedDataModel.
     */
    @JsonClass(generateAdapter = true)
    data class PreviousCommandIssuedDataModel(
        val deviceId: String?,
        val source: PlaybackController.CommandSource?
    ) : JsonParcelable(), PelveniaPayload {
        /**
         * Event, matching NextCommandIssuedDataModel and no other type in this namespace.
         */
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Event

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(PreviousCommandIssuedDataModel::class.java)
        }
    }

    /**
     * PreviousDirectiveDataModel carries one optional target, like the other directive payloads.
     */
    @JsonClass(generateAdapter = true)
    data class PreviousDirectiveDataModel(
        val target: PlaybackController.CommandTarget?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(PreviousDirectiveDataModel::class.java)
        }
    }

    /**
     * ReplayCommandIssuedDataModel carries only an optional deviceId. Two instances with null
     * deviceId are therefore equal under data-class equality.
     */
    @JsonClass(generateAdapter = true)
    data class ReplayCommandIssuedDataModel(
        val deviceId: String?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ReplayCommandIssuedDataModel::class.java)
        }
    }

    /**
     * ReplayDirectiveDataModel has the deviceId and source pair of the CommandIssued payloads
     * rather than the target used by the other directive payloads.
     */
    @JsonClass(generateAdapter = true)
    data class ReplayDirectiveDataModel(
        val deviceId: String?,
        val source: PlaybackController.CommandSource?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ReplayDirectiveDataModel::class.java)
        }
    }

    /**
     * ResumeCommandIssuedDataModel has the same fields as the Pause and Stop CommandIssued
     * payloads and also reports Directive.
     */
    @JsonClass(generateAdapter = true)
    data class ResumeCommandIssuedDataModel(
        val deviceId: String?,
        val source: PlaybackController.CommandSource?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ResumeCommandIssuedDataModel::class.java)
        }
    }

    /**
     * ResumeDirectiveDataModel carries one optional target.
     */
    @JsonClass(generateAdapter = true)
    data class ResumeDirectiveDataModel(
        val target: PlaybackController.CommandTarget?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ResumeDirectiveDataModel::class.java)
        }
    }

    /**
     * repeatMode is a required free String. No enum constrains its value here, so any text parses
     * and validation is left to the consumer.
     */
    @JsonClass(generateAdapter = true)
    data class SetRepeatModeCommandIssuedDataModel(
        val deviceId: String?,
        val repeatMode: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(SetRepeatModeCommandIssuedDataModel::class.java)
        }
    }

    /**
     * SetRepeatModeDataModel is the same required repeatMode without the optional deviceId.
     */
    @JsonClass(generateAdapter = true)
    data class SetRepeatModeDataModel(
        val repeatMode: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(SetRepeatModeDataModel::class.java)
        }
    }

    /**
     * StopCommandIssuedDataModel has the same deviceId and source pair as the Pause and Resume
     * CommandIssued payloads.
     */
    @JsonClass(generateAdapter = true)
    data class StopCommandIssuedDataModel(
        val deviceId: String?,
        val source: PlaybackController.CommandSource?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(StopCommandIssuedDataModel::class.java)
        }
    }

    /**
     * StopDirectiveDataModel carries one optional target.
     */
    @JsonClass(generateAdapter = true)
    data class StopDirectiveDataModel(
        val target: PlaybackController.CommandTarget?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(StopDirectiveDataModel::class.java)
        }
    }


    class MuteDirectiveDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        /**
         * The hand-written toString puts the outer class name before an empty parameter list. The
         * data classes' derived toString omits that prefix, for example
         * CommandSource(namespace=x).
         */
        override fun toString(): String = "PlaybackController.MuteDirectiveDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(MuteDirectiveDataModel::class.java)
        }
    }

    /**
     * NextDirectiveDataModel is field-less like MuteDirectiveDataModel. It differs from
     * NextCommandIssuedDataModel and ExpectNextCommandDataModel, which carry device, source or
     * target data.
     */
    class NextDirectiveDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "PlaybackController.NextDirectiveDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(NextDirectiveDataModel::class.java)
        }
    }

    /**
     * TurnOffRepeatModeDirectiveDataModel carries no repeatMode field; the class alone conveys the
     * requested mode.
     */
    class TurnOffRepeatModeDirectiveDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "PlaybackController.TurnOffRepeatModeDirectiveDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(TurnOffRepeatModeDirectiveDataModel::class.java)
        }
    }

    /**
     * TurnOnRepeatModeDirectiveDataModel is the field-less counterpart of the turn-off directive;
     * only the class distinguishes the two.
     */
    class TurnOnRepeatModeDirectiveDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "PlaybackController.TurnOnRepeatModeDirectiveDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(TurnOnRepeatModeDirectiveDataModel::class.java)
        }
    }

    /**
     * UnmuteDirectiveDataModel follows the same field-less pattern as MuteDirectiveDataModel, with
     * a fixed toString and its own CREATOR.
     */
    class UnmuteDirectiveDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "PlaybackController.UnmuteDirectiveDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(UnmuteDirectiveDataModel::class.java)
        }
    }

    /**
     * VolumeDownDirectiveDataModel holds no step size, so the amount of change is not carried in
     * this payload.
     */
    class VolumeDownDirectiveDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "PlaybackController.VolumeDownDirectiveDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(VolumeDownDirectiveDataModel::class.java)
        }
    }

    /**
     * VolumeUpDirectiveDataModel is the last of the seven field-less directives; each one pairs a
     * constant toString with a CREATOR for its own class.
     */
    class VolumeUpDirectiveDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        /**
         * Keep this string in step with the class name, since nothing derives it; renaming the
         * class leaves the old text in logs.
         */
        override fun toString(): String = "PlaybackController.VolumeUpDirectiveDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(VolumeUpDirectiveDataModel::class.java)
        }
    }
}
