/*
 * Decides at app start whether stored data must be reset and whether caches must be cleared, and
 * records when boot is complete. The data-reset decision compares the module version reported by
 * native code with the version saved in a file under the internal storage path. The cache decision
 * reads a debug-setting switch through the diag fragment, using the stored Context.
 * notifyBootComplete clears that switch and saves the current version, so the reset query must be
 * made before it in each boot; otherwise a changed version already matches the file and reports no
 * reset. setContext must be called before the flag reads and before notifyBootComplete.
 */
package jp.co.ralmetro.navi.platform;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

import jp.co.ralmetro.navi.R;
import jp.co.ralmetro.navi.platform.diagmenu.PlatformDebugDiagFragment;

public class InitParam {

    private static final String TAG = "InitParam";

    /**
     * Return codes of GetInitParam_dataResetMode: no reset, or reset because the module version
     * changed.
     */
    private static final int SPAL_IF_START_DATA_RESET_NONE = 0;
    private static final int SPAL_IF_START_DATA_RESET_PROGUPDATE = 1;

    /**
     * Return codes of GetInitParam_cacheClearMode.
     */
    private static final int SPAL_IF_START_CACHE_CLEAR_NONE = 0;
    private static final int SPAL_IF_START_CACHE_CLEAR_ALL = 1;

    /**
     * File name, under the internal storage path, whose first line holds the last recorded module
     * version.
     */
    private static final String APL_MODULE_VERSION_FILENAME = "APLModuleVersion";

    private Context mContext = null;
    private boolean mJniInitialized = false;
    /**
     * Built eagerly when the class loads, so the native instance is set up on first use of
     * InitParam, before any caller can pass a Context.
     */
    private static final InitParam mInstance = new InitParam();


    private InitParam(){
        initialize();
    }

    public static InitParam getInstance(){
        return mInstance;
    }

    /**
     * Guarded by mJniInitialized so that setNativeInstance runs at most once for this object; only
     * the constructor calls this method.
     */
    private void initialize() {
        // Native Instanceの初期化
        if (!mJniInitialized) {
            setNativeInstance();
            mJniInitialized = true;
        }
    }
    /**
     * Read-only check that returns 1 when the version file is missing or its first line differs
     * from getVersion(), and 0 otherwise, including when getVersion() returns null. Nothing is
     * written, so repeated calls in one boot give the same answer until notifyBootComplete saves
     * the version.
     */
    public int GetInitParam_dataResetMode() {
        int res;
        boolean isUpdateAplModuleVersionInternal =
                checkAplModuleVersion(false);

        if (!isUpdateAplModuleVersionInternal) {
            res = SPAL_IF_START_DATA_RESET_NONE;
        } else {
            res = SPAL_IF_START_DATA_RESET_PROGUPDATE;
        }
        return res;
    }

    /**
     * Returns 1 (clear all) while the backup-file-delete debug switch is on; the switch stays on
     * until notifyBootComplete turns it off.
     */
    public int GetInitParam_cacheClearMode() {
        int res = SPAL_IF_START_CACHE_CLEAR_NONE;
        boolean isDeleteOldFile = checkBackupFileDeleteFlag();
        if (isDeleteOldFile) {
            res = SPAL_IF_START_CACHE_CLEAR_ALL;
        }
        return res;
    }

    /**
     * Order matters: the switch is cleared so the next boot does not clear caches again, the
     * backup directory is created if needed, and only then is the version saved, which makes later
     * dataResetMode calls return 0.
     */
    public void notifyBootComplete() {
        if (checkBackupFileDeleteFlag()) {
            setBackupFileDeleteFlag(false);
        }

        StorageManager.getInstance().createDirectoryIfBackupDir(
                StorageManager.getInstance().getInternalPath());

        checkAplModuleVersion(true);
    }

    public void setContext(Context context){
        mContext = context;
    }

    /**
     * Both flag helpers create a new fragment only to reach its setting accessors, and both depend
     * on mContext having been set.
     */
    private void setBackupFileDeleteFlag(boolean delete) {
        PlatformDebugDiagFragment diag = new PlatformDebugDiagFragment();

        diag.setDebugSettingSwitch(mContext, R.string.key_debugsetting_backupfile_delete, delete);
    }

    private boolean checkBackupFileDeleteFlag() {
        PlatformDebugDiagFragment diag = new PlatformDebugDiagFragment();

        return diag.isDebugSettingValue(mContext, R.string.key_debugsetting_backupfile_delete);
    }

    public static native String getVersion();

    /**
     * 保存済みのモジュールバージョンと現在のバージョンを比較する
     *
     * @param isWrite true:不一致の場合に現在のバージョンを保存する
     * @return true:保存ファイルなし、またはバージョン不一致
     */
    private boolean checkAplModuleVersion(boolean isWrite) {
        // A null version allows no comparison, so it is treated as unchanged and no file is
        // written.
        String modVer = getVersion();
        if (null == modVer) {

            return false;
        }

        File saveFile = new File(StorageManager.getInstance().getInternalPath() +
                "/" + APL_MODULE_VERSION_FILENAME);

        // A missing file counts as a version change even when the write below fails, because true
        // is returned after the try either way.
        if (!saveFile.exists()) {
            if (isWrite) {
                PrintStream fileOut = null;
                try {
                    // Append mode here only ever meets a new file, because this branch runs only
                    // when the file does not exist.
                    fileOut = new PrintStream(
                            new FileOutputStream(saveFile.getPath(), true),
                            false, // 自動フラッシュしない
                            "UTF-8");
                    fileOut.printf("%s", modVer);
                    // readLine drops this line break on the next check, so the stored line
                    // compares equal to getVersion().
                    fileOut.println();
                    fileOut.flush();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (null != fileOut) {
                        fileOut.close();
                    }
                }
            }
            return true;
        }

        BufferedReader br = null;
        String line;
        boolean rc = false;
        try {
            br = new BufferedReader(new InputStreamReader(
                    new FileInputStream(saveFile.getPath()), StandardCharsets.UTF_8));

            // Only the first line is compared; an empty file gives null here, which never equals
            // modVer, so it counts as changed.
            line = br.readLine();

            if (!(modVer.equals(line))) {
                if (isWrite) {
                    PrintStream fileOut = null;
                    try {
                        // Without append, the old contents are replaced by the current version.
                        fileOut = new PrintStream(
                                new FileOutputStream(saveFile.getPath()),
                                false, // 自動フラッシュしない
                                "UTF-8");
                        fileOut.printf("%s", modVer);
                        fileOut.println();
                        fileOut.flush();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        if (null != fileOut) {
                            fileOut.close();
                        }
                    }
                }
                rc = true;
            }
        } catch (IOException e) {
            // A read failure leaves rc false, so the version is reported as unchanged.
            e.printStackTrace();
        } finally {
            try {
                if (null != br) {
                    br.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return rc;
    }

    public native void setNativeInstance();

}
