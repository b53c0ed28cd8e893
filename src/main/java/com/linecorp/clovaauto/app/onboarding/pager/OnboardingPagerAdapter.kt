/*
 * Feeds onboarding intro pages to a ViewPager, building one IntroViewpagerFragment per IntroData
 * from its image URL and position. setIntros replaces the list and calls notifyDataSetChanged.
 * instantiateItem and destroyItem keep a list of attached intro fragments, so notifyFragments can
 * pass a position to each of them.
 */
package com.linecorp.clovaauto.app.onboarding.pager

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter

import com.linecorp.clovaauto.app.onboarding.IntroViewpagerFragment
import com.linecorp.clovaauto.app.onboarding.LoginViewModel
import com.linecorp.clovaauto.app.onboarding.intro.IntroData

class OnboardingPagerAdapter(
    fm: FragmentManager,
    viewModel: LoginViewModel
) : FragmentPagerAdapter(fm) {

    private var intros: List<IntroData> = listOf()

    // Fragments currently attached to the pager
    private val fragments: MutableList<IntroViewpagerFragment> = mutableListOf()

    fun setIntros(intros: List<IntroData>) {
        this.intros = intros
        notifyDataSetChanged()
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Removing the fragment here stops notifyFragments from reaching a page the pager has let
        // go.
        fragments.remove(obj)
        super.destroyItem(container, position, obj)
    }

    override fun getCount(): Int {
        return intros.size
    }

    override fun getItem(position: Int): Fragment {
        // The superclass calls this only when it has no fragment for the position yet; a position
        // outside intros throws.
        return IntroViewpagerFragment.newInstance(intros[position].imageUrl, position)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = super.instantiateItem(container, position)
        if(item is IntroViewpagerFragment) fragments.add(item)
        return item
    }

    fun notifyFragments(position: Int) {
        fragments.forEach {
            it.changeAnimation(position)
        }
    }

    // Forces every page to be rebuilt on notifyDataSetChanged
    override fun getItemPosition(obj: Any): Int {
        return PagerAdapter.POSITION_NONE
    }
}
