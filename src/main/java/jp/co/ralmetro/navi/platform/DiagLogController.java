/*
 * Turns diagnostic log outputs on and off by creating or deleting files under the debug log
 * directory that StorageManager supplies, and reports each output's state by checking whether its
 * file exists. Genivi settings are split between stores: the log-out kinds and flush type live in
 * the default SharedPreferences, while the keyword is held only in this singleton's memory. Every
 * Genivi setter regenerates ini.txt from all three, so the file always reflects the latest
 * combination. The HTTP client and body flags read preferences captured by initialize(Context) and
 * report false until it has run. MMDiag state is delegated to a fresh MMDiagController on each
 * call.
 */
package jp.co.ralmetro.navi.platform;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import jp.co.ralmetro.navi.R;

/**
 * DiagLogController is used to control composed of Genivi diag log output, CISI log output, and PB massege log.
 *
 */
public class DiagLogController
{
    //----------------------------------------
    // Enum
    //----------------------------------------
    public enum GENIVI_FLUSHTYPE
    {
        /**
         * Each constant's resource text is what is written after FLUSHTYPE: in ini.txt, while its
         * ordinal is what gets stored in preferences, so reordering these constants changes the
         * meaning of already stored values.
         */
        NORMAL(R.string.diag_log_genivi_type_nomal),
        INTERVAL(R.string.diag_log_genivi_type_interval),
        IMMEDIATELY(R.string.diag_log_genivi_type_immediately);

        private final int mName;

        GENIVI_FLUSHTYPE(int name)
        {
            this.mName = name;
        }

        public final int getName()
        {
            return this.mName;

        }

        /**
         * Maps a stored ordinal back to a constant by indexing values(); an ordinal outside 0..2
         * throws ArrayIndexOutOfBoundsException rather than falling back to a default.
         */
        public static GENIVI_FLUSHTYPE get(int ordinal)
        {
            return GENIVI_FLUSHTYPE.values()[ordinal];
        }
    }

    public enum GENIVI_LOGOUTKIND
    {
        /**
         * Each kind pairs a resource id, whose text becomes one word of the LOGOUTKIND: line, with
         * its own boolean preference key; a kind with no stored value counts as selected.
         */
        ERROR(R.string.diag_log_genivi_kind_error, "DiagSharedPreference_Error"),
        TRACE(R.string.diag_log_genivi_kind_trace, "DiagSharedPreference_Trace"),
        RESPONSE(R.string.diag_log_genivi_kind_response, "DiagSharedPreference_Responce"),
        KEYWORD(R.string.diag_log_genivi_kind_keyword, "DiagSharedPreference_Keyword");

        private final int mName;
        private final String mSharedPrefKey;

        GENIVI_LOGOUTKIND(int name, String sharedPrefKey)
        {
            this.mName = name;
            this.mSharedPrefKey = sharedPrefKey;
        }

        public final int getName()
        {
            return this.mName;
        }

        public final String getSharedPrefKey()
        {
            return this.mSharedPrefKey;
        }
    }

    //----------------------------------------
    // Members
    //----------------------------------------
    public static final String TAG = "DiagLogController";

    /**
     * File names and directory paths are relative to StorageManager's debug log path, for example
     * <debugLogPath>/HD13/cisitool/cisi_log.ini for the CISI output.
     */
    private static final String CISI_FILENAME = "cisi_log.ini";
    private static final String GENIVI_FILENAME  = "ini.txt";
    private static final String PBMSG_FILENAME = "pbmsg_log.ini";

    private static final String CISI_PATH = "HD13" + File.separator + "cisitool";
    private static final String PBMSG_PATH = "pbmsg_log";
    private static final String GENIVI_PATH = "HD13" + File.separator + "Genivi";

    /**
     * Ordinal 2 (IMMEDIATELY) is used whenever no flush type has been stored yet.
     */
    private static final int GENIVI_FLUSHTYPE_DEFAULT = GENIVI_FLUSHTYPE.IMMEDIATELY.ordinal();
    private static final String GENIVI_KEYWORD_DEFAULT = "GSQ GeniviServer";
    private static final boolean GENIVI_LOGOUTKIND_DEFAULT_BOOLEAN = true;

    /**
     * Result codes from makeDirectory and deleteFile; every caller in this class ignores them.
     */
    public static final int FILE_SUCCESS = 0;
    public static final int FILE_EXIST = 1;
    public static final int FILE_NOT_EXIST = 2;
    public static final int FILE_FAILED = -1;

    /**
     * Selectors accepted by chkExist and getToggleState; any other value makes them return false.
     */
    public static final int DIAG_PBMSG = 1;
    public static final int DIAG_CISI = 2;
    public static final int DIAG_GENIVI = 3;

    /**
     * Eagerly built singleton; because mKeyword is an instance field that is never persisted, the
     * keyword returns to the default whenever the process restarts.
     */
    private static final DiagLogController sInstance = new DiagLogController();
    private String mKeyword = GENIVI_KEYWORD_DEFAULT;

    /**
     * Static state filled by initialize; stays null until then, which the HTTP getters treat as
     * off.
     */
    private static SharedPreferences mPrefs = null;
    private static final String SHARED_PREFERENCE_KEY_FLUSHTYPE = "DiagSharedPreference_FLUSHTYPE";
    private static String mHttpClientSharedPreferenceKey = null;
    private static String mHttpBodySharedPreferenceKey = null;

    //----------------------------------------
    // Methods
    //----------------------------------------
    private DiagLogController()
    {

    }

    public static DiagLogController getInstance()
    {
        return sInstance;
    }

    /**
     * Builds the full path for the selected output and reports only whether that file exists; an
     * unknown selector returns false without touching the file system.
     */
    private boolean chkExist(int targetFile)
    {
        String filePath = "";

        switch (targetFile)
        {
            case DIAG_PBMSG:
                filePath = StorageManager.getInstance().getDebugLogPath() + File.separator +
                        PBMSG_PATH + File.separator + PBMSG_FILENAME;
                break;
            case DIAG_CISI:
                filePath = StorageManager.getInstance().getDebugLogPath() + File.separator +
                        CISI_PATH + File.separator + CISI_FILENAME;
                break;
            case DIAG_GENIVI:
                filePath = StorageManager.getInstance().getDebugLogPath() + File.separator +
                        GENIVI_PATH + File.separator + GENIVI_FILENAME;
                break;
            default:
                return false;
        }

        File file = new File(filePath);

        return file.exists();
    }

    /**
     * A null context is ignored, leaving any earlier preferences and keys in place.
     */
    public static void initialize(Context context)
    {
        if (context == null)
        {
            return;
        }

        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        mHttpClientSharedPreferenceKey = context.getString(R.string.diag_log_http_client_onoff_key);
        mHttpBodySharedPreferenceKey = context.getString(R.string.diag_log_http_body_onoff_key);
    }

    /**
     * mkdirs also creates missing parents; an existing path yields FILE_EXIST even if it is a
     * plain file, and a failed mkdirs yields FILE_FAILED.
     */
    private int makeDirectory(String path)
    {
        int ret = FILE_FAILED;

        File file = new File(path);
        if (!file.exists())
        {
            boolean isSuccess = file.mkdirs();

            if (isSuccess)
            {
                ret = FILE_SUCCESS;
            }
        }
        else
        {
            ret = FILE_EXIST;
        }

        return ret;
    }

    /**
     * An already existing file counts as success and is left unchanged; the outer catch turns
     * runtime exceptions from the file system into false.
     */
    private boolean createFile(String fileName)
    {
        try
        {
            File file = new File(fileName);

            if (!file.exists())
            {
                boolean isSuccess = false;
                try
                {
                    isSuccess = file.createNewFile();
                }
                catch (IOException ioException)
                {
                    return false;
                }
                if (!isSuccess)
                {
                    return false;
                }
            }
        }
        catch (RuntimeException re)
        {
            return false;
        }

        return true;
    }

    /**
     * Deletes a file, or a directory together with its contents, returning FILE_NOT_EXIST,
     * FILE_FAILED when the path itself could not be removed, or otherwise the result for the plain
     * files directly inside it.
     */
    private int deleteFile(String filePath)
    {
        int ret = FILE_FAILED;

        /* An abstract representation of file and directory pathnames. */
        File file = new File(filePath);

        if (!file.exists())
        {
            ret = FILE_NOT_EXIST;
        }
        else
        {
            StringBuilder sb = new StringBuilder();
            sb.append(filePath);
            // The prefix ends with a separator, so each child name can be appended directly to
            // form its path.
            sb.append(File.separator);

            if(file.isDirectory())
            {
                // Result of deleting the plain files directly inside the directory.
                int childResult = FILE_SUCCESS;

                /* Get a list of all file & directory. */
                if(file.list() != null)
                {
                    String[] children = file.list();
                    if(children != null)
                    {
                        for(String c : children)
                        {
                            File childFile = new File(sb.toString() + c);
                            if (childFile.isDirectory())
                            {
                                // The recursive result is discarded; if a nested directory
                                // survives, the final delete of this directory fails and ret stays
                                // FILE_FAILED.
                                deleteFile(sb.toString() + c);
                            }
                            else
                            {
                                if(!childFile.delete())
                                {
                                    childResult = FILE_FAILED;
                                }
                            }
                        }
                    }
                }

                // A directory is only removed once it is empty, so success here means every child
                // is gone, and the child result is then passed on.
                if(file.delete())
                {
                    ret = childResult;
                }
            }
            else
            {
                if(file.delete())
                {
                    ret = FILE_SUCCESS;
                }
            }
        }

        return ret;
    }

    /**
     * Make ini.txt file.
     *
     * @param context
     * @param iniFilePath
     */
    private void createGeniviIniTxt(Context context, String iniFilePath)
    {
        // Rebuilds ini.txt as three lines: LOGOUTKIND: with the resource text of each selected
        // kind, FLUSHTYPE: with the stored flush type's text, and KEYWORD: with the in-memory
        // keyword.
        final File file   = new File(iniFilePath);
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        final String logoutKinds;
        final String flushType;
        {
            // An existing file is removed first; if removal fails the method stops and the old
            // file stays as it was.
            if ((file.exists()) == true && (file.delete() == false))
            {
                return;
            }
            // Logoutkind.
            List<GENIVI_LOGOUTKIND> logoutKindList = getAvailableLogoutKinds(context);
            StringBuilder logoutKindListBuilder = new StringBuilder();
            // Each name is followed by a space, so the line ends with a trailing space; with no
            // kinds selected it is just LOGOUTKIND:.
            for (GENIVI_LOGOUTKIND logoutKind : logoutKindList)
            {
                logoutKindListBuilder.append(context.getResources().getString(logoutKind.getName()))
                            .append(" ");
            }
            logoutKinds = logoutKindListBuilder.toString();
            // FlushType.
            int flushTypeInt = prefs.getInt(SHARED_PREFERENCE_KEY_FLUSHTYPE, GENIVI_FLUSHTYPE_DEFAULT);
            // An out-of-range stored ordinal throws here through GENIVI_FLUSHTYPE.get, before any
            // file is opened.
            flushType = context.getResources().getString(GENIVI_FLUSHTYPE.get(flushTypeInt).getName());
        }

        FileOutputStream fos = null;
        OutputStreamWriter osw = null;
        BufferedWriter bw = null;
        try
        {
            // The stream creates the file but not its parent directories, so a missing Genivi
            // directory causes an IOException that is swallowed and no file is written.
            fos = new FileOutputStream(file, false);
            osw = new OutputStreamWriter(fos, StandardCharsets.UTF_8);
            bw = new BufferedWriter(osw);
            bw.write("LOGOUTKIND:" + logoutKinds); bw.newLine();
            bw.write("FLUSHTYPE:" + flushType);    bw.newLine();
            // The last line has no trailing newline.
            bw.write("KEYWORD:" + getKeyword());
            bw.flush();
        }
        catch (IOException e)
        {
            // NOP.
        }
        finally
        {
            // Closes the writers from outermost to innermost; closing an already closed stream
            // again has no effect.
            if (bw != null)
            {
                try { bw.close();  } catch (IOException e) { }
            }
            if (osw != null)
            {
                try { osw.close(); } catch (IOException e) { }
            }
            if (fos != null)
            {
                try { fos.close(); } catch (IOException e) { }
            }
        }
    }

    /**
     * isSelects is indexed by enum ordinal, so it needs at least four entries in ERROR, TRACE,
     * RESPONSE, KEYWORD order. apply updates the in-memory preferences at once, which lets the
     * following ini.txt rewrite see the new values; the rewrite runs whether or not Genivi output
     * is on.
     */
    public void setLoutKind(Context context, boolean[] isSelects)
    {
        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();

        for (GENIVI_LOGOUTKIND kind : GENIVI_LOGOUTKIND.values())
        {
            editor.putBoolean(kind.getSharedPrefKey(), isSelects[kind.ordinal()]);
            editor.apply();
        }

        createGeniviIniTxt(context, StorageManager.getInstance().getDebugLogPath() + File.separator +
                GENIVI_PATH + File.separator + GENIVI_FILENAME);
    }

    /**
     * A kind that was never set reads as true.
     */
    public boolean isLogoutkindChecked(Context context, GENIVI_LOGOUTKIND logoutkind)
    {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(logoutkind.getSharedPrefKey(), GENIVI_LOGOUTKIND_DEFAULT_BOOLEAN);
    }

    /**
     * Reads the same preference as isLogoutkindChecked for KEYWORD.
     */
    public boolean isKeywordEnabled(Context context)
    {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(GENIVI_LOGOUTKIND.KEYWORD.getSharedPrefKey(), GENIVI_LOGOUTKIND_DEFAULT_BOOLEAN);
    }

    public void setFlushType(Context context, GENIVI_FLUSHTYPE flushType)
    {
        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt(SHARED_PREFERENCE_KEY_FLUSHTYPE, flushType.ordinal());
        editor.apply();

        createGeniviIniTxt(context, StorageManager.getInstance().getDebugLogPath() + File.separator
                                    + GENIVI_PATH
                                    + File.separator
                                    + GENIVI_FILENAME);
    }

    /**
     * Compares the stored ordinal with each constant; a stored value that matches none leaves
     * IMMEDIATELY, unlike GENIVI_FLUSHTYPE.get, which would throw.
     */
    public GENIVI_FLUSHTYPE getFlushType(Context context)
    {
        GENIVI_FLUSHTYPE genivi_flushtype = GENIVI_FLUSHTYPE.IMMEDIATELY;

        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        for (GENIVI_FLUSHTYPE flushType : GENIVI_FLUSHTYPE.values())
        {
            if (prefs.getInt(SHARED_PREFERENCE_KEY_FLUSHTYPE, GENIVI_FLUSHTYPE_DEFAULT) == flushType.ordinal())
            {
                genivi_flushtype = flushType;
            }
        }

        return genivi_flushtype;
    }

    /**
     * Only updates memory; ini.txt keeps the old keyword until another Genivi setter rewrites it.
     */
    public void setKeyword(String keyword)
    {
        mKeyword = keyword;
    }

    /**
     * Stores the keyword and then regenerates ini.txt so the KEYWORD: line matches it.
     */
    public void setKeyword(Context context, String keyword)
    {
        setKeyword(keyword);
        createGeniviIniTxt(context, StorageManager.getInstance().getDebugLogPath() + File.separator
                                    + GENIVI_PATH
                                    + File.separator
                                    + GENIVI_FILENAME);
    }

    public String getKeyword()
    {
        return mKeyword;
    }

    /**
     * Turning on ensures the directory and an empty cisi_log.ini exist, keeping an existing file
     * unchanged; turning off deletes only the file and leaves the directory.
     */
    public void setCisiLogState(boolean isOn)
    {
        if (isOn)
        {
            makeDirectory(StorageManager.getInstance().getDebugLogPath() + File.separator
                    + CISI_PATH + File.separator);
           if (!(createFile(StorageManager.getInstance().getDebugLogPath() + File.separator
                    + CISI_PATH + File.separator + CISI_FILENAME)))
            {
                return;
            }
        }
        else
        {
            deleteFile(StorageManager.getInstance().getDebugLogPath() + File.separator
                    + CISI_PATH + File.separator + CISI_FILENAME);
        }
    }

    /**
     * Same pattern as the CISI toggle, applied to pbmsg_log/pbmsg_log.ini.
     */
    public void setPbmsgLogState(boolean isOn)
    {
        if (isOn)
        {
            makeDirectory(StorageManager.getInstance().getDebugLogPath() + File.separator
                    + PBMSG_PATH + File.separator);
            if (!(createFile(StorageManager.getInstance().getDebugLogPath() + File.separator
                    + PBMSG_PATH + File.separator + PBMSG_FILENAME)))
            {
                return;
            }
        }
        else
        {
            deleteFile(StorageManager.getInstance().getDebugLogPath() + File.separator
                    + PBMSG_PATH + File.separator + PBMSG_FILENAME);
        }
    }

    /**
     * Unlike the other toggles, turning on writes a full ini.txt from the current settings,
     * replacing any existing one; the directory is only created when the file is missing.
     */
    public void setGeniviLogState(Context context, boolean isOn)
    {
        if (isOn)
        {
            if(!(chkExist(DIAG_GENIVI)))
            {
                makeDirectory(StorageManager.getInstance().getDebugLogPath() + File.separator
                        + GENIVI_PATH + File.separator);
            }

            createGeniviIniTxt(context, StorageManager.getInstance().getDebugLogPath() + File.separator
                                        + GENIVI_PATH
                                        + File.separator
                                        + GENIVI_FILENAME);
        }
        else
        {
            // Turning off removes only ini.txt, leaving the Genivi directory.
            if(chkExist(DIAG_GENIVI))
            {
                deleteFile(StorageManager.getInstance().getDebugLogPath() + File.separator
                        + GENIVI_PATH + File.separator + GENIVI_FILENAME);
            }
        }
    }

    /**
     * State is derived purely from file existence, so a file created or removed outside this class
     * changes the reported state.
     */
    public boolean getToggleState(int targetFile)
    {
        return chkExist(targetFile);
    }

    public boolean getHttpClientState()
    {
        // Both the preferences and the key must have been set by initialize; otherwise the flag
        // reads false.
        if ((mPrefs != null) && (mHttpClientSharedPreferenceKey != null))
        {
            return mPrefs.getBoolean(mHttpClientSharedPreferenceKey, false);
        }

        return false;
    }

    public boolean getHttpBodyState()
    {
        if ((mPrefs != null) && (mHttpBodySharedPreferenceKey != null))
        {
            return mPrefs.getBoolean(mHttpBodySharedPreferenceKey, false);
        }

        return false;
    }

    /**
     * Only a state value of exactly 1 counts as on.
     */
    public boolean getMMDiagToggleState()
    {
        MMDiagController mmd = new MMDiagController();
        return (1 == mmd.getMMDiagState());
    }

    public void setMMDiagOutputState(boolean isOn)
    {
        MMDiagController mmd = new MMDiagController();
        mmd.setMMDiagState(isOn);
    }

    /**
     * Returns the selected kinds in enum declaration order, which fixes the word order of the
     * LOGOUTKIND: line; unset kinds are included because they default to true.
     */
    public List<GENIVI_LOGOUTKIND> getAvailableLogoutKinds(Context context)
    {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        final List<GENIVI_LOGOUTKIND> logoutKindList = new ArrayList<>();

        for (GENIVI_LOGOUTKIND logoutKind : GENIVI_LOGOUTKIND.values())
        {
            if (prefs.getBoolean(logoutKind.getSharedPrefKey(), GENIVI_LOGOUTKIND_DEFAULT_BOOLEAN))
            {
                logoutKindList.add(logoutKind);
            }
        }

        return logoutKindList;
    }
}
