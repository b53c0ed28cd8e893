/*
 * Replays recorded location fixes from a comma-separated log file and feeds them to
 * LocationUpdatesService at the pace of the recorded send times. openReadLocationLogFile opens the
 * file and consumes its first two lines. playService then reads ahead to the first usable record
 * and posts a LocLogPlayer on an Android Handler. Each run sends the current record as a Location,
 * reads the next record, and reposts itself after the gap between their send times, until end of
 * file or a blank send time ends playback. The outer class and the inner player share the reader,
 * the handler, the last location and the interval, and stop or stopPlayer tears them down.
 */
package jp.co.ralmetro.navi.platform;

import android.location.Location;
import android.os.Handler;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

// LOCATION LOG PLAYER
public class LocationLogPlayer {
    private static final String TAG = "LocationLogPlayer";

    //Logデータのインデックス
    private static final int NUM_LOCALTIME = 0;     // 送信時刻
    private static final int NUM_LATITUDE = 1;      // 緯度
    private static final int NUM_LONGITUDE = 2;     // 経度
    private static final int NUM_ALTITUDE = 3;      // 高度
    private static final int NUM_ACCURACY = 4;      // 測位精度
    private static final int NUM_TIMESTAMP = 5;     // 測位時刻
    private static final int NUM_SPEED = 6;         // 速度
    private static final int NUM_BEARING = 7;       // 方位
    private static final int NUM_PROVIDER = 8;      // プロバイダ
    /**
     * Fields in order are send time, latitude, longitude, altitude, accuracy, fix time, speed,
     * bearing and provider; a record must split into exactly this many fields, and lines of any
     * other length are skipped.
     */
    private static final int NUM_DATA_MAX = 9;

    /**
     * Only one player slot exists; the stop loops run from 0 through this index.
     */
    private static final int NUM_PLAYER_LOG_LOCATION = 0;
    private static final int NUM_PLAYER_MAX = 1;

    /**
     * Expected time until the next fix, updated on each run: the gap plus 1000 ms, or 500 ms when
     * the next record is due at once or playback has stopped. It starts at 10000 ms before any
     * record plays.
     */
    private static long mLogIntervalTime = 10000;

    /**
     * Static, so the last replayed fix outlives the player instance and is what getLastLocation
     * returns.
     */
    private static Location mPrevLocation;
    private static boolean mbLocationServiceUse = false;

    private BufferedReader mLocationBuffReader = null;
    /**
     * Created on the constructing thread's looper; stopPlayer nulls it, and locationPlayAction
     * creates a new one before posting.
     */
    private Handler mHandler = new Handler();
    private final static int mNumPlayerMax = NUM_PLAYER_MAX;
    private final BaseLogPlayer[] mArrayLogPlayer = new BaseLogPlayer[mNumPlayerMax];
    private final static int  mIndexSENDTIME = NUM_LOCALTIME;
    private final static int mIndexLATITUDE = NUM_LATITUDE;
    private final static int  mIndexLONGITUDE = NUM_LONGITUDE;
    private final static int mIndexALTITUDE = NUM_ALTITUDE;
    private final static int mIndexACCURACY = NUM_ACCURACY;
    private final static int mIndexTIMESTAMP = NUM_TIMESTAMP;
    private final static int mIndexSPEED = NUM_SPEED;
    private final static int mIndexBEARING = NUM_BEARING;
    private final static int mIndexPROVIDER = NUM_PROVIDER;
    private final static int mIndexDATAMAX = NUM_DATA_MAX;

    /**
     * 表記によるLOCATION作成
     *
     * @param values カンマ区切りのログ行
     * @return 作成したLocation、項目数が不一致の場合null
     */
    private Location createLocationData(String values) {
        // A negative bearing means no bearing, so the Location gets none rather than a negative
        // angle. Numeric fields that fail to parse throw NumberFormatException, which is not
        // caught here.
        Location result = null;

        String valuesList[] = values.split(",");
        if (valuesList.length == mIndexDATAMAX) {
            result = new Location(valuesList[mIndexPROVIDER]);
            result.setLatitude(Double.valueOf(valuesList[mIndexLATITUDE]));
            result.setLongitude(Double.valueOf(valuesList[mIndexLONGITUDE]));
            result.setAltitude(Double.valueOf(valuesList[mIndexALTITUDE]));
            result.setAccuracy(Float.valueOf(valuesList[mIndexACCURACY]));
            result.setTime(Long.parseLong(valuesList[mIndexTIMESTAMP]));
            result.setSpeed(Float.valueOf(valuesList[mIndexSPEED]));
            if (0 > Float.valueOf(valuesList[mIndexBEARING])) {
                result.removeBearing();
            } else {
                result.setBearing(Float.valueOf(valuesList[mIndexBEARING]));
            }
        }

        return result;
    }

    /**
     * Returns the send time (field 0) as a number, with two sentinels. 0 means end of playback:
     * null input, that is end of file, or a blank send time. -1 means skip this line: wrong field
     * count or an unparsable time. Example: "" splits into one field, so it gives -1.
     */
    private long getDataTimeStamp(String values) {

        if (values == null) {

            return 0;
        }
        long localTime = -1;
        String[] valuesList = values.split(",");
        if (valuesList.length == mIndexDATAMAX) {

            String tmpTimeStamp = valuesList[mIndexSENDTIME].trim();
            if (tmpTimeStamp.length() == 0) {

                return 0;
            }

            try {
                localTime = Long.parseLong(tmpTimeStamp);
            } catch (NumberFormatException e) {

                localTime = -1;
            }
        }

        return localTime;
    }

    /**
     * Skips lines until one gives a usable send time or the end marker; at the end marker,
     * playback stops at once and no player is created.
     */
    private void locationPlayAction() {

        String logData;
        long nextStamp;

        while(true) {
            logData = readNextBuffer(mLocationBuffReader);
            nextStamp = getDataTimeStamp(logData);
            if (nextStamp == -1) {
            } else {
                break;
            }
        }
        if (0 == nextStamp) {
            if (mbLocationServiceUse) {
                LocationUpdatesService
                        .getInstance()
                        .stopLocationLogPlayRun();
            }

            return;
        }

        LocLogPlayer logPlayer
                = new LocLogPlayer(mLocationBuffReader,
                                   logData,
                                   nextStamp);

        mArrayLogPlayer[NUM_PLAYER_LOG_LOCATION] = logPlayer;
        if (mHandler == null) {
            mHandler = new Handler();
        }
        // With zero delay the first record is sent on the handler's next turn, not within this
        // call.
        mHandler.postDelayed(logPlayer, 0);
    }

    private void playLogData(String values) {

        // values comes from a line that passed the field-count check, so createLocationData does
        // not return null here.
        Location location = createLocationData(values);
        String lgeoString = location.getProvider();
        long dataTime = location.getTime();
        long currTime = System.currentTimeMillis();

        if (mbLocationServiceUse) {
            LocationUpdatesService.getInstance()
                    .LogLocationUpdate(location);
        }
        mPrevLocation = location;
    }

    /**
     * Returns null at end of file, after closing the reader, and returns an empty string for a
     * line with the wrong field count, which getDataTimeStamp then reports as -1. An IOException
     * is handled like end of file.
     */
    private String readNextBuffer(java.io.BufferedReader br) {
        String logText = null;

        if (br == null) {
            return null;
        }

        try {
            logText = br.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (logText == null) {
            try {
                br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            String[] valuesList = logText.split(",");
            if (valuesList.length != mIndexDATAMAX) {
                logText = "";
            }

        }

        return logText;

    }

    private static void setLocationServiceUse(boolean f) {
        mbLocationServiceUse = f;
    }


    public Location getLastLocation() {
        return mPrevLocation;
    }

    public long getLogIntervalTime() {
        return mLogIntervalTime;
    }
    /**
     * Locationログファイルオープン
     *
     * @return 検査結果 true:ログファイルあり false:ログファイルなし
     */
    public boolean openReadLocationLogFile() {

        // The loop below reads two lines, and true is returned only when the second line exists,
        // so playback begins at the third line. With fewer than two lines, or on a read error, the
        // reader is closed and left null, so playService refuses to start.
        boolean rc = false;
        // LocationLog
        try {
            String filename = StorageManager.getInstance().getLocationLogPath();
            if (filename != null) {
                mLocationBuffReader = new BufferedReader(
                        new InputStreamReader(
                                new FileInputStream(filename),
                                StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        String logText = null;

        if (mLocationBuffReader != null) {
            for (int i = 0; i < 2; ++i) {
                try {
                    logText = mLocationBuffReader.readLine();
                } catch (IOException e) {
                    logText = null;
                    e.printStackTrace();
                    break;
                }
            }
            if (logText == null) {
                try {
                    mLocationBuffReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mLocationBuffReader = null;
            }
        }
        rc = (logText != null);

        return rc;
    }

    /**
     * 再生開始
     *
     * @param locationUpdates 再生先のサービス
     * @return true:再生開始 false:ログファイル未オープンまたはサービスなし
     */
    public boolean playService(LocationUpdatesService locationUpdates) {
        // Requires a successful openReadLocationLogFile first. A null service stops playback and
        // closes the reader. Any earlier player is stopped first so that two players never post on
        // the same handler.
        boolean rc = false;

        if (mLocationBuffReader == null) {
            return false;
        }

        if (locationUpdates == null) {
            this.stop();
            return rc;
        }
        // Set before playback starts so each replayed fix is forwarded to the service.
        setLocationServiceUse(true);

        // 終了処理
        for (int i = 0; i <= NUM_PLAYER_LOG_LOCATION; ++i) {
                if (mArrayLogPlayer[i] != null) {
                    mArrayLogPlayer[i].stopPlayer();
                    mArrayLogPlayer[i] = null;
            }
        }

        locationPlayAction();
        rc = true;

        return rc;
    }

    /**
     * 再生停止
     */
    public void stop() {

        // 終了処理
        for (int i = 0; i <= NUM_PLAYER_LOG_LOCATION; ++i) {
            // Removes pending posts through stopPlayer, closes the reader and turns off
            // forwarding; a second call finds nothing left to close.
            if (mArrayLogPlayer[i] != null) {
                mArrayLogPlayer[i].stopPlayer();
                mArrayLogPlayer[i] = null;
            }
        }
        if (mLocationBuffReader != null) {
            try {
                mLocationBuffReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mLocationBuffReader = null;
        }
        setLocationServiceUse(false);
    }

    /**
     * 再生用ベースクラス
     *
     */
    abstract class BaseLogPlayer implements Runnable{

        /**
         * Send time of the record that was last sent; each delay is measured from it.
         */
        private long mTimeStamp;
        BufferedReader mbufreader;
        String mLogData;

        BaseLogPlayer(BufferedReader br, String data, long nextStamp) {
            mbufreader = br;
            mLogData = data;
            mTimeStamp = nextStamp;
        }

        protected abstract long getNextTime();

        protected abstract void runLogAction();

        /**
         * Timing example: with a current send time of 1000 and a next one of 4000, the next run is
         * posted 3000 ms later and the interval becomes 4000. A next time of 0 ends playback, and
         * an equal or earlier time posts the next run at once. The current record is sent before
         * the next one is read, so mLogData always holds the record for the next run.
         */
        @Override
        public void run() {

            if(mLogData == null) {
                stopPlayer();
            } else {

                runLogAction(); // 再生用に位置情報を送る

                long nextTime = getNextTime();
                if (nextTime > mTimeStamp) {
                    long deltaTime = nextTime - mTimeStamp;
                    mTimeStamp = nextTime;
                    String logTag = this.getClass().getName();
                    long currTime = System.currentTimeMillis();
                    mHandler.postDelayed(this, deltaTime);
                    mLogIntervalTime = deltaTime+1000;
                } else if (0 == nextTime) {
                    stopPlayer();
                } else {
                    mHandler.post(this);
                    mLogIntervalTime = 500;
                }
            }
        }

        /**
         * Also clears the outer handler and reader, so a later playService needs the log file to
         * be opened again; mHandler is created again only in locationPlayAction.
         */
        void stopPlayer() {

            if (mHandler != null) {
                mHandler.removeCallbacks(this);
                mHandler = null;
            }
            if (mbufreader != null) {
                try {
                    mbufreader.close();
                    mbufreader = null;
                    mLocationBuffReader = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            mLogIntervalTime = 500;
        }
    }

    class LocLogPlayer extends BaseLogPlayer {

        LocLogPlayer(BufferedReader br, String data, long nextStamp) {
            super(br, data, nextStamp);
        }

        /**
         * Overwrites mLogData with the next usable record, or with null at end of file, and
         * returns its send time using the same sentinels as getDataTimeStamp.
         */
        @Override
        public long getNextTime() {
            long nextTime;

            while(true) {
                mLogData = readNextBuffer(mbufreader);
                nextTime = getDataTimeStamp(mLogData);
                if (nextTime == -1) {
                } else {
                    break;
                }
            }

            return nextTime;
        }

        @Override
        public void runLogAction() {
            playLogData(mLogData);
        }
    }

}
