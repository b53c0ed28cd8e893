package com.linecorp.clovaauto.app.sdl

/** One tracking event of the head-unit screens: its name and what it carries. */
class CBEvent(val name: String, val properties: Map<String, String?>)
