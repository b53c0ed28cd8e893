/*
 * An exception that can carry an Intent, which defaults to null.
 */
package com.linecorp.clovaauto.app.data.source.remote.exception

import android.content.Intent

class PermissionNotGrantedException(
    val permissionIntent: Intent? = null
) : Exception()
