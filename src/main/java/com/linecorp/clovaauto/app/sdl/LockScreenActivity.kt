/*
 * Shows a lock screen on the phone while the SDL lock screen status is on, and finishes when it
 * turns OFF. It swaps between a lock fragment and a text-search fragment, driven by search events
 * from `SdlSearchTextManager` and by driver distraction. `textSearch` records whether the head
 * unit's search view is open, and `foreground` records whether the activity is resumed. Fragments
 * are swapped only while in the foreground; `onResume` re-applies the fragment that matches
 * `textSearch`. All subscriptions are collected in `composite` and disposed in `onDestroy`.
 */
package com.linecorp.clovaauto.app.sdl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.sdl.search.SdlSearchTextManager
import com.smartdevicelink.proxy.rpc.enums.DriverDistractionState
import com.smartdevicelink.proxy.rpc.enums.LockScreenStatus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class LockScreenActivity : AppCompatActivity() {
    private val composite = CompositeDisposable()
    private val lockScreenFragment = LockScreenFragment.newInstance()
    /**
     * Both fragments are created once and reused. Arguments are made non-null here so the later
     * `arguments?.putString` calls are not skipped.
     */
    private val textSearchFragment = TextSearchFragment.newInstance().apply {
        if (arguments == null) {
            arguments = Bundle()
        }
    }

    /**
     * True only between onResume and onPause; fragment transactions are committed only while it is
     * true.
     */
    private var foreground: Boolean = false
    private var textSearch: Boolean = false

    companion object {
        @JvmStatic
        fun startActivity(context: Context, flags: Int = 0) {
            context.startActivity(Intent(context, LockScreenActivity::class.java).apply {
                addFlags(flags)
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            })
        }
    }

    private fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.sdl_container, fragment).commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lock_screen)
        ScreenLock.lockScreenStatus
            .subscribe {
                if (it == LockScreenStatus.OFF) {
                    ScreenLock.lockScreenEnded.set(true)
                    finish()
                }
            }
            .also { composite.add(it) }
        // Driver distraction turning on while a search is open returns to the lock fragment; in
        // the background only the flag is cleared, and onResume then shows the lock fragment.
        ScreenLock.driverDistractionState
            .subscribe {
                if (it == DriverDistractionState.DD_ON && textSearch) {
                    textSearch = false
                    if (foreground) {
                        replaceFragment(lockScreenFragment)
                    }
                }
            }
            .also { composite.add(it) }

        replaceFragment(lockScreenFragment)

        // 텍스트 검색 이벤트
        SdlSearchTextManager.eventPublisher
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                when(it.type) {
                    SdlSearchTextManager.Event.Type.START_SEARCH_VIEW -> {
                        // onStartInputText is called directly only when a search view was already
                        // open before this event.
                        val old = textSearch
                        textSearch = true
                        // In the background the text goes into the existing arguments, so the
                        // fragment shown by onResume carries it.
                        if (!foreground && !it.searchText.isNullOrBlank()) {
                            textSearchFragment.arguments?.putString(TextSearchFragment.KEY_SEARCH_TEXT, it.searchText)
                        }
                        if (foreground) {
                            replaceFragment(textSearchFragment)
                            if (!it.searchText.isNullOrBlank()) {
                                // A fresh Bundle replaces the arguments; with blank text the
                                // previous arguments stay.
                                textSearchFragment.arguments = Bundle().apply {
                                    putString(TextSearchFragment.KEY_SEARCH_TEXT, it.searchText)
                                }
                            }
                            if (old) {
                                textSearchFragment.onStartInputText()
                            }
                        } else if (!ScreenLock.isDriverDistractionOn()) {
                            applicationContext.startActivity(Intent(this, LockScreenActivity::class.java).apply {
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            })
                        }
                    }
                    SdlSearchTextManager.Event.Type.END_SEARCH_VIEW -> {
                        textSearch = false
                        if (foreground) {
                            // The text key is cleared so the next search view does not start with
                            // the old text.
                            textSearchFragment.arguments = Bundle().apply {
                                putString(TextSearchFragment.KEY_SEARCH_TEXT, null)
                            }
                            replaceFragment(lockScreenFragment)
                        }
                    }
                    SdlSearchTextManager.Event.Type.START_INPUT_TEXT -> {
                        // Ignored unless a search view is open; the text is stored either way, and
                        // input starts only in the foreground.
                        if (textSearch) {
                            textSearchFragment.arguments?.putString(TextSearchFragment.KEY_SEARCH_TEXT, it.searchText)
                            if (foreground) {
                                textSearchFragment.onStartInputText()
                            }
                        }
                    }
                    // The typed text goes to the head unit's search; the lock screen keeps its view.
                    SdlSearchTextManager.Event.Type.END_INPUT_TEXT -> Unit
                }
            }.also { composite.add(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        composite.dispose()
    }

    override fun onPause() {
        // Cleared before super.onPause so no transaction is committed from here on.
        foreground = false
        super.onPause()
    }

    override fun onResume() {
        // Covers every swap that was skipped while in the background.
        if (textSearch) {
            replaceFragment(textSearchFragment)
        } else {
            replaceFragment(lockScreenFragment)
        }
        super.onResume()
        foreground = true
    }

    /**
     * Back does nothing, so the lock screen cannot be left this way.
     */
    override fun onBackPressed() {}
}
