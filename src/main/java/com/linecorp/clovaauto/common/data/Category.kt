package com.linecorp.clovaauto.common.data

/** A search category; [name] may hold line breaks for display. */
data class Category(
    val id: String,
    val name: String
)
