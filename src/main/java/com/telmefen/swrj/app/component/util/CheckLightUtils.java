package com.telmefen.swrj.app.component.util;

import android.graphics.Color;

public class CheckLightUtils {

    /**
     * Whether a colour is light, by its perceived brightness (ITU-R BT.601 weights).
     */
    public static boolean isLightColor(int color) {
        double brightness = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
        return brightness >= 128;
    }
}
