/*
 * Shows a single-choice dialog with one radio button per GENIVI_FLUSHTYPE value, with the
 * persisted type pre-selected. When OK is pressed, the selected type is passed to the target
 * fragment's IListener. Callers create it through newInstance, which records the target fragment
 * and request code. If the target does not implement IListener, OK only closes the dialog. Each
 * button's view id is the enum ordinal, so the checked id maps straight back to a type.
 */
package jp.co.ralmetro.navi.platform.diagmenu;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.Objects;

import jp.co.ralmetro.navi.R;
import jp.co.ralmetro.navi.platform.DiagLogController;

public class GeniviFlushtypeDialog extends DialogFragment implements DialogInterface.OnClickListener {

    public static final String GENIVI_FLUSHTYPE_DIALOG_TAG = "GENIVI_FLUSHTYPE_DIALOG_TAG";

    private void initView(View view) {
        RadioGroup group = view.findViewById(R.id.genivi_flushtype_group);
        for (DiagLogController.GENIVI_FLUSHTYPE type : DiagLogController.GENIVI_FLUSHTYPE.values()) {
            RadioButton button = new RadioButton(getContext());
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            // onClick depends on this: getCheckedRadioButtonId returns this ordinal and is handed
            // to GENIVI_FLUSHTYPE.get.
            button.setId(type.ordinal());
            button.setText(type.getName());

            // Every button except the last gets the diag margins. With three types, ordinals 0 and
            // 1 are spaced and ordinal 2 has no margin.
            if (type.ordinal() != DiagLogController.GENIVI_FLUSHTYPE.values().length - 1) {
                params.setMargins(
                        getResources().getDimensionPixelSize(R.dimen.diag_margin_left),
                        getResources().getDimensionPixelSize(R.dimen.diag_margin_top),
                        getResources().getDimensionPixelSize(R.dimen.diag_margin_right),
                        getResources().getDimensionPixelSize(R.dimen.diag_margin_bottom));
            }
            button.setLayoutParams(params);
            group.addView(button);
            // A button is checked only when the controller's stored flush type equals this value,
            // so at most one starts selected.
            button.setChecked(DiagLogController.getInstance().getFlushType(getContext()) == type);
        }
    }

    public static GeniviFlushtypeDialog newInstance(Fragment targetFragment, int requestCode) {
        GeniviFlushtypeDialog dialog = new GeniviFlushtypeDialog();
        dialog.setTargetFragment(targetFragment, requestCode);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // attachToRoot is false, so the inflated view is not added to any parent here; the
        // AlertDialog takes ownership through setView.
        View view = Objects.requireNonNull(getActivity()).getLayoutInflater()
                .inflate(R.layout.radio_group_genivi_flushtype, (ViewGroup) this.getView(), false);
        initView(view);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        builder.setTitle(R.string.diag_log_genivi_type);
        builder.setView(view);
        // Only a positive button is set, so OK is the only button that produces a result.
        builder.setPositiveButton(R.string.button_ok, this);
        builder.setMessage(R.string.diag_dialog_message_flushtype);
        return builder.create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(which==AlertDialog.BUTTON_POSITIVE){
            // A null target fails instanceof, so no callback is made.
            if (getTargetFragment() instanceof GeniviFlushtypeDialog.IListener) {
                ((GeniviFlushtypeDialog.IListener) getTargetFragment()).onClickPositiveButtonFlushtype(
                        DiagLogController.GENIVI_FLUSHTYPE.get(((RadioGroup) Objects.requireNonNull(getDialog())
                                .findViewById(R.id.genivi_flushtype_group))
                                .getCheckedRadioButtonId()));
            }
        }
    }

    public interface IListener {
        void onClickPositiveButtonFlushtype(DiagLogController.GENIVI_FLUSHTYPE type);
    }
}
