/*
 * Static holders shared across the app: two photo selection lists, a list of image ids, a device
 * state string, a message counter, and one reused Toast.
 */
package com.teldator.xiaokedou.Util;

import android.content.Context;
import android.widget.Toast;

import com.teldator.xiaokedou.Bean.PhotoImageItem;

import java.util.ArrayList;

public class StaticUtils {
    public static ArrayList<PhotoImageItem> tempSelectphotos = new ArrayList<PhotoImageItem>();
    public static ArrayList<PhotoImageItem> allSelectBucketphotos = new ArrayList<PhotoImageItem>();
    public static ArrayList<String> imgids = new ArrayList<String>();
    public static String devicestate;
    public static int mesnum=0;
    private static Toast toast;

    // reuses a single Toast so that repeated calls replace the text instead of queueing
    public static void showToast(Context mContext, String str) {
        // The context from the first call stays inside the Toast; later calls ignore mContext and
        // only change the text.
        if (toast == null) {
            toast = Toast.makeText(mContext, str,
                    Toast.LENGTH_SHORT);
        } else {
            toast.setText(str);
        }
        toast.show();
    }
}
