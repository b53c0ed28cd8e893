package com.linecorp.clovaauto.app.sdl

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.linecorp.clovaauto.R

/**
 * What the phone shows while the car moves: a notice to use the head unit instead.
 */
class LockScreenFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_lock_screen, container, false)

    companion object {
        fun newInstance() = LockScreenFragment()
    }
}
