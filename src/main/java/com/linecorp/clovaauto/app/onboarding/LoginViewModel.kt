/*
 * Holds the onboarding screen state: the intro page list, published as LiveData, and the selected
 * position. The position is forwarded to the pager adapter so its pages can start or stop their
 * animations, while login type choices go straight to LoginRepository.
 */
package com.linecorp.clovaauto.app.onboarding

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.linecorp.clovaauto.app.data.auth.LoginRepository
import com.linecorp.clovaauto.app.data.auth.LoginType
import com.linecorp.clovaauto.app.onboarding.intro.IntroData
import com.linecorp.clovaauto.app.onboarding.pager.OnboardingPagerAdapter
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class LoginViewModel @Inject constructor(
    private val loginRepository: LoginRepository
) : ViewModel() {

    val pages: MutableLiveData<List<IntroData>> = MutableLiveData()
    private var currentPosition = 0
    /**
     * Must be assigned before selectPage runs, or the lateinit access throws.
     */
    lateinit var introViewPagerAdapter: OnboardingPagerAdapter

    private val disposables = CompositeDisposable()

    fun loadPages() {
        pages.value = OnboardingPages.createOnboardingPages()
    }

    fun start() {
    }

    fun stop() {
        // Clears rather than disposes, so the container stays usable after a restart.
        disposables.clear()
    }

    fun setLoginType(loginType: LoginType) {
        loginRepository.setLoginType(loginType)
    }

    fun selectPage(position: Int) {
        currentPosition = position
        introViewPagerAdapter.notifyFragments(currentPosition)
    }
}
