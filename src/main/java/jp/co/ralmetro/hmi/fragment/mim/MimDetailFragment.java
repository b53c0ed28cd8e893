/*
 * Builds a detail screen for a single point, based on the layout from MimSinglePointFragment. It
 * hides the option button and the detail area, then fills address, name and phone from
 * getPoi().getNewPoi(), or hides those fields when there is no point. Phone numbers are stripped
 * to digits and formatted for the device region. Click listeners are provided for saving, deleting
 * and starting route search. Subclasses adjust hints, the saved POI type and the save-error
 * message by overriding hooks whose -1 defaults mean "none".
 */
package jp.co.ralmetro.hmi.fragment.mim;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import com.linecorp.clovaauto.common.data.PointOfInterest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import jp.co.ralmetro.hmi.R;
import jp.co.ralmetro.hmi.common.MemoryPointWrapper;
import jp.co.ralmetro.hmi.event.EventManager;
import jp.co.ralmetro.navi.MemoryPoint;
import jp.co.ralmetro.navi.PoiType;

/**
 * 詳細情報設定と経路算出の画面に関するクラス
 */
public abstract class MimDetailFragment extends MimSinglePointFragment {

    /**
     * Created in onCreate on the calling thread's Looper, so it is null until then.
     */
    protected Handler mHandler = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mHandler = new Handler();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getFragmentName();
        // The superclass layout must contain option_btn, detail_info_area and the three text
        // views, because every findViewById result here is used without a null check.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        //オプションボタンと詳細情報エリアを非表示
        view.findViewById(R.id.option_btn).setVisibility(View.GONE);

        view.findViewById(R.id.detail_info_area).setVisibility(View.GONE);

        PointOfInterest poi = null;

        poi = getPoi().getNewPoi();

        // 地点情報がない場合
        if(poi == null) {
            // With no point, the three fields are hidden and the method returns early, so hints
            // and text stay unset.
            TextView txtAddress = (TextView)view.findViewById(R.id.address_txt);
            TextView txtPoiName = (TextView)view.findViewById(R.id.spot_name_txt);
            TextView txtPhoneNo = (TextView)view.findViewById(R.id.phone_number_txt);
            txtAddress.setVisibility(View.GONE);
            txtPoiName.setVisibility(View.GONE);
            txtPhoneNo.setVisibility(View.GONE);

            getFragmentName();
            return view;
        }else {
                //ポイント情報表示
            TextView txtAddress = (TextView)view.findViewById(R.id.address_txt);
            txtAddress.setText(poi.getAddress());


            TextView txtPoiName = (TextView)view.findViewById(R.id.spot_name_txt);

            // -1 is the sentinel for no hint; any other value is used as a string resource ID.
            if(getHintNameID() != -1){
                txtPoiName.setHint(getHintNameID());
            }else {
                // ヒントIDがない場合、何もしない
            }
            txtPoiName.setText(poi.getName());
            txtPoiName.setVisibility(View.VISIBLE);

            TextView txtPhoneNo = (TextView)view.findViewById(R.id.phone_number_txt);
            if(getHintPhoneID() != -1){
                txtPhoneNo.setHint(getHintPhoneID());
            } else {
                // ヒントIDがない場合、何もしない
            }

            String phoneNo = poi.getPhoneNumber();
            // A null number becomes an empty string but still goes through formatPhoneNumber.
            // Non-digits are stripped first, so formatting sees digits and any leading plus only.
            if (phoneNo != null) {
                // 数値のみ抽出
                phoneNo = extractNumber(phoneNo);
            }else{
                phoneNo = "";
            }

            // An empty string fails to parse, so it comes back unchanged.
            phoneNo = formatPhoneNumber(phoneNo);
            txtPhoneNo.setText(phoneNo);
            txtPhoneNo.setVisibility(View.VISIBLE);
        }

        getFragmentName();
        return view;
    }

    protected int getSaveID() {
        return -1;
    }

    /** 地点保存するボタンのクリック処理 */
    protected final View.OnClickListener mOnClickSave = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // ポイント保存を行う
            registerMemoryPoint(getPoi().get(),getSavePoiType());
        }
    };

    /** 地点削除するボタンのクリック処理 */
    protected final View.OnClickListener mOnClickDelete= new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Deletion takes a one-element list. The point's origin must be a MemoryPointWrapper,
            // or the cast throws ClassCastException.
            ArrayList<MemoryPoint> points = new ArrayList<MemoryPoint>();
            points.add(((MemoryPointWrapper) getPoi().origin()).get());

            EventManager.getInstance().removePoints(points);
        }
    };

    /** ルート探索ボタンのクリック処理 */
    protected final View.OnClickListener mOnClickRoute= new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            HashMap<Integer, Object> datas = new HashMap<Integer, Object>();
            // Key 1 carries the point wrapper to whichever screen opens next.
            datas.put(1, getPoi());

            // A static flag picks the destination: back to RouteSetLocationFragment, or the
            // multi-modal screen.
            if(RouteSetLocationFragment.isFromRouteSetLocation) {
                requestScreenChange(getFragmentManager(), "RouteSetLocationFragment", datas);
            }else {
                requestScreenChangeForMultiModal(getFragmentManager(), datas);
            }
        }
    };

    /** 保存する位置情報の種別を返す .
     * @return 保存する位置情報の種別 */
    protected PoiType getSavePoiType() {
        return PoiType.FAVORITE;
    }

    protected boolean canCall() { return true;}

    /** 端末の地域設定に従い電話番号を国内形式に整形する。解析に失敗した場合は入力をそのまま返す */
    String formatPhoneNumber(String raw) {
        // The first configured locale supplies the default region for numbers without a leading
        // plus.
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        String formatted = raw;
        try {
            Configuration config = getResources().getConfiguration();
            // From API 24 the locale list is used; on older versions the legacy locale field is
            // used instead.
            Locale locale = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ? config.getLocales().get(0) : config.locale;
            String countryCode = locale.getCountry();
            // For example, with a Japanese locale, 0312345678 would be formatted as 03-1234-5678.
            // On a parse failure, formatted keeps the raw input.
            formatted = phoneUtil.format(phoneUtil.parse(raw, countryCode), PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
        } catch (NumberParseException e) {
            getFragmentName();
            String err = "parse phone number error:" + e.toString();
        }
        return formatted;
    }

    /**Stringから数字のみを抽出します
     * @param str 文字列
     * @return 数字
     */
    String extractNumber(final String str) {
        // Removes everything but ASCII digits and a leading plus. For example, "(03) 1234-5678"
        // becomes "0312345678" and "+81 3-1234-5678" becomes "+81312345678".
        return (str.trim().startsWith("+") ? "+" : "") + str.replaceAll("[^0-9]+", "");
    }

    /**「施設名」の入力欄のヒントIDを取得する .
     * @return ヒントID -1の場合は設定しない*/
    protected int getHintNameID() {
        return -1;
    }
    /**
     * Returns the hint resource for the phone field; -1 leaves it without a hint.
     */
    protected int getHintPhoneID() {
        return -1;
    }

    protected int getRouteID() {
        return -1;
    }

    protected boolean canSelectedMapIcon() {
        return false;
    }

    @Override
    public void onSavePointsFinished(int requestCode, int resultCode, ArrayList<MemoryPoint> memoryPoints) {
        getFragmentName();
        // memoryPoints must be non-null, because size() is called on it.
        String msg = "onSavePointsFinished requestCode:" + requestCode + " resultCode:" + resultCode + " memoryPoints.size:" + memoryPoints.size();
        // The message appears only on a non-zero result when a subclass supplies an error ID.
        if(resultCode != 0 && getSaveErrorID() != -1) {
            // 地点保存エラー時のメッセージを表示
            showNotificationOns(getString(getSaveErrorID()));
        }
        getFragmentName();
    }

    /**地点保存エラー時のメッセージIDを取得する .
     * @return メッセージID -1の場合は表示しない */
    protected int getSaveErrorID() {
        return -1;
    }

}
