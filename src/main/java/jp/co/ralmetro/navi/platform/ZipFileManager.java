/*
 * Provides a singleton that packs a list of files into a flat zip archive and unpacks a zip's
 * files into one directory. Both methods report failure as a negative int code instead of
 * throwing. The static initializer creates the instance, whose constructor calls the native object
 * activation, and only then calls the native class activation. Entries are reduced to bare file
 * names in both directions. Each error path closes the open stream before returning its code: -4
 * for a missing or unopenable file, -1 for a security denial, -2 for an I/O failure, -10 for a
 * directory passed to compressFiles, and -100 when closing the finished archive fails.
 */
package jp.co.ralmetro.navi.platform;

import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipFileManager {
    private static final int BUFFER_SIZE = 1024;
    private static final int ERR_ARGUMENT = -10;
    private static final int ERR_FILE_NOT_FOUND = -4;
    private static final int ERR_FORMAT = -3;
    private static final int ERR_FULL = -2;
    private static final int ERR_INTERNAL = -100;
    private static final int ERR_PROTECTED = -1;
    private static final String EXTENSION_ZIP = ".zip";
    private static final int RESULT_SUCCESS = 0;
    private static final String TAG = "ZipFileManager";
    private static final ZipFileManager sInstance;

    private native void activateObject();

    private static native void activateClass();

    static {
        // The constructor runs first, so activateObject is called before activateClass.
        sInstance = new ZipFileManager();
        activateClass();
    }

    private ZipFileManager() {
        activateObject();
    }

    public static ZipFileManager getInstance() {
        return sInstance;
    }

    public int compressFiles(String[] srcfileName, String destPath, String zipName) {
        int result = 0;
        List<String> fileList = new ArrayList<>();
        // A null array throws NullPointerException here, before any handler is set up.
        Collections.addAll(fileList, srcfileName);
        byte[] buffer = new byte[1024];
        // For example, destPath "out" and zipName "logs" give "out/logs.zip", and a destPath that
        // already ends in a separator gets no second one.
        String ddp = (destPath.endsWith(File.separator) ? destPath : destPath + File.separator) + zipName + ".zip";
        ZipOutputStream fos;
        try {
            fos = new ZipOutputStream(new FileOutputStream(ddp));
        } catch (FileNotFoundException e1) {
            // If the archive cannot be created, -4 is returned at once, and there is no stream to
            // close.
            return ERR_FILE_NOT_FOUND;
        }
        try {
            int i = 0;
            while (i < fileList.size()) {
                if (new File(fileList.get(i)).isDirectory()) {
                    // A directory aborts the whole job with -10, and the archive is closed holding
                    // the entries already written.
                    throw new IllegalArgumentException();
                }
                InputStream in = new FileInputStream(fileList.get(i));
                try {
                    // Only the base name is stored, so two sources with the same name in different
                    // folders give a duplicate entry; ZipOutputStream rejects that with a
                    // ZipException, which is an IOException and maps to -2.
                    fos.putNextEntry(new ZipEntry(new File(fileList.get(i)).getName()));
                    int len = in.read(buffer);
                    while (true) {
                        if (len == -1) {
                            break;
                        }
                        fos.write(buffer, 0, len);
                        len = in.read(buffer);
                    }
                    in.close();
                    fos.closeEntry();
                    i++;
                } catch (Throwable th) {
                    // The input file is closed even when copying fails, before the error reaches
                    // the handlers below.
                    in.close();
                    throw th;
                }
            }
            try {
                fos.close();
            } catch (IOException e) {
                // Closing writes the zip's central directory, so a failure here after every entry
                // has been copied is reported as -100.
                result = -100;
            }
            return result;
        } catch (FileNotFoundException e2) {
            try {
                fos.close();
            } catch (IOException e) {
            }
            return ERR_FILE_NOT_FOUND;
        } catch (SecurityException e3) {
            try {
                fos.close();
            } catch (IOException e) {
            }
            result = -1;
            return result;
        } catch (IllegalArgumentException e4) {
            try {
                fos.close();
            } catch (IOException e) {
            }
            result = -10;
            return result;
        } catch (IOException e5) {
            try {
                fos.close();
            } catch (IOException e) {
            }
            result = -2;
            return result;
        } catch (Throwable th2) {
            try {
                fos.close();
            } catch (IOException e6) {
            }
            // Any other throwable still closes the archive and is then rethrown to the caller.
            throw th2;
        }
    }

    public int extractZipFile(String zipFileName, String destPath) {
        if (TextUtils.isEmpty(destPath)) {
            // An empty or null destPath means extracting next to the zip; for example, "a/b.zip"
            // extracts into "a/".
            destPath = new File(zipFileName).getParent() + File.separator;
        } else if (!destPath.endsWith(File.separator)) {
            destPath = destPath + File.separator;
        }
        ZipInputStream in = null;
        try {
            in = new ZipInputStream(new FileInputStream(zipFileName));
            while (true) {
                ZipEntry entry = in.getNextEntry();
                if (entry == null) {
                    try {
                        in.close();
                        // Reaching the end of the entries counts as success, even if closing the
                        // stream then fails.
                        return 0;
                    } catch (IOException e) {
                        return 0;
                    }
                } else if (entry.isDirectory()) {
                    // Directory entries are skipped, not created, so destPath must already exist,
                    // or FileOutputStream throws FileNotFoundException and the method returns -4.
                    in.closeEntry();
                } else {
                    // Only the entry's file name is kept, so every entry is written directly into destPath
                    File f = new File(entry.getName());
                    // An existing file of the same name is overwritten, and so is an earlier entry
                    // that shares its base name.
                    BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(destPath + f.getName()));
                    try {
                        byte[] buffer = new byte[1024];
                        while (true) {
                            int len = in.read(buffer);
                            if (len != -1) {
                                out.write(buffer, 0, len);
                            } else {
                                // The entry is closed at end of data so that the next getNextEntry
                                // starts on the following entry.
                                in.closeEntry();
                                break;
                            }
                        }
                        out.close();
                    } catch (Throwable th) {
                        // The output is closed on failure, leaving a partly written file, before
                        // the error reaches the handlers below.
                        out.close();
                        throw th;
                    }
                }
            }
        } catch (FileNotFoundException e2) {
            // in is still null when the zip file itself could not be opened.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
            return -4;
        } catch (SecurityException e3) {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
            return -1;
        } catch (IOException e4) {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e5) {
                }
            }
            // This covers read and write failures, including a ZipException from malformed archive
            // data.
            return -2;
        } catch (Throwable th2) {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e6) {
                }
            }
            throw th2;
        }
    }
}
