/*
 * Shows or hides the tbt_space spacer in a fragment's view, based on whether guidance is active,
 * whether the turn list is shown and the screen orientation. onStart applies the current
 * NaviStatusManager state once and then subscribes to the isGuiding stream, onConfigurationChanged
 * applies it again after a rotation, and onStop disposes the subscription. Fragments whose parent
 * is a BasePopupFragment are skipped in both onStart and onConfigurationChanged, so no
 * subscription is made for them.
 */
package jp.co.ralmetro.hmi.fragment

import android.content.res.Configuration
import android.view.View
import android.widget.Space
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import jp.co.ralmetro.hmi.BasePopupFragment
import jp.co.ralmetro.hmi.NaviStatusManager
import jp.co.ralmetro.hmi.R

/**
 * ナビゲーション時画面幅調整処理
 */
class TBTSpaceAdjuster(fragment: AbsFragment) : LifeCycleProxy(fragment) {

    private var disposable : Disposable? = null

    /**
     * 案内中かつターンリスト非表示かつ縦画面の場合のみtbt_spaceを表示する
     */
    fun adjustLayoutForTbtView(isGuiding: Boolean, isDisplayTurnList: Boolean) {
        fragment.fragmentName
        val message = "TBTSpaceAdjuster::adjustLayoutForTbtView $isGuiding"
        // Does nothing when the fragment has no view yet or its layout has no tbt_space.
        fragment.view?.findViewById<Space>(R.id.tbt_space)?.let {
            // For example, guiding with the turn list hidden gives VISIBLE in portrait but GONE in
            // landscape. Every other combination gives GONE.
            val visibility = if (isGuiding && !isDisplayTurnList && it.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                View.VISIBLE
            } else {
                View.GONE
            }
            it.visibility = visibility
        }
        fragment.fragmentName
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        if (fragment.parentFragment is BasePopupFragment)
            return
        // コンフィグレーション変更時の余白調整
        adjustLayoutForTbtView(
                NaviStatusManager.getNavigationContext().getGuideInProgress(),
                NaviStatusManager.isDisplayTurnList()
        )
    }

    override fun onStart() {
        if (fragment.parentFragment is BasePopupFragment)
            return
        adjustLayoutForTbtView(
                NaviStatusManager.getNavigationContext().getGuideInProgress(),
                NaviStatusManager.isDisplayTurnList()
        )

        // The stream is subscribed on the io scheduler but observed on the main thread, so the
        // view is changed on the UI thread. Each emission reads the turn-list flag again.
        disposable = NaviStatusManager.isGuiding()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    adjustLayoutForTbtView(it, NaviStatusManager.isDisplayTurnList())
                }
    }

    override fun onStop() {
        // The field is null when onStart returned early for a popup parent. It is never cleared,
        // but disposing an already disposed Disposable has no effect.
        disposable?.dispose()
    }
}
