/*
 * Preset kinds, each paired with a lowercase string in value.
 */
package com.linecorp.clovaauto.app.data.linemessenger.model

enum class PresetType(val value: String) {
    DEFAULT("default"),
    CUSTOM("custom")
}
