/*
 * Models a saved location as either a Favorite keyed by sequence number or one of two MySpot
 * singletons, and parse maps a type string back to one of them.
 */
package com.linecorp.clovaauto.common.data

sealed class LocationType {

    data class Favorite(val seqNumber: Int) : LocationType()

    sealed class MySpot : LocationType() {
        object Home : MySpot() {
            const val name = "HOME"

            override fun toString(): String {
                return name
            }
        }

        object Office : MySpot() {
            const val name = "OFFICE"

            override fun toString(): String {
                return name
            }
        }
    }

    companion object {

        /**
         * HOME and OFFICE must match exactly and ignore seqNumber; any other type becomes a
         * Favorite, which needs a non-null seqNumber or throws IllegalArgumentException.
         */
        fun parse(type: String, seqNumber: Int?): LocationType =
            when(type) {
                MySpot.Home.name -> MySpot.Home
                MySpot.Office.name -> MySpot.Office
                else -> seqNumber?.let { Favorite(it) }
                    ?: throw IllegalArgumentException("LocationType $type's seqNumber cannot be null")
            }
    }
}
