/*
 * Builds a developer diagnostics preference screen from an XML resource, showing the current
 * connection server and the navigation framework version as item summaries. Tapping the connection
 * item opens ServerInfoDialog with this fragment as its target, and the dialog reports the choice
 * back through onClickPositiveButton. That callback asks the ServerInfo singleton to switch
 * servers. The summary is refreshed only when the switch succeeds. getConnectSummary is the one
 * server-id-to-text mapping, used both at setup and after a change. Tapping the map-info switch
 * forwards its state to a new MapInfoViewSwitcher.
 */
package jp.co.ralmetro.navi.platform.diagmenu;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import java.util.Objects;

import jp.co.ralmetro.navi.R;
import jp.co.ralmetro.navi.platform.MapInfoViewSwitcher;
import jp.co.ralmetro.navi.platform.NaviFrameworkVersionInfo;
import jp.co.ralmetro.navi.platform.ServerInfo;

public class DevelopmentDiagFragment extends PreferenceFragmentCompat implements ServerInfoDialog.IListener {

    private static final String TAG = DevelopmentDiagFragment.class.getSimpleName();
    private static final int SERVER_INFO_DIALOG_REQUEST_CODE = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.development_diag_menu);
        // Must follow addPreferencesFromResource, because initView looks up items that only exist
        // once the resource has been inflated into the screen.
        initView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // requireNonNull throws if the fragment is no longer attached to an activity.
        Objects.requireNonNull(getActivity()).setTitle(R.string.development_diag_menu_title);
    }

    private void initView() {

        Preference serverName = findPreference(getString(R.string.diag_menu_connection_url_reshuffling_key));
        // The summary reflects whichever server ServerInfo currently holds.
        serverName.setSummary(getString(getConnectSummary(ServerInfo.getInstance().getServer().getServerId())));
        Preference version = findPreference(getString(R.string.diag_menu_navi_framework_version_key));
        version.setSummary(NaviFrameworkVersionInfo.getInstance().getNaviFrameworkVersion());
    }

    /**
     * Returns a string resource id for a server id, so the caller passes the result to getString.
     * Any id not listed falls back to the same text as SPAL_IF_SERVER_INFO_AW_DEVELOP, so a valid
     * resource is always returned.
     */
    private int getConnectSummary(int id) {
        switch (id) {
            case ServerInfo.SPAL_IF_SERVER_INFO_CUSTOMER:
                return R.string.diag_url_customer;
            case ServerInfo.SPAL_IF_SERVER_INFO_TSC_TRIAL_MANUFACTURE:
                return R.string.diag_url_tsc_trial;
            case ServerInfo.SPAL_IF_SERVER_INFO_TSC_INSPECTION:
                return R.string.diag_url_tsc_verify;
            case ServerInfo.SPAL_IF_SERVER_INFO_AW_DEVELOP:
                return R.string.diag_url_aw_development;
            case ServerInfo.SPAL_IF_SERVER_INFO_TSC_LO:
                return R.string.diag_url_tsc_mass_production;
            default:
                return R.string.diag_url_aw_development;
        }
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {

        if (preference.getKey().equals(getString(R.string.diag_menu_connection_url_reshuffling_key))) {
            ServerInfoDialog.newInstance(this, SERVER_INFO_DIALOG_REQUEST_CODE).show(Objects.requireNonNull(getFragmentManager()), "SERVER_INFO_DIALOG_TAG");
        } else if(preference.getKey().equals(getString(R.string.diag_menu_map_info_key))){
            MapInfoViewSwitcher mapInfoViewSwitcher = new MapInfoViewSwitcher();
            // The preference framework toggles a switch before reporting the click here, so
            // isChecked is already the new state. The cast requires the map-info item to be a
            // SwitchPreferenceCompat.
            mapInfoViewSwitcher.switchMapInfoViewState(((SwitchPreferenceCompat) preference).isChecked());
        }
        // Every click is reported as handled, including keys matched by neither branch.
        return true;
    }

    @Override
    public void onClickPositiveButton(ServerInfo.SERVER selectServer) {
        // If setServer returns false, the summary keeps naming the previous server.
        if (ServerInfo.getInstance().setServer(selectServer)) {
            findPreference(getString(R.string.diag_menu_connection_url_reshuffling_key))
                    .setSummary(getString(getConnectSummary(selectServer.getServerId())));
        }
    }

}
