/*
 * Shows a web page for either password recovery (type 1) or registration (any other type), chosen
 * by the "type" intent extra. The page is loaded from Common.ip1 plus the matching path.
 * Navigation to the same host stays inside the WebView, and other links are handed to an external
 * viewer. The page reports its outcome by calling the AndroidWebView bridge with JSON. Both the
 * header back area and the system Back key step through the WebView history before closing the
 * screen.
 */
package com.teldator.xiaokedou.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.teldator.xiaokedou.Bean.UserBean;
import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.ActivityManagerApplication;
import com.teldator.xiaokedou.Util.Common;
import com.teldator.xiaokedou.View.DialogProgress;
import com.teldator.xiaokedou.camera.CaptureActivity;
import com.google.gson.Gson;
import com.zhy.autolayout.AutoRelativeLayout;

public class LoginWebActivity extends Activity {
    private WebView mwv_web;
    private AutoRelativeLayout mly_back;
    private int type;
    SharedPreferences mySharedPreferences;
    SharedPreferences.Editor editor;
    private TextView mtv_title;
    DialogProgress dialogProgress;

    @Override
    @SuppressLint("JavascriptInterface")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_web);
        dialogProgress = new DialogProgress(this, "请稍候");
        // If the extra is missing, the default of 1 puts the screen into password-recovery mode.
        type = getIntent().getIntExtra("type", 1);
        initView();
    }

    private void initView() {
        mtv_title = (TextView) findViewById(R.id.tv_title);
        mwv_web = (WebView) findViewById(R.id.wv_web);
        if (type == 1) {
            mtv_title.setText("找回密码");
        } else {
            mtv_title.setText("注册");

        }
        mwv_web.getSettings().setJavaScriptEnabled(true);// h5支持js
        // The page's JavaScript can reach the bridge object under the global name "AndroidWebView"
        // and call showInfoFromJs on it.
        mwv_web.addJavascriptInterface(new AndroidWebView(), "AndroidWebView");
        mwv_web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 本应用ip1的页面在该webView内加载，其他页面交给浏览器，不让它们调用AndroidWebView
                if (Uri.parse(Common.ip1).getHost().equals(Uri.parse(url).getHost())) {
                    view.loadUrl(url);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                // Returning true in both branches means the WebView never follows a link on its
                // own. Same-host pages are loaded explicitly by loadUrl, and only the host is
                // compared, not the scheme or the path.
                return true;
            }
        });
        if (type == 1) {
            mwv_web.loadUrl(Common.ip1 + Common.ip_findpass);
        } else {
            mwv_web.loadUrl(Common.ip1 + Common.ip_register);

        }
        mly_back = (AutoRelativeLayout) findViewById(R.id.ly_back);
        mly_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mwv_web.canGoBack()) {
                    mwv_web.goBack();
                } else {
                    finish();
                }

            }
        });
    }

    /**
     * This is a non-static inner class, so the bridge can read the activity's type and call its
     * finish and startActivity.
     */
    public class AndroidWebView {
        @JavascriptInterface
        public void showInfoFromJs(final String jsondata) {

            Log.d("web", jsondata);
            Gson gson = new Gson();
            UserBean userBean = gson.fromJson(jsondata, UserBean.class);
            // Only the first element of content is read. Its errcode "0" means success, and for
            // any other value its errmsg is shown instead.
            if (userBean.getContent().get(0).getErrcode().equals("0")) {
                if (type == 1) {
                    Toast.makeText(LoginWebActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(LoginWebActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(LoginWebActivity.this, CaptureActivity.class);
                    intent.putExtra("sessionid", userBean.getContent().get(0).getSessionID());
                    intent.putExtra("isfirstbind", "1");
                    startActivity(intent);
                    // Closes the LoginActivity registered under "login", so finishing the binding
                    // flow does not lead back to the login screen.
                    ActivityManagerApplication.destoryActivity("login");
                    finish();

                }
            } else {
                Toast.makeText(LoginWebActivity.this, userBean.getContent().get(0).getErrmsg(), Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public void onBackPressed() {
        // Behaves the same as the header back area: it goes back through the page history first
        // and closes the activity only when there is no history left.
        if (mwv_web.canGoBack()) {
            mwv_web.goBack();
        } else {
            finish();
        }
    }
}
