/*
 * Shows a dialog that lists every ServerInfo.SERVER value as a radio button and reports the server
 * the user picks. newInstance records the fragment that will receive the result. onCreateDialog
 * inflates the radio-group layout, fills it through initView, and registers this object as the OK
 * button's listener. When OK is pressed, onClick reads the group's checked view id, maps it back
 * to an enum value with getCheckedServer, and passes it to the target fragment, but only if that
 * fragment implements IListener.
 */
package jp.co.ralmetro.navi.platform.diagmenu;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.Objects;

import jp.co.ralmetro.navi.R;
import jp.co.ralmetro.navi.platform.ServerInfo;

/**
 * サーバー情報選択ダイアログクラス
 */
public class ServerInfoDialog extends DialogFragment implements DialogInterface.OnClickListener {

    /**
     * The target fragment must implement this for OK to deliver anything; otherwise the dialog
     * closes without reporting a selection.
     */
    public interface IListener {
        /**
         * OKボタン押下処理
         * @param selectedServer 選択したサーバー情報
         */
        void onClickPositiveButton(ServerInfo.SERVER selectedServer);
    }

    /** タグ名 */
    public static final String SERVER_INFO_DIALOG_TAG = "SERVER_INFO_DIALOG_TAG";

    /**
     * Maps a radio button id back to its server with a linear scan of values(). If no server has
     * that id, it returns AW_DEVELOP; for example, RadioGroup reports -1 when nothing is checked.
     * If two servers share an id, the first one in declaration order wins.
     */
    private ServerInfo.SERVER getCheckedServer(int checkedId) {
        ServerInfo.SERVER response = ServerInfo.SERVER.AW_DEVELOP;
        // チェックされているIDと一致するものを見つけ結果に格納して返す
        for (ServerInfo.SERVER server : ServerInfo.SERVER.values()) {
            if (server.getServerId() == checkedId) {
                response = server;
                break;
            }
        }
        return response;
    }

    /**
     * 画面UIの初期処理
     * @param view 開発サーバー選択ダイアログ
     */
    private void initView(View view) {
        // サーバー情報グループ
        RadioGroup radioGroup = view.findViewById(R.id.server_info_group);
        // サーバー情報一覧を焼き直す
        for (ServerInfo.SERVER server : ServerInfo.SERVER.values()) {
            // 該当のラジオボタンを生成する
            RadioButton radioButton = new RadioButton(getContext());
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            radioButton.setText(server.getNameId());
            // Disabled servers are still listed, and one can still appear checked if it is the
            // server currently applied.
            radioButton.setEnabled(server.isEnabled());
            // The view id is the server id, which lets getCheckedServer turn the group's checked
            // id back into an enum value.
            radioButton.setId(server.getServerId());
            // リストの最後以外にはマージンを付与する
            if (server.ordinal() != ServerInfo.SERVER.values().length - 1) {
                // Margins go on every button except the one with the last ordinal, so entries are
                // spaced apart with no trailing gap after the final one.
                layoutParams.setMargins(
                        getResources().getDimensionPixelSize(R.dimen.server_margin_left),
                        getResources().getDimensionPixelSize(R.dimen.server_margin_top),
                        getResources().getDimensionPixelSize(R.dimen.server_margin_right),
                        getResources().getDimensionPixelSize(R.dimen.server_margin_bottom));
            }
            radioButton.setLayoutParams(layoutParams);
            // グループのリストに追加する
            radioGroup.addView(radioButton);

            // 現在反映されている接続先に応じて画面反映
            if (ServerInfo.getInstance().getServer().getServerId() == radioButton.getId()) {
                // Only the button matching the currently applied server is pre-checked. If none
                // matches, nothing is checked and OK yields the AW_DEVELOP fallback.
                radioButton.setChecked(true);
            }
        }
    }

    /**
     * 選択ダイアログを生成する
     * @param targetFragment インスタンス作成時に利用するフラグメント
     * @param requestCode リクエストコード
     * @return 開発サーバー選択ダイアログ
     */
    public static ServerInfoDialog newInstance(Fragment targetFragment, int requestCode) {
        ServerInfoDialog dialog = new ServerInfoDialog();
        // The target fragment set here is the one onClick later casts to IListener.
        dialog.setTargetFragment(targetFragment, requestCode);
        return dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // OKボタンが押された場合
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // This instanceof check also fails when no target fragment was set, so OK then does
            // nothing beyond closing the dialog.
            if (getTargetFragment() instanceof IListener) {
                // ターゲットフラグメントの実装がリスナであることを確認
                IListener listener = (IListener) getTargetFragment();
                // ラジオグループを取得する
                RadioGroup group = Objects.requireNonNull(getDialog()).findViewById(R.id.server_info_group);
                // 選択されたIDを取得し、サーバーIDから対応するサーバー選択しを返す
                ServerInfo.SERVER checkedRadioButtonId = getCheckedServer(group.getCheckedRadioButtonId());
                // 選択結果を返却する
                listener.onClickPositiveButton(checkedRadioButtonId);
            }
        }
    }

    /**
     * The buttons are built on the inflated view before it is handed to the builder, so the dialog
     * opens already populated and with the current server selected.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // ダイアログのレイアウトを生成する
        View rootView = Objects.requireNonNull(getActivity()).getLayoutInflater().inflate(R.layout.radio_group_server_info, (ViewGroup) getView(), false);

        // サーバー一覧を選択ダイアログに表示する
        initView(rootView);

        // ダイアログを作成する
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // 作成したラジオグループをダイアログに設定する
        builder.setTitle(R.string.diag_menu_url_list);
        builder.setView(rootView);
        // OKボタンを設定する
        builder.setPositiveButton(R.string.button_ok, this);
        // This object is the positive-button listener, so OK routes to onClick with
        // BUTTON_POSITIVE.
        return builder.create();
    }
}
