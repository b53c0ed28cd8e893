package com.linecorp.clovaauto.app.data.command.model

import java.io.Serializable

/** One category of the command list with its icon and its groups of commands. */
data class CommandResult(
    val categoryId: String,
    val title: String,
    val imageUrl: String?,
    val dimmedImageUrl: String?,
    val groups: List<Group>
) : Serializable
