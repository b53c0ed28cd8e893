package com.linecorp.clovaauto.app.util

import com.google.gson.Gson

/** The app's one Gson, for JSON it reads and writes outside Retrofit. */
object GsonHolder {
    val gson: Gson = Gson()

    @JvmStatic
    val instance: GsonHolder
        get() = this
}
