/*
 * Shows a debug-settings screen of ten on/off switches, keeps their values in static fields, and
 * stores them as one JSON object in the file whose path StorageManager supplies. onCreateView
 * reads that file into the statics and wires each switch to set its flag, mark the settings dirty
 * and rewrite the file; onDestroyView writes once more. Two buttons first check storage
 * permission. One opens a confirmation dialog whose background thread copies the debug log folder
 * to a timestamped copy at a destination path using shell commands. The other lets the user pick a
 * CSV file and, after confirmation, copies it over the debug log path. The nested static dialogs
 * share state with the fragment through the static fields.
 */
package jp.co.ralmetro.navi.platform.diagmenu;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.JsonReader;
import android.util.JsonWriter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import jp.co.ralmetro.navi.R;
import jp.co.ralmetro.navi.platform.DebugInfoView;
import jp.co.ralmetro.navi.platform.FileSelectDialogFragment;
import jp.co.ralmetro.navi.platform.StorageManager;
import jp.co.ralmetro.navi.platform.utils.TextUtils;

/**
 * Implements the file-select listener so the picker dialog can hand the chosen file back to this
 * fragment through onClickFileSelect.
 */
public class PlatformDebugDiagFragment extends Fragment implements FileSelectDialogFragment.OnFileSelectDialogListener {

    private static final String TAG = "PlatformDebugDiagFragment";
    /**
     * Taken from the activity in onCreate and used only to resolve the JSON key strings in load
     * and save; it stays null before onCreate runs.
     */
    private Context mContext = null;

    //バージョン情報
    private static final double curVersion = 1.0;

    /**
     * Set to true only after a whole settings object has been parsed without error.
     */
    private static boolean bLoaded = false;
    /**
     * Dirty flag: every switch change and setDebugSettingValue set it, and only a fully successful
     * load clears it; saveDebugSetting writes nothing while it is false.
     */
    private static boolean bModify = false;
    /**
     * The ten setting flags are static, so their values outlive any single fragment instance and
     * its view within the process; each starts false until the file is read.
     */
    private static boolean bBuckupDel = false;
    private static boolean bLocLogging = false;
    private static boolean bLocLogPlay = false;
    private static boolean bDebugLogDisp = false;
    private static boolean bDebugLogging = false;
    private static boolean bMemoryLogging = false;
    private static boolean bLocDisplay = false;
    private static boolean bMemDisplay = false;
    private static boolean bCpuDisplay = false;
    private static boolean bBatDisplay = false;


    /**
     * Both permissions are requested together, though checkStoragePermission tests only the write
     * permission to decide whether to ask.
     */
    private static final String[] PERMISSION_ITEMS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Serves both as the permission request code and as checkStoragePermission's return value
     * meaning a request is pending.
     */
    private static final int REQUEST_PERMISSION        = 2;

    // デバッグメニュークリック情報
    private static final int CLICK_PREF_LOG_COPY       = 10; //ログコピー
    private static final int CLICK_PREF_PLAYLOG_REGIST = 11; //位置再生ログ登録
    /**
     * Remembers which button started the last permission check or file pick; a pick returned by
     * the dialog is acted on only while this equals CLICK_PREF_PLAYLOG_REGIST.
     */
    private static int mPrefClick = 0;

    // デバッグログコピー用情報
    private static String mDebugLogCopyFromPath   = null;
    /**
     * Filled in when CopyLogConfirmDialogFragment builds its dialog and read later by the copy
     * thread; static because the nested dialog class is static and has no fragment instance.
     */
    private static String mDebugLogCopyToPath     = null;
    private static String mDebugLogCopyFolderName = null;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // requireNonNull throws at once if the fragment is no longer attached to an activity.
        Objects.requireNonNull(getActivity()).setTitle(R.string.diag_menu_platform_debug);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Writes any change not yet saved; saveDebugSetting itself returns early when bModify is
        // false.
        saveDebugSetting(mContext);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The activity is captured once here so load and save can resolve resource strings.
        mContext = getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.diag_platform_debug_layout, container, false);
        // Settings are loaded before any listener is attached, so the setChecked calls below show
        // the values from the file.
        loadDebugSetting(mContext);

        final CompoundButton swDebugsettingBackupFileDelete = view.findViewById(R.id.sw_debugsetting_backupfile_delete);
        // Each switch uses the same pattern: store the new value, mark dirty, and write the file
        // at once, so the file follows every toggle.
        swDebugsettingBackupFileDelete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                bBuckupDel = b;
                bModify = true;
                saveDebugSetting(mContext);
            }
        });
        // The listener is attached before setChecked, and CompoundButton fires it only when the
        // state actually changes, so a loaded value that differs from the layout's initial state
        // triggers a write right away.
        swDebugsettingBackupFileDelete.setChecked(bBuckupDel);


        final CompoundButton swLocationLogging = view.findViewById(R.id.sw_debugsetting_location_logging);
        swLocationLogging.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                bLocLogging = b;
                bModify = true;
                saveDebugSetting(mContext);
            }
        });
        swLocationLogging.setChecked(bLocLogging);

        final CompoundButton swLocationPlaySetting = view.findViewById(R.id.sw_debugsetting_location_play_setting);
        swLocationPlaySetting.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                bLocLogPlay = b;
                bModify = true;
                saveDebugSetting(mContext);
            }
        });
        swLocationPlaySetting.setChecked(bLocLogPlay);

        final CompoundButton swDebugLogdisp = view.findViewById(R.id.sw_str_debugsetting_debuglog_disp);
        swDebugLogdisp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                bDebugLogDisp = b;
                bModify = true;
                saveDebugSetting(mContext);
            }
        });
        swDebugLogdisp.setChecked(bDebugLogDisp);


        final CompoundButton swDebugLogging = view.findViewById(R.id.sw_str_debugsetting_debuglog);
        swDebugLogging.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                bDebugLogging = b;
                bModify = true;
                saveDebugSetting(mContext);
            }
        });
        swDebugLogging.setChecked(bDebugLogging);


        final CompoundButton swMemDebugLogging = view.findViewById(R.id.sw_debugsetting_mem_debuglog);
        swMemDebugLogging.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                bMemoryLogging = b;
                bModify = true;
                saveDebugSetting(mContext);
            }
        });
        swMemDebugLogging.setChecked(bMemoryLogging);

        final CompoundButton swDisplayInfoLocation = view.findViewById(R.id.sw_debugsetting_displayinfo_location);
        swDisplayInfoLocation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                bLocDisplay = b;
                bModify = true;
                saveDebugSetting(mContext);
            }
        });
        swDisplayInfoLocation.setChecked(bLocDisplay);


        final CompoundButton swDisplayInfoMemory = view.findViewById(R.id.sw_debugsetting_displayinfo_memory);
        swDisplayInfoMemory.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                bMemDisplay = b;
                bModify = true;
                saveDebugSetting(mContext);
            }
        });
        swDisplayInfoMemory.setChecked(bMemDisplay);

        final CompoundButton swDisplayInfoCpu = view.findViewById(R.id.sw_debugsetting_displayinfo_cpu);
        swDisplayInfoCpu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                bCpuDisplay = b;
                bModify = true;
                saveDebugSetting(mContext);
            }
        });
        swDisplayInfoCpu.setChecked(bCpuDisplay);

        final CompoundButton swDisplayInfoBattery = view.findViewById(R.id.sw_debugsetting_displayinfo_battery);
        swDisplayInfoBattery.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                bBatDisplay = b;
                bModify = true;
                saveDebugSetting(mContext);
            }
        });
        swDisplayInfoBattery.setChecked(bBatDisplay);

        // デバッグログ登録ボタン
        View prefPlayLogRegist = view.findViewById(R.id.sw_debugsetting_location_playlog_regist);
        // mPrefClick is recorded before the permission check so the later file-pick callback knows
        // this button started it.
        prefPlayLogRegist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //権限確認
                mPrefClick = CLICK_PREF_PLAYLOG_REGIST;
                // A return of 0 means permission is already held; otherwise a permission request
                // is shown and this click goes no further, so the user has to tap again after
                // granting.
                if (checkStoragePermission() == 0) {
                    showFileSelectDialogFragment((AppCompatActivity) getActivity());
                }
            }
        });

        // デバッグログコピーボタン
        View prefDebugLogCopy = view.findViewById(R.id.sw_debugsetting_logcopy);
        prefDebugLogCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //権限確認
                mPrefClick = CLICK_PREF_LOG_COPY;
                // As above, the confirmation dialog opens only when permission is already held.
                if (checkStoragePermission() == 0) {
                    showCopyLogConfirmFragment();
                }
            }
        });

        return view;
    }

    /**
     * Returns false only when StorageManager has no settings path. It returns true whenever a path
     * exists, even when the file is missing or cannot be parsed, so callers cannot tell a
     * successful read from a failed one.
     */
    private boolean loadDebugSetting(Context context) {
            boolean ret = false;
            Exception loadError = null;
            String settingPathName;

            StorageManager storageManager = StorageManager.getInstance();
            settingPathName = storageManager.getPlatformDbgSettingPathName();
            if (null != settingPathName) {
                // try-with-resources closes the reader on every path; a missing file raises
                // FileNotFoundException, an IOException, and lands in the first catch with all
                // flags untouched.
                try (JsonReader reader = new JsonReader(new InputStreamReader(new FileInputStream(settingPathName),
                            StandardCharsets.UTF_8))) {
                    reader.beginObject();
                    // The version defaults to 1.0, so flags that appear before any version key, or
                    // in a file with no version key, are applied as format 1.0.
                    double version = 1.0;
                    while (reader.hasNext()) {
                        String name = reader.nextName();
                        if (name.equals(context.getString(R.string.key_debugsetting_file_version))) {
                            version = reader.nextDouble();
                        }else {
                            // Every value other than the version is read as a boolean, even one
                            // that is then ignored, which keeps the reader on the next name. A
                            // non-boolean value throws IllegalStateException, a RuntimeException,
                            // which the catch below passes on to the caller.
                            boolean val = reader.nextBoolean();
                            // Only format 1.0 is mapped. For example, if a version of 2.0 is read
                            // first, each later boolean is consumed but discarded, and the flags
                            // keep their earlier values.
                            if( version == 1.0) {
                                if (name.equals(context.getString(R.string.key_debugsetting_backupfile_delete))) {
                                    bBuckupDel = val;
                                } else if (name.equals(context.getString(R.string.key_debugsetting_location_logging))) {
                                    bLocLogging = val;
                                } else if (name.equals(context.getString(R.string.key_debugsetting_location_play_setting))) {
                                    bLocLogPlay = val;
                                } else if (name.equals(context.getString(R.string.key_debugsetting_debuglog_disp))) {
                                    bDebugLogDisp = val;
                                } else if (name.equals(context.getString(R.string.key_debugsetting_debuglog))) {
                                    bDebugLogging = val;
                                } else if (name.equals(context.getString(R.string.key_debugsetting_mem_debuglog))) {
                                    bMemoryLogging = val;
                                } else if (name.equals(context.getString(R.string.key_debugsetting_displayinfo_location))) {
                                    bLocDisplay = val;
                                } else if (name.equals(context.getString(R.string.key_debugsetting_displayinfo_memory))) {
                                    bMemDisplay = val;
                                } else if (name.equals(context.getString(R.string.key_debugsetting_displayinfo_cpu))) {
                                    bCpuDisplay = val;
                                } else if (name.equals(context.getString(R.string.key_debugsetting_displayinfo_battery))) {
                                    bBatDisplay = val;
                                } else {
                                    // 未知の項目は無視する（値は読込済み）
                                }
                            }
                        }
                    }
                    reader.endObject();
                    reader.close();
                    // Reached only after the whole object parses; clearing bModify keeps the
                    // values just loaded from being written back until something changes.
                    bModify = false;
                    bLoaded = true;
                } catch (IOException exception) {
                    // A failure partway through leaves the flags read before it applied, and
                    // bModify and bLoaded are left as they were.
                    loadError = exception;
                } catch (RuntimeException runtimeException) {
                    throw runtimeException;
                } catch (Exception exception) {
                    loadError = exception;
                }
                // 設定ファイルパスがあれば読込失敗時もtrue
                ret = true;
            }
            return ret;
    }

    /**
     * Writes all ten flags plus the version to the settings file only when there is a path and
     * bModify is set. bModify stays true after a write, so every later call writes again until a
     * load clears it.
     */
    private void saveDebugSetting(Context context) {

        String settingPathName;

        StorageManager storageManager = StorageManager.getInstance();
        settingPathName = storageManager.getPlatformDbgSettingPathName();

        if(bModify == false || settingPathName == null){
            return;
        }

        // FileOutputStream truncates an existing file, so the whole object is rewritten each time;
        // failures opening or writing the file are caught and ignored below.
        try (JsonWriter writer = new JsonWriter(new OutputStreamWriter(new FileOutputStream(settingPathName), StandardCharsets.UTF_8))) {

            writer.setIndent("    ");

            writer.beginObject();
            //バージョン
            // nameをvalueの型に応じて呼び出す（名前[JSONファイル上の項目名]を対応させる）
            writer.name(context.getString(R.string.key_debugsetting_file_version))
                    .value(curVersion);

            // The loader matches entries by name, so the order of these flags does not matter to
            // it; the version goes first so the loader knows the format before it reaches the
            // flags.
            writer.name(context.getString(R.string.key_debugsetting_backupfile_delete))
                    .value(bBuckupDel);

            writer.name(context.getString(R.string.key_debugsetting_location_logging))
                    .value(bLocLogging);

            writer.name(context.getString(R.string.key_debugsetting_location_play_setting))
                    .value(bLocLogPlay);

            writer.name(context.getString(R.string.key_debugsetting_debuglog_disp))
                    .value(bDebugLogDisp);

            writer.name(context.getString(R.string.key_debugsetting_debuglog))
                    .value(bDebugLogging);

            writer.name(context.getString(R.string.key_debugsetting_mem_debuglog))
                    .value(bMemoryLogging);

            writer.name(context.getString(R.string.key_debugsetting_displayinfo_location))
                    .value(bLocDisplay);

            writer.name(context.getString(R.string.key_debugsetting_displayinfo_memory))
                    .value(bMemDisplay);

            writer.name(context.getString(R.string.key_debugsetting_displayinfo_cpu))
                    .value(bCpuDisplay);

            writer.name(context.getString(R.string.key_debugsetting_displayinfo_battery))
                    .value(bBatDisplay);

            // The keys come from the same string resources the loader compares against, which
            // keeps save and load in step.
            writer.endObject();

            //ファイルクローズ
            writer.close();

        } catch (IOException e) {
            //ファイルが無い場合もここにくる
        }

    }

    /**
     * Keys are string resource ids, not the resolved text. The method is synchronized on the
     * class. An unrecognized id changes no flag but still sets bModify. Nothing is written here;
     * the next saveDebugSetting call persists the change.
     */
    private static synchronized void setDebugSettingValue(int key, boolean bVal ) {
        if(key == R.string.key_debugsetting_backupfile_delete ){
            bBuckupDel = bVal;
        }else if(key == R.string.key_debugsetting_location_logging){
            bLocLogging = bVal;
        }else if(key == R.string.key_debugsetting_location_play_setting){
            bLocLogPlay = bVal;
        }else if(key == R.string.key_debugsetting_debuglog_disp){
            bDebugLogDisp = bVal;
        }else if(key == R.string.key_debugsetting_debuglog){
            bDebugLogging = bVal;
        }else if(key == R.string.key_debugsetting_mem_debuglog){
            bMemoryLogging = bVal;
        }else if(key == R.string.key_debugsetting_displayinfo_location){
            bLocDisplay = bVal;
        }else if(key == R.string.key_debugsetting_displayinfo_memory){
            bMemDisplay = bVal;
        }else if(key == R.string.key_debugsetting_displayinfo_cpu){
            bCpuDisplay = bVal;
        }else if(key == R.string.key_debugsetting_displayinfo_battery){
            bBatDisplay = bVal;
        }
        bModify = true;
    }

    public void setDebugSettingSwitch(Context context, int key, boolean bVal ) {

    }

    public boolean isDebugSettingValue( Context context, int key){
        return false;
    }

    /**
     * onClickFileSelect
     * ファイル読出しダイアログからの選択ファイル取得
     *
     * @param file 選択ファイル
     */
    @Override
    public void onClickFileSelect(File file) {
        // ファイル選択後の処理
        if (file != null) {
            // A pick made while the last action was the log-copy button is ignored.
            if (mPrefClick == CLICK_PREF_PLAYLOG_REGIST) {
                showRegistPlayLogConfirmFragment(file);
            }
        }
    }

    /**
     * checkStoragePermission
     * ストレージパーミッションチェック
     *
     * @return 許可済みなら0、許可要求時はREQUEST_PERMISSION
     */
    private int checkStoragePermission() {

        int i = 0;
        // Runtime permission checks apply only from Android M; on earlier versions this returns 0
        // because permissions are granted at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(Objects.requireNonNull(getActivity()),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            i = REQUEST_PERMISSION;
            // The result of this request goes to the activity's permission callback with request
            // code 2, not back to this click handler.
            ActivityCompat.requestPermissions(getActivity(), PERMISSION_ITEMS, i);
        }
        return i;
    }

    /**
     * showCopyLogConfirmFragment
     * ログコピー確認ダイアログ表示
     */
    private void showCopyLogConfirmFragment() {

        // The dialog builds its paths and timestamp itself when it is created.
        CopyLogConfirmDialogFragment copyLogConfirm = new CopyLogConfirmDialogFragment();
        copyLogConfirm.show(Objects.requireNonNull(getActivity()).getSupportFragmentManager(), "CopyLogConfirmFragment");
    }

    /**
     * showFileSelectDialogFragment
     * ファイル選択ダイアログ表示
     *
     * @param activity Activity
     */
    private void showFileSelectDialogFragment(AppCompatActivity activity) {

        FileSelectDialogFragment fileSelect = new FileSelectDialogFragment();
        String extension = "";
        // Only the play-log action filters to CSV files; any other action passes an empty
        // extension.
        if (mPrefClick == CLICK_PREF_PLAYLOG_REGIST) {
            extension = "csv";
        }
        fileSelect.setFileExtension(extension);
        fileSelect.setOnFileSelectDialogListener(activity, this);
        // Browsing starts at the app-specific external files directory.
        fileSelect.show(activity.getExternalFilesDir(null).toString());
    }

    /**
     * showRegistPlayLogConfirmFragment
     * 位置再生ログ登録確認ダイアログ表示
     *
     * @param file 登録ログファイル
     */
    private void showRegistPlayLogConfirmFragment(File file) {

        RegistPlayLogConfirmDialogFragment registPlayLogConfirm = new RegistPlayLogConfirmDialogFragment();
        Bundle args = new Bundle();
        // The chosen path travels in the fragment arguments, which the framework keeps if the
        // dialog is recreated.
        args.putString("path", file.getPath());
        registPlayLogConfirm.setArguments(args);
        registPlayLogConfirm.show(Objects.requireNonNull(getActivity()).getSupportFragmentManager(), "RegistPlayLogConfirmDialogFragment");
    }

    /**
     * CopyLogConfirmDialogFragment
     * ログコピー確認ダイアログ
     */
    public static class CopyLogConfirmDialogFragment extends DialogFragment {

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            // Locale.US keeps the digits ASCII whatever the device locale; the pattern produces 14
            // digits: year, month, day, hour, minute, second.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
            String date = dateFormat.format(new Date(System.currentTimeMillis()));
            // The suffix is an underscore plus those 14 digits; it is recomputed every time the
            // dialog is built, so a recreated dialog gets a new one.
            mDebugLogCopyFolderName = "_" + date;
            mDebugLogCopyFromPath = StorageManager.getInstance().getDebugLogCopyFromPath(Objects.requireNonNull(getActivity()));
            mDebugLogCopyToPath = StorageManager.getInstance().getDebugLogCopyToPath((AppCompatActivity)getActivity());

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getString(R.string.str_dialog_confirm_title));
            // Shows the user the destination path, followed by /debug_log and the suffix.
            builder.setMessage(getString(R.string.str_dialog_logcopy_message) + "\n" + mDebugLogCopyToPath + "/debug_log" + mDebugLogCopyFolderName);

            builder.setPositiveButton(getString(android.R.string.yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // The copy runs on its own thread so the UI is not blocked while the shell
                    // commands run.
                    copyDebugLogToStrage();
                }
            });
            builder.setNegativeButton(getString(android.R.string.no), null);
            return builder.create();
        }
    }

    /**
     * RegistPlayLogConfirmDialogFragment
     * 位置再生ログ登録確認ダイアログ
     */
    public static class RegistPlayLogConfirmDialogFragment extends DialogFragment {

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getActivity()));
            builder.setTitle(getString(R.string.str_dialog_confirm_title));
            builder.setMessage(getString(R.string.str_dialog_registplaylog_message));

            builder.setPositiveButton(getString(android.R.string.yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    String befer = StorageManager.getInstance().getDebugLogPath();
                    // Without a debug log path there is nowhere to copy to, so a toast is shown
                    // and nothing is copied.
                    if(TextUtils.isNullOrEmpty(befer)) {
                        Toast.makeText(getContext(), getString(R.string.str_toast_registplaylog_err_message), Toast.LENGTH_LONG).show();
                    }
                    else {
                        // getArguments is required here; the path was placed there by
                        // showRegistPlayLogConfirmFragment.
                        copyLocationPlayLog(Objects.requireNonNull(getArguments()).getString("path"));
                    }
                }
            });
            builder.setNegativeButton(getString(android.R.string.no), null);
            return builder.create();
        }
    }

    /**
     * copyDebugLogToStrage
     * デバッグログコピー
     */
    private static void copyDebugLogToStrage() {

        // Reads the three static copy fields when the thread runs, so they must already be set by
        // the confirmation dialog.
        Thread copyTask = new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    File copyFromFile = new File(mDebugLogCopyFromPath);
                    // If the source does not exist, the thread ends silently with nothing copied.
                    if (copyFromFile.exists() == false) {
                        return;
                    }

                    File copyToFile = new File(mDebugLogCopyToPath);
                    if (copyToFile.exists() == false) {
                        // Creates the destination and any missing parents; if that fails, the
                        // thread ends without copying.
                        if (copyToFile.mkdirs() == false) {
                            return;
                        }
                    }

                    // Copies the source recursively to a sibling named with the suffix; for a
                    // source /a/log and suffix _X the copy is /a/log_X.
                    Process p = new ProcessBuilder("cp", "-r", mDebugLogCopyFromPath, mDebugLogCopyFromPath + mDebugLogCopyFolderName).start();
                    // waitFor makes each shell step start only after the previous one has ended.
                    p.waitFor();

                    // Moves the timestamped copy into the destination; when the destination is an
                    // existing directory, /a/log_X ends up inside it as log_X.
                    p = new ProcessBuilder("mv", "-f", mDebugLogCopyFromPath + mDebugLogCopyFolderName, mDebugLogCopyToPath).start();
                    p.waitFor();

                    // Sets mode 775 on the destination tree.
                    p = new ProcessBuilder("chmod", "-R", "775", mDebugLogCopyToPath).start();
                    p.waitFor();
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    // Checked failures, such as IOException from start or InterruptedException
                    // from waitFor, are printed; runtime exceptions are rethrown on the worker
                    // thread.
                    e.printStackTrace();
                }
            }
        });
        copyTask.start();
    }

    /**
     * copyLocationPlayLog
     * 再生ログコピー
     *
     * @param path 再生ログファイルパス
     */
    private static void copyLocationPlayLog(final String path) {
        Thread copyTask = new Thread(new Runnable() {
            @Override
            public void run() {
                // The destination is looked up inside the worker, at the moment of copying.
                String copyToFile = StorageManager.getInstance().getDebugLogPath();
                try {
                    // cp -f overwrites whatever is at the debug log path with the chosen file.
                    Process p = new ProcessBuilder("cp", "-f", path, copyToFile).start();
                    p.waitFor();
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        copyTask.start();
    }

    public DebugInfoView addDebugInfoView(Context context){

        return null;
    }

}
