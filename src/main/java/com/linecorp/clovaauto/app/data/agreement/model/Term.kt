/*
 * An agreed flag with a non-null term string, compared by value.
 */
package com.linecorp.clovaauto.app.data.agreement.model

data class Term(val agreed: Boolean, val term: String)
