package com.linecorp.clovaauto.app.data.command.model

/** The command-list API's reply: "success" in [status] and its [result]. */
class CommandResponse<T>(val status: String, val result: T)
