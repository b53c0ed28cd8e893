package com.linecorp.clovaauto.app.util

import android.content.Context

private const val NOTICE_PREFERENCES = "notice"
private const val KEY_DO_NOT_READ_IDS = "do_not_read_notice_ids"

/** Whether the user closed the notice [noticeId] for good. */
fun Context.hasDoNotReadNoticeId(noticeId: Long?): Boolean {
    noticeId ?: return false
    return getSharedPreferences(NOTICE_PREFERENCES, Context.MODE_PRIVATE)
        .getStringSet(KEY_DO_NOT_READ_IDS, emptySet())!!
        .contains(noticeId.toString())
}

/** Remembers that the user closed the notice [noticeId], so it is not shown again. */
fun Context.addDoNotReadNoticeId(noticeId: Long?) {
    noticeId ?: return
    val preferences = getSharedPreferences(NOTICE_PREFERENCES, Context.MODE_PRIVATE)
    val ids = preferences.getStringSet(KEY_DO_NOT_READ_IDS, emptySet())!!.toMutableSet()
    ids.add(noticeId.toString())
    preferences.edit().putStringSet(KEY_DO_NOT_READ_IDS, ids).apply()
}
