package com.telmefen.swrj.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.gson.internal.LinkedTreeMap;

import java.util.Map;

/**
 * Opens the screen a link names: {"activity": full class name, other keys: String extras}.
 */
public class ActivityManager {

    private static final ActivityManager INSTANCE = new ActivityManager();

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public void startActivity(Context context, LinkedTreeMap link) {
        Intent intent = new Intent();
        intent.setClassName(context, String.valueOf(link.get("activity")));
        for (Object entry : link.entrySet()) {
            Map.Entry extra = (Map.Entry) entry;
            if (!"activity".equals(extra.getKey())) {
                intent.putExtra(String.valueOf(extra.getKey()), String.valueOf(extra.getValue()));
            }
        }
        try {
            context.getPackageManager().getActivityInfo(intent.getComponent(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A link to a screen this app does not have opens nothing.
            return;
        }
        context.startActivity(intent);
    }
}
