/*
 * Reply listing suggested name strings, possibly an empty list.
 */
package com.linecorp.clovaauto.app.data.linemessenger.model

data class SuggestReadableNameResponse(val suggestions: List<String>)
