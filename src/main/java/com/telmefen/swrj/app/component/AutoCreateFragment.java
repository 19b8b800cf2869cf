/*
 * Builds a whole page from a server-supplied component list. On first view creation the fragment
 * inflates its layout, reads the page id from the host activity's intent and asks ConfigService
 * for that page's configuration. On success it parses the "content" JSON array and posts the view
 * building to a main-thread handler. That posted task pulls the slide style and title entries out
 * of the list, builds the title entries into the title area and everything else into the body
 * container, both through AutoCreateView. setTitleBarStyle then positions the scroll area against
 * the title bar or fades the bar in on scroll. slideType and titleType stay in fields so that
 * onDestroy and BannerView (through getTitleType) can read them later.
 */
package com.telmefen.swrj.app.component;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.telmefen.swrj.app.R;
import com.telmefen.swrj.app.base.BaseFragment;
import com.telmefen.swrj.app.component.util.AutoCreateView;
import com.telmefen.swrj.app.service.ConfigService;
import com.telmefen.swrj.base.StringUtils;
import com.telmefen.swrj.base.liftful.OnLoadListener;
import com.telmefen.swrj.base.stutasBar.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AutoCreateFragment extends BaseFragment implements BaseVewImp {

    /**
     * Body container; every component except the title entries is built into it.
     */
    private LinearLayout group;
    private LinearLayout auto_title_layout;
    private FrameLayout autocreatefragment_content_root;
    private NestedScrollView nestedscrollview_layout;
    private Handler handler;
    /**
     * Slide style taken from the "edit-slide" entry's params.style; stays null until the config
     * has been parsed and posted.
     */
    private String slideType;
    /**
     * Title bar type from an "edit-top-title" entry's params.type; null until the config is built,
     * and read by setTitleBarStyle, onDestroy and BannerView.
     */
    private String titleType;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mView survives view recreation, so the layout is inflated, fetched and built only once
        // per fragment instance, and later calls return the same tree.
        if (mView == null) {
            mView = inflater.inflate(R.layout.autocreatefragment_layout, null);
            group = mView.findViewById(R.id.auto_view_root_layout);
            auto_title_layout = mView.findViewById(R.id.auto_title_layout);
            nestedscrollview_layout = mView.findViewById(R.id.nestedscrollview_layout);
            autocreatefragment_content_root = mView.findViewById(R.id.autocreatefragment_content_root);
            // A Handler created here binds to the looper of the thread running onCreateView, which
            // is the main thread, so all view work posted from the load callback runs on the UI
            // thread whatever thread delivers the result.
            handler = new Handler();
            initData();
        }
        return mView;
    }

    private void initData() {
        // The id is passed to ConfigService as is, so it is null if the activity was started
        // without the extra.
        String autopageId = getActivity().getIntent().getStringExtra(AutoCreateActivity.AUTOACTIVITY_ID);
        ConfigService.getInstance(getContext()).autoPageConfig(autopageId, new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap data) {
                if (data != null) {
                    try {
                        // Expects the response as data -> "content", a JSON array string. Parse or
                        // cast failures here are reported and leave the page empty. Work inside
                        // the posted Runnable runs later and is outside this catch.
                        HashMap result = (HashMap) data.get("data");
                        String content = String.valueOf(result.get("content"));
                        // Gson turns a JSON array parsed as a raw List into LinkedTreeMap elements
                        // for its objects, which is why each entry is cast to LinkedTreeMap below.
                        final List pageconfig = new Gson().fromJson(content, List.class);
                        handler.post(new Runnable() {
                            @RequiresApi(api = Build.VERSION_CODES.M)
                            @Override
                            public void run() {
                                List titleConfig = new ArrayList();
                                // No context once the user has left the page: nothing to build into.
                                if (getContext() == null || pageconfig == null || pageconfig.size() == 0) {
                                    return;
                                }
                                // Walks backwards so that pageconfig.remove(i) never shifts an
                                // entry not yet visited. As a result titleConfig holds the titles
                                // in reverse page order, and slideType and titleType end up with
                                // the values of the lowest-index matching entry. For example, with
                                // titles at indexes 1 and 3, titleConfig is [3, 1] and titleType
                                // comes from entry 1.
                                for (int i = pageconfig.size() - 1; i >= 0; i--) {
                                    LinkedTreeMap linkedTreeMap = (LinkedTreeMap) pageconfig.get(i);
                                    //获取滑动样式
                                    if (linkedTreeMap!=null && "edit-slide".equals(linkedTreeMap.get("name"))) {
                                        // The slide entry is only read, not removed, so it is
                                        // still passed to the body's createView.
                                        LinkedTreeMap param = (LinkedTreeMap) linkedTreeMap.get("params");
                                        slideType = param.get("style").toString();
                                    }

                                    if (linkedTreeMap!=null && "edit-top-title".equals(linkedTreeMap.get("name"))) {
                                        titleConfig.add(linkedTreeMap);
                                        LinkedTreeMap param = (LinkedTreeMap) linkedTreeMap.get("params");
                                        //获取标题栏样式
                                        titleType = param.get("type").toString();
                                        pageconfig.remove(i);
                                    }
                                }
                                // The title area is built only when at least one title entry
                                // exists. Its params come from titleConfig.get(0), which is the
                                // title entry appearing last in the page.
                                if (titleConfig.size() > 0) {
                                    AutoCreateView autoViewTitle = new
                                            AutoCreateView(getContext(), auto_title_layout);
                                    autoViewTitle.setFrompage(4);
                                    LinkedTreeMap pageTitleConfig = (LinkedTreeMap) ((LinkedTreeMap) titleConfig.get(0)).get("params");
                                    // Runs after the loop has finished, so slideType and titleType
                                    // are already set when setTitleBarStyle checks them.
                                    setTitleBarStyle(pageTitleConfig);
                                    autoViewTitle.setBaseVewImp(AutoCreateFragment.this);
                                    autoViewTitle.createView(titleConfig);
                                }
                                // The body is always built, even without a title, from the list
                                // that remains once the title entries have been removed.
                                AutoCreateView autoView = new
                                        AutoCreateView(getContext(), group);
                                autoView.setFrompage(4);
                                autoView.setBaseVewImp(AutoCreateFragment.this);
                                autoView.createView(pageconfig);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            }

            @Override
            public void fail(HashMap data) {

            }
        });
    }


    /**
     * setFrompage comes from the title entry's params, and setOnScrollChangeListener on a plain
     * View needs API 23, hence the annotation. Type "1" pins the scroll area below the title bar.
     * Type "2" does the same when slide and title types are both "2"; otherwise it leaves the
     * layout alone and fades the bar in while scrolling. Type "3" only shows the title area.
     * Separately, returntype "1" with imgtype "2" adds a floating back button.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void setTitleBarStyle(LinkedTreeMap linkedTreeMap) {
        //标题栏样式
        String type = String.valueOf(linkedTreeMap.get("type"));
        //是否可返回
        String returntype = String.valueOf(linkedTreeMap.get("returntype"));
        //返回按钮类型
        String imgtype = String.valueOf(linkedTreeMap.get("imgtype"));
        //浮游按钮图片
        String suspensionimg = String.valueOf(linkedTreeMap.get("suspensionimg"));
        if ("1".equals(type)) {
            // A new LayoutParams replaces whatever params the layout XML gave the scroll view,
            // keeping only the BELOW rule added here.
            RelativeLayout.LayoutParams nestedscrollview_layout_params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
            );
            nestedscrollview_layout_params.addRule(RelativeLayout.BELOW,R.id.auto_title_layout);
            nestedscrollview_layout.setLayoutParams(nestedscrollview_layout_params);
        } else if ("2".equals(type)) {//透明
            if (!StringUtils.isEmpty(slideType) && !StringUtils.isEmpty(titleType) && "2".equals(slideType) && "2".equals(titleType)) {
                RelativeLayout.LayoutParams nestedscrollview_layout_params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT
                );
                nestedscrollview_layout_params.addRule(RelativeLayout.BELOW,R.id.auto_title_layout);
                nestedscrollview_layout.setLayoutParams(nestedscrollview_layout_params);
            } else {
                // The title views are looked up on every scroll because AutoCreateView creates
                // them inside mView. When the bar is absent nothing happens, and any exception is
                // swallowed, so scrolling never fails.
                nestedscrollview_layout.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                        try {
                            LinearLayout titlebar_layout = mView.findViewById(R.id.titlebar_layout);
                            TextView titleBar_title = mView.findViewById(R.id.titleBar_title);
                            if (titlebar_layout != null) {
                                // Full opacity is reached after 200 px of scroll.
                                TitleAlphaChange(new View[]{titlebar_layout, titleBar_title}, scrollY, 200);
                            }
                        } catch (Exception e) {

                        }
                    }
                });
            }

        }else if("3".equals(type)){

            // Type "3" only changes visibility; the scroll view keeps its layout-defined position.
            auto_title_layout.setVisibility(View.VISIBLE);

        }
        //一级
        if ("1".equals(returntype)) {
            // The button is added only when hosted by AutoCreateActivity. It is attached to the
            // activity's content root so it floats above the fragment, and it is tagged "moveback"
            // so it can be found by tag.
            if ("2".equals(imgtype) && getActivity() instanceof AutoCreateActivity) {
                MoveBack moveBack = new MoveBack(getContext());
                moveBack.init();
                moveBack.updateView(suspensionimg);
                moveBack.setTag("moveback");
                moveBack.showInView(getActivity().findViewById(android.R.id.content));
                moveBack.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Maps a scroll offset to an alpha between 0 and 255, and applies it to each view's background
     * and to the text color of any TextView. dy is capped at 200, then divided as a float. For
     * example, dy=100 with toY=200 gives 0.5*255 = 127.5, cast to 127. A negative dy uses its
     * absolute value.
     */
    private void TitleAlphaChange(View[] views, int dy, float toY) {

        dy = dy>=200?200:dy;
        int alpha = (int) ((Math.abs(dy) / Math.abs(toY)) * 255);

        // Reached only when toY is below 200, because dy is capped at 200 first.
        if (alpha >= 255) {
            alpha = 255;
        }

        for (int index = 0; index < views.length; index++) {
            if (views[index].getBackground() != null) {
                views[index].getBackground().setAlpha(alpha);
            }
            if (views[index] instanceof TextView) {
                TextView view = (TextView) views[index];
                int color = view.getCurrentTextColor();
                // Reuses only the RGB channels of the current text color and replaces its alpha.
                // This lets repeated calls move the alpha up or down without drifting the hue.
                view.setTextColor(Color.argb(alpha,
                        (color & 0xFF0000) >> 16,
                        (color & 0x00FF00) >> 8,
                        (color & 0x0000FF)));
            }
        }

    }

    @Override
    public void updateView(LinkedTreeMap param) throws Exception {

    }

    @Override
    public void setViewBackGroundColor(int color) {
        // The fragment is handed to AutoCreateView as BaseVewImp, and this tints the title area.
        auto_title_layout.setBackgroundColor(color);
    }

    public String getTitleType() {
        return titleType;
    }
    public String getSlideType(){
        return slideType;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is hidden, it calls StatusBarUtil with true for the host
        // activity.
        if(hidden){
            StatusBarUtil.setStatusBarDarkTheme(getActivity(),true);
        }
    }

    @Override
    public void onDestroy() {
        // Same condition as the transparent-title branch that pins the scroll area below the bar.
        // In that case the status bar theme is reset before destruction.
        if(!StringUtils.isEmpty(slideType) && !StringUtils.isEmpty(titleType) && "2".equals(slideType) && "2".equals(titleType)){
            StatusBarUtil.setStatusBarDarkTheme(getActivity(),true);
        }
        super.onDestroy();
    }
}
