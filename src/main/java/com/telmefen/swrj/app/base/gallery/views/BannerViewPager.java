/*
 * Shows a list of image URLs as swipeable pages over a row of dots, moving forward one page every
 * interval milliseconds on the main thread and wrapping from the last page to the first. Callers
 * set the images with initBanner and tune margins, dots, corners and timing with the add* calls.
 * finishConfig then applies the layout values, and build attaches the adapter, makes one dot per
 * image and starts the timer. The adapter reads imgs and the option fields as each page is
 * created. The pager's page listener keeps the dots and any OnPageChangeListener in step with the
 * visible page.
 */
package com.telmefen.swrj.app.base.gallery.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.telmefen.swrj.app.R;
import com.telmefen.swrj.base.ImageUtils;
import com.telmefen.swrj.base.ScreenTools;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner: one page per image, dots that follow the page, auto-advance that wraps to the first
 * page, page-change and tap listeners. Configured through the add* calls, then build().
 */
public class BannerViewPager extends RelativeLayout {

    public interface OnPageChangeListener {
        void onChanged(int position);
    }

    public interface OnClickBannerListener {
        void onBannerClick(int position, View view);
    }

    /** The colours of the pages, as the banner last set them. */
    public List bgColor;

    private final ViewPager viewPager;
    private final LinearLayout points;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ScreenTools screenTools;
    /**
     * Image URLs, one page each. Every entry is cast to String when its page is built. initBanner
     * replaces this list with the caller's list instead of copying it.
     */
    private List imgs = new ArrayList();
    private boolean clip2padding;
    private int resId_point;
    private int resId_point_press;
    private boolean changeTitleBarColor;
    private boolean status;
    private int roundCorners;
    private int pageMargin;
    private int pagePadding;
    /**
     * 12 dp unless addPoint sets another size before build.
     */
    private int pointSize = 12;
    private int pointBottom;
    /**
     * Milliseconds. It is read each time advance posts itself again, so a new value takes effect
     * from the next step.
     */
    private int interval = 3000;
    private OnPageChangeListener pageChangeListener;
    private OnClickBannerListener bannerListener;

    /**
     * Moves one page forward, then posts itself again, so it keeps running until stopTimer removes
     * it. With 3 images on page 2, (2 + 1) % 3 gives 0 and the banner returns to the first page.
     * With no images it only posts itself again.
     */
    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            if (imgs.size() > 0) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % imgs.size());
            }
            handler.postDelayed(this, interval);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        screenTools = ScreenTools.instance(context);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        points = new LinearLayout(context);
        points.setGravity(Gravity.CENTER);
        LayoutParams pointsParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        pointsParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(points, pointsParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPoint(position);
                if (pageChangeListener != null) {
                    pageChangeListener.onChanged(position);
                }
            }
        });
    }

    public void setResId_point(int resId) {
        this.resId_point = resId;
    }

    public void setResId_point_press(int resId) {
        this.resId_point_press = resId;
    }

    public void setChangeTitleBarColor(boolean changeTitleBarColor) {
        this.changeTitleBarColor = changeTitleBarColor;
    }

    public boolean isChangeTitleBarColor() {
        return changeTitleBarColor;
    }

    /** Whether auto-advance is running. */
    public boolean getStatus() {
        return status;
    }

    public void startTimer() {
        // Removing any pending step first means a second call, such as from a second build, does
        // not start a second loop that would double the pace.
        handler.removeCallbacks(advance);
        status = true;
        handler.postDelayed(advance, interval);
    }

    public void stopTimer() {
        status = false;
        handler.removeCallbacks(advance);
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public BannerViewPager initBanner(List imgs, boolean clip2padding) {
        this.imgs = imgs;
        this.clip2padding = clip2padding;
        return this;
    }

    /** The gap between pages, and with clip2padding how far the neighbours show (dp). */
    public BannerViewPager addPageMargin(int pageMargin, int pagePadding) {
        this.pageMargin = pageMargin;
        this.pagePadding = pagePadding;
        return this;
    }

    /** Dot size (dp). */
    public BannerViewPager addPoint(int pointSize) {
        this.pointSize = pointSize;
        return this;
    }

    /** Dot row distance from the bottom (dp). */
    public BannerViewPager addPointBottom(int pointBottom) {
        this.pointBottom = pointBottom;
        return this;
    }

    /** Image corner radius (dp). */
    public BannerViewPager addRoundCorners(int roundCorners) {
        this.roundCorners = roundCorners;
        return this;
    }

    /** Auto-advance interval (ms). */
    public BannerViewPager addStartTimer(int interval) {
        this.interval = interval;
        return this;
    }

    /**
     * Must run after addPageMargin and addPointBottom, because it converts their dp values to
     * pixels only at this point. build does not call it.
     */
    public BannerViewPager finishConfig() {
        viewPager.setPageMargin(screenTools.dip2px(pageMargin));
        // The flag is inverted here. When clip2padding is true, the pager and the banner stop
        // clipping, so neighbouring pages show inside the padding set below. When it is false,
        // clipping stays on and only the page margin applies.
        viewPager.setClipToPadding(!clip2padding);
        setClipChildren(!clip2padding);
        if (clip2padding) {
            int padding = screenTools.dip2px(pagePadding);
            viewPager.setPadding(padding, 0, padding, 0);
        }
        ((LayoutParams) points.getLayoutParams()).bottomMargin = screenTools.dip2px(pointBottom);
        return this;
    }

    public BannerViewPager addBannerListener(OnClickBannerListener listener) {
        this.bannerListener = listener;
        return this;
    }

    /** Shows the pages and dots and starts auto-advance. */
    public void build() {
        // A fresh adapter each time, so a list set by a later initBanner shows after the next
        // build.
        viewPager.setAdapter(new BannerAdapter());
        points.removeAllViews();
        // Dots are made only when a normal dot image has been set. Otherwise the row stays empty
        // and showPoint has nothing to change.
        if (resId_point != 0) {
            int size = screenTools.dip2px(pointSize);
            for (int i = 0; i < imgs.size(); i++) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                // A third of the dot size on each side: a 36 px dot gets 12 px on the left and 12
                // px on the right.
                params.setMargins(size / 3, 0, size / 3, 0);
                points.addView(new ImageView(getContext()), params);
            }
            showPoint(0);
        }
        startTimer();
    }

    private void showPoint(int position) {
        // Every dot gets the normal image except the one at position, which gets the pressed
        // image. A position outside the row leaves all dots normal.
        for (int i = 0; i < points.getChildCount(); i++) {
            ((ImageView) points.getChildAt(i)).setImageResource(i == position ? resId_point_press : resId_point);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the main-thread loop when the banner leaves the window. Nothing here restarts it
        // on reattach, so startTimer or build must be called again.
        stopTimer();
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imgs.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the ImageView itself, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            RequestOptions options = new RequestOptions()
                    .placeholder(ImageUtils.getDefault_img(getContext(), R.mipmap.default_img))
                    .error(ImageUtils.getFailure_img(getContext(), R.mipmap.default_img));
            // Corners are rounded only for a positive radius. The default of 0 leaves the image
            // square.
            if (roundCorners > 0) {
                options = options.transform(new RoundedCorners(screenTools.dip2px(roundCorners)));
            }
            Glide.with(getContext()).load((String) imgs.get(position)).apply(options).into(imageView);
            // position is captured for each page, so a tap reports the index of the page that was
            // tapped.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bannerListener != null) {
                        bannerListener.onBannerClick(position, v);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
