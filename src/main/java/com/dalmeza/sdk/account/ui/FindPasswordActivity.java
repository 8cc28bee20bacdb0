/*
 * Screen that asks the server for a reset code and then submits the account together with that
 * code. Each button click builds the form, shows the progress dialog and runs the request on a new
 * thread, which hands the outcome to FindPasswordHandler as numbered messages. The fields left
 * package-private are the ones reached from other classes in this package, such as
 * LoginClickListener reading account and newPassword through the handler.
 */
package com.dalmeza.sdk.account.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dalmeza.sdk.animation.engine.ObtainData;
import com.dalmeza.sdk.base.AgentApp;
import com.dalmeza.sdk.base.BaseActivity;
import com.dalmeza.sdk.domain.User;
import com.dalmeza.sdk.utils.CodeCountDown;
import com.dalmeza.sdk.utils.ResourceUtil;

import java.util.HashMap;
import java.util.Map;

/** Find password: a code is sent for the account, and the right code gets a new password. */
public class FindPasswordActivity extends BaseActivity {
	ProgressDialog loadingDialog;
	String resultMessage;
	String newPassword;
	Button getCodeButton;
	boolean isTiming;
	CodeCountDown mCodeCountDown;
	EditText account;
	private EditText code;
	private final Handler handler = new FindPasswordHandler(this);

	@Override
	protected void setView(Bundle savedInstanceState) {
		setContentView(ResourceUtil.getLayoutId(mContext, "dalmeza_find_password"));
		AgentApp.addActivity(this);
	}

	@Override
	protected void init() {
		account = (EditText) findViewById(ResourceUtil.getId(mContext, "dalmeza_account"));
		code = (EditText) findViewById(ResourceUtil.getId(mContext, "dalmeza_code"));
		getCodeButton = (Button) findViewById(ResourceUtil.getId(mContext, "dalmeza_get_code"));
		getCodeButton.setOnClickListener(this);
		findViewById(ResourceUtil.getId(mContext, "dalmeza_submit")).setOnClickListener(this);
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setMessage("请稍候...");
	}

	@Override
	protected void logic() {
	}

	/** Get code posts message 3 with the server's text, Submit posts 7; a failed request posts 9. */
	@Override
	public void onClick(View v) {
		// Any click that is not on submit counts as a get-code click, so the code field is sent
		// only with the reset action.
		final boolean submit = v.getId() == ResourceUtil.getId(mContext, "dalmeza_submit");
		final Map<String, String> params = new HashMap<String, String>();
		params.put("name", account.getText().toString());
		if (submit) {
			params.put("code", code.getText().toString());
		}
		loadingDialog.show();
		new Thread() {
			@Override
			public void run() {
				// Runs on the worker thread: submit selects the reset action, otherwise the code
				// action; ObtainData.request gives null when the HTTP request fails.
				User answer = ObtainData.request(mContext, submit ? "reset" : "code", params);
				if (answer == null) {
					handler.sendEmptyMessage(9);
					return;
				}
				loadingDialog.dismiss();
				if (submit) {
					// resultMessage and newPassword are set before message 7 is posted;
					// LoginClickListener later signs in with this newPassword.
					resultMessage = answer.body;
					newPassword = answer.password;
					handler.sendEmptyMessage(7);
				} else {
					handler.obtainMessage(3, answer.body).sendToTarget();
				}
			}
		}.start();
	}

	/**
	 * Passes a successful sign-in to LoginActivity.signedIn, which stores the account, closes the
	 * SDK screens and reports success with the given code.
	 */
	void onSuccess(User user, int code) {
		LoginActivity.signedIn(this, user, code);
	}
}
