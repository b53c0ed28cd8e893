/*
 * The reply body of a suggestions call, listing the suggested search strings.
 */
package com.linecorp.clovaauto.common.data

class SuggestionResponse(val suggestions: List<String>)
