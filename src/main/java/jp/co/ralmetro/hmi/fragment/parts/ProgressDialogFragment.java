/*
 * Shows a non-cancelable progress dialog, hosted as a child of a fragment, in one of two forms: a
 * bare loading image on a transparent full-screen window, or a sized card with optional message
 * text and an optional button. newInstance packs the message, the caption and the transparent flag
 * into the arguments, and onAttach hands the instance to the parent fragment's Callback.
 * onCreateDialog builds the view from the arguments and records the mode, which onStart then uses
 * to size the window. show and dismissDialog do not throw when the fragment state forbids them;
 * they set flags that callers read through needShowRetry and isDismissFailed.
 */
package jp.co.ralmetro.hmi.fragment.parts;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.linecorp.clovaauto.common.ui.view.PelveniaProgressBar;

import jp.co.ralmetro.hmi.R;

/**
 * プログレスダイアログ
 */
public class ProgressDialogFragment extends DialogFragment {

    public static final String TAG = ProgressDialogFragment.class.getName();

    static final String KEY_MESSAGE = "message";
    static final String KEY_BUTTON_CAPTION = "buttonCaption";
    static final String KEY_TRANSPARENT = "transparent";

    /**
     * Cast from the parent fragment in onAttach, so the dialog must be added as a child of a
     * fragment implementing Callback, or the cast or the call on it fails.
     */
    private Callback mCallback = null;
    private OnCancelListener mOnCancelListener = null;
    /**
     * Set when dismissDialog is called while not added or not resumed; nothing in this class
     * clears it.
     */
    private boolean mIsDismissFailed = false;
    /**
     * Set when show catches IllegalStateException, and returned by needShowRetry.
     */
    private boolean mIllegalStateOccurredOnShow = false;
    private OnResumeListener mOnResumeListener = null;
    /**
     * Set by onCreateDialog and read by onStart, which runs later in the dialog lifecycle.
     */
    private boolean mIsTransparent = false;

    /*********************************
     * インターフェース定義
     *********************************/

    /**
     * コールバック
     */
    public interface Callback {
        /**
         * Called from onAttach with the attached instance, so it also runs when the framework
         * reattaches a recreated fragment.
         */
        void onChangeInstance(@NonNull ProgressDialogFragment instance);
    }

    /**
     * キャンセルリスナー
     */
    public interface OnCancelListener {
        void onCancel();
    }

    /**
     * Resumeリスナー
     */
    public interface OnResumeListener {
        void onResume();
    }

    /*********************************
     * Fragment生命周期
     *********************************/
    public static <F extends Fragment & Callback> ProgressDialogFragment newInstance(@NonNull F fragment,
                                                                                     @Nullable String message, @Nullable String buttonCaption, boolean transparent) {
        String enterLog = "newInstance message:" + message + " buttonCaption:" + buttonCaption;

        // Null or empty strings are left out of the arguments, so onCreateDialog treats them as
        // absent; for example, a message of "" hides the message text and a null caption hides the
        // button.
        Bundle args = new Bundle();
        if (message != null && !message.isEmpty()) {
            args.putString(KEY_MESSAGE, message);
        }
        if (buttonCaption != null && !buttonCaption.isEmpty()) {
            args.putString(KEY_BUTTON_CAPTION, buttonCaption);
        }
        // The transparent flag is always stored, so the containsKey check in onCreateDialog passes
        // for instances built here.
        args.putBoolean(KEY_TRANSPARENT, transparent);
        ProgressDialogFragment instance = new ProgressDialogFragment();
        instance.setArguments(args);

        String exitLog = "newInstance:" + instance;
        return instance;
    }

    /**
     * ダイアログを非表示にします。
     *
     * @return true:ダイアログのdismissに成功しました, false:ダイアログのdismissに成功しませんでした
     */
    public boolean dismissDialog() {
        boolean result;

        // DialogFragment.dismiss commits a fragment transaction, so it is tried only while
        // attached and resumed; otherwise nothing is dismissed and the failure is recorded for
        // isDismissFailed.
        if (isAdded() && isResumed()) {
            super.dismiss();
            result = true;
        } else {
            mIsDismissFailed = true;
            result = false;
        }

        String exitLog = "dismissDialog:" + Boolean.toString(result);
        return result;
    }

    public boolean isDismissFailed() {
        String exitLog = "isDismissFailed:" + Boolean.toString(mIsDismissFailed);
        return mIsDismissFailed;
    }

    public boolean needShowRetry() {
        String exitLog = "needShowRetry:" + Boolean.toString(mIllegalStateOccurredOnShow);
        return mIllegalStateOccurredOnShow;
    }

    @Override
    public void onAttach(Context context) {
        String enterLog = "onAttach context:" + context;

        super.onAttach(context);

        // Runs on every attach, so the parent learns of this instance before the dialog is
        // created.
        mCallback = (Callback) getParentFragment();
        mCallback.onChangeInstance(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back presses and outside touches do not cancel the dialog; the only exit for the user is
        // the OK button of the non-transparent form.
        setCancelable(false);

        Dialog dialog = null;

        Bundle args = getArguments();
        FragmentActivity activity = getActivity();

        // Without arguments or an activity, no dialog is built and dialog stays null.
        if (null != args && null != activity) {
            mIsTransparent = (args.containsKey(KEY_TRANSPARENT)) && (args.getBoolean(KEY_TRANSPARENT));

            if (mIsTransparent) {
                PelveniaProgressBar pelveniaProgressBar = new PelveniaProgressBar(getContext());
                pelveniaProgressBar.setImage(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_loading_blue, null));
                // The no-dim style, together with the transparent window background, leaves only
                // the loading image visible over the screen.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.NoDimDialogFragmentStyle);
                builder.setView(pelveniaProgressBar);
                dialog = builder.create();
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // The window is stretched to the full screen here; onStart skips its fixed sizing
                // in this mode.
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawable((new ColorDrawable(android.graphics.Color.TRANSPARENT)));
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
            } else {
                View v = View.inflate(getContext(), R.layout.progress_dialog, null);

                String message = null;
                if (args.containsKey(KEY_MESSAGE)) {
                    message = args.getString(KEY_MESSAGE);
                }
                if (message != null) {
                    // 文字列指定時
                    TextView messageText = (TextView) v.findViewById(R.id.message_txt);
                    messageText.setText(message);
                } else {
                    // 指定なしのとき
                    View messageText = v.findViewById(R.id.message_txt);
                    messageText.setVisibility(View.GONE);
                }

                String buttonCaption = null;
                if (args.containsKey(KEY_BUTTON_CAPTION)) {
                    buttonCaption = args.getString(KEY_BUTTON_CAPTION);
                }
                // The caption is set on the text view, but hiding acts on the view that carries
                // the click listener, so without a caption there is nothing to tap.
                if (buttonCaption != null) {
                    // 文字列指定時
                    TextView ok = (TextView) v.findViewById(R.id.ons_dialog_ok_btn_txt);
                    ok.setText(buttonCaption);
                } else {
                    // 指定なしのとき
                    View ok = v.findViewById(R.id.ons_dialog_ok_btn);
                    ok.setVisibility(View.GONE);
                }

                // Calls the cancel listener first and then dismisses; this is plain
                // DialogFragment.dismiss, not dismissDialog, so it makes no resumed check.
                View.OnClickListener okClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnCancelListener != null) {
                            mOnCancelListener.onCancel();
                        }
                        dismiss();
                    }
                };

                v.findViewById(R.id.ons_dialog_ok_btn).setOnClickListener(okClickListener);

                PelveniaProgressBar progressBar = (PelveniaProgressBar) v.findViewById(R.id.progressBar);
                progressBar.setImage(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_loading_blue, null));

                // The card form uses the activity's default dialog theme; its size and background
                // are set later in onStart.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setView(v);
                dialog = builder.create();
            }
        }

        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs after super.onResume, when isResumed is true and a call to dismissDialog would
        // succeed.
        if (mOnResumeListener != null) {
            mOnResumeListener.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs after onCreateDialog has set mIsTransparent and after super.onStart; only the card
        // form gets the fixed width and height from the dimension resources.
        if (!mIsTransparent) {
            Dialog dialog = getDialog();
            if (dialog != null) {
                int width = getResources().getDimensionPixelSize(R.dimen.progress_dialog_width);
                int height = getResources().getDimensionPixelSize(R.dimen.progress_dialog_height);
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.on_screen_background);
                    dialog.getWindow().setLayout(width, height);
                }
            }
        }
    }

    /**
     * キャンセルリスナーを設定します。
     * <p>
     * リスナー実行後、自動的にダイアログはdismissされます。
     * </p>
     *
     * @param listener リスナー
     */
    public void setOnCancelListener(OnCancelListener listener) {
        String enterLog = "setOnCancelListener listener:" + listener;
        mOnCancelListener = listener;
    }

    /**
     * Resumeリスナーを設定します。
     *
     * @param onResumeListener Resumeリスナー
     */
    public void setOnResumeListener(OnResumeListener onResumeListener) {
        String enterLog = "setOnResumeListener listener:" + onResumeListener;
        mOnResumeListener = onResumeListener;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        String enterLog = "show manager:" + manager + " tag:" + tag;

        // FragmentManager throws IllegalStateException for a commit made after the host has saved
        // its state; the exception is swallowed and recorded, so needShowRetry then returns true.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            String errorLog = "IllegalStateException at showProgressDialog instance:" + this;
            mIllegalStateOccurredOnShow = true;
        }
    }
}
