/*
 * Sets or clears the light status bar flag on the window's decor view and keeps its other UI
 * flags.
 */
package com.telmefen.swrj.base.stutasBar;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class StatusBarUtil {

    /**
     * Dark status bar text (for a light background) on or off.
     */
    public static void setStatusBarDarkTheme(Activity activity, boolean dark) {
        // The light status bar flag exists only from API 23 (M), so older versions are left
        // unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
