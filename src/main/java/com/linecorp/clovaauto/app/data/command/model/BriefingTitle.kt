/*
 * The result carried by getBriefingTitle's reply: one title string.
 */
package com.linecorp.clovaauto.app.data.command.model

data class BriefingTitle(val title: String)
