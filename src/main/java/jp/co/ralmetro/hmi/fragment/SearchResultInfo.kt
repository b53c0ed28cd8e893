package jp.co.ralmetro.hmi.fragment

import com.linecorp.clovaauto.common.data.Action
import com.linecorp.clovaauto.common.data.PointOfInterest

/** A result list to show: the words searched for, the places found and what they are for. */
class SearchResultInfo(
    val query: String?,
    val poiList: ArrayList<PointOfInterest>,
    val action: Action?
)
