/*
 * Extends the product share screen with three auto-send choices. A click on one of them posts the
 * current share text with its mode through GoodsService and toasts its place in the queue. Any
 * other click falls through to the parent's share handling.
 */
package com.telmefen.swrj.app.shopinfo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmefen.swrj.app.R;
import com.telmefen.swrj.app.service.GoodsService;
import com.telmefen.swrj.base.liftful.OnLoadListener;

import java.util.HashMap;

/**
 * Sharing a product, plus auto-send: the share text joins the send queue, jumps it, or goes to
 * Moments.
 */
public class ShareActivityV3_2 extends ShareActivity_2 {

    LinearLayout share_layout;
    ImageView qq_kongjian_img;
    TextView qq_kongjian_txt;
    LinearLayout fadan_layout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate has set the layout and called ButterKnife.bind.
        fadan_layout.setVisibility(View.VISIBLE);
    }

    @Override
    void shareLayoutClick(View v) {
        String mode;
        switch (v.getId()) {
            case R.id.auto_send_paidui_layout:
                mode = "paidui";
                break;
            case R.id.auto_send_chadui_layout:
                mode = "chadui";
                break;
            case R.id.auto_send_pyq_layout:
                mode = "pyq";
                break;
            // Other ids keep the parent's behaviour of saving or sending images.
            default:
                super.shareLayoutClick(v);
                return;
        }
        GoodsService.getInstance(this).autoSend(goodsId, mode, shareText(), new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap data) {
                HashMap queue = (HashMap) data.get("data");
                // Queue numbers arrive as Gson Doubles, so position 3.0 and size 10.0 show as 3
                // and 10.
                toast("已加入发送队列：第" + ((Number) queue.get("position")).intValue()
                        + "位，共" + ((Number) queue.get("size")).intValue() + "条");
            }

            @Override
            public void fail(HashMap data) {
                toast(String.valueOf(data.get("msg")));
            }
        });
    }
}
