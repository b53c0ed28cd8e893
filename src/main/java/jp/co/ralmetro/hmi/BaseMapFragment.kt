/*
 * Hosts the map screen's layered child fragments and decides what a back press does among them.
 * Dagger injects the repository fields, onCreate hands them to singleton managers, and an injected
 * method sets up QuerySuggestionManager. The first MapFragment and RouteGuideFragment commit waits
 * for onResume: two flags turn an early request into a reservation that onResume carries out.
 * notifyPopupShown hides the second and third layers in one named back-stack entry, and
 * notifyPopupDismissed pops that entry to show them again. A back press goes first to the fragment
 * on top of the back stack; with an empty stack the app notifies route guidance and ends its
 * process.
 */
package jp.co.ralmetro.hmi

import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import app.ixmezo.BackPressHandler
import app.map.data.repository.CategoryRepository
import app.category.data.HistoryService
import app.category.data.UserLocationRepository
import places.search.PoiSearchService

import dagger.android.support.DaggerFragment

import jp.co.ralmetro.hmi.data.extraction.ExtractionRepository
import jp.co.ralmetro.hmi.data.geo.GeoAddressRepository
import jp.co.ralmetro.hmi.data.setting.NaviSettingsRepository
import jp.co.ralmetro.hmi.data.suggestion.SuggestionRepository
import jp.co.ralmetro.hmi.fragment.AbsFragment
import jp.co.ralmetro.hmi.fragment.aic.RouteGuideFragment
import jp.co.ralmetro.hmi.fragment.hmp.MapFragment

import javax.inject.Inject

/**
 * HMIのベースになるフラグメント
 *
 */
class BaseMapFragment @Inject constructor() : DaggerFragment(), BackPressHandler {

    /**
     * DaggerFragment injects these in onAttach, so they are set by the time onCreate passes them
     * to the managers.
     */
    @Inject
    lateinit var naviSettingsRepository: NaviSettingsRepository

    @Inject
    lateinit var geoAddressRepository: GeoAddressRepository

    @Inject
    lateinit var poiRepository: PoiSearchService

    @Inject
    lateinit var suggestionRepository: SuggestionRepository

    @Inject
    lateinit var historyRepository: HistoryService

    @Inject
    lateinit var userLocationRepository: UserLocationRepository

    @Inject
    lateinit var categoryRepository: CategoryRepository

    companion object {
        const val TAG = "BaseMapFragment"
        /**
         * Names the back-stack entry that notifyPopupShown adds and notifyPopupDismissed pops; no
         * fragment carries this tag, so doBackPressed treats that entry as not handled.
         */
        private const val TAG_OF_BASE_MAP_CHILD_HIDE = "BASE_MAP_CHILD_HIDE"

        fun newInstance(): BaseMapFragment {
            return BaseMapFragment()
        }

    }

    /**
     * 現在、Fragment#commit処理が呼び出される可能性があるライフサイクル下かどうかを判定する情報
     */
    private var inFragmentCommitProhibitState = true

    /**
     * Fragment#commit処理待ち状態にあるかどうかの状態情報
     */
    private var isPrimaryFragmentsCommitReserved = false

    /**
     * 最初に表示されるフラグメントをcommitします
     */
    private fun commitPrimaryFragments() {

        // The flag starts true, so the call from onCreate only reserves the commit and onResume
        // performs it.
        if (inFragmentCommitProhibitState) {//onResume前はcommitせず、予約だけ行う
            isPrimaryFragmentsCommitReserved = true
        } else {
            // Stays true if building or committing the transaction throws, which keeps the
            // reservation for the next onResume; a successful commit clears it.
            var isFailed = true
            try {
                val t = childFragmentManager.beginTransaction()

                // BaseLayer（第１階層）にMapFragmentを置く
                t.replace(R.id.container_base_layer, MapFragment(), MapFragment.TAG)

                // SecondLayer（第２階層sub-base）にRouteGuideFragmentを置く
                t.replace(R.id.container_second_layer, RouteGuideFragment(), "RouteGuideFragment")
                t.commit()
                isFailed = false
            } catch (e: Exception) {
                // 失敗した場合は予約状態のままにして、次のonResumeで再試行する
            }
            isPrimaryFragmentsCommitReserved = isFailed
        }
    }

    /**
     * バックキー押下時の処理
     * 子フラグメントのバックスタックがなければアプリを終了させる
     *
     */
    override fun doBackPressed(): Boolean {
        val fragmentManager = childFragmentManager
        val backStackEntryCount = fragmentManager.backStackEntryCount
        if (backStackEntryCount > 0) {
            // Back stack entries are named with the tag of the fragment they add; an entry with no
            // matching AbsFragment, such as the popup hide entry, counts as not handled.
            val topFragmentTag = fragmentManager.getBackStackEntryAt(backStackEntryCount - 1).name
            val isHandled = (fragmentManager.findFragmentByTag(topFragmentTag) as? AbsFragment)?.notifyBackPressed() ?: false
            if (!isHandled) {
                // With one entry, the fragment underneath is the RouteGuideFragment placed by
                // commitPrimaryFragments; otherwise the entry below the top names it, e.g. entries
                // [A, B] with B on top resume A.
                var resumingFragmentTag: String? = "RouteGuideFragment"
                if (backStackEntryCount != 1) {
                    resumingFragmentTag = fragmentManager.getBackStackEntryAt(backStackEntryCount - 2).name
                }
                val resumingFragment = fragmentManager.findFragmentByTag(resumingFragmentTag) as AbsFragment
                val bundle = Bundle()
                bundle.putInt(AbsFragment.START_TRIGGER, AbsFragment.START_TRIGGER_BACK)
                bundle.putString(AbsFragment.START_FROM, topFragmentTag)
                // Arguments are set before the pop so the resumed fragment can see it came back by
                // the back key and from topFragmentTag.
                resumingFragment.arguments = bundle
                fragmentManager.popBackStack()
                return true
            }
            return false
        }
        // Empty back stack: only the primary fragments remain, so the press ends the app.
        val fragment = fragmentManager.findFragmentByTag("RouteGuideFragment")
        if (fragment is RouteGuideFragment) {
            fragment.notifyAppFinishing()
            // 終了通知の後、少し待ってからプロセスを終了する
            Handler().postDelayed({ android.os.Process.killProcess(android.os.Process.myPid()) }, 500L)
        }
        // True is returned even when no RouteGuideFragment is found and nothing is done.
        return true
    }

    /**
     * フラグメントのライフサイクル管理
     *
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null state means first creation; after a restore the child manager recreates the
        // children, so they are not committed again.
        if (savedInstanceState == null) {//初回起動時のみsetRetainInstance

            retainInstance = true

            commitPrimaryFragments()
        }

        //-----データレポジトリをセットアップします-----
        TextSearchManager.instance
                .setRepositories(poiRepository, suggestionRepository, geoAddressRepository)
        HistoryManager.instance
                .setRepositories(historyRepository)
        UserLocationManager.getInstance()
                .setRepositories(userLocationRepository)
        UserLocationSynchronizer.instance
                .setRepositories(userLocationRepository)
        CategoryManager.getInstance()
                .setRepository(categoryRepository)

        //-----アプリスコープデータスナップショットレポジトリをセットアップします-----
        NaviSettingsManager.getInstance()
                .setRepositories(naviSettingsRepository)
    }

    @Inject
    fun initQuerySuggestionManager(application: Application, extractionRepository: ExtractionRepository, naviSettingsRepository: NaviSettingsRepository) {
        QuerySuggestionManager.init(application,extractionRepository,naviSettingsRepository)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.base_map_fragment, container, false)
    }

    override fun onResume() {
        super.onResume()

        // From here on, commits run at once instead of being reserved.
        inFragmentCommitProhibitState = false

        if (isPrimaryFragmentsCommitReserved) {//禁止状態が解除されたので、予約されていたcommitを実行
            commitPrimaryFragments()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * 内部階層フラグメントがポップアップ表示される事態への対応
     *
     */
    fun notifyPopupShown() {

        // Both hides go into one transaction so a single back-stack pop restores both layers.
        val t = childFragmentManager.beginTransaction()

        //---第２階層フラグメントをhide--
        val baseMapLayer2Fragment = childFragmentManager.findFragmentById(R.id.container_second_layer)
        // The second layer is hidden only when visible, while the third is hidden whenever it
        // exists.
        if (baseMapLayer2Fragment != null && !baseMapLayer2Fragment.isHidden) {
            t.hide(baseMapLayer2Fragment)
        }
        //---第３階層フラグメントをhide--
        val baseMapLayer3Fragment = childFragmentManager.findFragmentById(R.id.container_third_layer)
        if (baseMapLayer3Fragment != null) {
            t.hide(baseMapLayer3Fragment)
        }
        // Recording the hide on the back stack lets a pop reverse it.
        t.addToBackStack(TAG_OF_BASE_MAP_CHILD_HIDE)
        t.commit()

    }

    /**
     * 内部階層フラグメントがポップアップ表示消滅する事態への対応
     *
     */
    fun notifyPopupDismissed() {
        // INCLUSIVE pops the named entry and every entry above it, and the pop runs immediately,
        // so the hidden layers are visible again when this returns.
        childFragmentManager.popBackStackImmediate(TAG_OF_BASE_MAP_CHILD_HIDE, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
}
