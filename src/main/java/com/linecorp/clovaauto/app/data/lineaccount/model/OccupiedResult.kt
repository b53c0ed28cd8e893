/*
 * Result of the personal-account occupied check, as one boolean.
 */
package com.linecorp.clovaauto.app.data.lineaccount.model

data class OccupiedResult(val occupied: Boolean)
