/*
 * Screen for editing up to four family contacts, each a name and a phone number held in paired
 * edit texts. On creation it binds the views, shows a progress dialog and posts a request that
 * prefills the fields from the server. The check button validates the phone fields with isPhone
 * and then posts all eight values back. Both requests send the session id and device code stored
 * for the current user slot and share one progress dialog. Each shows the login dialog when the
 * server returns error code 1.
 */
package com.teldator.xiaokedou.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldator.xiaokedou.Bean.FamNumBean;
import com.teldator.xiaokedou.Bean.ResponedBean;
import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.AppManager;
import com.teldator.xiaokedou.Util.Common;
import com.teldator.xiaokedou.Util.JudgeUtil;
import com.teldator.xiaokedou.Util.SpUtils;
import com.teldator.xiaokedou.Util.StaticUtils;
import com.teldator.xiaokedou.View.DialogProgress;
import com.teldator.xiaokedou.View.LoginDialog;
import com.google.gson.Gson;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class NumberSetActivity extends Activity {

	@Bind(R.id.iv_back)
	ImageView mivBack;
	@Bind(R.id.ly_back)
	AutoRelativeLayout mlyBack;
	@Bind(R.id.text1)
	TextView text1;
	@Bind(R.id.ed1)
	EditText med1;
	@Bind(R.id.text2)
	TextView text2;
	@Bind(R.id.ed2)
	EditText med2;
	@Bind(R.id.text3)
	TextView text3;
	@Bind(R.id.ed3)
	EditText med3;
	@Bind(R.id.text4)
	TextView text4;
	@Bind(R.id.ed4)
	EditText med4;
	@Bind(R.id.text5)
	TextView text5;
	@Bind(R.id.ed5)
	EditText med5;
	@Bind(R.id.text6)
	TextView text6;
	@Bind(R.id.ed6)
	EditText med6;
	@Bind(R.id.text7)
	TextView text7;
	@Bind(R.id.ed7)
	EditText med7;
	@Bind(R.id.text8)
	TextView text8;
	@Bind(R.id.ed8)
	EditText med8;
	@Bind(R.id.btn_check)
	Button mbtnCheck;

	/**
	 * Created once in initView and passed to both requests, whose callbacks dismiss it on either
	 * success or failure.
	 */
	DialogProgress dialogProgress;
	LoginDialog loginDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title-bar feature must be requested before setContentView, or Android throws.
		// Binding in turn needs the content view to exist.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_number_set);
		AppManager.getAppManager().addActivity(this);
		ButterKnife.bind(this);
		initView();
	}

	private void initView() {
		loginDialog = new LoginDialog(this);
		dialogProgress = new DialogProgress(this, "请稍候");
		dialogProgress.show();
		// The dialog stays up until getFamiNumber's callback dismisses it.
		getFamiNumber(dialogProgress);
	}

	@OnClick({ R.id.ly_back, R.id.iv_back, R.id.btn_check })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ly_back:
			finish();
			break;
		case R.id.iv_back:
			finish();
			break;
		case R.id.btn_check:
			// An invalid phone stops here, after isPhone has shown its toast, and nothing is sent.
			if (isPhone()) {
				postFamiNumber(dialogProgress);
			}
			break;

		default:
			break;
		}
	}

	public void postFamiNumber(final DialogProgress mdialog) {

		// Preferences are read under the key "user" + Common.userPos, so the request targets
		// whichever user slot is current. Names and phones are trimmed and sent even when empty,
		// so blank slots are posted as empty strings.
		OkHttpUtils.post().url(Common.ip_setfamily)
				.addParams("sessionid", SpUtils.getPersistenceString(this, "user" + Common.userPos, "sessionID"))
				.addParams("devcode", SpUtils.getPersistenceString(this, "user" + Common.userPos, "c_DevCode"))
				.addParams("onename", med1.getText().toString().trim())
				.addParams("onephone", med2.getText().toString().trim())
				.addParams("twoname", med3.getText().toString().trim())
				.addParams("twophone", med4.getText().toString().trim())
				.addParams("threename", med5.getText().toString().trim())
				.addParams("threephone", med6.getText().toString().trim())
				.addParams("fourname", med7.getText().toString().trim())
				.addParams("fourphone", med8.getText().toString().trim())
				.build().execute(new StringCallback() {


			@Override
			public void onError(Call call, Exception e) {
				mdialog.dismiss();
				Log.d("NumberSetActivity", e.toString());
			}

			@Override
			public void onResponse(String response) {
				Log.d("NumberSetActivity", response);
				mdialog.dismiss();
				Gson gson = new Gson();
				ResponedBean responedBean = gson.fromJson(response, ResponedBean.class);
				// Unlike in getFamiNumber, errcode on this response bean is a string, so it is
				// compared with equals.
				if (responedBean.getErrcode().equals("0")) {
					StaticUtils.showToast(NumberSetActivity.this, "设置成功");
				} else if (responedBean.getErrcode().equals("1")) {
					loginDialog.show();
				} else {
					StaticUtils.showToast(NumberSetActivity.this, responedBean.getErrmsg());
				}
			}

		});
	}

	public void getFamiNumber(final DialogProgress mdialog) {

		// Asks for the family card data, with createdate sent as an empty string.
		OkHttpUtils
				.post().url(Common.ip_getcard)
				.addParams("sessionid",
						SpUtils.getPersistenceString(this, "user" + Common.userPos, "sessionID"))
				.addParams("devcode", SpUtils.getPersistenceString(this, "user" + Common.userPos, "c_DevCode"))
				.addParams("type", "family").addParams("createdate", "")

				.build().execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e) {
						mdialog.dismiss();
						Log.d("NumberSetActivity", e.toString());
					}

					@Override
					public void onResponse(String response) {
						Log.d("NumberSetActivity", response);
						mdialog.dismiss();
						Gson gson = new Gson();
						FamNumBean famNumBean = gson.fromJson(response, FamNumBean.class);
						if (famNumBean.getErrcode() == 0) {
							// Entries fill the pairs in order: index 0 goes to med1/med2, through
							// index 3 to med7/med8, and any later entries are ignored. With two
							// entries, only med1 to med4 change, and med5 to med8 keep their
							// current text.
							for (int i = 0; i < famNumBean.getData().size(); i++) {
								switch (i) {
								case 0:
									med1.setText(famNumBean.getData().get(i).getC_Name().trim());
									med2.setText(famNumBean.getData().get(i).getC_Phone().trim());
									break;
								case 1:
									med3.setText(famNumBean.getData().get(i).getC_Name().trim());
									med4.setText(famNumBean.getData().get(i).getC_Phone().trim());
									break;
								case 2:
									med5.setText(famNumBean.getData().get(i).getC_Name().trim());
									med6.setText(famNumBean.getData().get(i).getC_Phone().trim());
									break;
								case 3:
									med7.setText(famNumBean.getData().get(i).getC_Name().trim());
									med8.setText(famNumBean.getData().get(i).getC_Phone().trim());
									break;

								default:
									break;
								}

							}
						} else if (famNumBean.getErrcode() == 1) {
							loginDialog.show();
						} else {
							StaticUtils.showToast(NumberSetActivity.this, famNumBean.getErrmsg());
						}
					}
				});

	}

	/**
	 * 验证手机号码
	 */
	public boolean isPhone() {
		// Each phone field may be left empty, but a non-empty one must pass JudgeUtil.isPhone.
		// Fields are checked in the order med2, med4, med6, med8, and the first failure shows one
		// toast and returns false. So with med2 empty and med4 failing, the result is false with a
		// single toast. Names are not checked.
		boolean flag = false;
		if (!(med2.getText().toString().trim()).equals("") && !JudgeUtil.isPhone(med2.getText().toString().trim())) {
			StaticUtils.showToast(this, "请输入正确的手机号码");
		} else if (!(med4.getText().toString().trim()).equals("") && !JudgeUtil.isPhone(med4.getText().toString().trim())) {
			StaticUtils.showToast(this, "请输入正确的手机号码");
		} else if (!(med6.getText().toString().trim()).equals("") && !JudgeUtil.isPhone(med6.getText().toString().trim())) {
			StaticUtils.showToast(this, "请输入正确的手机号码");
		} else if (!(med8.getText().toString().trim()).equals("") && !JudgeUtil.isPhone(med8.getText().toString().trim())) {
			StaticUtils.showToast(this, "请输入正确的手机号码");
		} else {
			flag = true;
		}

		return flag;
	}

}
