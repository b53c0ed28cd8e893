/*
 * Sets up the app's internal-storage layout, hands the resulting paths to native code, and then
 * gives those paths and log file names to the rest of the app. checkStorage is the entry point. It
 * creates the navi_data, tmp and debug_log directories and picks an area suffix from the native
 * count type. It then builds the per-area maps and debug-log paths, unpacks the bundled maps zip
 * when its md5 asset differs from the one saved in preferences, and passes the paths to the native
 * setters. The path fields it fills live in one eagerly built instance and stay null until
 * checkStorage runs, so the getters return null before that call.
 */
package jp.co.ralmetro.navi.platform;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import jp.co.ralmetro.navi.R;
import jp.co.ralmetro.navi.platform.diagmenu.PlatformDebugDiagFragment;

/**
 * ストレージ管理.
 */
public class StorageManager {
    /**
     * Built when the class loads; every caller shares this one object and the path fields that
     * checkStorage fills in.
     */
    private  static final StorageManager sInstance = new StorageManager();
    public static final String DEBUGLOG_TOP_NAME = "debug_log";

    private  static final String NAVIDATA_TOP_NAME = "navi_data";
    private  static final String  DB_TOP_NAME      = "maps";
    private  static final String TMP_TOP_NAME      = "tmp";
    private  static final String  TAG = "StorageManager";
    private  static final String LOCATION_LOG_NAME       = "LocationLog.csv";
    private  static final String LOCATION_LOG_WRITE_START     = "Location_";
    private  static final String LOCATION_LOG_WRITE_END       = ".csv";
    private  static final String BATTERY_LOG_WRITE_START     = "Battery_";
    private  static final String BATTERY_LOG_WRITE_END       = ".csv";
    private  static final String PLATFORM_DEBUG_SETTINGS_NAME = "PlatformDebugSettings.json";
    /**
     * Area-specific log directory, debug_log plus the area suffix, such as
     * ".../files/debug_log/JP"; set only inside checkStorage when the files directory exists.
     */
    private String mDebugLogDirPath = null;
    private String mInternalDirPath = null;
    private String mTmpDirPath = null;
    /**
     * Points at the top debug_log directory, not the per-area one held in mDebugLogDirPath.
     */
    private String mMemLogDirPath = null;
    private String mPlatformDbgSettingPathName = null;
    /**
     * Written by extract_map and read by extract_map_main right after the call, to decide whether
     * the new md5 may be saved.
     */
    private boolean mExtractMapFailed = false;


    private StorageManager() {
        // シングルトンクラスとして定義
    }

    /**
     * StorageManagerインスタンスを取得
     * @return インスタンス
     */
    static public StorageManager getInstance() {
        return sInstance;
    }

    /**
     * Creates path/BACKUPS with a single-level mkdir, so it does nothing useful unless path
     * already exists; the mkdir result is ignored.
     */
    public void createDirectoryIfBackupDir(String path) {
        // バックアップファイルを保管するディレクトリ
        File  ensureDir  = new File(path + "/BACKUPS");
        if (!ensureDir.exists()){
            ensureDir.mkdir();
        }
    }
    /**
     * Records the path first, so getTmpPath works even if the shell removal below fails.
     */
    private void createDirectoryIfTmpDir(String path) {
        // 一時ファイルを保管するディレクトリ（起動時に中身を削除する）
        mTmpDirPath = path;
        File  dir  = new File(path);

        try {
            // waitFor blocks until the shell removal ends, so the mkdir below runs on a directory
            // that is already gone; a failure is only printed and setup carries on.
            Runtime.getRuntime().exec("rm -R " + path).waitFor();
        } catch(Exception e) {
            e.printStackTrace();
        }
        if (!dir.exists()) {
            dir.mkdir();
        }
    }

    private void createDirectoryIfMemDir(String path) {
        // メモリログを保管するディレクトリ
        mMemLogDirPath =  path;

        File  dir  = new File(path);
        if (!dir.exists()) {
            dir.mkdir();
        }
    }
    private void createDirectoryIfSpallogDir(String path) {
        File  ensureDir  = new File(path);
        if (!ensureDir.exists()){
            ensureDir.mkdir();
        }
    }

    /**
     * Ensures the directory exists and then its BACKUPS subdirectory; the order matters because
     * BACKUPS uses a non-recursive mkdir.
     */
    private void createDirectoryIfNeeded(String path, Context c) {
        File  ensureDir  = new File(path);
        if (!ensureDir.exists()){
            ensureDir.mkdir();
        }
        createDirectoryIfBackupDir(path);
    }

    /**
     * Makes sure the top maps directory exists and returns null if it can't be made, which
     * checkStorage treats as failure. With a files dir of ".../files" and count type 1 the result
     * is ".../files/maps/JP"; the area subdirectory itself is not created here.
     */
    private String createDBpath(Context context) {
        String path = context.getFilesDir().getPath() + "/" + DB_TOP_NAME;
        File f = new File(path);
        if(!f.exists() && !f.mkdir()) {
            return null;
        }

        // getAreaType returning null would yield a path ending in "mapsnull"; checkStorage rejects
        // that case before calling this.
        path = context.getFilesDir().getPath() + "/" + DB_TOP_NAME + getAreaType();
        return path;
    }

    /**
     * DBの配置パスをネイティブに設定する.
     * @param dbPath DBの配置パス
     */
    public static native void jb1(String dbPath);
    /**
     * 内部ディレクトリのパスをネイティブに設定する.
     * @param  path
     */
    public static native void jb2(String path);
    /**
     * デバッグログディレクトリのパスをネイティブに設定する.
     * @param  path
     */
    public static native void jb3(String path);

    /**
     * 一時ディレクトリのパスをネイティブに設定する.
     * @param  path
     */
    public static native void jb4(String path);
    /**
     * ログ表示Viewの有効無効をネイティブに設定する.
     * @param  sw_on
     */
    public static native void setLogDispFlg(boolean sw_on);

    /**
     * Read by getAreaType; only the values 1, 2, 4 and 8 map to a suffix.
     */
    public static native int getNativeCntType();

    /**
     * Unpacks every entry of the named asset zip under mapDir, keeping each entry's relative
     * directory. For example, entry "a/b.dat" is written to mapDir/a/b.dat. Any IO error stops the
     * loop and sets mExtractMapFailed; files already written stay on disk.
     */
    private void extract_map(String mapDir, String fileName, Context c) {
        BufferedOutputStream dest = null;
        ZipInputStream   zis = null;
        mExtractMapFailed = false;

        try {
            zis = new ZipInputStream(c.getAssets().open(fileName));
            ZipEntry ze = null;

            while((ze = zis.getNextEntry()) != null) {
                File outputFile = new File(ze.getName());
                String fname;

                if(outputFile.getParentFile() != null) {
                    fname = mapDir + '/' + outputFile.getParentFile().toString() + '/' + outputFile.getName();
                } else {
                    fname = mapDir + '/' + outputFile.getName();
                }

                File file = new File(fname);

                // Directory entries only create that one directory; file entries further down
                // create any missing parents with mkdirs.
                if(ze.isDirectory()) {
                    file.mkdir();
                    continue;
                }

                File parent = file.getParentFile();

                if(!parent.exists()) {
                    parent.mkdirs();
                }

                dest = new BufferedOutputStream(new FileOutputStream(fname));
                byte[] buffer = new byte[1024];
                int readSize;
                boolean error = false;

                // Copies the entry in 1024-byte chunks until the stream reports the end of the
                // current entry.
                while((readSize = zis.read(buffer)) != -1) {
                    dest.write(buffer, 0, readSize);
                }

                zis.closeEntry();
                // Closed for each entry; the finally block closes it again if an exception skipped
                // this line.
                dest.close();

                if(!file.exists()) {
                    error = true;
                }
            }
        } catch (FileNotFoundException ex) {
            mExtractMapFailed = true;
        } catch (IOException ex) {
            mExtractMapFailed = true;
        } finally {
            if(dest != null) {
                try {
                    dest.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(zis != null) {
                try {
                    zis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Derives asset names from the area suffix: "/JP" becomes "maps_JP.zip" and "maps_JP.md5".
     * Only the last line of the md5 asset counts. If the asset is missing or unreadable, or ends
     * up empty, nothing is extracted and the preference is left unchanged.
     */
    private void extract_map_main(String mapDir, String path, Context c) {
        String  zip_name = DB_TOP_NAME + path.replaceAll("/", "_") + ".zip";
        String  md5_name = DB_TOP_NAME + path.replaceAll("/", "_") + ".md5";
        InputStream     is = null;
        BufferedReader  br = null;
        String          out_md5 = "";

        try {
            try {
                try {
                    is = c.getAssets().open(md5_name);
                    br = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
                    String string;

                    while((string = br.readLine()) != null) {
                        out_md5 = string;
                    }
                } finally {
                    if(is != null) {
                        is.close();
                    }
                    if(br != null) {
                        br.close();
                    }
                }
            } catch(RuntimeException re) {
                throw re;
            } catch(Exception ex) {
                // 読み込みに失敗した場合は展開しない
                out_md5 = "";
            }

            if(!out_md5.isEmpty()) {
                String  old_md5 = "";
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(c);
                old_md5 = pref.getString(c.getString(R.string.pref_key_maps_md5), "");

                // The new md5 is stored only when extraction finished without an IO error. A later
                // start with the same asset then skips extraction.
                if(!out_md5.equals(old_md5)) {
                    extract_map(mapDir, zip_name, c);
                    if(!mExtractMapFailed) {
                        SharedPreferences.Editor editor = pref.edit();
                        old_md5 = pref.getString(c.getString(R.string.pref_key_maps_md5), "");
                        editor.putString(c.getString(R.string.pref_key_maps_md5), out_md5);
                        editor.apply();
                    }
                }
            }
        } finally {
            if(is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Maps the native count type to a path suffix: 1 to "/JP", 2 to "/SEA", 4 to "/NA", 8 to
     * "/ME". Any other value, such as 3 or 0, gives null, which checkStorage reports as failure.
     */
    private String getAreaType() {
        int cnt_type = getNativeCntType();
        String  ar_type = null;

        switch(cnt_type) {
            case 1:
                ar_type = "/JP";
                break;

            case 2:
                ar_type = "/SEA";
                break;

            case 4:
                ar_type = "/NA";
                break;

            case 8:
                ar_type = "/ME";
                break;

            default:
                break;
        }
        return ar_type;
    }

    /**
     * デバッグログの保存先ディレクトリパスを取得する.
     *
     * @return 保存先ディレクトリパス
     */
    public String getDebugLogPath() {
        if(null != mDebugLogDirPath){
            File f = new File(mDebugLogDirPath);
            if(!f.exists()) {
                if(!f.mkdirs()) {
                    return null;
                }
            }
            return mDebugLogDirPath;
        }
        return null;
    }

    /**
     * Returns the navi_data directory recorded by checkStorage, recreating it if deleted; null
     * before setup or when mkdirs fails.
     */
    public String getInternalPath() {
        if(null != mInternalDirPath){
            File f = new File(mInternalDirPath);
            if(!f.exists()) {
                if(!f.mkdirs()) {
                    return null;
                }
            }
            return mInternalDirPath;
        }
        return null;
    }

    /**
     * Returns the tmp directory, recreating it with mkdirs if it has gone missing since startup;
     * null before setup.
     */
    public String getTmpPath() {
        if(null != mTmpDirPath){
            File f = new File(mTmpDirPath);
            if(!f.exists()) {
                if(!f.mkdirs()) {
                    return null;
                }
            }
            return mTmpDirPath;
        }
        return null;
    }

    /**
     * Returns the top debug_log directory; null before setup or when it cannot be recreated.
     */
    public String getMemLogPathForWriting() {
        if(null != mMemLogDirPath){
            File f = new File(mMemLogDirPath);
            if(!f.exists()) {
                if(!f.mkdirs()) {
                    return null;
                }
            }
            return mMemLogDirPath;
        }
        return null;
    }

    /**
     * Prefers a fixed LocationLog.csv in the area log directory. Otherwise it picks the
     * Location_*.csv file that sorts last by name, or returns null when none exist.
     */
    public String getLocationLogPath() {
        String  f_name  = null;

        // 保存先ディレクトリパスが获取できない場合、次の処理に进まない
        if(null != mDebugLogDirPath){
            // ディレクトリが存在しない場合、作成する
            File f = new File(mDebugLogDirPath);
            if(!f.exists()) {
                if(!f.mkdirs()) {
                    return null;
                }
            }
        }else{
            return null;
        }

        File loc_log_file = new File(mDebugLogDirPath + "/"+LOCATION_LOG_NAME);
        if(loc_log_file.exists()){
            // LocationLog.csvが存在する場合はそれを返す
            f_name  = mDebugLogDirPath + "/" + LOCATION_LOG_NAME;
            return f_name;
        }else{
            // デバッグログディレクトリ内の Location_***.csvを検索。ソート順で最後のファイル名を返す
            List<String>    f_list = new ArrayList<String>();
            File[]          files = new File(mDebugLogDirPath).listFiles();
            if(null != files){
                for (File file : files) {
                    if (file.isFile()) {
                        if (file.getName().startsWith(LOCATION_LOG_WRITE_START)) {
                            if (file.isFile() && file.getName().endsWith(LOCATION_LOG_WRITE_END)) {
                                f_list.add(file.getName());
                            }
                        }
                    }
                }
            }
            if (f_list.size() > 0) {
                // Names written by getLocationLogPathForWriting carry a zero-padded yyyyMMdd date,
                // so the name that sorts last is the most recent day.
                Collections.sort(f_list);
                f_name = mDebugLogDirPath + "/" + f_list.get(f_list.size() - 1);
            }
        }
        return f_name;
    }

    /**
     * Builds a per-day name, Location_ plus yyyyMMdd in Tokyo time, so all writes on one day share
     * a file; the file itself is not created here.
     */
    public String getLocationLogPathForWriting() {
        String f_name = null;

        // 保存先ディレクトリパスが获取できない場合、次の処理に进まない
        if(null != mDebugLogDirPath){
            // ディレクトリが存在しない場合、作成する
            File f = new File(mDebugLogDirPath);
            if(!f.exists()) {
                if(!f.mkdirs()) {
                    return null;
                }
            }
        }else{
            return null;
        }

        {
            //  Location_***.csv のファイル名を作成する
            Calendar cal = Calendar.getInstance(Locale.JAPAN);
            TimeZone tz = TimeZone.getTimeZone("Asia/Tokyo");
            cal.setTimeZone(tz);
            // Month is zero-based in Calendar, hence the +1; month and day are padded to two
            // digits so the names sort by date.
            String ymd = String.valueOf(cal.get(Calendar.YEAR)) +
                    String.format(Locale.US, "%1$02d", cal.get(Calendar.MONTH) + 1) +
                    String.format(Locale.US, "%1$02d", cal.get(Calendar.DATE));
            f_name = LOCATION_LOG_WRITE_START + ymd + LOCATION_LOG_WRITE_END;
        }

        f_name = mDebugLogDirPath + "/" + f_name;
        return f_name;
    }

    /**
     * Builds Battery_ plus yyyyMMddHHmmss, using the device's default time zone, not the fixed
     * zone used for location logs; two calls within the same second get the same name.
     */
    public String getBatteryLogPathForWriting() {
        String f_name = null;

        // 保存先ディレクトリパスが获取できない場合、次の処理に进まない
        if(null != mDebugLogDirPath){
            // ディレクトリが存在しない場合、作成する
            File f = new File(mDebugLogDirPath);
            if(!f.exists()) {
                if(!f.mkdirs()) {
                    return null;
                }
            }
        }else{
            return null;
        }

        {
            //  Battery_***.csv のファイル名を作成する
            SimpleDateFormat sdf = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ?
                    new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault(Locale.Category.FORMAT)):
                    new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
            Date date = new Date(System.currentTimeMillis());
            String ymd = sdf.format(date);
            f_name = BATTERY_LOG_WRITE_START + ymd + BATTERY_LOG_WRITE_END;
        }

        f_name = mDebugLogDirPath + "/" + f_name;
        return f_name;
    }

    /**
     *  コピー元パス（ログ）取得
     */
    public String getDebugLogCopyFromPath(Context context) {
        String  f_name;
        {
            //  アプリケーション内部ディレクトリ＋DebugLogディレクトリのパス
            f_name = context.getFilesDir().getPath() + "/" + DEBUGLOG_TOP_NAME;
        }
        return f_name;
    }

    /**
     *  コピー先パス（ログ）取得
     */
    public String getDebugLogCopyToPath(AppCompatActivity activity) {
        String  f_name;
        {
            //  外部ストレージディレクトリのパス
            f_name = activity.getExternalFilesDir(null).toString();
        }
        return f_name;
    }

    /**
     * DBのパスを取得する.
     *
     * @return DBパス
     */
    public String getDBpath(Context c) {
        return createDBpath(c);
    }

    /**
     * ストレージを確認する.
     *
     * @return 成功時true
     */
    public boolean checkStorage(Context c) {
        String navi_dir     = c.getFilesDir().getPath() + "/" + NAVIDATA_TOP_NAME;
        String db_top       = c.getFilesDir().getPath() + "/" + DB_TOP_NAME;
        String tmp_dir      = c.getFilesDir().getPath() + "/" + TMP_TOP_NAME;
        String str_dbgl_dir = c.getFilesDir().getPath() + "/" + DEBUGLOG_TOP_NAME;
        createDirectoryIfNeeded(navi_dir, c);
        // 内部ディレクトリの保存
        mInternalDirPath = navi_dir;
        createDirectoryIfTmpDir(tmp_dir);
        // mMemLogDirPath becomes the top debug_log directory; the per-area subdirectory is set
        // separately further down.
        createDirectoryIfMemDir(str_dbgl_dir);


        String DbPath = null;
        String db_org_path = "";
        String ar_type;

        // 対応サーバータイプ
        // 1:Japan,   2:SEA,
        // 4:NA,      8:ME
        ar_type = getAreaType();
        // null の場合は不明な場合なのでエラーでreturnする
        if(ar_type == null) {
            return false;
        }
        // When the files directory is missing, DbPath becomes "" and db_org_path stays "", so
        // extraction and the native setters below run with empty paths.
        File files_dir = new File(c.getFilesDir().getPath());
        if(files_dir.exists()) {
            // 内部ディレクトリがある場合はサーバータイプごとの配置とする
            db_org_path = db_top;
            // A null result here, when the maps directory cannot be made, skips everything below
            // and returns false.
            DbPath = createDBpath(c);
            mDebugLogDirPath = str_dbgl_dir + ar_type;
            File f = new File(mDebugLogDirPath);
            if(!f.exists()) {
                // ディレクトリがない場合で、生成失敗した場合のみエラーとする
                if(!f.mkdirs()) {
                    return false;
                }
            }
            // Native code receives the debug-log path as soon as it is known, before map
            // extraction.
            jb3(mDebugLogDirPath);
        } else {
            DbPath = "";
        }

        if(DbPath != null) {
            // Extraction needs the area suffix to name the zip and md5 assets; DbPath is only
            // passed to jb1 after it finishes.
            extract_map_main(db_org_path, ar_type, c);
            jb1(DbPath);
            jb2(navi_dir);
            jb4(tmp_dir);

            // 独自パラメータファイルのパスを生成する。
            mPlatformDbgSettingPathName = navi_dir + "/" + PLATFORM_DEBUG_SETTINGS_NAME;

            // ログ表示Viewの有効無効
            PlatformDebugDiagFragment diagfrmDbgSet = new PlatformDebugDiagFragment();
            boolean isDisaplayEnable;
            boolean isRunEnable;
            // Both debug settings are read through a fresh PlatformDebugDiagFragment using the
            // given context.
            isDisaplayEnable = diagfrmDbgSet.isDebugSettingValue(c, R.string.key_debugsetting_debuglog_disp);
            // ネイティブ側にログ表示Viewの有効無効を設定する。
            setLogDispFlg(isDisaplayEnable);

            // デバッグログの有効無効
            isRunEnable = diagfrmDbgSet.isDebugSettingValue(c, R.string.key_debugsetting_debuglog);
            // A LogManager is constructed only when the debug-log setting is enabled.
            if(isRunEnable != false) {
                new LogManager();
            }
            return true;
        }
        return false;
    }

    /**
     * Null until checkStorage has reached its final success branch; afterwards it points to
     * navi_data/PlatformDebugSettings.json.
     */
    public String getPlatformDbgSettingPathName(){
        return mPlatformDbgSettingPathName;
    }

}
