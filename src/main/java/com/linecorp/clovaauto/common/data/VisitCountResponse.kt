/*
 * The reply body listing visit counts, still in their wire form.
 */
package com.linecorp.clovaauto.common.data

class VisitCountResponse(val visitCounts: List<VisitCountData>)
