package com.telmefen.swrj.base;

import android.graphics.Color;

public class ColorUtil {

    /**
     * A colour string such as "#RRGGBB" or "#AARRGGBB" to its int value.
     */
    public static int formatColor(String color) {
        return Color.parseColor(color);
    }
}
