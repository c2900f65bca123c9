package com.teldator.xiaokedou.Util;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps an activity under a key, so that a later screen can close it (register closes "login").
 */
public class ActivityManagerApplication {
    private static Map<String, Activity> destoryMap = new HashMap<String, Activity>();

    public static void addDestoryActivity(Activity activity, String activityName) {
        destoryMap.put(activityName, activity);
    }

    public static void destoryActivity(String activityName) {
        Activity activity = destoryMap.remove(activityName);
        if (activity != null) {
            activity.finish();
        }
    }
}
