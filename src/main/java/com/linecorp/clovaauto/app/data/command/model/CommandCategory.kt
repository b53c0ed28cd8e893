/*
 * A category id with an optional title, from the categories POST.
 */
package com.linecorp.clovaauto.app.data.command.model

data class CommandCategory(val categoryId: String, val title: String?)
