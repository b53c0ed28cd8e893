/*
 * The kind of a history entry: a search word, or a visited place.
 */
package com.linecorp.clovaauto.common.data

enum class HistoryType {
    SEARCH,
    VISIT
}
