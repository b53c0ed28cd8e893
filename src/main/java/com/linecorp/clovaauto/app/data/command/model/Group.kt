/*
 * A titled command list; it is Serializable so CommandDetailFragment's arguments can carry it.
 */
package com.linecorp.clovaauto.app.data.command.model

import java.io.Serializable

data class Group(val title: String, val commands: List<Command>) : Serializable
