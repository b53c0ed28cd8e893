package com.linecorp.clovaauto.app.data.command.model

import java.io.Serializable

/** One example utterance; [newBadgeDate] is when its "new" badge ends. */
data class Command(val recommendationQuery: String, val newBadgeDate: String?) : Serializable
