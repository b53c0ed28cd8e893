/*
 * A group: id, name and an optional picture URL.
 */
package com.linecorp.clovaauto.app.data.linemessenger.model

data class Group(val groupMid: String, val groupName: String, val pictureUrl: String?)
