/*
 * Adds a searchString property: the Category name with all newlines removed, so "A\nB" becomes
 * "AB".
 */
package jp.co.ralmetro.hmi.data.setting

import com.linecorp.clovaauto.common.data.Category

val Category.searchString: String
    get() { return this.name.replace("\n", "") }
