package com.linecorp.clovaauto.common.data

/** How the app is linked to the car: on its own, or through a head unit. */
enum class VehicleLinkType {
    NONE,
    SMART_DEVICE_LINK
}
