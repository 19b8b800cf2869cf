/*
 * An image carousel component configured from a BannerModel. Construction only inflates
 * bannerview_layout; updateView must run before startBanner or setPointGone can act, because it
 * looks up the pager and child layouts. updateView chooses indicator and margin settings per
 * style, and sizes the container from the image dimensions. It wires a page-change listener that
 * recolors the background and, depending on style, the title, the earlier sibling views and the
 * status bar, or posts an EventBus Message, and then builds the pager. Visibility changes stop and
 * restart the pager timer. Every touch asks the nearest PageRecyclerView ancestor not to
 * intercept. d3Color and is3DColor keep the current page color for updateTopColor.
 */
package com.telmefen.swrj.app.component;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bycc.recyclerpager.PageRecyclerView;
import com.google.gson.internal.LinkedTreeMap;
import com.telmefen.swrj.app.ActivityManager;
import com.telmefen.swrj.app.R;
import com.telmefen.swrj.app.base.gallery.views.BannerViewPager;
import com.telmefen.swrj.app.component.model.BannerModel;
import com.telmefen.swrj.app.component.util.CheckLightUtils;
import com.telmefen.swrj.base.ImageUtils;
import com.telmefen.swrj.base.ScreenTools;
import com.telmefen.swrj.base.stutasBar.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("AppCompatCustomView")
public class BannerView extends BaseVewLinearlayout implements View.OnClickListener {
    /**
     * setOnClickListener is overridden to store the listener here instead of registering it with
     * View, so it fires only through onClick(View).
     */
    private OnClickListener banner_clickListener;
    private BannerViewPager bannerViewPager;
    public LinearLayout banner_layout;
    private RelativeLayout banner_layout_out;
    private LinearLayout
            banner_layout_wihte;
    private BannerModel bannerModel;
    private boolean interceptTouch = true;
    private int bannerH = 0;
    /**
     * 2 makes color changes post EventBus messages; 3 suppresses initial background coloring for
     * some title types.
     */
    private int fromPage = 0;

    public BannerView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.bannerview_layout, this);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.bannerview_layout, this);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.bannerview_layout, this);
    }
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.bannerview_layout, this);
    }


    @Override
    public void setOnClickListener(OnClickListener listener) {
        this.banner_clickListener = listener;
    }

    public void setBannerH(int bannerH) {
        this.bannerH = bannerH;
    }

    /**
     * Does nothing before updateView has assigned the pager. Calling it before updateView would
     * have no lasting effect anyway, since updateView sets the point resources again for most
     * styles.
     */
    public void setPointGone() {
        if(bannerViewPager!=null){
            bannerViewPager.setResId_point(0);
            bannerViewPager.setResId_point_press(0);
        }

    }
    public void setFromPage(int fromPage){
        this.fromPage = fromPage;
    }

    /**
     * Stopping first makes this a restart, so repeated calls never stack timers; needs updateView
     * to have run first.
     */
    public void startBanner(){
        bannerViewPager.stopTimer();
        bannerViewPager.startTimer();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Walks up the parents on every touch until it finds a PageRecyclerView and asks it not to
        // intercept. If there is none, the walk reaches a null parent and the resulting exception
        // silently ends it.
        if (interceptTouch) {
            ViewParent view = this;
            try {
                do {
                    view = view.getParent();
                } while (!(view instanceof PageRecyclerView));
                view.requestDisallowInterceptTouchEvent(true);
            } catch (Exception e) {
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // getStatus guards both branches, so GONE stops only a running timer and VISIBLE starts
        // only a stopped one; INVISIBLE leaves the timer as it is.
        if(visibility ==View.GONE){
            if(bannerViewPager !=null && bannerViewPager.getStatus()){
                bannerViewPager.stopTimer();
            }
        }
        if(visibility == View.VISIBLE){
            if(bannerViewPager !=null && !bannerViewPager.getStatus()){
                bannerViewPager.startTimer();
            }
        }
    }

    /**
     * Set in updateView when title type "3", or the color-changing style-2 path, applies; d3Color
     * follows the current page's color.
     */
    public boolean is3DColor = false;
    public Integer d3Color = 0;
    /**
     * Pushes the remembered color to the sibling views above this banner; does nothing unless
     * is3DColor was set.
     */
    public void updateTopColor(){
        if(is3DColor){
            updateBannerTopViewColor(d3Color);
        }
    }

    public BannerModel getBannerModel(){
        return bannerModel;
    }

    public void updateView(final BannerModel param) throws Exception {

        // Kept in an array so the Glide callbacks can update it; it holds the largest width and
        // the largest height seen across the loaded images.
        int[] wh = {0,0};
        this.bannerModel = param;
        bannerViewPager = findViewById(R.id.banner);
        banner_layout = findViewById(R.id.banner_layout);
        banner_layout_out = findViewById(R.id.banner_layout_out);
        banner_layout_wihte = findViewById(R.id.banner_layout_wihte);
        boolean clip2padding = false;
        int pageMargin_left = 0;
        int pageMargin_top = 0;
        // Default indicator offset, lowered to 5 for styles "0" and "3".
        int pointBottom = 15;

        if ("0".equals(param.getStyle())) {//普通banner
            bannerViewPager.setResId_point(R.mipmap.banner_1_1);
            bannerViewPager.setResId_point_press(R.mipmap.banner_1_2);
            pointBottom = 5;
        } else if ("1".equals(param.getStyle())) {//画廊样式
            clip2padding = true;
            pageMargin_left = -65;
            pageMargin_top = 80;
            bannerViewPager.setResId_point(0);
            bannerViewPager.setResId_point_press(0);
            banner_layout.setPadding(0,0,0,0);
        } else if("2".equals(param.getStyle())){//左右滑动
            bannerViewPager.setChangeTitleBarColor(true);
            bannerViewPager.setResId_point(R.mipmap.banner_1_1);
            bannerViewPager.setResId_point_press(R.mipmap.banner_1_2);
            clip2padding = false;
            pageMargin_left = 0;
            pageMargin_top = 0;
        } else if("3".equals(param.getStyle())){//左右滑动
            bannerViewPager.setResId_point(R.mipmap.banner_1_1);
            bannerViewPager.setResId_point_press(R.mipmap.banner_1_2);
            clip2padding = false;
            pointBottom = 5;
            pageMargin_left = 0;
            pageMargin_top = 0;
            banner_layout.setPadding(0,0,0,0);
        }else{
            clip2padding = false;
            pageMargin_left = 10;
            pageMargin_top = 50;
        }
        for (int index = 0;index<param.getImgs().size();index++){
            final int i = index;
            // Sizes the container once, before any image loads, from dimensions read from the
            // first URL. For example, 750x300 on a 1080 px screen gives h = 300*1080/750 = 432.
            if(i==0){
                String getUrl = (String) param.getImgs().get(0);
                int[] got_wh = ImageUtils.getImageWhFromUrl(getUrl);
                if(got_wh!=null && got_wh.length>0){
                    int w = ScreenTools.instance(getContext()).getScreenWidth();
                    int h = got_wh[1]*w/got_wh[0];
                    RelativeLayout.LayoutParams layoutParams = new
                            RelativeLayout.LayoutParams(w,h);
                    banner_layout.setLayoutParams(layoutParams);
                }
            }
            // Loads run asynchronously and may finish in any order; each callback keeps its own
            // index i.
            Glide.with(getContext()).load((String) param.getImgs().get(index)).placeholder(
                    ImageUtils.getDefault_img(getContext(), R.mipmap.default_img))
                    .fallback(ImageUtils.getDefault_img(getContext(), R.mipmap.default_img))
                    .error(ImageUtils.getFailure_img(getContext(), R.mipmap.default_img))
                    .into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                    // Target width for the height calculation: style "1" subtracts 80 dp plus 160
                    // px, style "3" uses the full screen, and the rest subtract 30 dp.
                    int screenWidth = 0;
                    if("1".equals(param.getStyle())){
                        screenWidth = ScreenTools.instance(getContext()).getScreenWidth()-
                                ScreenTools.instance(getContext()).dip2px(80)-160;
                    }else if("3".equals(param.getStyle())){
                        screenWidth = ScreenTools.instance(getContext()).getScreenWidth();
                    }else{
                        screenWidth = ScreenTools.instance(getContext()).getScreenWidth()-
                                ScreenTools.instance(getContext()).dip2px(30);
                    }

                    int w = resource.getIntrinsicWidth();
                    int h = resource.getIntrinsicHeight();
                    if(wh[0]<=w){
                        wh[0] = w;
                    }
                    if(wh[1]<=h){
                        wh[1] = h;
                    }
                    // Resizes only in the callback for the last index. Images that finish after it
                    // do not change the size, and the maximum width and height may come from
                    // different images. For example, screenWidth 1020 with a max of 750x300 gives
                    // height 1020*300/750 = 408, while the width is still the full screen width.
                    if(i == param.getImgs().size()-1){
                        int width = ScreenTools.instance(getContext()).getScreenWidth();
                        int height = screenWidth*wh[1]/wh[0];
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width,height);
                        banner_layout.setLayoutParams(layoutParams);
                    }
                }
            });
        }
        // With zero or one image, the model's interval becomes 10,000,000 ms, about 2.8 hours, so
        // the timer effectively never flips. This changes the caller's model.
        if(param.getImgs().size()<2){
            param.setAutoTimes(10000000);
        }
        bannerViewPager.addRoundCorners(param.getRoundcorners());
        bannerViewPager.addOnPageChangeListener(new BannerViewPager.OnPageChangeListener() {
            @Override
            public void onChanged(int position) {
                // Acts only when a color exists for the new position; otherwise the background
                // keeps its last color.
                if(param.getBgcolor().size()>position && banner_layout!=null){
                    BaseVewImp baseVewImp = getBaseVewImp();
                    String titleType = "";
                    // The title type comes only from a hosting AutoCreateFragment; any other host
                    // counts as "".
                    if(baseVewImp!=null && baseVewImp instanceof AutoCreateFragment){
                        titleType = ((AutoCreateFragment)baseVewImp).getTitleType();
                    }
                    // Style "2" under title type "3" colors only the outer layout and remembers
                    // the color; a failed int cast is ignored.
                    if("2".equals(param.getStyle()) && "3".equals(titleType)){
                        try{
                            int bgcolor = (int) param.getBgcolor().get(position);
                            banner_layout_out.setBackgroundColor(bgcolor);
                            d3Color = bgcolor;
                        }catch (Exception e){
                        }
                    }else if("2".equals(param.getStyle()) && bannerViewPager.isChangeTitleBarColor()){
                        // Unlike the branch above, this cast has no try, so a non-int color entry
                        // throws out of the listener. When fromPage is 2, the Message carries the
                        // color in obj and fromPage in arg1.
                        int bgcolor = (int) param.getBgcolor().get(position);
                        banner_layout_out.setBackgroundColor(bgcolor);
                        if(fromPage == 2){
                            Message message = new Message();
                            message.what = 0;
                            message.obj = param.getBgcolor().get(position);
                            message.arg1 = fromPage;
                            EventBus.getDefault().post(message);
                        }
                        d3Color = bgcolor;
                        setViewBackGroundColor(bgcolor);
                        updateBannerTopViewColor(bgcolor);
                        // The status bar text theme follows the lightness of the new color.
                        setStatusBarTextColor(d3Color);
                    }else{
                        // The remaining cases always use the first color, whatever the position; 0
                        // or a failed read makes the background transparent.
                        int bgcolor = 0;
                        try{
                            bgcolor = (int) param.getBgcolor().get(0);
                        }catch (Exception e){
                        }
                        if(bgcolor!=0){
                            banner_layout_out.setBackgroundColor(bgcolor);
                        }else{
                            banner_layout_out.setBackgroundColor(Color.TRANSPARENT);
                        }
                    }
                }
            }
        });
        bannerViewPager.initBanner(param.getImgs(),
                clip2padding)
                .addPageMargin(pageMargin_left, pageMargin_top)
                .addPoint(12)
                .addPointBottom(pointBottom)
                .addRoundCorners(param.getRoundcorners())
                .addStartTimer(param.getAutoTimes())
                .finishConfig().addBannerListener(new BannerViewPager.OnClickBannerListener() {
            // Opens the link entry at the same position through ActivityManager; a missing entry
            // or bad cast is silently ignored.
            @Override
            public void onBannerClick(int position, View view) {
                try {
                    LinkedTreeMap linkedTreeMap = (LinkedTreeMap) param.getLink().get(position);
                    ActivityManager.getInstance().startActivity(getContext(),linkedTreeMap);
                } catch (Exception e) {
                }
            }
        }).build();
        bannerViewPager.bgColor = param.getBgcolor();
        // Applies page 0's color once at build time, mirroring onChanged. The initial EventBus
        // Message sets no arg1, so it keeps the default 0.
        if(param.getBgcolor().size() > 0){
            BaseVewImp baseVewImp = getBaseVewImp();
            String titleType = "";
            if(baseVewImp!=null && baseVewImp instanceof AutoCreateFragment){
                titleType = ((AutoCreateFragment)baseVewImp).getTitleType();
            }
            int bgcolor = (int) param.getBgcolor().get(0);
            d3Color = bgcolor;
            // Title type "3" takes precedence over the banner style.
            if("3".equals(titleType)){
                banner_layout_out.setBackgroundColor(bgcolor);
                is3DColor = true;
            }else if(bgcolor!=0 && "2".equals(param.getStyle()) && bannerViewPager.isChangeTitleBarColor() && fromPage !=3){
                banner_layout_out.setBackgroundColor(bgcolor);
                if(fromPage ==2){
                    Message message = new Message();
                    message.what = 0;
                    message.obj = param.getBgcolor().get(0);
                    EventBus.getDefault().post(message);
                }
                is3DColor = true;
                setViewBackGroundColor(bgcolor);
            }else{
                // The fallback hides the white layout, then colors the outer layout only for a
                // non-zero color when fromPage is not 3.
                banner_layout_wihte.setVisibility(View.GONE);
                if(bgcolor!=0 && fromPage !=3){
                    banner_layout_out.setBackgroundColor(bgcolor);
                }
            }
        }
    }

    /**
     * A light color passes true to StatusBarUtil. The cast requires the view's context to be an
     * Activity.
     */
    private void setStatusBarTextColor(int color){
        boolean isLightColor = CheckLightUtils.isLightColor(color);
        StatusBarUtil.setStatusBarDarkTheme((Activity) getContext(),isLightColor);
    }

    /**
     * Forwards to the listener stored by setOnClickListener; with none stored, the click is
     * dropped.
     */
    @Override
    public void onClick(View v) {
        if (banner_clickListener != null) {
            banner_clickListener.onClick(v);
        }
    }

    /**
     * Visits the parent's children in order and stops at this view, so only BaseVewLinearlayout
     * siblings placed before the banner are recolored. Outside a ViewGroup nothing happens.
     */
    private void updateBannerTopViewColor(int bgcolor){
        ViewParent parent = getParent();
        if(parent instanceof ViewGroup){
            for(int i = 0;i<((ViewGroup) parent).getChildCount();i++){
                View view = ((ViewGroup) parent).getChildAt(i);
                if(view == this){
                    break;
                }
                if(view instanceof BaseVewLinearlayout){
                    ((BaseVewLinearlayout) view).setViewBackGroundColor(bgcolor);
                }

            }
        }
    }
}
