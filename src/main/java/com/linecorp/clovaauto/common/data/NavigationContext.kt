package com.linecorp.clovaauto.common.data

/**
 * What the assistant is told about the navigation: whether a guidance runs, and from where to
 * which places. [serviceData] goes to the assistant as JSON.
 */
data class NavigationContext(
    @get:JvmName("isGuideInProgress")
    val guideInProgress: Boolean = false,
    val departure: PlaceDetail? = null,
    val destinations: List<PlaceDetail>? = null,
    val serviceData: Any? = null,
    val enabledModes: List<String>? = null
) {
    /** The form the Java screens and the head-unit code ask with. */
    fun getGuideInProgress(): Boolean = guideInProgress
}
