/*
 * The withdrawal page for points. It asks UserService for the account figures when its view is
 * created, shows the sums, rules and pay accounts from the answer, and lets the user cycle through
 * accounts, fill in the whole withdrawable sum, and submit an amount. One ExtractListener type
 * handles both the first load and the submit answer, so a successful submit also refreshes the
 * figures. Answers that arrive after the view is gone are ignored.
 */
package com.telmefen.swrj.app.myselft.extract.jifenbao;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.telmefen.swrj.app.R;
import com.telmefen.swrj.app.base.BaseFragment;
import com.telmefen.swrj.app.service.UserService;
import com.telmefen.swrj.base.StringUtils;
import com.telmefen.swrj.base.liftful.OnLoadListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;

/**
 * The points page: the points sum, what can be withdrawn and what is being withdrawn, the pay
 * account, an amount and submit.
 */
public class ExtractCashFragment extends BaseFragment {

    LinearLayout right_text_layout;
    TextView right_text;
    TextView jifenbaoNum;
    TextView ketixian;
    TextView tixianzhong;
    ImageView zhifubao_logo;
    TextView zhifuName;
    TextView changedZhiFuType;
    TextView tixian_guize;
    TextView tishi_guize;
    TextView zhanghao;
    EditText tixian_edt;
    TextView jifenbaoNum_txt;
    TextView ketixian_txt;
    TextView tixianzhong_txt;

    /**
     * Maps from the last answer, each with type, name, account and logo. It stays empty until the
     * first answer.
     */
    private List accounts = new ArrayList();
    /**
     * Index into accounts of the shown account. Its type goes with a submit.
     */
    private int accountIndex;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.extractcashfragment_layout, container, false);
        unbinder = ButterKnife.bind(this, mView);
        ((TextView) mView.findViewById(R.id.titleBar_title)).setText("积分宝");
        right_text.setText("明细");
        // The sums and accounts appear only when this request answers. Until then the fields keep
        // the layout's text.
        UserService.getInstance(getContext()).extractInfo(new ExtractListener());
        return mView;
    }

    void right_text_layout() {
        startActivity(new Intent(getContext(), ExtractcashDetailedActivity.class));
    }

    /**
     * Moves to the next account and wraps: with 3 accounts at index 2, (2 + 1) % 3 gives 0. It
     * does nothing while there are no accounts.
     */
    void changedZhiFuType() {
        if (accounts.size() > 0) {
            showAccount((accountIndex + 1) % accounts.size());
        }
    }

    void zhifuLayoutClick() {
        changedZhiFuType();
    }

    void onAllClick() {
        // Copies the displayed withdrawable figure as it stands, so it is only as current as the
        // last answer.
        tixian_edt.setText(ketixian.getText());
    }

    void submit() {
        String amount = tixian_edt.getText().toString().trim();
        // An empty or whitespace-only amount stops here without a request. Other text is sent as
        // typed.
        if (StringUtils.isEmpty(amount)) {
            Toast.makeText(getContext(), "请输入提现金额", Toast.LENGTH_SHORT).show();
            return;
        }
        // With no accounts the type is sent as an empty string.
        String type = accounts.size() > 0 ? String.valueOf(((Map) accounts.get(accountIndex)).get("type")) : "";
        UserService.getInstance(getContext()).extract(amount, type, new ExtractListener() {
            @Override
            public void success(HashMap data) {
                // Runs the shared handler first, so the answer's figures replace the shown ones
                // before the field is cleared.
                super.success(data);
                // The field is null once the view's bindings are released, so a late answer
                // changes nothing.
                if (tixian_edt == null) {
                    return;
                }
                tixian_edt.setText("");
                Toast.makeText(getContext(), "提现申请已提交", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showAccount(int index) {
        accountIndex = index;
        Map account = (Map) accounts.get(index);
        zhifuName.setText(String.valueOf(account.get("name")));
        zhanghao.setText(String.valueOf(account.get("account")));
        Glide.with(this).load(String.valueOf(account.get("logo"))).into(zhifubao_logo);
    }

    /** Shows the sums, rules and accounts of an answer, or the server's msg. */
    private class ExtractListener implements OnLoadListener<HashMap> {

        @Override
        public void success(HashMap data) {
            if (jifenbaoNum == null) {
                return;
            }
            // The answer must hold a data map with these keys. A missing key shows as the text
            // null.
            HashMap info = (HashMap) data.get("data");
            jifenbaoNum.setText(String.valueOf(info.get("jifenbao")));
            ketixian.setText(String.valueOf(info.get("ketixian")));
            tixianzhong.setText(String.valueOf(info.get("tixianzhong")));
            tixian_guize.setText(String.valueOf(info.get("guize")));
            tishi_guize.setText(String.valueOf(info.get("tishi")));
            accounts = (List) info.get("accounts");
            if (accounts.size() > 0) {
                // Keeps the chosen account if it still exists, or else shows the last one: index 2
                // with only 2 accounts now becomes 1.
                showAccount(Math.min(accountIndex, accounts.size() - 1));
            }
        }

        @Override
        public void fail(HashMap data) {
            // No context means the fragment is detached, so no toast can be shown.
            if (getContext() != null) {
                Toast.makeText(getContext(), String.valueOf(data.get("msg")), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
