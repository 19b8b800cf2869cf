/*
 * A LinearLayout that the config-built views extend. It can hold a BaseVewImp page, and whenever
 * its background colour is set, it passes the same colour on to that page if one is attached.
 */
package com.telmefen.swrj.app.component;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Base of the views built from a page config; hands its background colour on to its page.
 */
public class BaseVewLinearlayout extends LinearLayout {

    private BaseVewImp baseVewImp;

    public BaseVewLinearlayout(Context context) {
        super(context);
    }

    public BaseVewLinearlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseVewLinearlayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BaseVewLinearlayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public BaseVewImp getBaseVewImp() {
        return baseVewImp;
    }

    public void setBaseVewImp(BaseVewImp baseVewImp) {
        this.baseVewImp = baseVewImp;
    }

    /**
     * Colours this view first, then tells the page, if one is attached. With no page set, only
     * this view changes.
     */
    public void setViewBackGroundColor(int color) {
        setBackgroundColor(color);
        if (baseVewImp != null) {
            baseVewImp.setViewBackGroundColor(color);
        }
    }
}
