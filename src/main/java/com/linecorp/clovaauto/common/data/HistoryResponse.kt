/*
 * The reply body of a history lookup, listing the returned entries.
 */
package com.linecorp.clovaauto.common.data

class HistoryResponse(val histories: List<History>)
