package com.linecorp.clovaauto.app.onboarding

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.linecorp.clovaauto.app.data.auth.LoginRepository
import com.linecorp.clovaauto.app.data.auth.LoginType
import com.linecorp.clovaauto.app.onboarding.intro.IntroData
import com.linecorp.clovaauto.app.onboarding.pager.OnboardingPagerAdapter
import e.c.c0.a_2
import javax.inject.Inject

class LoginViewModel @Inject constructor(
    private val loginRepository: LoginRepository
) : ViewModel() {

    val pages: MutableLiveData<List<IntroData>> = MutableLiveData()
    private var currentPosition = 0
    /**
     * Assigned by LoginFragment; selectPage throws until it is set.
     */
    lateinit var introViewPagerAdapter: OnboardingPagerAdapter

    private val disposables = a_2()

    fun loadPages() {
        // Setting value directly requires the main thread.
        pages.value = OnboardingPages.createOnboardingPages()
    }

    fun start() {
    }

    fun stop() {
        disposables.a()
    }

    fun setLoginType(loginType: LoginType) {
        loginRepository.setLoginType(loginType)
    }

    /**
     * Forwards the position so every page fragment can play or stop its animation.
     */
    fun selectPage(position: Int) {
        currentPosition = position
        introViewPagerAdapter.notifyFragments(currentPosition)
    }
}
