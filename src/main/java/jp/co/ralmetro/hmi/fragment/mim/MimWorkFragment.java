/*
 * Base for work-screen fragments that builds common controls around a layout supplied by the
 * subclass. onCreateView inflates that layout through onInflateView, shows a title when getTitleID
 * gives one, attaches this fragment to the icon menu in MIM mode, and sends toolbar back clicks to
 * onToolbarBackBtnClicked. onDestroy and onStart only delegate to the superclass.
 */
package jp.co.ralmetro.hmi.fragment.mim;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import jp.co.ralmetro.hmi.R;
import jp.co.ralmetro.hmi.fragment.parts.IconMenuFragment;

public abstract  class MimWorkFragment extends MimFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        getFragmentName();
        String message = "onCreateView savedInstanceState:" + savedInstanceState;
        // The inflated layout must contain R.id.back_btn, and R.id.title_txt whenever a title is
        // requested, because both lookups are dereferenced without a null check.
        final View layout = onInflateView(inflater, container, savedInstanceState);

        // 画面タイトル設定
        int titleId = getTitleID();
        // -1 means no title; title_txt then keeps the visibility the layout gives it.
        if(titleId != -1) {
            TextView tv = (TextView)layout.findViewById(R.id.title_txt);
            tv.setVisibility(View.VISIBLE);
            tv.setText(titleId);
        }

        // 中セクション設定
        IconMenuFragment iconMenu = getIconMenuFragment();
        // The menu reports its clicks to this fragment and is switched to MIM mode; when
        // getIconMenuFragment() returns null, this wiring is skipped.
        if (iconMenu != null) {
            iconMenu.setOnClickIconMenuListener(this);
            iconMenu.setMimMode();
        } else {
            getFragmentName();
        }

        // toolbar BACK
        layout.findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getFragmentName();
                onToolbarBackBtnClicked();
                getFragmentName();
            }
        });

        getFragmentName();
        return layout;
    }

    @Override
    public void onDestroy() {
        getFragmentName();
        super.onDestroy();
        getFragmentName();
    }

    @Override
    public void onStart(){
        getFragmentName();
        super.onStart();
        getFragmentName();
    }

    /**
     * fragment別のレイアウトを実装する
     * @return fragmentのレイアウト
     */
    protected abstract View onInflateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                          @Nullable Bundle savedInstanceState);

    /**
     * ツールバーのタイトルリソースIDを返す
     * @see  R#string
     * @return title id or -1 (titleなし)
     */
    protected abstract int getTitleID();
}
