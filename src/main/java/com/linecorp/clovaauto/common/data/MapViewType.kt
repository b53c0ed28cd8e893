package com.linecorp.clovaauto.common.data

/** The map's orientation (north or heading up) and dimension. */
enum class MapViewType {
    NORTH_UP_2D,
    NORTH_UP_3D,
    HEADING_UP_2D,
    HEADING_UP_3D
}
