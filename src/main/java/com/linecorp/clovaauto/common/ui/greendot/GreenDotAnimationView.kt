package com.linecorp.clovaauto.common.ui.greendot

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The assistant's green dot: shows the assistant's state (idle, listening, speaking, processing,
 * answering, error) as the level of its drawable.
 */
class GreenDotAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    enum class GreenDotAnimationState {
        IDLE,
        WAITING,
        SPEAKING,
        LOADING,
        ANSWER_IN,
        ANSWER_LOOP,
        ANSWER_OUT,
        ERROR,
        IDLE_IN
    }

    var animationState = GreenDotAnimationState.IDLE
        private set

    fun setState(state: GreenDotAnimationState) {
        animationState = state
        setImageLevel(state.ordinal)
        contentDescription = state.name
    }
}
