package com.telmefen.swrj.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageUtils {

    private static final Pattern WH = Pattern.compile("_(\\d+)x(\\d+)");

    /**
     * Width and height from a NAME_WxH part of an image URL, or null when the URL has none.
     */
    public static int[] getImageWhFromUrl(String url) {
        Matcher matcher = WH.matcher(url == null ? "" : url);
        if (!matcher.find()) {
            return null;
        }
        return new int[]{Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2))};
    }

    public static Drawable getDefault_img(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    public static Drawable getFailure_img(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
