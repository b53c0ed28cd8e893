package com.linecorp.clovaauto.app.data.command

import com.linecorp.clovaauto.app.data.command.model.BriefingTitle
import com.linecorp.clovaauto.app.data.command.model.CommandCategory
import com.linecorp.clovaauto.app.data.command.model.CommandDeviceRequest
import com.linecorp.clovaauto.app.data.command.model.CommandRequest
import com.linecorp.clovaauto.app.data.command.model.CommandResponse
import com.linecorp.clovaauto.app.data.command.model.CommandResult
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * The command-list API of the app server. Each call takes the query of its signed URL (the
 * signer adds the message digest and time), so the path here is the URL without its query.
 */
interface CommandService {
    @GET(COMMAND_TITLE_PATH)
    fun getBriefingTitle(@QueryMap(encoded = true) query: Map<String, String>): Single<CommandResponse<BriefingTitle>>

    @POST(COMMAND_CATEGORIES_PATH)
    fun getCommandCategory(
        @QueryMap(encoded = true) query: Map<String, String>,
        @Body devices: List<CommandDeviceRequest>
    ): Single<CommandResponse<List<CommandCategory>>>

    @POST(COMMAND_COMMANDS_PATH)
    fun getCommands(
        @QueryMap(encoded = true) query: Map<String, String>,
        @Body request: CommandRequest
    ): Single<CommandResponse<List<CommandResult>>>

    companion object {
        const val COMMAND_TITLE_PATH = "pelvenia-app-jp/pelvenia-app-jp/getTitle"
        const val COMMAND_CATEGORIES_PATH = "pelvenia-app-jp/pelvenia-app-jp/getCategories"
        const val COMMAND_COMMANDS_PATH = "pelvenia-app-jp/pelvenia-app-jp/getCommands"
    }
}
