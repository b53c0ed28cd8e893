/*
 * Appends raw byte buffers to a log file inside a timestamped directory under a base directory;
 * subclasses supply that directory and the file name. writeLog runs under a static lock shared by
 * every subclass. It fixes the timestamp directory on the first write after the class loads and
 * creates it if needed. checkAndRemoveOldestFile then totals the bytes already stored under the
 * base directory plus the new buffer, and deletes the oldest files until the total falls below
 * 1,000,000,000. Finally the buffer is appended to an existing matching file or a new one, with
 * IOException and RuntimeException absorbed. getExceptionID separately maps an exception to a
 * fixed integer code from ExceptionID.
 */
package jp.co.ralmetro.navi.platform;

import java.io.BufferedOutputStream;
import java.io.CharConversionException;
import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.InvalidClassException;
import java.io.InvalidObjectException;
import java.io.NotActiveException;
import java.io.NotSerializableException;
import java.io.ObjectStreamException;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;
import java.io.SyncFailedException;
import java.io.UTFDataFormatException;
import java.io.UnsupportedEncodingException;
import java.io.WriteAbortedException;
import java.net.BindException;
import java.net.MalformedURLException;
import java.net.PortUnreachableException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.security.AccessControlException;
import java.security.DigestException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.KeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivilegedActionException;
import java.security.ProviderException;
import java.security.SignatureException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Locale;
import java.util.zip.DataFormatException;
import java.util.zip.ZipException;

/**
 * Subclasses must supply getDirName and getFileName; writeLog reads both on each call while
 * holding the lock.
 */
abstract class DebugLogger
{
    /**
     * Orders files by lastModified ascending, so a sort puts the oldest first; Long.compare avoids
     * the overflow that subtracting two timestamps could cause. It is a non-static inner class, so
     * it needs an enclosing instance, which checkAndRemoveOldestFile provides.
     */
    private class FileModifiedComparator implements Comparator<File>
    {
        public int compare(File file1, File file2)
        {
            return Long.compare(file1.lastModified(), file2.lastModified());
        }

    }
    /**
     * writeLog writes only when isOutputMode() returns 1 (LOG_MODE_TRUE); 0 or any other value
     * skips the write silently.
     */
    public static final int LOG_MODE_FALSE = 0;
    public static final int LOG_MODE_TRUE = 1;
    protected static final int LOG_MODE_INIT = -1;
    protected static final String LOG_FILENAME_DATEFORMAT = "MMddHHmmssSSS";
    /**
     * The same amount appears as a literal in checkAndRemoveOldestFile, where it bounds the
     * combined size of everything under the base directory rather than that of one file.
     */
    private static final int LOG_MAX_FILE_SIZE = 1000000000;
    /**
     * Static, so all subclasses and instances serialize their writes on one monitor; it also
     * guards the one-time assignment of logDirDate.
     */
    protected static final Object m_lock = new Object();
    /**
     * Set once, by the first write that reaches the locked section, to a 13-digit
     * month-day-hour-minute-second-millisecond stamp; every later write by any subclass goes into
     * that same directory for as long as the class stays loaded.
     */
    private static String logDirDate;
    
    public DebugLogger()
    {
    }
    
    protected abstract String getDirName();
    
    protected abstract String getFileName();
    
    /**
     * The default returns 1, which enables output; a subclass turns logging off by overriding this
     * to return something else, such as 0.
     */
    protected int isOutputMode()
    {
        return 1;
    }
    
    /**
     * Returns 0 for null and 1 for any other reference, as a long.
     */
    protected static long chkNull(Object paramObj)
    {
        long l;
        if (paramObj == null)
        {
            l = 0L;
        }
        else
        {
            l = 1L;
        }
        return l;
    }
    
    /**
     * Formats the current time with the given pattern; "MMddHHmmssSSS", for example, yields 13
     * digits. The locale sets the calendar and formatting symbols, while the default time zone
     * applies. A null argument throws IllegalArgumentException.
     */
    protected String createCurrentDate(String paramString, Locale paramLocale)
    {
        if ((paramString == null) || (paramLocale == null))
        {
            throw new IllegalArgumentException("createCurrentDate param is null\n");
        }
        Calendar localCalendar = Calendar.getInstance(paramLocale);
        // A fresh SimpleDateFormat per call avoids sharing a formatter between threads; format
        // accepts the Long because DateFormat formats any Number as epoch milliseconds.
        return new SimpleDateFormat(paramString, paramLocale).format(Long.valueOf(localCalendar.getTimeInMillis()));
    }
    
    /**
     * Takes the base directory listing and a starting byte count; writeLog passes the size of the
     * buffer it is about to write. A null array throws IllegalArgumentException.
     */
    private void checkAndRemoveOldestFile(File[] paramArrayOfFile, long paramLong)
    {
        if (paramArrayOfFile == null)
        {
            throw new IllegalArgumentException("checkAndRemoveOldestFile param is null\n");
        }
        
        ArrayList directories = new ArrayList();
        ArrayList deletionCandidates = new ArrayList();
        // Sizes are gathered one level deep: top-level files count directly, and for each
        // subdirectory only its direct entries are counted and queued. The subdirectory itself is
        // remembered so it can be removed later.
        for (File entry : paramArrayOfFile) {
            File[] children;
            int k;
            if (entry.isDirectory())
            {
                children = entry.listFiles();
                k = children.length;
                for (int m = 0; m < k; m++)
                {
                    File child = children[m];
                    paramLong += child.length();
                    deletionCandidates.add(child);
                }
                directories.add(entry);
            }
            else
            {
                paramLong += entry.length();
                deletionCandidates.add(entry);
            }
        }
        // Worked example: 999,999,000 bytes on disk plus a 2,000-byte buffer gives 1,000,001,000,
        // which reaches the cap, so cleanup runs; 999,000,000 plus 2,000 deletes nothing.
        if (1000000000L <= paramLong)
        {
            // Sorted oldest first, so the earliest-modified files go first; the file writeLog is
            // about to append to is a candidate too.
            Collections.sort(deletionCandidates, new FileModifiedComparator());
            Iterator candidateIterator = deletionCandidates.iterator();
            while (candidateIterator.hasNext())
            {
                File candidate = (File)candidateIterator.next();
                long l = candidate.length();
                // The running total drops only when delete succeeds; a file that cannot be deleted
                // is skipped and the next oldest is tried.
                if (candidate.delete())
                {
                    String str3 = candidate.getPath();
                    paramLong -= l;
                }
                // Stops as soon as the total falls below the cap, so only as many old files as
                // needed are removed; otherwise the loop runs until the candidates are used up.
                if (1000000000L > paramLong)
                {
                    break;
                }
            }
            // Runs only when cleanup ran, and only for subdirectories seen in the original
            // listing; a subdirectory is removed only if it now has no entries.
            Iterator directoryIterator = directories.iterator();
            while (directoryIterator.hasNext())
            {
                File directory = (File)directoryIterator.next();
                if (directory.isDirectory())
                {
                    int n = 0;
                    File[] directoryEntries = directory.listFiles();
                    int i1 = 0;
                    int i2 = directoryEntries.length;
                    // Counts entries one at a time, so n equals the listing length and only an
                    // empty listing leads to delete.
                    while (i1 < i2)
                    {
                        ++n;
                        i1++;
                    }
                    if (n == 0)
                    {
                        if (directory.delete())
                        {
                            String str4 = directory.getPath();
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Appends the buffer to the current log file, creating the timestamped directory and the file
     * as needed. A null buffer, a disabled output mode or any IOException or RuntimeException
     * means nothing is written and nothing reaches the caller.
     */
    public void writeLog(byte[] writer) {

        BufferedOutputStream bos = null;
        try {
            if (writer == null) {
                throw new IllegalArgumentException("writeLog param is null\n");
            }

            if (1 == isOutputMode()) {
                synchronized (m_lock) {
                    // Checked and assigned inside the lock, so concurrent first writes all see one
                    // stamp.
                    if (logDirDate == null) {
                        logDirDate = createCurrentDate("MMddHHmmssSSS", Locale.JAPAN);
                    }
                    String dirName = getDirName();
                    String fileName = getFileName();
                    // The trailing slash lets the file path below be formed by plain
                    // concatenation; base "logs" and name "a.txt", for example, give
                    // "logs/<stamp>/a.txt".
                    String dateDirName = new StringBuilder().append(dirName)
                        .append("/").append(logDirDate).append("/").toString();

                    File parentFile = new File(dateDirName);
                    // mkdirs also creates a missing base directory; if it fails, the write ends in
                    // the IOException handler.
                    if (!parentFile.exists()) {
                        if (!parentFile.mkdirs()) {
                            throw new IOException("writeLog parent_mkdir failed\n");
                        }
                    }
                    // Lists the base directory rather than the date directory, so files from
                    // earlier stamp directories count toward the cap and can be deleted;
                    // writer.length seeds the total, so the cap includes the incoming bytes.
                    File[] fileList = new File(dirName).listFiles();
                    checkAndRemoveOldestFile(fileList, writer.length);
                    // Listed after cleanup, so a file deleted there is not picked up.
                    File[] array = parentFile.listFiles();
                    // Any existing file whose name contains getFileName() is reused and appended
                    // to; the cap is checked on every write before this lookup.
                    File file = getFile(array, fileName);
                    if (file == null) {
                        file = new File(dateDirName + fileName);
                        // createNewFile returns false when the path already exists; that ends this
                        // write in the IOException handler.
                        if (!file.createNewFile()) {
                            throw new IOException("writeDataLog" + " createNewFile failed\n");
                        }
                        // Stamps the new file with the current time, the value the oldest-first
                        // sort reads; the result of setLastModified is not checked.
                        long mills = Calendar.getInstance(Locale.JAPAN).getTimeInMillis();
                        file.setLastModified(mills);
                    }

                    // The true flag opens the file in append mode, so earlier content is kept.
                    FileOutputStream fos = new FileOutputStream(file, true);
                    bos = new BufferedOutputStream(fos);
                    bos.write(writer);
                    android.util.Log.isLoggable("URL_CON", 3);
                }
            }
        } catch (IOException e) {
            // Failures stop here without being rethrown, including the null-buffer
            // IllegalArgumentException thrown above, and the buffer is dropped.
            String str1 = e.getMessage();
        } catch (RuntimeException e) {
            String str2 = e.getMessage();
        } finally {
            // Runs after the synchronized block has exited, so the final flush of buffered bytes
            // happens outside the lock; closing bos also closes the underlying FileOutputStream.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                }
            }
        }
    }
    
    /**
     * Returns the first entry whose name contains paramString as a substring, or null if none
     * does; for "app.log", a file named "app.log.old" also matches. Entry order comes from
     * listFiles, which promises none. Null arguments throw IllegalArgumentException.
     */
    protected File getFile(File[] paramArrayOfFile, String paramString)
    {
        if ((paramArrayOfFile == null) || (paramString == null))
        {
            throw new IllegalArgumentException("getHandleIDsFile param is null\n");
        }
        
        int i = paramArrayOfFile.length;
        for (int j = 0; j < i; j++)
        {
            File localFile = paramArrayOfFile[j];
            if (localFile.getName().contains(paramString))
            {
                return localFile;
            }
        }
        return null;
    }
    
    /**
     * The first matching branch wins, and subtypes are tested ahead of their supertypes. A
     * SocketTimeoutException therefore yields 44 rather than INTERRUPTEDIO's 3, and a
     * NumberFormatException yields 34 rather than ILLEGALARGUMENT's 23. A null argument fails
     * every instanceof test and returns 61.
     */
    public static int getExceptionID(Exception paramException)
    {
        ExceptionID localExceptionID;
        if ((paramException instanceof InvalidClassException))
        {
            localExceptionID = ExceptionID.INVALIDCLASS_EXCEPTION;
        }
        else if ((paramException instanceof NotActiveException))
        {
            localExceptionID = ExceptionID.NOTACTIVE_EXCEPTION;
        }
        else if ((paramException instanceof InvalidClassException))
        {
            localExceptionID = ExceptionID.INVALIDCLASS_EXCEPTION;
        }
        else if ((paramException instanceof NotActiveException))
        {
            localExceptionID = ExceptionID.NOTACTIVE_EXCEPTION;
        }
        else if ((paramException instanceof NotSerializableException))
        {
            localExceptionID = ExceptionID.NOTSERIALIZABLE_EXCEPTION;
        }
        else if ((paramException instanceof OptionalDataException))
        {
            localExceptionID = ExceptionID.OPTIONALDATA_EXCEPTION;
        }
        else if ((paramException instanceof StreamCorruptedException))
        {
            localExceptionID = ExceptionID.STREAMCORRUPTED_EXCEPTION;
        }
        else if ((paramException instanceof WriteAbortedException))
        {
            localExceptionID = ExceptionID.WRITEABORTED_EXCEPTION;
        }
        else if ((paramException instanceof BindException))
        {
            localExceptionID = ExceptionID.BIND_EXCEPTION;
        }
        else if ((paramException instanceof PortUnreachableException))
        {
            localExceptionID = ExceptionID.PORTUNREACHABLE_EXCEPTION;
        }
        else if ((paramException instanceof SocketTimeoutException))
        {
            localExceptionID = ExceptionID.SOCKETTIMEOUT_EXCEPTION;
        }
        else if ((paramException instanceof CharConversionException))
        {
            localExceptionID = ExceptionID.CHARCONVERSION_EXCEPTION;
        }
        else if ((paramException instanceof EOFException))
        {
            localExceptionID = ExceptionID.EOF_EXCEPTION;
        }
        else if ((paramException instanceof FileNotFoundException))
        {
            localExceptionID = ExceptionID.FILENOTFOUND_EXCEPTION;
        }
        else if ((paramException instanceof InterruptedIOException))
        {
            localExceptionID = ExceptionID.INTERRUPTEDIO_EXCEPTION;
        }
        else if ((paramException instanceof InvalidObjectException))
        {
            localExceptionID = ExceptionID.INVALIDOBJECT_EXCEPTION;
        }
        else if ((paramException instanceof ObjectStreamException))
        {
            localExceptionID = ExceptionID.OBJECTSTREAM_EXCEPTION;
        }
        else if ((paramException instanceof SyncFailedException))
        {
            localExceptionID = ExceptionID.SYNCFAILED_EXCEPTION;
        }
        else if ((paramException instanceof UnsupportedEncodingException))
        {
            localExceptionID = ExceptionID.UNSUPPORTEDENCODING_EXCEPTION;
        }
        else if ((paramException instanceof UTFDataFormatException))
        {
            localExceptionID = ExceptionID.UTFDATAFORMAT_EXCEPTION;
        }
        else if ((paramException instanceof MalformedURLException))
        {
            localExceptionID = ExceptionID.MALFORMEDURL_EXCEPTION;
        }
        else if ((paramException instanceof SocketException))
        {
            localExceptionID = ExceptionID.SOCKET_EXCEPTION;
        }
        else if ((paramException instanceof UnknownHostException))
        {
            localExceptionID = ExceptionID.UNKNOWNHOST_EXCEPTION;
        }
        else if ((paramException instanceof UnknownServiceException))
        {
            localExceptionID = ExceptionID.UNKNOWNSERVICE_EXCEPTION;
        }
        else if ((paramException instanceof ZipException))
        {
            localExceptionID = ExceptionID.ZIP_EXCEPTION;
        }
        else if ((paramException instanceof ArrayIndexOutOfBoundsException))
        {
            localExceptionID = ExceptionID.ARRAYINDEXOUTOFBOUNDS_EXCEPTION;
        }
        else if ((paramException instanceof StringIndexOutOfBoundsException))
        {
            localExceptionID = ExceptionID.STRINGINDEXOUTOFBOUNDS_EXCEPTION;
        }
        else if ((paramException instanceof IllegalThreadStateException))
        {
            localExceptionID = ExceptionID.ILLEGALTHREADSTATE_EXCEPTION;
        }
        else if ((paramException instanceof NumberFormatException))
        {
            localExceptionID = ExceptionID.NUMBERFORMAT_EXCEPTION;
        }
        else if ((paramException instanceof InvalidParameterException))
        {
            localExceptionID = ExceptionID.INVALIDPARAMETER_EXCEPTION;
        }
        else if ((paramException instanceof ProtocolException))
        {
            localExceptionID = ExceptionID.PROTOCOL_EXCEPTION;
        }
        else if ((paramException instanceof AccessControlException))
        {
            localExceptionID = ExceptionID.ACCESSCONTROL_EXCEPTION;
        }
        else if ((paramException instanceof ArithmeticException))
        {
            localExceptionID = ExceptionID.ARITHMETIC_EXCEPTION;
        }
        else if ((paramException instanceof ArrayStoreException))
        {
            localExceptionID = ExceptionID.ARRAYSTORE_EXCEPTION;
        }
        else if ((paramException instanceof ClassCastException))
        {
            localExceptionID = ExceptionID.CLASSCAST_EXCEPTION;
        }
        else if ((paramException instanceof IllegalArgumentException))
        {
            localExceptionID = ExceptionID.ILLEGALARGUMENT_EXCEPTION;
        }
        else if ((paramException instanceof IllegalMonitorStateException))
        {
            localExceptionID = ExceptionID.ILLEGALMONITORSTATE_EXCEPTION;
        }
        else if ((paramException instanceof IllegalStateException))
        {
            localExceptionID = ExceptionID.ILLEGALSTATE_EXCEPTION;
        }
        else if ((paramException instanceof IndexOutOfBoundsException))
        {
            localExceptionID = ExceptionID.INDEXOUTOFBOUNDS_EXCEPTION;
        }
        else if ((paramException instanceof NegativeArraySizeException))
        {
            localExceptionID = ExceptionID.NEGATIVEARRAYSIZE_EXCEPTION;
        }
        else if ((paramException instanceof NullPointerException))
        {
            localExceptionID = ExceptionID.NULLPOINTER_EXCEPTION;
        }
        else if ((paramException instanceof SecurityException))
        {
            localExceptionID = ExceptionID.SECURITY_EXCEPTION;
        }
        else if ((paramException instanceof UnsupportedOperationException))
        {
            localExceptionID = ExceptionID.UNSUPPORTEDOPERATION_EXCEPTION;
        }
        else if ((paramException instanceof ProviderException))
        {
            localExceptionID = ExceptionID.PROVIDER_EXCEPTION;
        }
        else if ((paramException instanceof ClassNotFoundException))
        {
            localExceptionID = ExceptionID.CLASSNOTFOUND_EXCEPTION;
        }
        else if ((paramException instanceof InstantiationException))
        {
            localExceptionID = ExceptionID.INSTANTIATION_EXCEPTION;
        }
        else if ((paramException instanceof NoSuchFieldException))
        {
            localExceptionID = ExceptionID.NOSUCHFIELD_EXCEPTION;
        }
        else if ((paramException instanceof NoSuchMethodException))
        {
            localExceptionID = ExceptionID.NOSUCHMETHOD_EXCEPTION;
        }
        else if ((paramException instanceof InvalidKeyException))
        {
            localExceptionID = ExceptionID.INVALIDKEY_EXCEPTION;
        }
        else if ((paramException instanceof DigestException))
        {
            localExceptionID = ExceptionID.DIGEST_EXCEPTION;
        }
        else if ((paramException instanceof InvalidAlgorithmParameterException))
        {
            localExceptionID = ExceptionID.INVALIDALGORITHMPARAMETER_EXCEPTION;
        }
        else if ((paramException instanceof KeyException))
        {
            localExceptionID = ExceptionID.KEY_EXCEPTION;
        }
        else if ((paramException instanceof NoSuchAlgorithmException))
        {
            localExceptionID = ExceptionID.NOSUCHALGORITHM_EXCEPTION;
        }
        else if ((paramException instanceof NoSuchProviderException))
        {
            localExceptionID = ExceptionID.NOSUCHPROVIDER_EXCEPTION;
        }
        else if ((paramException instanceof SignatureException))
        {
            localExceptionID = ExceptionID.SIGNATURE_EXCEPTION;
        }
        else if ((paramException instanceof IOException))
        {
            localExceptionID = ExceptionID.IO_EXCEPTION;
        }
        else if ((paramException instanceof CloneNotSupportedException))
        {
            localExceptionID = ExceptionID.CLONENOTSUPPORTED_EXCEPTION;
        }
        else if ((paramException instanceof IllegalAccessException))
        {
            localExceptionID = ExceptionID.ILLEGALACCESS_EXCEPTION;
        }
        else if ((paramException instanceof InterruptedException))
        {
            localExceptionID = ExceptionID.INTERRUPTED_EXCEPTION;
        }
        else if ((paramException instanceof RuntimeException))
        {
            localExceptionID = ExceptionID.RUNTIME_EXCEPTION;
        }
        else if ((paramException instanceof GeneralSecurityException))
        {
            localExceptionID = ExceptionID.GENERALSECURITY_EXCEPTION;
        }
        else if ((paramException instanceof PrivilegedActionException))
        {
            localExceptionID = ExceptionID.PRIVILEGEDACTION_EXCEPTION;
        }
        else if ((paramException instanceof DataFormatException))
        {
            localExceptionID = ExceptionID.DATAFORMAT_EXCEPTION;
        }
        else
        {
            localExceptionID = ExceptionID.OTHER_EXCEPTION;
        }
        return localExceptionID.getValue();
    }
    
    /**
     * Codes are given explicitly rather than taken from ordinal(), so they stay fixed if constants
     * are reordered; they run from 0 to 61 with no gaps.
     */
    public enum ExceptionID
    {
        CHARCONVERSION_EXCEPTION(0),
        EOF_EXCEPTION(1),
        FILENOTFOUND_EXCEPTION(2),
        INTERRUPTEDIO_EXCEPTION(3),
        INVALIDCLASS_EXCEPTION(4),
        INVALIDOBJECT_EXCEPTION(5),
        IO_EXCEPTION(6),
        NOTACTIVE_EXCEPTION(7),
        NOTSERIALIZABLE_EXCEPTION(8),
        OBJECTSTREAM_EXCEPTION(9),
        OPTIONALDATA_EXCEPTION(10),
        STREAMCORRUPTED_EXCEPTION(11),
        SYNCFAILED_EXCEPTION(12),
        UNSUPPORTEDENCODING_EXCEPTION(13),
        UTFDATAFORMAT_EXCEPTION(14),
        WRITEABORTED_EXCEPTION(15),
        ARITHMETIC_EXCEPTION(16),
        ARRAYINDEXOUTOFBOUNDS_EXCEPTION(17),
        ARRAYSTORE_EXCEPTION(18),
        CLASSCAST_EXCEPTION(19),
        CLASSNOTFOUND_EXCEPTION(20),
        CLONENOTSUPPORTED_EXCEPTION(21),
        ILLEGALACCESS_EXCEPTION(22),
        ILLEGALARGUMENT_EXCEPTION(23),
        ILLEGALMONITORSTATE_EXCEPTION(24),
        ILLEGALSTATE_EXCEPTION(25),
        ILLEGALTHREADSTATE_EXCEPTION(26),
        INDEXOUTOFBOUNDS_EXCEPTION(27),
        INSTANTIATION_EXCEPTION(28),
        INTERRUPTED_EXCEPTION(29),
        NEGATIVEARRAYSIZE_EXCEPTION(30),
        NOSUCHFIELD_EXCEPTION(31),
        NOSUCHMETHOD_EXCEPTION(32),
        NULLPOINTER_EXCEPTION(33),
        NUMBERFORMAT_EXCEPTION(34),
        RUNTIME_EXCEPTION(35),
        SECURITY_EXCEPTION(36),
        STRINGINDEXOUTOFBOUNDS_EXCEPTION(37),
        UNSUPPORTEDOPERATION_EXCEPTION(38),
        BIND_EXCEPTION(39),
        MALFORMEDURL_EXCEPTION(40),
        PORTUNREACHABLE_EXCEPTION(41),
        PROTOCOL_EXCEPTION(42),
        SOCKET_EXCEPTION(43),
        SOCKETTIMEOUT_EXCEPTION(44),
        UNKNOWNHOST_EXCEPTION(45),
        UNKNOWNSERVICE_EXCEPTION(46),
        ACCESSCONTROL_EXCEPTION(47),
        DIGEST_EXCEPTION(48),
        GENERALSECURITY_EXCEPTION(49),
        INVALIDALGORITHMPARAMETER_EXCEPTION(50),
        INVALIDKEY_EXCEPTION(51),
        INVALIDPARAMETER_EXCEPTION(52),
        KEY_EXCEPTION(53),
        NOSUCHALGORITHM_EXCEPTION(54),
        NOSUCHPROVIDER_EXCEPTION(55),
        PRIVILEGEDACTION_EXCEPTION(56),
        PROVIDER_EXCEPTION(57),
        SIGNATURE_EXCEPTION(58),
        DATAFORMAT_EXCEPTION(59),
        ZIP_EXCEPTION(60),
        OTHER_EXCEPTION(61);
        
        private int value;
        
        private ExceptionID(int paramInt)
        {
            this.value = paramInt;
        }
        
        /**
         * Returns the explicit code, which getExceptionID hands back to its caller.
         */
        public final int getValue()
        {
            return this.value;
        }
    }
}
