/*
 * Shows a full-window modal card with an optional title, message and up to two buttons, set up
 * through the nested Builder. The Builder writes texts, colors and flags into a Bundle that
 * becomes the fragment's arguments, while click and dismiss listeners are copied onto the instance
 * as plain fields once it has been added. onCreateDialog inflates the layout and builds a
 * title-less window that fills the screen; onActivityCreated then reads the arguments back, fills
 * the views, wires throttled click streams and starts the opening animation. Every click
 * subscription goes into one CompositeDisposable that is disposed in onDestroy.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.ixmezo.AnimResources
import app.ixmezo.ColorRes
import app.ixmezo.LayoutRes
import app.ixmezo.ViewIds
import app.ixmezo.util.dpToPx
import app.ui.common.ElasticInterpolator
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

@Suppress("DEPRECATION")
class ActionDialog: DialogFragment() {

    /**
     * Assigned in onCreateDialog, which the fragment lifecycle runs before onActivityCreated, so
     * every findViewById here and in setLayout depends on that call having happened first.
     */
    private lateinit var contentView: View
    /**
     * Listeners are not stored in the arguments Bundle, so a re-created instance would not have
     * them; onCreate dismisses such instances.
     */
    var positiveListener: View.OnClickListener? = null
    var negativeListener: View.OnClickListener? = null
    var dismissListener: DialogInterface.OnDismissListener? = null
    private val disposables = CompositeDisposable()
    /**
     * Read by the root view's click handler rather than relying only on the dialog's own
     * outside-touch handling, because the window fills the screen.
     */
    private var canceledOnTouchOutside = true

    /**
     * False while no dialog has been created yet.
     */
    val isShowing: Boolean get() = dialog?.isShowing ?: false

    /**
     * Sizes the card from the current screen dimensions. The side margin is subtracted once from
     * the width, so it covers both sides together, and the height is capped at the screen height
     * minus the other margin.
     */
    private fun setLayout(config: Configuration) {
        contentView.findViewById<ConstraintLayout>(ViewIds.dialog_content_frame).apply {
            // In landscape the card width is taken from the screen height, not the width; for
            // example a screen 1080 pixels tall gives 1080 minus the pixel value of 40 dp.
            if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                layoutParams.width = resources.displayMetrics.heightPixels - dpToPx(POPUP_BOTH_SIDE_MARGIN).toInt()
                maxHeight = resources.displayMetrics.heightPixels - dpToPx(POPUP_MAX_HEIGHT_MARGIN).toInt()
            } else {
                layoutParams.width = resources.displayMetrics.widthPixels - dpToPx(POPUP_BOTH_SIDE_MARGIN).toInt()
                maxHeight = resources.displayMetrics.heightPixels - dpToPx(POPUP_MAX_HEIGHT_MARGIN).toInt()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // With no arguments none of the texts, colors or button handlers are set up, though the
        // animation and the background click handlers below still are.
        arguments?.also {
            // Setting isCancelable to false stops the back key from dismissing the dialog.
            isCancelable = it.getBoolean(ARGUMENT_KEY_IS_CANCELABLE, true)
            canceledOnTouchOutside = it.getBoolean(ARGUMENT_KEY_OUT_SIDE_CANCELABLE, true)

            // title
            it.getString(ARGUMENT_KEY_TITLE).also { title ->
                contentView.findViewById<AppCompatTextView>(
                    ViewIds.title_with_dialog_title
                ).also { textView ->
                    textView.text = title
                    // A null or empty title hides the view entirely, so no blank space is left for
                    // it.
                    textView.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
            }

            // message
            it.getString(ARGUMENT_KEY_MESSAGE).also { message ->
                contentView.findViewById<AppCompatTextView>(
                    ViewIds.title_with_dialog_description
                ).also { textView ->
                    textView.text = message
                    textView.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
            }

            // positive
            it.getString(ARGUMENT_KEY_POSITIVE_TITLE).also { positiveTitle ->
                contentView.findViewById<AppCompatTextView>(
                    ViewIds.title_dialog_positive
                ).also { textView ->
                    textView.text = positiveTitle
                    textView.visibility = if (positiveTitle.isNullOrEmpty()) View.GONE else View.VISIBLE

                    // throttleFirst lets only the first tap in each one-second window through, so
                    // a double tap cannot call the listener twice or dismiss twice.
                    RxView.clicks(textView).throttleFirst(1000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            positiveListener?.onClick(textView)
                            // Clearing the dismiss listener first means a button press dismisses
                            // without calling the Builder's dismiss listener; that listener only
                            // fires for back-key or outside-tap dismissals.
                            dialog?.setOnDismissListener(null)
                            dismiss()
                        }.also {
                            disposables.add(it)
                        }
                }
            }

            // negative
            it.getString(ARGUMENT_KEY_NEGATIVE_TITLE).also { negativeTitle ->
                contentView.findViewById<AppCompatTextView>(
                    ViewIds.title_dialog_negative
                ).also { textView ->
                    textView.text = negativeTitle
                    textView.visibility = if (negativeTitle.isNullOrEmpty()) View.GONE else View.VISIBLE

                    // The negative button is wired the same way as the positive one, including
                    // when its text is empty and the view is hidden.
                    RxView.clicks(textView).throttleFirst(1000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            negativeListener?.onClick(textView)
                            dialog?.setOnDismissListener(null)
                            dismiss()
                        }.also {
                            disposables.add(it)
                        }
                }
            }

            // Colors are applied here, after the texts; an explicit color in the arguments always
            // wins over the defaults.
            activity?.also { context ->
                contentView.findViewById<AppCompatTextView>(
                    ViewIds.title_dialog_negative
                ).apply {
                    setTextColor(
                        it.getInt(
                            ARGUMENT_KEY_NEGATIVE_COLOR,
                            ContextCompat.getColor(context, ColorRes.dialog_cancel_text_gray)
                        )
                    )
                }
                contentView.findViewById<AppCompatTextView>(
                    ViewIds.title_dialog_positive
                ).apply {
                    // Without an explicit positive color, confirm mode (true by default in the
                    // Builder) picks blue and setWarningMode picks red.
                    setTextColor(
                        it.getInt(
                            ARGUMENT_KEY_POSITIVE_COLOR,
                            ContextCompat.getColor(
                                context,
                                if (it.getBoolean(ARGUMENT_KEY_IS_CONFIRM_MODE, true))
                                    ColorRes.dialog_confirm_text_blue
                                else
                                    ColorRes.dialog_warning_text_red
                            )
                        )
                    )
                }
            }
        }

        // animation
        contentView.findViewById<ConstraintLayout>(ViewIds.dialog_content_frame).also { view ->
            AnimationUtils.loadAnimation(view.context, AnimResources.pelvenia_auto_dialog_open).also { anim ->
                anim.interpolator = ElasticInterpolator()
                // The elastic interpolator replaces whatever interpolator the animation resource
                // defines.
                view.startAnimation(anim)
            }
        }

        // Block Background Click Option
        contentView.findViewById<ConstraintLayout>(ViewIds.dialog_content_frame).also {
            // Subscribing sets a click listener on the card, which makes it clickable, so taps
            // inside the card are consumed here and never reach the root view's dismissing handler
            // below.
            RxView.clicks(it)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                }.also {
                    disposables.add(it)
                }
        }

        contentView.also {
            // The root view is laid out MATCH_PARENT inside a full-screen window, so any tap
            // around the card lands here.
            RxView.clicks(it)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Outside Click Option
                    if (canceledOnTouchOutside) {
                        dismiss()
                    }
                }.also {
                    disposables.add(it)
                }
        }

        dismissListener?.also {
            // The fragment's own onDismiss still runs first, so a back key or outside tap also
            // removes this fragment.
            dialog?.setOnDismissListener { d -> onDismiss(d); it.onDismiss(d) }
        }

        // Sizing runs last, once all views are filled.
        setLayout(resources.configuration)
    }

    override fun onConfigurationChanged(config: Configuration) {
        // Re-sizes the card for the new orientation when the configuration change reaches the
        // fragment instead of re-creating it.
        setLayout(config)
        super.onConfigurationChanged(config)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Handle Android OS Activity Destroy Case
        if (savedInstanceState != null)
            // A restored instance would have lost its listeners, so it is closed right away
            // instead of being shown again.
            dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflating with a null parent drops the root's XML layout params, so MATCH_PARENT params
        // are set by hand.
        contentView = LayoutInflater.from(activity).inflate(LayoutRes.layout_pelvenia_auto_dialog, null).also {
            it.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        // Throws if the fragment is not attached to an activity.
        return Dialog(activity ?: throw NullPointerException()).also { dialog ->
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(contentView)
            dialog.window?.apply {
                // The semi-transparent color drawable fills the whole window and serves as the
                // shade behind the card, which is why FLAG_DIM_BEHIND is cleared below.
                setBackgroundDrawable(
                    ColorDrawable(ContextCompat.getColor(activity ?: throw NullPointerException(), ColorRes.pelvenia_auto_black_70))
                )

                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }

            arguments?.also {
                // Mirrors the outside-cancel flag onto the dialog itself as well as onto the field
                // that onActivityCreated reads.
                dialog.setCanceledOnTouchOutside(it.getBoolean(ARGUMENT_KEY_OUT_SIDE_CANCELABLE, true))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing ends all click streams so they stop holding the views and listeners.
        disposables.dispose()
    }

    /**
     * Collects the dialog's settings and shows it in the given activity's support FragmentManager.
     */
    class Builder(
        private val activity: FragmentActivity
    ) {
        private var positiveListener: View.OnClickListener? = null
        private var negativeListener: View.OnClickListener? = null
        private var dismissListener: DialogInterface.OnDismissListener? = null
        private val arguments = Bundle().apply {
            // Confirm mode starts on, so the positive button defaults to the blue color unless
            // setWarningMode is called.
            putBoolean(ARGUMENT_KEY_IS_CONFIRM_MODE, true)
        }
        private var tag = DEFAULT_TAG

        /**
         * show commits its transaction asynchronously, so the listener fields assigned just after
         * it are in place before onActivityCreated reads dismissListener.
         */
        fun show(): ActionDialog = build().also {
            it.show(activity.supportFragmentManager, tag)
            it.positiveListener = positiveListener
            it.negativeListener = negativeListener
            it.dismissListener = dismissListener
        }

        /**
         * commitAllowingStateLoss lets the dialog be added even after the activity's state has
         * been saved, at the cost that the transaction may be lost if the activity is then
         * restored.
         */
        fun showAllowingStateLoss(): ActionDialog = build().also {
            activity.supportFragmentManager.also { manager ->
                manager.beginTransaction().also { transaction ->
                    transaction.add(it, tag)
                    transaction.commitAllowingStateLoss()
                }
            }
            it.positiveListener = positiveListener
            it.negativeListener = negativeListener
            it.dismissListener = dismissListener
        }

        /**
         * When both textRes and text are given, text wins because it is written second; for
         * example textRes for "Cancel" and text "Close" leaves "Close". Passing neither leaves any
         * earlier title unchanged but still replaces the listener.
         */
        fun setNegativeButton(@StringRes textRes: Int? = null, text: String? = null, listener: View.OnClickListener? = null) : Builder {
            textRes?.also { arguments.putString(ARGUMENT_KEY_NEGATIVE_TITLE, activity.getString(it)) }
            text?.also { arguments.putString(ARGUMENT_KEY_NEGATIVE_TITLE, it) }
            negativeListener = listener
            return this
        }

        fun setPositiveButton(@StringRes textRes: Int? = null, text: String? = null, listener: View.OnClickListener? = null) : Builder {
            textRes?.also { arguments.putString(ARGUMENT_KEY_POSITIVE_TITLE, activity.getString(it)) }
            text?.also { arguments.putString(ARGUMENT_KEY_POSITIVE_TITLE, it) }
            positiveListener = listener
            return this
        }

        /**
         * Overrides the blue or red default chosen by confirm or warning mode.
         */
        fun setPositiveColor(@ColorInt color: Int) : Builder {
            arguments.putInt(ARGUMENT_KEY_POSITIVE_COLOR, color)
            return this
        }

        /**
         * As with the buttons, a plain text given together with a resource overrides it.
         */
        fun setTitle(@StringRes textRes: Int? = null, text: String? = null) : Builder {
            textRes?.also { arguments.putString(ARGUMENT_KEY_TITLE, activity.getString(it)) }
            text?.also { arguments.putString(ARGUMENT_KEY_TITLE, it) }
            return this
        }

        fun setMessage(@StringRes textRes: Int? = null, text: String? = null) : Builder {
            textRes?.also { arguments.putString(ARGUMENT_KEY_MESSAGE, activity.getString(it)) }
            text?.also { arguments.putString(ARGUMENT_KEY_MESSAGE, it) }
            return this
        }

        fun setWarningMode() : Builder {
            arguments.putBoolean(ARGUMENT_KEY_IS_CONFIRM_MODE, false)
            return this
        }

        /**
         * Stored in the arguments and applied to the fragment's isCancelable, which controls
         * back-key dismissal.
         */
        fun setCancelable(cancelable: Boolean) : Builder {
            arguments.putBoolean(ARGUMENT_KEY_IS_CANCELABLE, cancelable)
            return this
        }

        /**
         * Read both in onCreateDialog for the dialog and in onActivityCreated for the root-view
         * tap handler.
         */
        fun setCanceledOnTouchOutside(cancelable: Boolean) : Builder {
            arguments.putBoolean(ARGUMENT_KEY_OUT_SIDE_CANCELABLE, cancelable)
            return this
        }

        /**
         * Only called for dismissals other than the two buttons, since a button press clears the
         * dialog's dismiss listener first.
         */
        fun setOnDismissListener(listener: DialogInterface.OnDismissListener) : Builder {
            dismissListener = listener
            return this
        }

        /**
         * Without this, every dialog is added under DEFAULT_TAG.
         */
        fun setTag(tag: String) : Builder {
            this.tag = tag
            return this
        }

        /**
         * Only the arguments are attached here; the listeners are copied by show and
         * showAllowingStateLoss, so a dialog from build alone has none.
         */
        fun build() = ActionDialog().also {
            it.arguments = this.arguments
        }
    }

    companion object {
        private const val ARGUMENT_KEY_TITLE = "ARGUMENT_KEY_TITLE"
        private const val ARGUMENT_KEY_MESSAGE = "ARGUMENT_KEY_MESSAGE"
        private const val ARGUMENT_KEY_POSITIVE_TITLE = "ARGUMENT_KEY_POSITIVE_TITLE"
        private const val ARGUMENT_KEY_NEGATIVE_TITLE = "ARGUMENT_KEY_NEGATIVE_TITLE"
        private const val ARGUMENT_KEY_POSITIVE_COLOR = "ARGUMENT_KEY_POSITIVE_COLOR"
        private const val ARGUMENT_KEY_NEGATIVE_COLOR = "ARGUMENT_KEY_NEGATIVE_COLOR"
        private const val ARGUMENT_KEY_IS_CONFIRM_MODE = "ARGUMENT_KEY_IS_CONFIRM_MODE"
        private const val ARGUMENT_KEY_IS_CANCELABLE = "ARGUMENT_KEY_IS_CANCELABLE"
        private const val ARGUMENT_KEY_OUT_SIDE_CANCELABLE = "ARGUMENT_KEY_OUT_SIDE_CANCELABLE"

        /**
         * Both margins are in dp and converted with dpToPx before being subtracted from pixel
         * sizes.
         */
        private const val POPUP_BOTH_SIDE_MARGIN = 40
        private const val POPUP_MAX_HEIGHT_MARGIN = 74

        private const val DEFAULT_TAG = "PELVENIA_AUTO_DIALOG_TAG"
    }
}
