/*
 * The fans page. Each load sends the current type and keyword to UserService.fans, and one answer
 * fills everything: the user's logo, invite code and level, the recommender box, the count on each
 * of the seven type buttons, and the list of fans. The type changes through onTypeChanged, and the
 * keyword changes through the search, clear and cancel controls. Each change triggers a new load.
 * The buttons, TYPE_NAMES and the type codes "1" to "7" all share one order, and the label and
 * code logic depends on it.
 */
package com.telmefen.swrj.app.myselft.fans.v1;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.telmefen.swrj.app.R;
import com.telmefen.swrj.app.base.BaseFragment;
import com.telmefen.swrj.app.service.UserService;
import com.telmefen.swrj.base.ScreenTools;
import com.telmefen.swrj.base.liftful.OnLoadListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;

/**
 * The fans list: own info, the recommender, seven type filters with their counts, search and the
 * fans of the chosen type.
 */
public class FansListFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Button labels in typeButtons order; index i pairs with type code i + 1 and with count key i
     * + 1.
     */
    private static final String[] TYPE_NAMES = {"今日", "昨日", "直推", "直推下级", "总人数", "直接代理", "裂变人数"};

    EditText search_edit;
    LinearLayout edit_content_del;
    LinearLayout search_quxiao_btn;
    LinearLayout titleBar_back;
    TextView search_submit_text;
    RadioButton fans_jinri;
    RadioButton fans_zuitian;
    RadioButton fans_zhidai;
    RadioButton fans_zhidai_xiaji;
    RadioButton zongrenshu;
    RadioButton zhijiedaili;
    RadioButton liebianrenshu;
    ImageView user_logo;
    TextView user_yqm;
    TextView tjy_lv;
    RelativeLayout rl_tjr;
    TextView tjr_weixin;
    TextView tjr_phone;
    LinearLayout nomessage_layout;
    TextView nomessage_txt;
    ImageView nomessage_logo;
    RecyclerView fans_list;

    private RadioButton[] typeButtons;
    /**
     * "1" matches the first button, which is checked in onCreateView before the first load.
     */
    private String type = "1";
    /**
     * Empty until a search is submitted; clearing resets it.
     */
    private String keyword = "";
    private List fans = new ArrayList();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fanslistfragment_layout, container, false);
        unbinder = ButterKnife.bind(this, mView);
        ((TextView) mView.findViewById(R.id.titleBar_title)).setText("我的粉丝");
        // Order sets the type codes: the first button is "1", the third is "3", the last is "7".
        typeButtons = new RadioButton[]{fans_jinri, fans_zuitian, fans_zhidai, fans_zhidai_xiaji, zongrenshu, zhijiedaili, liebianrenshu};
        search_submit_text.setOnClickListener(this);
        edit_content_del.setOnClickListener(this);
        search_quxiao_btn.setOnClickListener(this);
        fans_list.setLayoutManager(new LinearLayoutManager(getContext()));
        fans_list.setAdapter(new FansAdapter());
        fans_jinri.setChecked(true);
        loadFans();
        return mView;
    }

    /** A type button: loads that type's fans. */
    void onTypeChanged(View v) {
        // Finds the tapped button's index and turns it into a code, so the third button gives "3".
        // A view that is not one of the buttons leaves the type as it was but still reloads.
        for (int i = 0; i < typeButtons.length; i++) {
            if (typeButtons[i] == v) {
                type = String.valueOf(i + 1);
            }
        }
        loadFans();
    }

    /** Copies the recommender's phone (phoneNum_layout) or WeChat id (weixin_layout). */
    void copyClick(View v) {
        // Any view other than phoneNum_layout copies the WeChat id.
        TextView source = v.getId() == R.id.phoneNum_layout ? tjr_phone : tjr_weixin;
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("tjr", source.getText()));
        Toast.makeText(getContext(), "已复制：" + source.getText(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        // Only the submit text sets a keyword. The clear and cancel controls both empty the field
        // and the keyword, and every path reloads.
        if (v == search_submit_text) {
            keyword = search_edit.getText().toString().trim();
        } else {
            search_edit.setText("");
            keyword = "";
        }
        loadFans();
    }

    private void loadFans() {
        UserService.getInstance(getContext()).fans(type, keyword, new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap data) {
                // A null list view means the bindings were released, so a late answer is dropped.
                if (fans_list == null) {
                    return;
                }
                HashMap info = (HashMap) data.get("data");
                Map user = (Map) info.get("user");
                Glide.with(FansListFragment.this).load(String.valueOf(user.get("logo"))).into(user_logo);
                user_yqm.setText("邀请码：" + user.get("yqm"));
                tjy_lv.setText(String.valueOf(user.get("lv")));
                Map tjr = (Map) info.get("tjr");
                // The recommender box is hidden when the answer has no recommender, and its old
                // texts stay unchanged.
                rl_tjr.setVisibility(tjr == null ? View.GONE : View.VISIBLE);
                if (tjr != null) {
                    tjr_weixin.setText(String.valueOf(tjr.get("weixin")));
                    tjr_phone.setText(String.valueOf(tjr.get("phone")));
                }
                Map counts = (Map) info.get("counts");
                for (int i = 0; i < typeButtons.length; i++) {
                    // Counts are keyed "1" to "7" and may be any Number. A count of 5.0 for key
                    // "1" labels the first button with its name and 5.
                    typeButtons[i].setText(TYPE_NAMES[i] + " " + ((Number) counts.get(String.valueOf(i + 1))).intValue());
                }
                fans = (List) info.get("list");
                fans_list.getAdapter().notifyDataSetChanged();
                // The empty notice and the list swap visibility, so exactly one of them shows
                // after each answer.
                nomessage_layout.setVisibility(fans.isEmpty() ? View.VISIBLE : View.GONE);
                fans_list.setVisibility(fans.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void fail(HashMap data) {
                // A missing context means the fragment is detached, so no toast can be shown.
                if (getContext() != null) {
                    Toast.makeText(getContext(), String.valueOf(data.get("msg")), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private class FansAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ScreenTools screenTools = ScreenTools.instance(parent.getContext());
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setPadding(screenTools.dip2px(15), screenTools.dip2px(8), screenTools.dip2px(15), screenTools.dip2px(8));
            int size = screenTools.dip2px(40);
            // Child 0 is the avatar and child 1 is the text, and onBindViewHolder reads them by
            // these indexes.
            row.addView(new ImageView(parent.getContext()), new LinearLayout.LayoutParams(size, size));
            TextView text = new TextView(parent.getContext());
            text.setPadding(screenTools.dip2px(10), 0, 0, 0);
            row.addView(text);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Map fan = (Map) fans.get(position);
            LinearLayout row = (LinearLayout) holder.itemView;
            // Loads through the fragment, so Glide ties the request to its lifecycle.
            Glide.with(FansListFragment.this).load(String.valueOf(fan.get("logo"))).into((ImageView) row.getChildAt(0));
            ((TextView) row.getChildAt(1)).setText(fan.get("nickname") + "  " + fan.get("phone") + "\n" + fan.get("time"));
        }

        @Override
        public int getItemCount() {
            // Follows the list of the latest answer, which starts empty.
            return fans.size();
        }
    }
}
