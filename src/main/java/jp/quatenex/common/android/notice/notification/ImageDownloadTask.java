/*
 * Downloads an image from a URL and stores the bytes with a notification id through
 * NotificationPrefDBHelper.insertBannerImg. doInBackground runs downloadImage, which reads the
 * whole response into memory and returns null for an empty URL or any malformed-URL or I/O
 * failure. onPostExecute then skips the database write when the result is null. The URL and id are
 * fixed in the constructor and used by both steps.
 */
package jp.quatenex.common.android.notice.notification;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import jp.quatenex.common.android.notice.LineNoticeConfig;
import jp.quatenex.common.android.notice.commons.CustomAsyncTask;
import jp.quatenex.common.android.notice.commons.LogObject;
import jp.quatenex.common.android.notice.commons.StringUtils;
import jp.quatenex.common.android.notice.notification.db.NotificationPrefDBHelper;

public class ImageDownloadTask extends CustomAsyncTask<Void, Void, byte[]> {
    private static LogObject log = new LogObject("LAN-ImageDownloadTask");

    String imageUrl;
    long notiId;

    public ImageDownloadTask(String imageUrl, long notiId) {
        this.imageUrl = imageUrl;
        this.notiId = notiId;
    }

    private byte[] downloadImage() {
        log.info("downloadImage imageUrl:" + imageUrl);
        if (StringUtils.isEmpty(imageUrl)) {
            return null;
        }
        long ts = System.currentTimeMillis();

        HttpURLConnection connection = null;

        InputStream is = null;
        ByteArrayOutputStream bos = null;

        byte[] result = null;
        try {
            // Surrounding whitespace is trimmed before parsing. No timeouts are set here, so the
            // connection's defaults apply.
            URL url = new URL(imageUrl.trim());
            connection = (HttpURLConnection) url.openConnection();
            is = new BufferedInputStream(connection.getInputStream());
            bos = new ByteArrayOutputStream();

            // Copies in chunks of up to 1 MiB until read returns -1 at end of stream. A 2.5 MiB
            // image therefore needs at least three reads before -1.
            byte[] b = new byte[1024 * 1024];
            int len = 0;
            while ((len = is.read(b)) > 0) {
                bos.write(b, 0, len);
            }
            // Reached only after the whole stream is read, so any exception leaves result null.
            result = bos.toByteArray();
        } catch (MalformedURLException e1) {
            String message = "ImageDownloadTask e1:" + e1;
        } catch (IOException e2) {
            String message = "ImageDownloadTask e2:" + e2;
        } finally {
            // Each resource is closed independently, so a failure on one does not stop the others
            // from being released.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e3) {
                    String message = "ImageDownloadTask e3:" + e3;
                }
            }

            if (is != null) {
                try {
                    is.close();
                } catch (IOException e4) {
                    String message = "ImageDownloadTask e4:" + e4;
                }
            }

            if (connection != null) {
                connection.disconnect();

            }
        }

        if (LineNoticeConfig.isDebug()) {
            log.info("downloadImage time:" + (System.currentTimeMillis() - ts));
        }
        return result;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected byte[] doInBackground(Void... params) {
        return downloadImage();
    }

    @Override
    protected void onPostExecute(byte[] bt) {

        // Null means the URL was empty or the download failed, so nothing is stored.
        if (bt != null) {
            // A new helper is built on each completion from the context held by LineNoticeConfig,
            // and the row is keyed by both the image URL and notiId.
            NotificationPrefDBHelper db = new NotificationPrefDBHelper(LineNoticeConfig.getContext());
            db.insertBannerImg(imageUrl, notiId, bt);
        }

        super.onPostExecute(bt);
    }

}
