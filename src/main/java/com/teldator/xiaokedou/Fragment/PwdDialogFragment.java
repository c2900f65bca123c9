/*
 * Builds a title-less, full-width dialog with two password fields. Confirm trims them and, if both
 * are filled, posts them with the stored session id to the password-change address. The reply's
 * errcode decides the outcome: "0" closes the dialog, "1" opens the login dialog, and any other
 * code shows the reply's errmsg. A failed request only hides the progress spinner.
 */
package com.teldator.xiaokedou.Fragment;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import com.google.gson.Gson;
import com.teldator.xiaokedou.Bean.ResponedBean;
import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.Common;
import com.teldator.xiaokedou.Util.MD5Util;
import com.teldator.xiaokedou.Util.SpUtils;
import com.teldator.xiaokedou.Util.StaticUtils;
import com.teldator.xiaokedou.View.DialogProgress;
import com.teldator.xiaokedou.View.LoginDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Changes the password: the old and the new one go to the platform as MD5, as login sends them.
 */
public class PwdDialogFragment extends DialogFragment {
    private EditText med_oldpwd;
    private EditText med_newpwd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // The title feature has to be requested before the dialog gets its content, which
        // DialogFragment sets after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_pwd_dia, (ViewGroup) window.findViewById(android.R.id.content), false);
        // A transparent window background leaves only the inflated layout's own drawing visible
        // instead of the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        med_oldpwd = (EditText) view.findViewById(R.id.ed_oldpwd);
        med_newpwd = (EditText) view.findViewById(R.id.ed_newpwd);
        view.findViewById(R.id.btn_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oldpwd = med_oldpwd.getText().toString().trim();
                String newpwd = med_newpwd.getText().toString().trim();
                // The check runs after trimming, so input made only of spaces counts as empty and
                // nothing is sent.
                if (oldpwd.equals("") || newpwd.equals("")) {
                    StaticUtils.showToast(getActivity(), "请输入密码");
                } else {
                    postPwd(oldpwd, newpwd);
                }
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    private void postPwd(String oldpwd, String newpwd) {
        final DialogProgress dialogProgress = new DialogProgress(getActivity(), "请稍候");
        dialogProgress.show();
        // The session id is read from the "user0" store when the request is built, not when the
        // dialog opens.
        OkHttpUtils.post().url(Common.ip_setpwd)
                .addParams("sessionid", SpUtils.getPersistenceString(getActivity(), "user0", "sessionID"))
                .addParams("oldpwd", MD5Util.MD5(oldpwd))
                .addParams("newpwd", MD5Util.MD5(newpwd))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Both callbacks dismiss the progress dialog first, so it does not stay up
                        // after the request ends.
                        dialogProgress.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        dialogProgress.dismiss();
                        ResponedBean responedBean = new Gson().fromJson(response, ResponedBean.class);
                        if (responedBean.getErrcode().equals("0")) {
                            StaticUtils.showToast(getActivity(), "修改成功");
                            dismiss();
                        } else if (responedBean.getErrcode().equals("1")) {
                            // Errcode "1" gets a fresh login dialog rather than a message, and
                            // this dialog stays open behind it.
                            new LoginDialog(getActivity()).show();
                        } else {
                            StaticUtils.showToast(getActivity(), responedBean.getErrmsg());
                        }
                    }
                });
    }
}
