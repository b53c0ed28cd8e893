/*
 * Turns deep-link intents into screen changes and map commands for the host activity.
 * checkNewIntent and checkCreateIntent parse an Intent with DeepLinkParser and pass the result to
 * handleAppScheme. That method first swaps the base fragment according to the mode, then acts on
 * the category: it opens a Custom Tab, walks NavController destinations, or sends commands to
 * CommandProcessor. Work that needs map data goes through enqueue, which runs it at once when
 * MapBridge reports a non-null map info value and otherwise queues it until the init subscription
 * sees one. All Rx subscriptions live in one CompositeDisposable, so the owner calls clearResource
 * to cancel searches and drop queued work.
 */
package com.linecorp.clovaauto.app.deeplink

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import app.map.bridge.MapBridge
import app.ui.common.SnackBar
import app.ui.common.SnackbarEvent
import app.ixmezo.util.TrackingLogger
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.MainFragment
import com.linecorp.clovaauto.app.NavigationActivity
import com.linecorp.clovaauto.app.pelvenia.PelveniaAutoBuiltinApi
import com.linecorp.clovaauto.app.p.HomeFragment
import com.linecorp.clovaauto.app.scheme.model.AppSchemeData
import com.linecorp.clovaauto.app.deeplink.model.DeepLinkCategory
import com.linecorp.clovaauto.app.deeplink.model.HomeNaviMode
import com.linecorp.clovaauto.common.command.Command
import com.linecorp.clovaauto.common.data.PlaceDetail
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.net.URL
import java.util.ArrayDeque
import jp.co.ralmetro.hmi.CommandProcessor
import jp.co.ralmetro.hmi.QuerySuggestionManager
import jp.co.ralmetro.hmi.TextSearchManager
import timber.log.Timber

class AppSchemeDispatcher(private val activity: AppCompatActivity) {
    private val fragmentManager: FragmentManager = activity.supportFragmentManager
    /**
     * Looked up once, at construction, so the feature_container view must already host a
     * NavController when the dispatcher is created.
     */
    private val navController: NavController? =
        activity.findNavController(R.id.feature_container)

    /**
     * Holds the map-info subscription from init and every search started later, so clearing it
     * cancels all of them together.
     */
    private val composite = CompositeDisposable()

    // true면 WEB 링크를 열지 않음
    private val isBlock = false

    /**
     * Work waiting for map info, kept first-in first-out: enqueue offers to the tail and the init
     * subscriber polls from the head.
     */
    private val waitToRun = ArrayDeque<Runnable>()

    init {
        composite.add(MapBridge.instance.mapInfo()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                // Emissions with a null value leave the queue untouched; the first non-null one
                // runs every waiting runnable in the order it was queued.
                if (it.value != null) {
                    while (waitToRun.isNotEmpty()) {
                        waitToRun.poll()?.run()
                    }
                }
            },
                SubscribeErrorLogger
            ))
    }

    /**
     * This also disposes the map-info subscription made in init, so this instance no longer drains
     * runnables queued afterwards; call it only when the dispatcher is being discarded.
     */
    fun clearResource() {
        composite.clear()
        waitToRun.clear()
    }

    /**
     * 외부 앱에서 실행된 URI 스키마 처리하는 함수.
     *
     * @return boolean처리 했으면 true,
     */
    fun checkNewIntent(intent: Intent) : Boolean {
        // Passes true for isNeedDefault, so a NONE mode still resets the base container to
        // HomeFragment, and the destinations branch keeps the current back stack.
        DeepLinkParser.parse(intent)?.let {
            handleAppScheme(it, true)
            return true
        }
        return false
    }

    /**
     * 외부 앱에서 실행된 URI 스키마 처리하는 함수.
     *
     * @return boolean 처리 했으면 true,
     */
    fun checkCreateIntent(intent: Intent) : Boolean {
        // Passes false for isNeedDefault, so a NONE mode keeps the current base fragment, and the
        // destinations branch first pops back to popup_root_dest.
        DeepLinkParser.parse(intent)?.let {
            handleAppScheme(it, false)
            return true
        }
        return false
    }

    private fun enqueue(runnable: Runnable) {
        // blockingFirst waits for the stream's first emission, and only its value decides between
        // running now and queuing.
        val currentMapInfo = MapBridge.instance.mapInfo().blockingFirst()?.value
        if (currentMapInfo != null) {
            runnable.run()
        } else {
            waitToRun.offer(runnable)
        }
    }

    // 목적지 설정을 요청하는 명령 생성
    private fun dispatchFindRoute(latitude: Double, longitude: Double, address: String, name: String) {
        // Only the name, the coordinates and the address are filled; the other constructor
        // positions are null.
        val poi = PlaceDetail(name, latitude, longitude, null, null, null, address, null, null)
        enqueue(Runnable {
            CommandProcessor.onReceive(Command.FindRoute(listOf(poi), null, null))
        })
    }

    private fun dispatchSuggestion(suggestion: QuerySuggestionManager.Suggestion) {
        // Coordinates win over text: a suggestion with both shows the POI detail and starts no
        // text search, though its text is still tracked below.
        if (suggestion.latitude != null && suggestion.longitude != null) {
            CommandProcessor.onReceive(
                Command.ShowPoiDetail(
                    suggestion.latitude!!,
                    suggestion.longitude!!,
                    suggestion.poiName
                )
            )
        } else if (suggestion.text != null) {
            suggestion.text?.let { text ->
                val search = TextSearchManager.instance
                    .poiSearch(text)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer {
                        // An empty result list gets the same error snackbar as a suggestion with
                        // neither coordinates nor text.
                        if (it.isEmpty()) {
                            showErrorSnackBar(
                                activity.resources.getString(R.string.common_error_share_information)
                            )
                        } else {
                            CommandProcessor.onReceive(
                                Command.ShowSearchResult(
                                    text,
                                    it,
                                    null,
                                    null
                                )
                            )
                        }
                    }, PoiSearchErrorLogger)
                // Kept in composite so clearResource cancels a search still in flight.
                composite.add(search)
            }
        } else {
            val error = activity.resources.getString(R.string.common_error_share_information)
            showErrorSnackBar(error)
        }
        // Tracking depends only on the text being non-null, whichever branch above ran.
        if (suggestion.text != null) {
            val params =
                mutableMapOf(
                    "screenname" to "navi", "event" to "complete_analyze_share_data",
                    "used_data_source" to suggestion.dataSource.toString()
                )
            if (suggestion.dataSource == QuerySuggestionManager.DataSource.URL) {
                // For URL-sourced suggestions, the text is parsed as a URL and only its host part
                // is logged as url_domain.
                params.put("url_domain", URL(suggestion.text).host)
            }
            TrackingLogger.sendEvent("app", "event", params)
        }
    }

    private fun showErrorSnackBar(text: String) {
        // The bottom margin comes from a dimension resource, and the snackbar attaches to the
        // base_map_fragment view.
        val marginBottom =
            activity.resources.getDimensionPixelSize(R.dimen.pelvenia_auto_snack_bar_margin_bottom)
        val parent = activity.findViewById<ViewGroup>(R.id.base_map_fragment)
        val snackBar = SnackBar(parent, activity, false, marginBottom)
        snackBar.show(SnackbarEvent(text))
    }

    /**
     * Runs in two independent steps: the mode picks the base fragment, then the category picks the
     * action; a category can still act when the mode changed nothing.
     */
    private fun handleAppScheme(data: AppSchemeData, isNeedDefault: Boolean) {
        //1. navigation
        when (data.mode) {
            // HOME and NAVI both close the NavigationActivity when the host is one, and differ
            // only in the fragment put into base_container.
            HomeNaviMode.HOME -> {
                (activity as? NavigationActivity)?.dismiss()
                fragmentManager
                    .beginTransaction()
                    .replace(R.id.base_container, HomeFragment())
                    .commit()
            }
            HomeNaviMode.NAVI -> {
                (activity as? NavigationActivity)?.dismiss()
                fragmentManager
                    .beginTransaction()
                    .replace(R.id.base_container, MainFragment())
                    .commit()
            }
            HomeNaviMode.NONE -> {
                // With isNeedDefault false, NONE leaves both the activity and base_container as
                // they are.
                if (isNeedDefault) {
                    (activity as? NavigationActivity)?.dismiss()
                    fragmentManager
                        .beginTransaction()
                        .replace(R.id.base_container, HomeFragment())
                        .commit()
                }
            }
        }

        when (data.category) {
            // These categories get no action beyond the mode step above.
            DeepLinkCategory.SDL, DeepLinkCategory.UNKNOWN -> {
            }
            DeepLinkCategory.ROOT -> {
                (activity as? NavigationActivity)?.dismiss()
                // With inclusive false, popup_root_dest itself stays on the stack and every
                // destination above it is removed.
                navController?.popBackStack(R.id.popup_root_dest, false)
            }
            DeepLinkCategory.WEB -> {
                if (!isBlock) {
                    (activity as? NavigationActivity)?.dismiss()
                    // Without a url key, this branch only closes the NavigationActivity.
                    if (data.bundle.containsKey("url")) {
                        val intent = CustomTabsIntent.Builder()
                            .setShowTitle(true)
                            .setToolbarColor(ContextCompat.getColor(activity, R.color.pelvenia_auto_white_100))
                            .build()

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // Assignment replaces any flags already on the Custom Tabs intent with
                            // FLAG_ACTIVITY_NEW_TASK alone, and only on API 26 and above.
                            intent.intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }

                        intent.launchUrl(
                            activity,
                            Uri.parse(data.bundle.getString("url"))
                        )
                        // Removing the key means the same data object will not reopen the page if
                        // it is handled again.
                        data.bundle.remove("url")
                    }
                }
            }
            DeepLinkCategory.SEARCH -> {
                // The presence of lat alone selects this branch; if lat or lon fails to parse (for
                // example lat "abc" gives null), nothing is shown and keyword and shared are not
                // tried.
                if (data.bundle.containsKey("lat")) {
                    val latitude = data.bundle.getString("lat")?.toDoubleOrNull()
                    val longitude = data.bundle.getString("lon")?.toDoubleOrNull()
                    if (latitude != null && longitude != null) {
                        enqueue(Runnable {
                            CommandProcessor.onReceive(
                                Command.ShowPoiDetail(
                                    latitude,
                                    longitude,
                                    data.bundle.getString("name")
                                )
                            )
                        })

                    }
                } else if (data.bundle.containsKey("keyword")) {
                    enqueue(Runnable {
                        // The keyword is read from the bundle when the runnable runs, not when it
                        // is queued.
                        data.bundle.getString("keyword")?.let { keyword ->
                            PelveniaAutoBuiltinApi.sendTextQuery(keyword)
                        }
                    })
                } else if (data.bundle.containsKey("shared")) {
                    // A null shared value queues nothing, but the call event below is still
                    // logged.
                    val shared: String? = data.bundle.getString("shared")
                    shared?.let {
                        enqueue(Runnable {
                            // Analysis runs on the io scheduler, and its result reaches
                            // dispatchSuggestion on the main thread, which may itself start a
                            // second search.
                            val search = QuerySuggestionManager.getSuggestionFromText(it)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(Consumer {
                                    dispatchSuggestion(it)
                                }, ErrorLogger.INSTANCE)
                            composite.add(search)
                        })
                    }
                    // Logged as soon as the share request arrives; the matching complete event is
                    // sent from dispatchSuggestion after the analysis.
                    TrackingLogger.sendEvent(
                        "app",
                        "event",
                        mutableMapOf(
                            "screenname" to "navi",
                            "event" to "call_analyze_share_data"
                        )
                    )
                }
            }
            DeepLinkCategory.FIND_ROUTE -> {
                // Both coordinates must parse to doubles, or no route is requested; the name falls
                // back to "".
                val latitude = data.bundle.getString("lat")?.toDoubleOrNull()
                val longitude = data.bundle.getString("lon")?.toDoubleOrNull()
                if (latitude != null && longitude != null) {
                    val name = data.bundle.getString("name", "")
                    // The address search needs the map screen's data layer, as the searches above do.
                    enqueue(Runnable {
                    val search = TextSearchManager.instance
                        .geoAddressSearch(latitude, longitude)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer {
                            val address =
                                if (it.isNotEmpty()) {
                                    // Only the first result's address is used; an empty list gives
                                    // "".
                                    it[0].address
                                } else {
                                    ""
                                }
                            dispatchFindRoute(latitude, longitude, address, name)
                        }, Consumer {
                            Timber.e(it)
                            dispatchFindRoute(latitude, longitude, "", name)
                        })
                    composite.add(search)
                    })
                }
            }
            else -> {
                // Covers every category not listed above; with no destinations it returns before
                // closing the NavigationActivity.
                if (data.category.destinations.isEmpty()) {
                    return
                }
                (activity as? NavigationActivity)?.dismiss()
                // Only when handling a create intent is the stack popped back to popup_root_dest
                // before navigating.
                if (!isNeedDefault) {
                    navController?.popBackStack(R.id.popup_root_dest, false)
                }
                // Destinations are navigated in list order, and only the last gets the category's
                // arguments; for destinations [A, B], A opens with null and B with
                // data.category.arguments.
                data.category.destinations.forEachIndexed{ index, destination ->
                    val arguments =
                        if (index == data.category.destinations.lastIndex) {
                            data.category.arguments
                        } else {
                            null
                        }
                    navController?.navigate(
                        destination,
                        arguments,
                        NavOptions.Builder()
                            .setPopEnterAnim(R.anim.fragment_popup_in)
                            .setPopExitAnim(R.anim.fragment_popup_out)
                            .build()
                    )
                }
            }
        }
    }

    /**
     * Logs errors from the map-info stream in init at warn level.
     */
    private object SubscribeErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            Timber.w(t)
        }
    }

    /**
     * Logs failures of the text POI search in dispatchSuggestion at error level.
     */
    private object PoiSearchErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            Timber.e(t)
        }
    }
}
