/*
 * Body carrying the keyword to get name suggestions for.
 */
package com.linecorp.clovaauto.app.data.linemessenger.model

data class SuggestReadableNameRequest(val keyword: String)
