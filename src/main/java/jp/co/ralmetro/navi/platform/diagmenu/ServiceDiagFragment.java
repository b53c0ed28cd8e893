/*
 * Provides a preference-screen diagnostic menu. onCreatePreferences loads the service_diag_menu
 * XML and then attaches click listeners to two entries. Each listener replaces this fragment, in
 * its own container, with a sub-screen and adds the change to the back stack so Back returns here.
 * The activity title is set once the activity is created.
 */
package jp.co.ralmetro.navi.platform.diagmenu;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import java.util.Objects;

import jp.co.ralmetro.navi.R;

/**
 * サービス診断メニュー画面クラス
 */
public class ServiceDiagFragment extends PreferenceFragmentCompat {

    /**
     * Public tag name for this fragment.
     */
    public static final String TAG = "ServiceDiagFragment";

    /**
     * 各設定値の設置を行う
     */
    private void initView() {
        // ログダンプ設定
        getPreferenceScreen().findPreference(getString(R.string.diag_menu_log_dump_key))
                .setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        FragmentTransaction transaction = Objects.requireNonNull(getActivity()).getSupportFragmentManager().beginTransaction();
                        // getId() is the container this fragment occupies, so the sub-screen takes
                        // this menu's place instead of stacking beside it.
                        transaction.replace(ServiceDiagFragment.this.getId(), new LogDumpDiagFragment());
                        // Adding to the back stack lets the Back key restore this menu.
                        transaction.addToBackStack(null);
                        transaction.commit();
                        // Returning true marks the click as handled.
                        return true;
                    }
                });

        // プラットフォームデバッグ設定
        getPreferenceScreen().findPreference(getString(R.string.diag_menu_platform_debug_key))
                .setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        FragmentTransaction transaction = Objects.requireNonNull(getActivity()).getSupportFragmentManager().beginTransaction();
                        // Same navigation as the log-dump entry, but it opens the platform debug
                        // screen.
                        transaction.replace(ServiceDiagFragment.this.getId(), new PlatformDebugDiagFragment());
                        transaction.addToBackStack(null);
                        transaction.commit();
                        return true;
                    }
                });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the title after the activity exists, because getActivity() must be non-null here.
        Objects.requireNonNull(getActivity()).setTitle(R.string.service_diag_menu_title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The XML must define preferences with both keys used in initView; otherwise findPreference
     * returns null and setting the listener throws.
     */
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // 画面を生成する
        addPreferencesFromResource(R.xml.service_diag_menu);
        // 各項目を設置する
        initView();
    }
}
