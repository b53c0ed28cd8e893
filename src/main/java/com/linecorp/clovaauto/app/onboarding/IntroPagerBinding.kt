/*
 * Binding adapter for app:bindIntroPager that passes the intro list to the pager's
 * OnboardingPagerAdapter, and drops it when the pager holds another adapter or none.
 */
package com.linecorp.clovaauto.app.onboarding

import androidx.databinding.BindingAdapter
import androidx.viewpager.widget.ViewPager
import com.linecorp.clovaauto.app.onboarding.intro.IntroData
import com.linecorp.clovaauto.app.onboarding.pager.OnboardingPagerAdapter

@BindingAdapter("app:bindIntroPager")
fun bindIntroItems(
    viewPager: ViewPager,
    items: List<IntroData>
) {

    (viewPager.adapter as? OnboardingPagerAdapter)?.setIntros(items)
}
