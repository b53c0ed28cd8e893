/*
 * Models the MyCommand payloads. A command (MyCommandInfoObject) holds an Int id, its text, a
 * useYn flag and an ordered list of actions (MyCommandActionInfoObject). The directives carry a
 * whole command, a list of commands, or ids paired with the single value to change. Command order
 * travels as a List<Int> of command ids. Every PelveniaPayload here, including each Request* type,
 * reports a non-conversation Directive, and the file ends with two directives that have no fields.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.ContextPayload
import ai.pelvenia.cic.clientlib.data.PelveniaDataType
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.type.PelveniaJsonElement
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Payloads of the MyCommand namespace. Each class with @JsonClass is read and written by its
 * checked-in MyCommand_<Name>JsonAdapter.
 */
class MyCommand {
    companion object {
        /**
         * Compile-time constant equal to the outer class name.
         */
        const val NameSpace = "MyCommand"
    }

    /**
     * Only id and type are required. The five other fields are each null when the JSON omits them
     * or sends null. Nothing in this code ties which optional fields are set to the value of type.
     */
    @JsonClass(generateAdapter = true)
    data class MyCommandActionInfoObject(
        val id: Int,
        val type: String,
        val homeDeviceId: String?,
        val homeAction: String?,
        val text: String?,
        val audioId: String?,
        val audioPlaytime: Int?
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(MyCommandActionInfoObject::class.java)
        }
    }

    /**
     * actionInfoList must be present but may be an empty array, which gives an empty list.
     * Data-class equality compares the actions element by element, in order.
     */
    @JsonClass(generateAdapter = true)
    data class MyCommandInfoObject(
        val id: Int,
        val text: String,
        val useYn: Boolean,
        val actionInfoList: List<MyCommand.MyCommandActionInfoObject>
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(MyCommandInfoObject::class.java)
        }
    }

    /**
     * Wraps one whole command, so the read fails if any required field inside the command or
     * inside any of its actions is missing.
     */
    @JsonClass(generateAdapter = true)
    data class RenderMyCommandInfoDataModel(
        val myCommandInfo: MyCommand.MyCommandInfoObject
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RenderMyCommandInfoDataModel::class.java)
        }
    }

    /**
     * An empty JSON array yields an empty list rather than null; a missing field fails the read.
     */
    @JsonClass(generateAdapter = true)
    data class RenderMyCommandInfoListDataModel(
        val myCommandInfoList: List<MyCommand.MyCommandInfoObject>
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RenderMyCommandInfoListDataModel::class.java)
        }
    }

    /**
     * The order is a list of command ids, such as [3, 1, 2]. This type does not check for
     * duplicate or unknown ids.
     */
    @JsonClass(generateAdapter = true)
    data class RenderMyCommandOrderDataModel(
        val myCommandOrder: List<Int>
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RenderMyCommandOrderDataModel::class.java)
        }
    }

    /**
     * Names the target command only by myCommandId and pairs it with full action objects. Each of
     * those actions still needs its own id and type.
     */
    @JsonClass(generateAdapter = true)
    data class RequestAddingMyCommandActionInfoListDataModel(
        val myCommandId: Int,
        val myCommandActionInfoList: List<MyCommand.MyCommandActionInfoObject>
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RequestAddingMyCommandActionInfoListDataModel::class.java)
        }
    }

    /**
     * Same shape as RenderMyCommandInfoDataModel but a different class, so data-class equals never
     * treats the two as equal, even with identical contents.
     */
    @JsonClass(generateAdapter = true)
    data class RequestAddingMyCommandInfoDataModel(
        val myCommandInfo: MyCommand.MyCommandInfoObject
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RequestAddingMyCommandInfoDataModel::class.java)
        }
    }

    /**
     * Actions are given by id only, for example myCommandId 7 with [2, 5]. Nothing here checks
     * that those action ids belong to command 7.
     */
    @JsonClass(generateAdapter = true)
    data class RequestDeletingMyCommandActionsDataModel(
        val myCommandId: Int,
        val myCommandActionIds: List<Int>
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RequestDeletingMyCommandActionsDataModel::class.java)
        }
    }

    /**
     * The delete request and the run request below share this single myCommandId shape and differ
     * only by class.
     */
    @JsonClass(generateAdapter = true)
    data class RequestDeletingMyCommandDataModel(
        val myCommandId: Int
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RequestDeletingMyCommandDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class RequestRunningMyCommandDataModel(
        val myCommandId: Int
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RequestRunningMyCommandDataModel::class.java)
        }
    }

    /**
     * Carries a full action object rather than only the changed fields, so its id and type must be
     * present.
     */
    @JsonClass(generateAdapter = true)
    data class RequestUpdatingMyCommandActionInfoDataModel(
        val myCommandId: Int,
        val myCommandActionInfo: MyCommand.MyCommandActionInfoObject
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RequestUpdatingMyCommandActionInfoDataModel::class.java)
        }
    }

    /**
     * Same List<Int> order shape as RenderMyCommandOrderDataModel; only the class differs.
     */
    @JsonClass(generateAdapter = true)
    data class RequestUpdatingMyCommandOrderDataModel(
        val myCommandOrder: List<Int>
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RequestUpdatingMyCommandOrderDataModel::class.java)
        }
    }

    /**
     * Both fields are required. An empty myCommandText is still read as an empty string, not as
     * null.
     */
    @JsonClass(generateAdapter = true)
    data class RequestUpdatingMyCommandTextDataModel(
        val myCommandId: Int,
        val myCommandText: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RequestUpdatingMyCommandTextDataModel::class.java)
        }
    }

    /**
     * myCommandUseYn is a non-null Boolean, so Moshi needs a JSON true or false; a missing value
     * or null fails the read.
     */
    @JsonClass(generateAdapter = true)
    data class RequestUpdatingMyCommandUseYnDataModel(
        val myCommandId: Int,
        val myCommandUseYn: Boolean
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RequestUpdatingMyCommandUseYnDataModel::class.java)
        }
    }

    /**
     * Carries only the text, with no command id, unlike RequestUpdatingMyCommandTextDataModel.
     */
    @JsonClass(generateAdapter = true)
    data class RequestValidatingMyCommandTextDataModel(
        val myCommandText: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RequestValidatingMyCommandTextDataModel::class.java)
        }
    }


    class HandleTextValidationDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "MyCommand.HandleTextValidationDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(HandleTextValidationDataModel::class.java)
        }
    }

    class InformErrorDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "MyCommand.InformErrorDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(InformErrorDataModel::class.java)
        }
    }
}
