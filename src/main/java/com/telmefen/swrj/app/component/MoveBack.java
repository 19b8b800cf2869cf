/*
 * A 48 dp image button that floats over the bottom-right corner of a parent and closes its screen
 * when tapped. Callers call init to set the tap action, updateView to load the image, and
 * showInView to place the button. showInView adds it only while it has no parent.
 */
package com.telmefen.swrj.app.component;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telmefen.swrj.app.R;
import com.telmefen.swrj.base.ImageUtils;
import com.telmefen.swrj.base.ScreenTools;

/**
 * The floating back button of a remote page: a tap closes the screen.
 */
public class MoveBack extends ImageView {

    public MoveBack(Context context) {
        super(context);
    }

    /**
     * Until this runs, a tap does nothing. The context must be an Activity, or the cast in the tap
     * handler throws.
     */
    public void init() {
        setScaleType(ScaleType.CENTER_CROP);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
            }
        });
    }

    public void updateView(String imageUrl) {
        Glide.with(getContext()).load(imageUrl).placeholder(ImageUtils.getDefault_img(getContext(), R.mipmap.default_img)).into(this);
    }

    /**
     * Adds this button to group, once, floating at its bottom right.
     */
    public void showInView(ViewGroup group) {
        // A view already in a group is left where it is, so repeated calls add it only once.
        if (getParent() != null) {
            return;
        }
        ScreenTools screenTools = ScreenTools.instance(getContext());
        int size = screenTools.dip2px(48);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.END);
        // 16 dp in from the end and 64 dp up from the bottom.
        params.setMargins(0, 0, screenTools.dip2px(16), screenTools.dip2px(64));
        group.addView(this, params);
    }
}
