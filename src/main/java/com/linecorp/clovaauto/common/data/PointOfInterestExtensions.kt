/*
 * Returns detailInfoTexts, or an empty list when it is null; Java callers reach it through
 * PointOfInterestKt.
 */
@file:JvmName("PointOfInterestKt")

package com.linecorp.clovaauto.common.data

fun PointOfInterest.getDetailInfoList(): List<CharSequence> =
    detailInfoTexts ?: emptyList()
