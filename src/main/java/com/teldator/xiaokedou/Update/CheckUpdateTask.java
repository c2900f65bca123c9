/*
 * onPreExecute may show a spinner, doInBackground fetches the update address off the main thread,
 * and onPostExecute compares the returned edition with the installed version code. The
 * showProgressDialog flag also decides whether the "already newest" and failure toasts appear. A
 * check made without it therefore stays silent unless there is an update.
 */
package com.teldator.xiaokedou.Update;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.teldator.xiaokedou.Util.StaticUtils;
import com.teldator.xiaokedou.View.DialogProgress;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the platform for the newest edition. A newer one than this app's version code shows its
 * message in a dialog (TYPE_DIALOG) whose button downloads the APK, or starts the download at
 * once with the message in the download's notification (TYPE_NOTIFICATION).
 */
class CheckUpdateTask extends AsyncTask<Void, Void, String> {
    private Context mContext;
    private int mType;
    private boolean mShowProgressDialog;
    private DialogProgress mDialogProgress;

    /**
     * Any type other than TYPE_NOTIFICATION gets the dialog path in onPostExecute.
     */
    CheckUpdateTask(Context context, int type, boolean showProgressDialog) {
        this.mContext = context;
        this.mType = type;
        this.mShowProgressDialog = showProgressDialog;
    }

    @Override
    protected void onPreExecute() {
        if (mShowProgressDialog) {
            mDialogProgress = new DialogProgress(mContext, "正在检查新版本");
            mDialogProgress.show();
        }
    }

    @Override
    protected String doInBackground(Void... args) {
        return HttpUtils.get(Constants.UPDATE_URL);
    }

    @Override
    protected void onPostExecute(String result) {
        // The spinner is dismissed before parsing, so it closes on every path, including failure.
        if (mDialogProgress != null) {
            mDialogProgress.dismiss();
        }
        try {
            // A null result becomes an empty string, which JSONObject rejects with JSONException,
            // so a failed fetch ends in the catch below.
            JSONObject json = new JSONObject(result == null ? "" : result);
            int edition = json.getInt(Constants.APK_VERSION_CODE);
            String message = json.getString(Constants.APK_UPDATE_CONTENT);
            int versionCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
            // Only a strictly higher edition counts: with version code 11, edition 12 triggers an
            // update and edition 11 does not.
            if (edition > versionCode) {
                if (mType == Constants.TYPE_NOTIFICATION) {
                    download(message);
                } else {
                    showDialog(message);
                }
            } else if (mShowProgressDialog) {
                StaticUtils.showToast(mContext, "已经是最新版本");
            }
        } catch (JSONException | PackageManager.NameNotFoundException e) {
            Log.e(Constants.TAG, "check update failed: " + result);
            if (mShowProgressDialog) {
                StaticUtils.showToast(mContext, "检查更新失败");
            }
        }
    }

    private void showDialog(final String message) {
        new AlertDialog.Builder(mContext)
                .setTitle("发现新版本")
                .setMessage(message)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The button only enqueues the download; the negative button with a null
                        // listener just closes the dialog.
                        download(message);
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }

    /** The system's download manager fetches the APK and shows its progress in a notification. */
    private void download(String message) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(Constants.APK_DOWNLOAD_URL));
        request.setTitle("发现新版本");
        request.setDescription(message);
        request.setMimeType("application/vnd.android.package-archive");
        // The notification stays visible during the download and after it finishes, and the MIME
        // type marks the file as an APK.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        ((DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
