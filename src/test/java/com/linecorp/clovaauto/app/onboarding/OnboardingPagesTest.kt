/*
 * Builds the onboarding pager by hand in a bare FragmentActivity: a ViewPager with the intro id,
 * an OnboardingPagerAdapter over the LoginViewModel, pages loaded and bound with bindIntroItems.
 * The first test checks the page order, the count and that after selectPage only the selected
 * page's Lottie view animates, waiting for the compositions to load first. The second checks that
 * createOnboardingPages gives a new list each call and that setLoginType goes to the repository.
 */
package com.linecorp.clovaauto.app.onboarding

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.viewpager.widget.ViewPager
import app.binding.ViewIds
import com.airbnb.lottie.LottieAnimationView
import com.linecorp.clovaauto.app.data.auth.LoginRepository
import com.linecorp.clovaauto.app.data.auth.LoginType
import com.linecorp.clovaauto.app.onboarding.pager.OnboardingPagerAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The onboarding pager on the login screen: pages from LoginViewModel, one Lottie page each, the selected one plays. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OnboardingPagesTest {

    /**
     * A fake LoginRepository that records each saved login type.
     */
    private class Repo : LoginRepository {
        val saved = mutableListOf<LoginType>()
        /**
         * Returns a new empty LiveData on each call.
         */
        override fun getLoginType(doSync: Boolean) = MutableLiveData<LoginType>()
        override fun setLoginType(type: LoginType) { saved.add(type) }
    }

    /**
     * Order matters: the adapter is set on the view model before loadPages, and the pages are
     * bound before the looper runs.
     */
    private fun pager(): Triple<LoginViewModel, OnboardingPagerAdapter, ViewPager> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val viewModel = LoginViewModel(Repo())
        // Given the intro pager id so the pager can be found by it.
        val pager = ViewPager(activity).apply { id = ViewIds.introViewPager }
        activity.setContentView(pager)
        val adapter = OnboardingPagerAdapter(activity.supportFragmentManager, viewModel)
        viewModel.introViewPagerAdapter = adapter
        pager.adapter = adapter
        viewModel.loadPages()
        // Binds the loaded pages to the pager.
        bindIntroItems(pager, viewModel.pages.value!!)
        // Runs main-looper work so the pager adds its page fragments before the tests read them.
        shadowOf(Looper.getMainLooper()).idle()
        return Triple(viewModel, adapter, pager)
    }

    @Test
    fun threePagesInOrderAndTheSelectedOnePlays() {
        val (viewModel, adapter, pager) = pager()
        // Each page's imageUrl is a Lottie file name, in this order.
        assertEquals(listOf("login_1.json", "login_2.json", "login_3.json"), viewModel.pages.value!!.map { it.imageUrl })
        assertEquals(3, adapter.count)

        pager.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        // The Lottie view of each page the pager has laid out as a child.
        val views = (0 until pager.childCount).map { pager.getChildAt(it).findViewById<LottieAnimationView>(ViewIds.introLottieAnimationView) }
        // At least two pages must be laid out so that one animating and one not can be told apart.
        assertTrue(views.size >= 2)
        // The Lottie files load from assets off the main thread.
        val deadline = System.currentTimeMillis() + 10_000
        // Sleeps and runs the looper until every view has a composition or 10 seconds pass.
        while (views.any { it.composition == null } && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        viewModel.selectPage(1)
        // Exactly one of the laid-out views animates after selecting page 1.
        assertEquals(1, views.count { it.isAnimating })
        // instantiateItem gives the fragment for position 1, whose view must be the one animating.
        val playing = adapter.instantiateItem(pager, 1) as IntroViewpagerFragment
        assertTrue(playing.requireView().findViewById<LottieAnimationView>(ViewIds.introLottieAnimationView).isAnimating)
        val other = adapter.instantiateItem(pager, 0) as IntroViewpagerFragment
        assertFalse(other.requireView().findViewById<LottieAnimationView>(ViewIds.introLottieAnimationView).isAnimating)
    }

    @Test
    fun pagesAreANewListEachTimeAndLoginTypeGoesToTheRepository() {
        val first = OnboardingPages.createOnboardingPages()
        // Clearing the first list must not shrink the next one, which still has 3 pages.
        first.clear()
        assertEquals(3, OnboardingPages.createOnboardingPages().size)

        val repo = Repo()
        // The type is taken from LoginType.values(), so the check holds whatever the first
        // constant is.
        LoginViewModel(repo).setLoginType(LoginType.values().first())
        assertEquals(listOf(LoginType.values().first()), repo.saved)
    }
}
