package com.linecorp.clovaauto.app.settings.linemessenger.image

/** Where the messenger account's profile photo is taken from. */
enum class PhotoSourceType {
    NONE,
    CAMERA,
    GALLERY
}
