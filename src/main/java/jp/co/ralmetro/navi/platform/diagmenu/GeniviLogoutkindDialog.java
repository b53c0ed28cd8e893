/*
 * Shows a multi-choice dialog with one checkbox per GENIVI_LOGOUTKIND value, each pre-checked from
 * the controller's stored setting. When OK is pressed, the dialog collects every checkbox state,
 * in enum order, into a boolean array and passes it to the target fragment's IListener. Callers
 * create it through newInstance, which records the target fragment and request code. Unlike the
 * radio version, any number of kinds may be selected, including none.
 */
package jp.co.ralmetro.navi.platform.diagmenu;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.Objects;

import jp.co.ralmetro.navi.R;
import jp.co.ralmetro.navi.platform.DiagLogController;

public class GeniviLogoutkindDialog extends DialogFragment implements DialogInterface.OnClickListener {

    public static final String GENIVI_LOGOUTKIND_DIALOG_TAG = "GENIVI_LOGOUTKIND_DIALOG_TAG";

    private void initView(View view) {
        LinearLayout group = view.findViewById(R.id.genivi_logoutkind_group);

        for (DiagLogController.GENIVI_LOGOUTKIND kind : DiagLogController.GENIVI_LOGOUTKIND.values()) {
            CheckBox checkBox = new CheckBox(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Checkboxes are added in values() order, so child index, view id and ordinal all
            // match, and the result array can be indexed by ordinal.
            checkBox.setId(kind.ordinal());
            checkBox.setText(kind.getName());

            // Each box starts from the controller's per-kind setting.
            checkBox.setChecked(
                    DiagLogController.getInstance().isLogoutkindChecked(getContext(), kind));

            // All but the last checkbox get the diag margins, spacing the list without adding a
            // gap after the final entry.
            if (kind.ordinal() != DiagLogController.GENIVI_LOGOUTKIND.values().length - 1) {
                params.setMargins(
                        getResources().getDimensionPixelSize(R.dimen.diag_margin_left),
                        getResources().getDimensionPixelSize(R.dimen.diag_margin_top),
                        getResources().getDimensionPixelSize(R.dimen.diag_margin_right),
                        getResources().getDimensionPixelSize(R.dimen.diag_margin_bottom));
            }
            checkBox.setLayoutParams(params);
            group.addView(checkBox);
        }
    }

    public static GeniviLogoutkindDialog newInstance(Fragment targetFragment, int requestCode) {
        GeniviLogoutkindDialog dialog = new GeniviLogoutkindDialog();
        dialog.setTargetFragment(targetFragment, requestCode);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = Objects.requireNonNull(getActivity()).getLayoutInflater()
                .inflate(R.layout.check_group_genivi_logoutkind, (ViewGroup) this.getView(), false);
        initView(view);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        builder.setTitle(R.string.diag_log_genivi_kind);
        builder.setView(view);
        builder.setPositiveButton(R.string.button_ok, this);
        builder.setMessage(R.string.diag_dialog_message_logoutkind);
        return builder.create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == Dialog.BUTTON_POSITIVE) {

            // The group is found through the clicked dialog. requireNonNull throws if the layout
            // lacks the group id.
            LinearLayout group = ((AlertDialog) dialog).findViewById(R.id.genivi_logoutkind_group);
            int checkBoxCount = Objects.requireNonNull(group).getChildCount();
            // One slot per child. For three kinds with only the middle one unchecked, the array is
            // {true, false, true}.
            boolean[] isCheckedarray = new boolean[checkBoxCount];
            for (int i = 0; i < checkBoxCount; i++) {
                // The cast holds because initView adds only CheckBox children to this group.
                CheckBox checkBox = (CheckBox) group.getChildAt(i);
                isCheckedarray[i] = checkBox.isChecked();
            }

            // A null target or one that does not implement IListener fails instanceof, and the
            // selection is dropped.
            if (getTargetFragment() instanceof GeniviLogoutkindDialog.IListener) {
                ((GeniviLogoutkindDialog.IListener) getTargetFragment())
                        .onClickPositiveButtonLogoutkind(isCheckedarray);
            }
        }
    }

    public interface IListener {
        void onClickPositiveButtonLogoutkind(boolean[] isCheckedArray);
    }
}
