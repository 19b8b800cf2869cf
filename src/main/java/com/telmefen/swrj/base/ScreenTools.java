/*
 * Reads display metrics from a context when each instance is made, and gives the screen width and
 * dp-to-pixel sizes from them.
 */
package com.telmefen.swrj.base;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenTools {

    private final DisplayMetrics metrics;

    private ScreenTools(Context context) {
        metrics = context.getResources().getDisplayMetrics();
    }

    public static ScreenTools instance(Context context) {
        return new ScreenTools(context);
    }

    public int getScreenWidth() {
        return metrics.widthPixels;
    }

    public int dip2px(float dip) {
        // Adding 0.5 rounds instead of truncating: 33 dp at density 1.5 is 49.5, which becomes 50.
        return (int) (dip * metrics.density + 0.5f);
    }
}
