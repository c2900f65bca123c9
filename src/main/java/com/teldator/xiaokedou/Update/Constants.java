/*
 * Settings shared inside the update package: the two check type codes, the update-check URL built
 * from Common.ip_update, and an APK download URL whose host comes from the xiaokedou.apk system
 * property.
 */
package com.teldator.xiaokedou.Update;

import com.teldator.xiaokedou.Util.Common;

class Constants {
    static final String TAG = "UpdateChecker";
    static final int TYPE_DIALOG = 1;
    static final int TYPE_NOTIFICATION = 2;
    static final String UPDATE_URL = Common.ip_update + "?type=android";
    static final String APK_VERSION_CODE = "edition";
    static final String APK_DOWNLOAD_URL = System.getProperty("xiaokedou.apk", "http://apk.example") + "/apk/app.apk";
    static final String APK_UPDATE_CONTENT = "message";

}
