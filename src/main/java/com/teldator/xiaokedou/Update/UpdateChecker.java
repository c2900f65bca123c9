/*
 * Starts a CheckUpdateTask in one of two ways: the dialog variant passes TYPE_DIALOG with true,
 * and the notification variant passes TYPE_NOTIFICATION with false. A null context starts no task
 * and only logs an error.
 */
package com.teldator.xiaokedou.Update;

import android.content.Context;
import android.util.Log;

public class UpdateChecker {
    public static void checkForDialog(Context context) {
        if (context != null) {
            new CheckUpdateTask(context, Constants.TYPE_DIALOG, true).execute();
        } else {
            Log.e(Constants.TAG, "The arg context is null");
        }
    }

    public static void checkForNotification(Context context) {
        if (context != null) {
            new CheckUpdateTask(context, Constants.TYPE_NOTIFICATION, false).execute();
        } else {
            Log.e(Constants.TAG, "The arg context is null");
        }
    }
}
