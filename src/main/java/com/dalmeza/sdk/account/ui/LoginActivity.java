/*
 * Sign-in screen: logic fills the fields from the newest row UserDao returns, a login click sends
 * the credentials from a worker thread, and the handler reads the answer from the message on the
 * main thread. A zero success code stores the user in AgentApp, saves it and reports success;
 * anything else shows a toast and reports an error. request and signedIn are static so
 * FindPasswordActivity and LoginClickListener reuse the same sign-in request and the same
 * bookkeeping.
 */
package com.dalmeza.sdk.account.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dalmeza.sdk.account.dao.UserDao;
import com.dalmeza.sdk.animation.engine.ObtainData;
import com.dalmeza.sdk.base.AgentApp;
import com.dalmeza.sdk.base.BaseActivity;
import com.dalmeza.sdk.domain.User;
import com.dalmeza.sdk.main.DalmeZa;
import com.dalmeza.sdk.utils.ResourceUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The login screen: account and password, filled with the newest remembered account. */
public class LoginActivity extends BaseActivity {
	private EditText account;
	private EditText password;

	@SuppressLint("HandlerLeak")
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			User user = (User) msg.obj;
			// A null answer means the request failed and is reported to onError as -1; a non-zero
			// success is the server's refusal, whose body is shown and whose code goes to onError.
			if (user != null && user.success == 0) {
				AgentApp.mUser = user;
				signedIn(LoginActivity.this, user, 1);
				// init comes after mUser is set, because it starts the floating service only while
				// a user is signed in.
				DalmeZa.init(LoginActivity.this);
			} else {
				Toast.makeText(mContext, user == null ? "网络连接错误,请重新连接" : user.body, Toast.LENGTH_SHORT).show();
				DalmeZa.mUserCallback.onError(user == null ? -1 : user.success);
			}
		}
	};

	@Override
	protected void setView(Bundle savedInstanceState) {
		setContentView(ResourceUtil.getLayoutId(mContext, "dalmeza_login"));
		AgentApp.addActivity(this);
	}

	@Override
	protected void init() {
		account = (EditText) findViewById(ResourceUtil.getId(mContext, "dalmeza_account"));
		password = (EditText) findViewById(ResourceUtil.getId(mContext, "dalmeza_password"));
		findViewById(ResourceUtil.getId(mContext, "dalmeza_login")).setOnClickListener(this);
		findViewById(ResourceUtil.getId(mContext, "dalmeza_find_password")).setOnClickListener(this);
	}

	@Override
	protected void logic() {
		List<User> users = UserDao.getInstance(mContext).getUsers();
		if (!users.isEmpty()) {
			account.setText(users.get(0).name);
			password.setText(users.get(0).password);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ResourceUtil.getId(mContext, "dalmeza_find_password")) {
			startActivity(new Intent(mContext, FindPasswordActivity.class));
			return;
		}
		final String name = account.getText().toString();
		final String pwd = password.getText().toString();
		// Empty fields stop here with a toast, before any thread or request starts.
		if (name.length() == 0 || pwd.length() == 0) {
			Toast.makeText(mContext, "请输入账号和密码", Toast.LENGTH_SHORT).show();
			return;
		}
		new Thread() {
			@Override
			public void run() {
				// The handler was created on the main thread and bound to its looper, so
				// handleMessage runs there although the request runs on this thread.
				handler.obtainMessage(0, request(mContext, name, pwd)).sendToTarget();
			}
		}.start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back reports a cancel to the user callback and closes the screen without passing the
			// key on.
			DalmeZa.mUserCallback.onCancel();
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** Asks the server to sign the account in; its answer, or null when the request fails. */
	static User request(Context context, String name, String pwd) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("name", name);
		params.put("password", pwd);
		User user = ObtainData.request(context, "login", params);
		if (user != null) {
			// The server's answer is given the typed name and password so that signedIn can store
			// them through UserDao.
			user.name = name;
			user.password = pwd;
		}
		return user;
	}

	/** Remembers the account, closes the sign-in screens and tells the login callback. */
	static void signedIn(Context context, User user, int code) {
		// Saving gives this account the newest rowid, so the next login screen is filled with it.
		UserDao.getInstance(context).writeUser(user);
		AgentApp.finishActivities();
		DalmeZa.mUserCallback.onSuccess(user, code);
	}
}
