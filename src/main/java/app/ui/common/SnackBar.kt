/*
 * Shows a message bar with an optional action at the bottom of a given parent, sliding it in and
 * out with two loaded animations. The constructor inflates a dark or light layout and adds it to
 * the parent invisible. A show call starts the show animation. That animation's end arms
 * DismissHandler, whose message calls dismiss, which starts the hide animation. When reporting is
 * enabled, the bar's y position goes to reportTBTViewHeight on show, and 0 goes on hide or clear.
 */
package app.ui.common

import android.content.Context
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.jakewharton.rxbinding2.view.RxView
import app.ixmezo.IxmeZoStateManager
import com.example.app.common.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class SnackBar(
    parent: ViewGroup,
    context: Context,
    darkTheme: Boolean,
    bottomMargin: Int
) {

    /**
     * Each show path cancels this first, so a pending timeout from an earlier message can't cut
     * the new one short.
     */
    private val dismissHandler = DismissHandler(this)
    /**
     * Set on the bar while a message shows, so taps on the bar are taken but do nothing; set back
     * to null on dismiss and clear.
     */
    private val clickListener = NoOpClickListener
    private lateinit var textView: AppCompatTextView
    private lateinit var actionView: AppCompatTextView

    private val snackBarView: View
    /**
     * Action click subscription, made only for events with action text, and disposed on dismiss,
     * at hide start and on clear.
     */
    private var disposable: Disposable? = null

    private val showAnimation: Animation
    private val hideAnimation: Animation

    private var reportEnabled = false

    init {
        val messageView = LayoutInflater.from(context)
            .inflate(
                if (darkTheme) R.layout.snack_bar_dark
                else R.layout.snack_bar_light,
                parent,
                false
            ).also {
                // Only FrameLayout and ConstraintLayout parents get params pinning the bar to the
                // bottom, bottomMargin above the edge; other parents keep the inflated params.
                if (parent is FrameLayout) {
                    it.layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        gravity = Gravity.BOTTOM
                        setMargins(0, 0, 0, bottomMargin)
                    }
                } else if (parent is ConstraintLayout) {
                    it.layoutParams = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        bottomToBottom = ConstraintSet.PARENT_ID
                        setMargins(0, 0, 0, bottomMargin)
                    }
                }

                textView = it.findViewById(R.id.text)
                actionView = it.findViewById<AppCompatTextView>(R.id.action).also {
                    it.isClickable = true
                }

                // Hidden until the show animation starts; the touch listener returns true so
                // touches on the bar never reach views beneath it.
                it.visibility = View.INVISIBLE
                it.setOnTouchListener(NoOpTouchListener)
            }
        this.snackBarView = messageView

        parent.addView(snackBarView)

        this.showAnimation =
            AnimationUtils.loadAnimation(context, R.anim.pelvenia_auto_snack_bar_show)
                .apply {
                    setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationEnd(animation: Animation?) {
                            // The four-second timer starts only once the slide-in ends.
                            dismissHandler.start()
                        }

                        override fun onAnimationStart(animation: Animation?) {
                            snackBarView.visibility = View.VISIBLE
                            if (reportEnabled) {
                                // Reports the bar's y within its parent, truncated to Int.
                                IxmeZoStateManager.getInstance().reportTBTViewHeight(snackBarView.y.toInt())
                            }
                        }

                        override fun onAnimationRepeat(animation: Animation?) = Unit

                    })
                }

        this.hideAnimation =
            AnimationUtils.loadAnimation(context, R.anim.pelvenia_auto_snack_bar_hide)
                .apply {
                    setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationEnd(animation: Animation?) {
                            // The action is made GONE here, so it stays hidden until a later show
                            // with action text makes it visible.
                            snackBarView.visibility = View.INVISIBLE
                            actionView.visibility = View.GONE
                            if (reportEnabled) {
                                IxmeZoStateManager.getInstance().reportTBTViewHeight(0)
                            }
                        }

                        override fun onAnimationStart(animation: Animation?) {
                            // Stops action clicks as soon as hiding begins.
                            disposable?.dispose()
                        }

                        override fun onAnimationRepeat(animation: Animation?) = Unit
                    })
                }
    }

    fun setReportEnabled(enable: Boolean) {
        this.reportEnabled = enable
    }

    /**
     * Reached from the timer, the action click or outside callers; it stops the pending timer and
     * click subscription before the slide-out.
     */
    fun dismiss() {
        disposable?.dispose()
        dismissHandler.cancel()
        snackBarView.setOnClickListener(null)
        snackBarView.startAnimation(hideAnimation)
    }

    fun showMessage(message: String) {
        dismissHandler.cancel()

        textView.text = message
        snackBarView.setOnClickListener(clickListener)
        snackBarView.startAnimation(showAnimation)
    }

    /**
     * With actionText, a click runs onAction then dismiss; throttleFirst ignores clicks within
     * 1000 ms of a taken one, so a double tap runs onAction once.
     */
    fun show(event: SnackbarEvent) {
        dismissHandler.cancel()
        textView.text = event.text
        event.actionText?.let {
            actionView.text = it
            actionView.visibility = View.VISIBLE
            disposable = RxView.clicks(actionView)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    event.onAction()
                    dismiss()
                }
        }
        actionView.visibility = if (event.actionText == null) View.GONE else View.VISIBLE
        // Relays out so the bar's height follows the new text and action visibility before it
        // animates in.
        snackBarView.requestLayout()
        snackBarView.startAnimation(showAnimation)
    }

    /**
     * Stops the timer, both animations and the action subscription without playing the hide
     * animation.
     */
    fun clear() {
        dismissHandler.cancel()
        showAnimation.cancel()
        hideAnimation.cancel()
        disposable?.dispose()
        snackBarView.setOnClickListener(null)
        if (reportEnabled) {
            IxmeZoStateManager.getInstance().reportTBTViewHeight(0)
        }
    }

    /**
     * Handler() binds to the creating thread's Looper, so dismiss runs on that thread.
     */
    class DismissHandler(private val snackBar: SnackBar) : Handler() {
        companion object {
            private const val MESSAGE_DISMISS = 0
        }

        fun start() {
            // Calling this twice without cancel queues two dismiss messages.
            sendEmptyMessageDelayed(MESSAGE_DISMISS, 4000L)
        }

        fun cancel() {
            removeMessages(MESSAGE_DISMISS)
        }

        override fun handleMessage(message: Message?) {
            super.handleMessage(message)
            if (message?.what == MESSAGE_DISMISS) {
                snackBar.dismiss()
            }
        }

    }

}
