package jp.co.ralmetro.hmi.common;

import jp.co.ralmetro.hmi.util.Log;
import android.content.res.Resources;

import androidx.annotation.NonNull;

/**
 * 文字列変換を行うクラス
 *
 */
public class StringConverter {
    private static final String TAG = "StringConverter";

    /**
     * 距離を文字列に変換する
     *
     * @param res リソース
     * @param resKm km表示のリソースID
     * @param resKmOnly km表示の小数点なしリソースID
     * @param resM m表示のリソースID
     * @param distance 距離[m]
     * @return 文字列
     */
    @NonNull
    public static String distance2String(@NonNull Resources res, int resKm, int resKmOnly, int resM, float distance){
        // Distances of 1000 m or more use km with one truncated decimal digit. For example, 1250
        // gives 1 and 2, 2000 gives resKmOnly with 2, and 1050 gives 1 and 0.
        String ret;
        if (distance >= 1000){
            float amari = distance %  1000;
            if (0 == amari){
                //km表示
                ret = String.format(res.getText(resKmOnly).toString(), (int)(distance / 1000));
            } else {
                //km表示
                CharSequence format = res.getText(resKm);
                ret = String.format(format.toString(), (int)(distance / 1000), (int)(amari / 100));
            }
        } else {
            //m表示
            ret = String.format(res.getText(resM).toString(), (int)(distance % 1000));
        }
        Log.d(TAG, "distance2String ret:" + ret);
        return ret;
    }

    /**
     * 距離を文字列に変換する(km表示)
     *
     * @param res リソース
     * @param resKm km表示のリソースID
     * @param distance 距離[m]
     * @return 文字列
     */
    @NonNull
    public static String distance2String(@NonNull Resources res, int resKm, float distance){
        String ret;
        //km表示
        ret = String.format(res.getText(resKm).toString(), (int)(distance / 1000), (int)((distance % 1000) / 100));
        Log.d(TAG, "distance2String ret:" + ret);
        return ret;
    }

    /**
     * 時間を文字列に変換する
     *
     * @param res リソース
     * @param resHourMin 時間＋分のリソースID
     * @param resHourOnly 時間のみのリソースID
     * @param resMin 分のみのリソースID
     * @param time 移動時間[sec]
     * @return 文字列
     */
    @NonNull
    public static String seconds2String(@NonNull Resources res, int resHourMin, int resHourOnly, int resMin, int time){
        String ret;
        // Seconds are dropped. For example, 3725 gives 1 h 2 min, 3600 gives resHourOnly with 1,
        // and 59 gives resMin with 0.
        int hour = time / 3600;
        int min = (time % 3600) / 60;
        if (0 < hour){
            if (0 != min){
                ret = String.format(res.getText(resHourMin).toString(), hour, min);
            } else {
                ret = String.format(res.getText(resHourOnly).toString(), hour);
            }
        } else {
            ret = String.format(res.getText(resMin).toString(), min);
        }
        Log.d(TAG, "seconds2String ret:" + ret);
        return ret;
    }
}
