package com.linecorp.clovaauto.app

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.linecorp.clovaauto.R
import dagger.android.support.DaggerAppCompatActivity

/**
 * An injected activity that shows one fragment, [contentFragment], filling its window. The fragment
 * is added once; after a re-creation the restored one stays.
 */
abstract class BaseInjectableActivity : DaggerAppCompatActivity() {

    abstract fun contentFragment(): Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.content_container })
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.content_container, contentFragment())
                .commit()
        }
    }
}
