package com.linecorp.clovaauto.common.data

/** A search category; [name] may hold line breaks for display. */
data class Category(
    val categoryId: String,
    val name: String,
    val iconUrl: String? = null
)
