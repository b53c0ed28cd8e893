/*
 * Hosts one of three child screens (search, my-spot list, my-spot detail) inside a popup. The
 * screen is chosen by a ChildScreen value that one of the companion factories packs into the
 * arguments. On first view creation, onCreateView builds that child with a START_TRIGGER_NEW
 * bundle, puts it in the content container, and pushes it onto the child back stack under its tag.
 * doBackPressed walks that stack: the top child may consume back; otherwise the popup pops to the
 * previous child, marking it START_TRIGGER_BACK, or with one entry left restores the GNB and
 * dismisses the host.
 */
package jp.co.ralmetro.hmi

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ixmezo.BaseFragment
import app.ixmezo.IxmeZoStateManager
import com.linecorp.clovaauto.common.ui.PopupHost
import jp.co.ralmetro.hmi.common.MemoryPointWrapper
import jp.co.ralmetro.hmi.fragment.AbsFragment
import jp.co.ralmetro.hmi.fragment.SearchTransitionMode
import jp.co.ralmetro.hmi.fragment.fsm.SearchFragment
import jp.co.ralmetro.hmi.fragment.mim.MySpotSettingDetailFragment
import jp.co.ralmetro.hmi.fragment.mim.MySpotSettingFragment
import javax.inject.Inject

class BasePopupFragment @Inject constructor() : BaseFragment() {

    /**
     * Selects which child onCreateView builds; stored as a Serializable under
     * ARG_KEY_OF_CHILD_SCREEN.
     */
    enum class ChildScreen {
        SEARCH,
        MY_SPOT,
        MY_SPOT_DETAIL
    }

    companion object {
        private val ARG_KEY_OF_CHILD_SCREEN = "ARG_KEY_OF_CHILD_SCREEN"
        var TAG = "BasePopupFragment"

        /**
         * Stores the search values under SearchFragment's keys in their toString form; any may be
         * null, and onCreateView reads them back with nullable casts.
         */
        fun newSearchInstance(kind: SearchFragment.DisplayItemKind?, mode: SearchTransitionMode?, searchWord: String?): Fragment {
            val bundle = Bundle().apply {
                putSerializable(ARG_KEY_OF_CHILD_SCREEN, ChildScreen.SEARCH)

                putSerializable(SearchFragment.ARG_DISPLAY_ITEM_KIND.toString(), kind)
                putSerializable(SearchFragment.ARG_SEARCH_TYPE.toString(), mode)
                putSerializable(SearchFragment.ARG_SEARCH_WORD.toString(), searchWord)
            }
            return BasePopupFragment().apply {
                arguments = bundle
            }
        }

        fun newMySpotSettingInstance(): Fragment {
            val bundle = Bundle().apply {
                putSerializable(ARG_KEY_OF_CHILD_SCREEN, ChildScreen.MY_SPOT)
            }
            return BasePopupFragment().apply {
                arguments = bundle
            }
        }

        /**
         * The wrapper goes on the field, not in the bundle, so it lives only with this instance;
         * onCreateView requires it non-null for MY_SPOT_DETAIL.
         */
        fun newMySpotSettingDetailInstance(memoryPointWrapper: MemoryPointWrapper): Fragment {
            val bundle = Bundle().apply {
                putSerializable(ARG_KEY_OF_CHILD_SCREEN, ChildScreen.MY_SPOT_DETAIL)
            }
            return BasePopupFragment().apply {
                arguments = bundle
                this.memoryPointWrapper = memoryPointWrapper
            }
        }
    }

    /**
     * Read only by the MY_SPOT_DETAIL branch of onCreateView, where a null value throws.
     */
    var memoryPointWrapper: MemoryPointWrapper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retaining is requested on first creation; a retained instance keeps fields such as
        // memoryPointWrapper across configuration changes.
        if (savedInstanceState == null) {
            retainInstance = true
        }
    }

    /**
     * Reports the GNB as visible only in portrait, so rotating to landscape hides it and rotating
     * back shows it.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val controlStateManager = IxmeZoStateManager.getInstance()
        controlStateManager.reportGNBVisibility(resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentView = super.onCreateView(inflater, container, savedInstanceState)
        // The child is added only on first creation; after a restore the child fragment manager
        // already holds the stack, and adding again would push a duplicate entry.
        if (savedInstanceState == null) {
            val args = arguments
            if (args != null) {
                val transaction = childFragmentManager.beginTransaction()

                // 生成するFragmentを決める
                val childScreen = args.get(ARG_KEY_OF_CHILD_SCREEN) as ChildScreen
                val fragmentClass: AbsFragment
                val tag: String
                // START_TRIGGER_NEW marks a fresh start, as opposed to the START_TRIGGER_BACK
                // resume that doBackPressed sets.
                val bundle  = Bundle().apply {
                    putInt(AbsFragment.START_TRIGGER, AbsFragment.START_TRIGGER_NEW)
                }
                when(childScreen) {
                    BasePopupFragment.ChildScreen.SEARCH -> {
                        val displayItemKind = args.get(SearchFragment.ARG_DISPLAY_ITEM_KIND.toString()) as SearchFragment.DisplayItemKind?
                        val searchType = args.get(SearchFragment.ARG_SEARCH_TYPE.toString()) as SearchTransitionMode?
                        val searchWord = args.get(SearchFragment.ARG_SEARCH_WORD.toString()) as String?
                        fragmentClass = SearchFragment.newInsance(displayItemKind, searchType, targetFragment, searchWord)
                        tag = SearchFragment.TAG
                    }
                    BasePopupFragment.ChildScreen.MY_SPOT -> {
                        fragmentClass = MySpotSettingFragment()
                        tag = MySpotSettingFragment.TAG
                    }
                    BasePopupFragment.ChildScreen.MY_SPOT_DETAIL -> {
                        fragmentClass = MySpotSettingDetailFragment()
                        tag = MySpotSettingDetailFragment.TAG
                        // The detail screen is set up in SETTING mode with the wrapper from the
                        // factory; the !! throws if the popup was not built through
                        // newMySpotSettingDetailInstance.
                        fragmentClass.setData(memoryPointWrapper!!, MySpotSettingDetailFragment.CallScreenType.SETTING)
                    }
                }
                // Replaces any arguments the child already had with the trigger bundle.
                fragmentClass.setArguments(bundle)
                transaction.replace(R.id.base_popup_conents, fragmentClass, tag)
                // The entry name equals the fragment tag; doBackPressed relies on this to find
                // each entry's fragment with findFragmentByTag.
                transaction.addToBackStack(tag)
                transaction.commit()
            }
        }
        return contentView
    }

    /**
     * attachToRoot is false, so the caller adds the returned view to the wrapper container itself.
     */
    override fun createContentLayout(inflater: LayoutInflater, wrapperContainer: ViewGroup, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.base_popup_fragment, wrapperContainer, false)
    }

    /**
     * Landscape selects the black theme, for example ORIENTATION_LANDSCAPE gives isBlackTheme =
     * true.
     */
    override fun getBaseArguments(): BaseFragment.BaseArguments {
        return BaseFragment.BaseArguments(
            wrapperScreenType = BaseFragment.ScreenType.OTHER,
            isBlackTheme = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        )
    }

    /**
     * Pops once per entry counted before the loop, each pop immediate, so for example 3 entries
     * give 3 pops and an empty child stack on return.
     */
    fun closeChidFragments() {
        val stackCount = childFragmentManager.backStackEntryCount
        val message = "requestScreen" + " stackCount " + stackCount
        for (i in 0 until stackCount) {
            childFragmentManager.popBackStackImmediate()
        }
    }

    /**
     * Returns true whenever a child exists, so back is consumed here; an empty stack returns false
     * and leaves back to the caller.
     */
    override fun doBackPressed(): Boolean {
        val fragmentManager = childFragmentManager
        val backStackEntryCount = fragmentManager.backStackEntryCount
        val countMessage = "backStackEntryCount:" + backStackEntryCount

        if(backStackEntryCount > 0) {
            // The last index is the visible child; for example, with 2 entries index 1 is the top
            // and index 0 is the one resumed.
            val topFragmentEntry = fragmentManager.getBackStackEntryAt(backStackEntryCount - 1)
            val topFragmentTag = topFragmentEntry.getName()
            val topMessage = "topFragmentTag [" + topFragmentTag + "] at onBackPressed"

            // Each child must be an AbsFragment registered under its entry name, or the cast
            // fails.
            val topFragment = fragmentManager.findFragmentByTag(topFragmentTag) as AbsFragment
            val isHandled = topFragment.notifyBackPressed()
            val handledMessage = "isHandled = " + isHandled

            if (!isHandled) {
                // With one entry left, popping would leave an empty popup, so the GNB is shown
                // again and the host activity, which must be a PopupHost, is dismissed.
                if(backStackEntryCount == 1) {
                    val controlStateManager = IxmeZoStateManager.getInstance()
                    controlStateManager.reportGNBVisibility(true)
                    fragmentManager.popBackStack()
                    (activity as PopupHost).dismiss()
                } else {
                    val resumingFragmentEntry = fragmentManager.getBackStackEntryAt(backStackEntryCount - 2)
                    val resumingFragmentTag = resumingFragmentEntry.getName()
                    val resumingFragment = fragmentManager.findFragmentByTag(resumingFragmentTag) as AbsFragment
                    val resumingMessage = "resumingFragmentTag [" + resumingFragmentTag + "] at onBackPressed"
                    // The resuming child's arguments are set before the pop, so it sees
                    // START_TRIGGER_BACK and START_FROM naming the screen just closed.
                    val bundle  = Bundle().apply {
                        putInt(AbsFragment.START_TRIGGER, AbsFragment.START_TRIGGER_BACK)
                        putString(AbsFragment.START_FROM, topFragmentTag)
                    }
                    resumingFragment.setArguments(bundle)
                    fragmentManager.popBackStack()
                }
            }
            return true
        }
        return false
    }
}
