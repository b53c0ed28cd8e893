/*
 * Reply giving a current count together with its limit.
 */
package com.linecorp.clovaauto.app.data.linemessenger.model

data class UserDictionaryCountResponse(val count: Int, val limit: Int)
