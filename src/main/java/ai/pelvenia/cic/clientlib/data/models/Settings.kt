/*
 * Declares the payload classes of the Settings namespace as nested types of an otherwise empty
 * Settings class, so each is named Settings.<Name>. Every class here that implements
 * PelveniaPayload reports Directive with isConversation false. The location, voice, speed and spec
 * objects are plain JsonParcelable values nested inside those payloads, and
 * UpdateVersionSpecDataModel.SpecInfoObject gathers the voice-type object and the per-language
 * reading info objects. Every nested class reads and writes through Moshi except
 * ExpectReportDataModel, which has no fields and no @JsonClass, and each nested class exposes a
 * CREATOR built from its own class object.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.ContextPayload
import ai.pelvenia.cic.clientlib.data.PelveniaDataType
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.type.PelveniaJsonElement
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Payloads of the Settings namespace. Each class with @JsonClass is read and written by its
 * checked-in Settings_<Name>JsonAdapter.
 */
class Settings {
    companion object {
        /**
         * A compile-time constant, so its value is inlined at each use site and can appear in
         * annotations and when branches.
         */
        const val NameSpace = "Settings"
    }

    /**
     * Coordinates are kept as text exactly as read, with no numeric parsing or range check here.
     * All three fields are non-null without defaults, so a missing or null one makes Moshi's
     * generated adapter fail with a JsonDataException.
     */
    @JsonClass(generateAdapter = true)
    data class LocationObject(
        val latitude: String,
        val longitude: String,
        val address: String
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(LocationObject::class.java)
        }
    }

    /**
     * Same shape as the Jp and Kr variants and as the ReadingVoice info objects, but each is its
     * own type, so one cannot be passed where another is expected. The JSON key "default" maps to
     * defaultType. Nothing here checks that defaultType appears in list, and an empty list is
     * accepted.
     */
    @JsonClass(generateAdapter = true)
    data class ReadingSpeedEnInfoObject(
        val name: String,
        val list: List<Settings.ReadingSpeed>,
        @Json(name = "default") val defaultType: Settings.ReadingSpeed
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ReadingSpeedEnInfoObject::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class ReadingSpeedJpInfoObject(
        val name: String,
        val list: List<Settings.ReadingSpeed>,
        @Json(name = "default") val defaultType: Settings.ReadingSpeed
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ReadingSpeedJpInfoObject::class.java)
        }
    }

    /**
     * ReadingSpeed and ReadingVoice have identical fields yet are distinct classes. Data-class
     * equality compares key and name, but a ReadingSpeed never equals a ReadingVoice holding the
     * same values.
     */
    @JsonClass(generateAdapter = true)
    data class ReadingSpeed(
        val key: String,
        val name: String
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ReadingSpeed::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class ReadingSpeedKrInfoObject(
        val name: String,
        val list: List<Settings.ReadingSpeed>,
        @Json(name = "default") val defaultType: Settings.ReadingSpeed
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ReadingSpeedKrInfoObject::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class ReadingVoiceEnInfoObject(
        val name: String,
        val list: List<Settings.ReadingVoice>,
        @Json(name = "default") val defaultType: Settings.ReadingVoice
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ReadingVoiceEnInfoObject::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class ReadingVoiceJpInfoObject(
        val name: String,
        val list: List<Settings.ReadingVoice>,
        @Json(name = "default") val defaultType: Settings.ReadingVoice
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ReadingVoiceJpInfoObject::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class ReadingVoice(
        val key: String,
        val name: String
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ReadingVoice::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class ReadingVoiceKrInfoObject(
        val name: String,
        val list: List<Settings.ReadingVoice>,
        @Json(name = "default") val defaultType: Settings.ReadingVoice
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ReadingVoiceKrInfoObject::class.java)
        }
    }

    /**
     * Unlike RequestStoreSettingsDataModel, configuration is required here, so a payload without
     * it fails to read instead of yielding null. Equality compares the map by content.
     */
    @JsonClass(generateAdapter = true)
    data class ReportDataModel(
        val configuration: Map<String, String>
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ReportDataModel::class.java)
        }
    }

    /**
     * Every field is nullable, so an empty JSON object reads as a model with all three null. When
     * written, null fields are left out unless the JsonWriter is set to serialize nulls.
     */
    @JsonClass(generateAdapter = true)
    data class RequestStoreSettingsDataModel(
        val configuration: Map<String, String>?,
        val location: Settings.LocationObject?,
        val voiceType: String?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RequestStoreSettingsDataModel::class.java)
        }
    }

    /**
     * syncWithStorage is a nullable Boolean, so readers must handle three states: true, false and
     * null for absent.
     */
    @JsonClass(generateAdapter = true)
    data class RequestSynchronizationDataModel(
        val deviceId: String?,
        val syncWithStorage: Boolean?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RequestSynchronizationDataModel::class.java)
        }
    }

    /**
     * Both fields are required. SynchronizeDataModel pairs the same deviceId and configuration
     * with an optional location and voiceType.
     */
    @JsonClass(generateAdapter = true)
    data class RequestUpdateDataModel(
        val deviceId: String,
        val configuration: Map<String, String>
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RequestUpdateDataModel::class.java)
        }
    }

    /**
     * All four fields are nullable here. UpdateVersionSpecDataModel requires clientName and adds a
     * required spec.
     */
    @JsonClass(generateAdapter = true)
    data class RequestVersionSpecDataModel(
        val clientName: String?,
        val deviceVersion: String?,
        val specVersion: String?,
        val os: String?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RequestVersionSpecDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class SynchronizeDataModel(
        val deviceId: String,
        val configuration: Map<String, String>,
        val location: Settings.LocationObject?,
        val voiceType: String?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(SynchronizeDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class UpdateDataModel(
        val configuration: Map<String, String>
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(UpdateDataModel::class.java)
        }
    }

    /**
     * spec is required, so a payload without it fails to read with a JsonDataException.
     */
    @JsonClass(generateAdapter = true)
    data class UpdateVersionSpecDataModel(
        val clientName: String,
        val deviceVersion: String?,
        val specVersion: String?,
        val os: String?,
        val spec: Settings.UpdateVersionSpecDataModel.SpecInfoObject
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(UpdateVersionSpecDataModel::class.java)
        }

        /**
         * Only voiceType is required, and each reading voice or speed object may be null on its
         * own. For example, a spec that holds voiceType and readingVoiceKr reads with the other
         * five fields null.
         */
        @JsonClass(generateAdapter = true)
        data class SpecInfoObject(
            val voiceType: Settings.VoiceTypeInfoObject,
            val readingVoiceKr: Settings.ReadingVoiceKrInfoObject?,
            val readingVoiceJp: Settings.ReadingVoiceJpInfoObject?,
            val readingVoiceEn: Settings.ReadingVoiceEnInfoObject?,
            val readingSpeedKr: Settings.ReadingSpeedKrInfoObject?,
            val readingSpeedJp: Settings.ReadingSpeedJpInfoObject?,
            val readingSpeedEn: Settings.ReadingSpeedEnInfoObject?
        ) : JsonParcelable() {
            companion object {
                @JvmField
                val CREATOR = JsonParcelableCreator(SpecInfoObject::class.java)
            }
        }
    }

    /**
     * VoiceType is nested inside this class, unlike ReadingSpeed and ReadingVoice, which sit
     * directly under Settings. The JSON key "default" maps to defaultType, which is not checked
     * against list.
     */
    @JsonClass(generateAdapter = true)
    data class VoiceTypeInfoObject(
        val name: String,
        val list: List<Settings.VoiceTypeInfoObject.VoiceType>,
        @Json(name = "default") val defaultType: Settings.VoiceTypeInfoObject.VoiceType
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(VoiceTypeInfoObject::class.java)
        }

        @JsonClass(generateAdapter = true)
        data class VoiceType(
            val key: String,
            val name: String
        ) : JsonParcelable() {
            companion object {
                @JvmField
                val CREATOR = JsonParcelableCreator(VoiceType::class.java)
            }
        }
    }


    class ExpectReportDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "Settings.ExpectReportDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ExpectReportDataModel::class.java)
        }
    }
}
