/*
 * Looks up fragments in a FragmentManager and decides whether the next screen's base, map or
 * pop-up, differs from the current one's. getTopFragment depends on each back-stack entry being
 * named with the tag of its fragment.
 */
package jp.co.ralmetro.hmi.util;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import jp.co.ralmetro.hmi.BaseMapFragment;
import jp.co.ralmetro.hmi.BasePopupFragment;
import jp.co.ralmetro.hmi.common.ScreenDisplayType;

public class UtilFragment {

    private final static String TAG = "jp.co.ralmetro.hmi.util.UtilFragment";

    public static BaseMapFragment getBaseMapFragment(@NonNull FragmentActivity a) {
        // Returns null when no fragment has the tag; the cast fails if that tag holds another
        // type.
        return (BaseMapFragment)(a.getSupportFragmentManager().findFragmentByTag("BaseMapFragment"));
    }

    //最上位スタックに居るフラグメントを取得
    public static Fragment getTopFragment(@NonNull FragmentManager fm)
    {
        Fragment resultFragment = null;

        int cnt = fm.getBackStackEntryCount();
        if(cnt > 0)
        {
            // The newest back-stack entry is the last index; with an empty back stack the result
            // stays null.
            resultFragment = fm.findFragmentByTag(fm.getBackStackEntryAt(cnt-1).getName());
            Log.d(TAG, "getTopFragment instance:" + resultFragment);
        }

        return resultFragment;
    }

    //現在のフラグメントのベースと次の画面のベース（地図かポップアップか）が異なるかを判定する
    public static boolean isBaseDifferent(@NonNull Fragment currentFragment, @NonNull ScreenDisplayType nextScreenType) {
        boolean isDifferentBase;

        //現在のTOPが地図でかつ、次も地図の場合
        if((currentFragment.getParentFragment() instanceof BaseMapFragment) && (nextScreenType == ScreenDisplayType.BASE_MAP)) {
            //地図
            isDifferentBase = false;//スタックに載せない
        }
        //現在のTOPがポップアップでかつ、次ポップアップの場合
        else if((currentFragment.getParentFragment() instanceof BasePopupFragment) && (nextScreenType == ScreenDisplayType.POP_UP)) {
            //ポップアップ
            isDifferentBase = false;//スタックに載せない
        }
        else {
            //上記以外はすべてスタックに載せる
            isDifferentBase = true;
        }

        return isDifferentBase;
    }
}
