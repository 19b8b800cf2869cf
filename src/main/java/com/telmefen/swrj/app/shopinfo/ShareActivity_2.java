/*
 * Drives the product share screen. onCreate asks GoodsService for the product, and showGoods fills
 * the views and marks every image picked. The picks, the option checkboxes and the buttons then
 * decide what is copied, saved or sent. imgs and picked are parallel lists of equal length that
 * the adapter, pickedImages and the pick-all box all read. shareText builds the text from what the
 * views show at that moment, and saveImages reads it before its worker thread downloads the picked
 * images and then starts the target app.
 */
package com.telmefen.swrj.app.shopinfo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.telmefen.swrj.app.R;
import com.telmefen.swrj.app.base.BaseActivity;
import com.telmefen.swrj.app.service.BaseService;
import com.telmefen.swrj.app.service.GoodsService;
import com.telmefen.swrj.base.ScreenTools;
import com.telmefen.swrj.base.StringUtils;
import com.telmefen.swrj.base.liftful.OnLoadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Shares a product: its images to pick, options that shape the share text, copying the password
 * and the text, saving the images, and sending them to WeChat, Moments, QQ or QQ zone.
 */
public class ShareActivity_2 extends BaseActivity {

    /**
     * Intent extra key for the product id that onCreate reads.
     */
    public static final String GOODS_ID = "goods_id";

    RecyclerView listView;
    TextView title;
    TextView tv_before_price;
    TextView tv_after_price;
    TextView tishi;
    TextView coupon_money_txt;
    RelativeLayout top_coupon_money_layout;
    TextView zaisheng_left_txt;
    TextView zaisheng_txt;
    Button cope_tkl;
    TextView downloadpath_left_txt;
    TextView downloadpath_txt;
    LinearLayout show_path_box_layout;
    TextView lingquan_txt;
    TextView tuijian_txt;
    LinearLayout zaisheng_layout;
    LinearLayout downloadpath_layout;
    LinearLayout tishi_layout;
    LinearLayout tuijian_layout;
    LinearLayout quanxuan_layout;
    CheckBox quanxuan_box;
    ScrollView scrollview_layout;
    LinearLayout tkl_checkbox_layout;
    LinearLayout show_tjwa_box_layout;
    TextView selectImg_txt;

    /** Share targets: package, activity and name of WeChat, Moments, QQ and QQ zone. */
    private static final String[][] TARGETS = {
            {"com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI", "微信"},
            {"com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI", "微信"},
            {"com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity", "QQ"},
            {"com.qzone", "com.qzonex.module.operation.ui.QZonePublishMoodActivity", "QQ空间"}};

    /**
     * Protected so the auto-send subclass can post the same id.
     */
    protected String goodsId;
    /**
     * The product map from the last answer; value reads it, so it is null until showGoods runs.
     */
    private HashMap goods;
    /**
     * Image URLs from the answer's imgs list; the empty list keeps showPicked and the adapter
     * working before the answer arrives.
     */
    private List imgs = new ArrayList();
    /**
     * One flag per image, index for index with imgs; getItemCount uses its size.
     */
    private final List<Boolean> picked = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shareactivity_layout);
        unbinder = ButterKnife.bind(this);
        setTitleName("分享商品");
        goodsId = getIntent().getStringExtra(GOODS_ID);
        listView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        listView.setAdapter(new ImageAdapter());
        // The activity's onClick handles this box as pick-all.
        quanxuan_box.setOnClickListener(this);
        GoodsService.getInstance(this).shareInfo(goodsId, new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap data) {
                // A null title means the views are not bound, so the answer is dropped instead of
                // filling them.
                if (title != null) {
                    showGoods((HashMap) data.get("data"));
                }
            }

            @Override
            public void fail(HashMap data) {
                toast(String.valueOf(data.get("msg")));
            }
        });
    }

    private void showGoods(HashMap goods) {
        this.goods = goods;
        title.setText(value("title"));
        tv_before_price.setText("原价 ￥" + value("before_price"));
        tv_after_price.setText("券后价 ￥" + value("after_price"));
        // Numbers come from Gson as Double, so a coupon of 5 shows as 5.0.
        coupon_money_txt.setText(value("coupon") + "元券");
        // The coupon banner hides only when coupon is missing, because value returns an empty
        // string for null.
        top_coupon_money_layout.setVisibility(StringUtils.isEmpty(value("coupon")) ? View.GONE : View.VISIBLE);
        zaisheng_txt.setText("￥" + value("zaisheng"));
        downloadpath_txt.setText(value("download_path"));
        lingquan_txt.setText("复制这条信息" + value("tkl") + "，打开手机淘宝领券");
        tuijian_txt.setText(value("tuijian"));
        tishi.setText(value("tishi"));
        imgs = (List) goods.get("imgs");
        // Rebuilds the flags from scratch so they match the new list, with every image starting
        // picked.
        picked.clear();
        for (Object img : imgs) {
            picked.add(true);
        }
        showPicked();
    }

    private String value(String key) {
        // A missing key and a JSON null both give "", so the views never show the word null.
        return goods.get(key) == null ? "" : String.valueOf(goods.get(key));
    }

    private void showPicked() {
        int count = pickedImages().size();
        selectImg_txt.setText("已选" + count + "张");
        // The pick-all box mirrors whether every image is picked; with no images, 0 equals 0 and
        // it shows checked.
        quanxuan_box.setChecked(count == imgs.size());
        listView.getAdapter().notifyDataSetChanged();
    }

    private List<String> pickedImages() {
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < picked.size(); i++) {
            if (picked.get(i)) {
                // Uses the same index in imgs, which lines up because showGoods builds picked from
                // imgs.
                urls.add(String.valueOf(imgs.get(i)));
            }
        }
        return urls;
    }

    /** The share text: the title, the prices and the lines whose options are on. */
    protected String shareText() {
        // The title comes from the map, while both prices come from the views so the text carries
        // their labels.
        StringBuilder text = new StringBuilder(value("title"))
                .append("\n").append(tv_before_price.getText())
                .append("\n").append(tv_after_price.getText());
        appendShown(text, zaisheng_layout, "再省：" + zaisheng_txt.getText());
        appendShown(text, downloadpath_layout, "下载地址：" + downloadpath_txt.getText());
        // The password line toggles the text view itself, not a layout, matching
        // onCheckBoxCheckedChanged.
        appendShown(text, lingquan_txt, lingquan_txt.getText());
        appendShown(text, tuijian_layout, "推荐语：" + tuijian_txt.getText());
        return text.toString();
    }

    private static void appendShown(StringBuilder text, View line, CharSequence content) {
        // Only VISIBLE counts; GONE and INVISIBLE leave the line out.
        if (line.getVisibility() == View.VISIBLE) {
            text.append("\n").append(content);
        }
    }

    void onCheckBoxCheckedChanged(CompoundButton button, boolean checked) {
        View line;
        switch (button.getId()) {
            case R.id.show_shouyi_box:
                line = zaisheng_layout;
                break;
            case R.id.show_path_box:
                line = downloadpath_layout;
                break;
            case R.id.show_tkl_box:
                line = lingquan_txt;
                break;
            // Any other checkbox id toggles the recommendation line.
            default:
                line = tuijian_layout;
                break;
        }
        // Visibility is the only state these options keep, and shareText reads it later.
        line.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    void cope_tkl() {
        copy(value("tkl"), "淘口令已复制");
    }

    void onFuzhiClick() {
        copy(shareText(), "文案已复制");
    }

    private void copy(String text, String message) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("share", text));
        toast(message);
    }

    void shareLayoutClick(View v) {
        // -1 means no share app, so the images are only saved.
        int target = -1;
        switch (v.getId()) {
            case R.id.weinxin_layout:
                target = 0;
                break;
            case R.id.pyq_layout:
                target = 1;
                break;
            case R.id.qq_layout:
                target = 2;
                break;
            case R.id.qqkongjian_layout:
                target = 3;
                break;
            default:
                break;
        }
        // This check comes before the install check, so with nothing picked no install message
        // appears.
        if (pickedImages().isEmpty()) {
            toast("请选择图片");
            return;
        }
        if (target >= 0 && !installed(TARGETS[target][0])) {
            toast("未安装" + TARGETS[target][2]);
            return;
        }
        // This button maps to -1, so it copies the share text and then saves the images.
        if (v.getId() == R.id.down_copy_wenan_layout) {
            onFuzhiClick();
        }
        saveImages(target);
    }

    private boolean installed(String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed.
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Downloads the picked images into the pictures folder; then, for a share target (0 to 3),
     * sends them with the share text to that app.
     */
    private void saveImages(final int target) {
        // Read on the main thread before the worker starts, since shareText reads views.
        final List<String> urls = pickedImages();
        final String text = shareText();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<Uri> uris = new ArrayList<>();
                String message;
                try {
                    File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    dir.mkdirs();
                    for (int i = 0; i < urls.size(); i++) {
                        // Names depend only on the product id and the index, so saving the same
                        // product again overwrites the earlier files.
                        File file = new File(dir, "goods_" + goodsId + "_" + i + ".png");
                        FileOutputStream out = new FileOutputStream(file);
                        out.write(BaseService.fetch("GET", urls.get(i), null));
                        out.close();
                        // Share apps get content URIs from the FileProvider whose authority is the
                        // package name plus .fileprovider, not raw file paths.
                        uris.add(FileProvider.getUriForFile(ShareActivity_2.this, getPackageName() + ".fileprovider", file));
                    }
                    message = "已保存" + uris.size() + "张图片到相册";
                } catch (Exception e) {
                    message = "图片保存失败";
                    // One failed image drops every URI, so nothing partial is sent and only the
                    // failure message shows.
                    uris.clear();
                }
                final String saved = message;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Save-only clicks and failures end in a toast; a share target gets no
                        // toast on success.
                        if (target < 0 || uris.isEmpty()) {
                            toast(saved);
                            return;
                        }
                        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                        // The explicit component opens that app's share screen directly, using the
                        // package and activity from TARGETS.
                        intent.setComponent(new ComponentName(TARGETS[target][0], TARGETS[target][1]));
                        intent.setType("image/*");
                        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                        intent.putExtra(Intent.EXTRA_TEXT, text);
                        // Grants the receiving app read access to the content URIs.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(intent);
                    }
                });
            }
        }).start();
    }

    protected void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        // quanxuan_box: picks all or none.
        for (int i = 0; i < picked.size(); i++) {
            // By the time onClick runs the box has already toggled, so its new state is copied to
            // every flag.
            picked.set(i, quanxuan_box.isChecked());
        }
        showPicked();
    }

    private class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each cell is a 100dp square, which is 300 pixels at density 3.0.
            int size = ScreenTools.instance(ShareActivity_2.this).dip2px(100);
            FrameLayout item = new FrameLayout(ShareActivity_2.this);
            item.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            // Child 0 is the image and child 1 the checkbox; onBindViewHolder finds them by these
            // indexes.
            item.addView(new ImageView(ShareActivity_2.this), new FrameLayout.LayoutParams(size, size));
            CheckBox box = new CheckBox(ShareActivity_2.this);
            // The box is not clickable, so taps reach the cell's listener and picked stays the one
            // source of the state.
            box.setClickable(false);
            item.addView(box);
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            FrameLayout item = (FrameLayout) holder.itemView;
            Glide.with(ShareActivity_2.this).load(String.valueOf(imgs.get(position))).into((ImageView) item.getChildAt(0));
            ((CheckBox) item.getChildAt(1)).setChecked(picked.get(position));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time, since the bound position can go stale once
                    // the list changes.
                    int index = holder.getAdapterPosition();
                    picked.set(index, !picked.get(index));
                    showPicked();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Follows picked rather than imgs; the two match after showGoods.
            return picked.size();
        }
    }
}
