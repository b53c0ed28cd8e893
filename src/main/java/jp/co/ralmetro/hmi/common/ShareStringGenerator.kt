/*
 * Builds shareable text, either a destination with an arrival time or a location. Each text is
 * built from localized resources and values joined by newlines, and ends with a fixed link line
 * and a sign-off resource. The arrival time adds the remaining seconds to the current clock time
 * and formats the hour and minute through a resource pattern.
 */
package jp.co.ralmetro.hmi.common

import android.content.res.Resources
import java.util.Calendar
import jp.co.ralmetro.hmi.R

/** 目的地情報の共有生成 */
fun generateShareEtaString(address: String, remainTime: Int, resources: Resources): String {
    return resources.getString(R.string.navi_share_destination) + '\n' +
        resources.getString(R.string.navi_share_location_address_info) + address + '\n' +
        resources.getString(R.string.navi_share_estimated_time_of_arrival) +
            getArrivalTimeEta(remainTime, resources) + '\n' +
        "https://navi.example/" + '\n' +
        resources.getString(R.string.navi_share_send_from_line_carnavi)
}

/** 地点情報の共有生成 */
fun generateShareLocationString(name: String, address: String, resources: Resources): String {
    var nameStr: String = name
    // An empty name adds no line at all; a non-empty name gets a line of its own.
    if ("" != name) {
      nameStr += '\n'
    }
    return resources.getString(R.string.navi_share_location_info) + '\n' +
        nameStr +
        resources.getString(R.string.navi_share_location_address_info) + address + '\n' +
        "https://navi.example/" + '\n' +
        resources.getString(R.string.navi_share_send_from_line_carnavi)
}

/** 到着時刻 */
private fun getArrivalTimeEta(remainTime: Int, resources: Resources): String {
    val arrivalTimeCal = Calendar.getInstance()
    // remainTime is in seconds. For example, 10:50 plus 1800 gives 11:20, and a time past midnight
    // wraps because only hour and minute are used.
    arrivalTimeCal.add(Calendar.SECOND, remainTime)
    val arrivalTimeStr = resources.getText(R.string.cmn_clock).toString()
    // The pattern receives the hour of day (0–23) and the minute as two integers.
    return String.format(arrivalTimeStr, arrivalTimeCal.get(Calendar.HOUR_OF_DAY), arrivalTimeCal.get(Calendar.MINUTE))
}
