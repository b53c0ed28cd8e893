/*
 * Runs the log-dump diagnostics preference screen. It loads an XML resource, sets each log switch
 * from the DiagLogController singleton, and wires change listeners. These listeners push each new
 * value into the controller and show a toast. Two items open dialogs (logout kind and flush type)
 * with this fragment as target. Their IListener callbacks save the choice through the controller,
 * then rebuild the item summaries with getSummary, whose request codes double as selectors.
 * Enabled states are linked: the GENIVI sub-items follow the GENIVI switch, the keyword item also
 * depends on the logout-kind selection, and the HTTP body switch follows the HTTP client switch.
 */
package jp.co.ralmetro.navi.platform.diagmenu;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;

import java.util.List;
import java.util.Objects;

import jp.co.ralmetro.navi.R;
import jp.co.ralmetro.navi.platform.DiagLogController;
import jp.co.ralmetro.navi.platform.LoutDump;

public class LogDumpDiagFragment extends PreferenceFragmentCompat implements GeniviFlushtypeDialog.IListener, GeniviLogoutkindDialog.IListener {

    private static final String TAG = LogDumpDiagFragment.class.getSimpleName();
    /**
     * These codes are passed to the dialogs and also pick the branch in getSummary, so they must
     * stay distinct.
     */
    private static final int GENIVI_FLUSHTYPE_DIALOG_REQUEST_CODE = 1;
    private static final int GENIVI_LOGOUTKIND_DIALOG_REQUEST_CODE = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.diag_log_dump);
        initView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Objects.requireNonNull(getActivity()).setTitle(R.string.log_dump_diag_title);
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {

        DialogFragment dialog;
        String tag;

        // Only these two keys open a dialog. The final branch returns true for any other key, so
        // other clicks are also reported as handled.
        if (preference.getKey().equals(getString(R.string.diag_log_genivi_kind_key))) {
            dialog = GeniviLogoutkindDialog.newInstance(this, GENIVI_LOGOUTKIND_DIALOG_REQUEST_CODE);
            tag = GeniviLogoutkindDialog.GENIVI_LOGOUTKIND_DIALOG_TAG;
        } else if (preference.getKey().equals(getString(R.string.diag_log_genivi_type_key))) {
            dialog = GeniviFlushtypeDialog.newInstance(this, GENIVI_FLUSHTYPE_DIALOG_REQUEST_CODE);
            tag = GeniviFlushtypeDialog.GENIVI_FLUSHTYPE_DIALOG_TAG;
        } else {
            return true;
        }
        dialog.show(Objects.requireNonNull(getFragmentManager()), tag);
        return true;
    }

    /**
     * For the flush-type code, returns the stored type's name text. For the logout-kind code,
     * returns each enabled kind's name followed by a space, so kinds A and B give "A B ". Any
     * other code, or an empty kind list, gives "".
     */
    private String getSummary(int requestCode) {
        String summary = "";
        switch (requestCode) {
            case GENIVI_FLUSHTYPE_DIALOG_REQUEST_CODE:
                summary = getString(DiagLogController.getInstance().getFlushType(getContext()).getName());
                break;
            case GENIVI_LOGOUTKIND_DIALOG_REQUEST_CODE:
                List<DiagLogController.GENIVI_LOGOUTKIND> kindlist = DiagLogController.getInstance().getAvailableLogoutKinds(getContext());
                StringBuilder builder = new StringBuilder();
                for (DiagLogController.GENIVI_LOGOUTKIND kind : kindlist) {
                    builder.append(getString(kind.getName()));
                    builder.append(" ");  //space for readability
                }
                summary = builder.toString();
                break;
        }
        return summary;
    }

    private void initView() {

        SwitchPreferenceCompat pbmsgToggle = (SwitchPreferenceCompat) getPreferenceScreen().findPreference(getString(R.string.diag_log_pbmsg_key));
        SwitchPreferenceCompat cisiToggle = (SwitchPreferenceCompat) getPreferenceScreen().findPreference(getString(R.string.diag_log_cisi_key));
        SwitchPreferenceCompat locationToggle = (SwitchPreferenceCompat) getPreferenceScreen().findPreference(getString(R.string.diag_log_location_key));
        SwitchPreferenceCompat geniviToggle = (SwitchPreferenceCompat) getPreferenceScreen().findPreference(getString(R.string.diag_log_genivi_onoff_key));
        Preference geniviLogoutkind = getPreferenceScreen().findPreference(getString(R.string.diag_log_genivi_kind_key));
        // Reserving icon space keeps these items' text aligned with items that show icons.
        geniviLogoutkind.setIconSpaceReserved(true);
        geniviLogoutkind.setSummary(getSummary(GENIVI_LOGOUTKIND_DIALOG_REQUEST_CODE));
        Preference geniviFlushtype = getPreferenceScreen().findPreference(getString(R.string.diag_log_genivi_type_key));
        geniviFlushtype.setIconSpaceReserved(true);
        // Produces the same text as getSummary with the flush-type code.
        geniviFlushtype.setSummary(getString(DiagLogController.getInstance().getFlushType(getContext()).getName()));
        final EditTextPreference geniviKeyword = (EditTextPreference) getPreferenceScreen().findPreference(getString(R.string.diag_log_genivi_keyword_key));
        geniviKeyword.setIconSpaceReserved(true);
        // An empty stored text, whether null or "", is filled from the controller. Otherwise the
        // stored text wins and is pushed into the controller, so after a restart the saved
        // preference overrides the controller's keyword.
        if (TextUtils.isEmpty(geniviKeyword.getText())) {
            geniviKeyword.setText(DiagLogController.getInstance().getKeyword());
            geniviKeyword.setSummary(DiagLogController.getInstance().getKeyword());
        } else {
            geniviKeyword.setSummary(geniviKeyword.getText());
            DiagLogController.getInstance().setKeyword(geniviKeyword.getText());
        }
        Preference loutOutputPreference = getPreferenceScreen().findPreference(getString(R.string.diag_log_lout_output_key));
        final SwitchPreferenceCompat httpClientToggle = (SwitchPreferenceCompat) getPreferenceScreen().findPreference(getString(R.string.diag_log_http_client_onoff_key));
        final SwitchPreferenceCompat httpBodyToggle = (SwitchPreferenceCompat) getPreferenceScreen().findPreference(getString(R.string.diag_log_http_body_onoff_key));
        httpBodyToggle.setIconSpaceReserved(true);
        // The body switch is usable only while the client switch is on. The client listener below
        // keeps this in step after changes.
        httpBodyToggle.setEnabled(httpClientToggle.isChecked());

        // Final copies captured by the anonymous listeners below, so they can update these items
        // later.
        final Preference geniviLogoutkindUpdate = geniviLogoutkind;
        final Preference geniviFlushtypeUpdate = geniviFlushtype;
        final EditTextPreference geniviKeywordUpdate = geniviKeyword;

        loutOutputPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // Each tap creates a new LoutDump and calls notifyLoutDump. Returning true marks
                // the click as handled.
                new LoutDump().notifyLoutDump();
                return true;
            }
        });
        pbmsgToggle.setChecked(DiagLogController.getInstance().getToggleState(1));
        cisiToggle.setChecked(DiagLogController.getInstance().getToggleState(2));
        geniviToggle.setChecked(DiagLogController.getInstance().getToggleState(3));
        geniviLogoutkind.setEnabled(geniviToggle.isChecked());
        geniviFlushtype.setEnabled(geniviToggle.isChecked());
        // Enabled only when the GENIVI switch is on and the controller reports the keyword kind as
        // enabled.
        geniviKeyword.setEnabled(geniviToggle.isChecked()==false?false:DiagLogController.getInstance().isKeywordEnabled(getContext()));
        locationToggle.setChecked(DiagLogController.getInstance().getMMDiagToggleState());
        // Returning true from these change listeners accepts the new value, so the framework also
        // saves it to the switch.
        pbmsgToggle.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object o) {
                 DiagLogController.getInstance().setPbmsgLogState((boolean) o);
                Toast.makeText(getActivity(), getString(R.string.diag_log_message_interval), Toast.LENGTH_SHORT).show();
                return true;
            }
        });
        cisiToggle.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object o) {
                 DiagLogController.getInstance().setCisiLogState((boolean) o);
                Toast.makeText(getActivity(), getString(R.string.diag_log_message_interval), Toast.LENGTH_SHORT).show();
                return true;
            }
        });
        locationToggle.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object o) {
                 DiagLogController.getInstance().setMMDiagOutputState((boolean) o);
                Toast.makeText(getActivity(), getString(R.string.diag_log_message_immediately), Toast.LENGTH_SHORT).show();
                 return true;
            }
        });
        geniviToggle.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object o) {
                // The keyword item is re-enabled only if the switch is on and the KEYWORD
                // logout-kind flag in default shared preferences is set. A missing flag counts as
                // set, so turning the switch on with no saved flag enables the keyword item.
                final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
                DiagLogController.getInstance().setGeniviLogState(getContext(), (boolean) o);
                geniviLogoutkindUpdate.setEnabled((boolean) o);
                geniviFlushtypeUpdate.setEnabled((boolean) o);
                geniviKeywordUpdate.setEnabled(((boolean) o && sharedPref.getBoolean(DiagLogController.GENIVI_LOGOUTKIND.KEYWORD.getSharedPrefKey(), true)));

                Toast.makeText(getActivity(), getString(R.string.diag_log_message_interval), Toast.LENGTH_SHORT).show();
                return true;
            }
        });
        geniviKeyword.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object o) {
                // The new text goes to the controller and becomes the summary. Returning true lets
                // the framework save it, which initView later reads back.
                DiagLogController.getInstance().setKeyword(getContext(), o.toString());
                geniviKeywordUpdate.setSummary(o.toString());
                return true;
            }
        });
        httpClientToggle.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object o) {
                // Only the body switch's enabled state changes. Its checked value stays as it was.
                httpBodyToggle.setEnabled((boolean) o);
                Toast.makeText(getActivity(), getString(R.string.diag_log_message_interval), Toast.LENGTH_SHORT).show();
                return true;
            }
        });
        httpBodyToggle.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object o) {
                Toast.makeText(getActivity(), getString(R.string.diag_log_message_interval), Toast.LENGTH_SHORT).show();
                return true;
            }
        });
    }

    @Override
    public void onClickPositiveButtonFlushtype(DiagLogController.GENIVI_FLUSHTYPE type) {
        // The type is saved before the summary is rebuilt, because getSummary reads it back from
        // the controller.
        DiagLogController.getInstance().setFlushType(getContext(), type);
        findPreference(getString(R.string.diag_log_genivi_type_key)).setSummary(getSummary(GENIVI_FLUSHTYPE_DIALOG_REQUEST_CODE));
    }

    @Override
    public void onClickPositiveButtonLogoutkind(boolean[] isCheckedArray) {
        // The kinds are saved first, so the summary and the keyword item's enabled state, both
        // read from the controller, reflect the new selection.
        DiagLogController.getInstance().setLoutKind(getContext(), isCheckedArray);
        findPreference(getString(R.string.diag_log_genivi_kind_key)).setSummary(getSummary(GENIVI_LOGOUTKIND_DIALOG_REQUEST_CODE));
        findPreference(getString(R.string.diag_log_genivi_keyword_key)).setEnabled(DiagLogController.getInstance().isKeywordEnabled(getContext()));
    }

}
