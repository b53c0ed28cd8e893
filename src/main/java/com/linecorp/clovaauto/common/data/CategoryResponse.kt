/*
 * The reply body of a category lookup, listing its categories.
 */
package com.linecorp.clovaauto.common.data

class CategoryResponse(val categories: List<Category>)
