/*
 * Holds one tutorial row's two titles and its image resource id.
 */
package com.linecorp.clovaauto.app.tutorial.model

data class Tutorial(val mainTitle: String, val subTitle: String, val imageUrl: Int)
