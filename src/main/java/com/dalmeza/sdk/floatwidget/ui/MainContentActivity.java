/*
 * User center screen that shows the signed-in name, or an empty text when no user is set; its only
 * click target logs out through DalmeZa and closes the screen.
 */
package com.dalmeza.sdk.floatwidget.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalmeza.sdk.base.AgentApp;
import com.dalmeza.sdk.base.BaseActivity;
import com.dalmeza.sdk.main.DalmeZa;
import com.dalmeza.sdk.utils.ResourceUtil;

/** The user center: the signed-in account and a logout button. */
public class MainContentActivity extends BaseActivity {

	@Override
	protected void setView(Bundle savedInstanceState) {
		// Unlike the sign-in screens it is not registered with AgentApp, so finishActivities
		// leaves it open.
		setContentView(ResourceUtil.getLayoutId(mContext, "dalmeza_user_center"));
	}

	@Override
	protected void init() {
		TextView account = (TextView) findViewById(ResourceUtil.getId(mContext, "dalmeza_account"));
		account.setText(AgentApp.mUser == null ? "" : AgentApp.mUser.name);
		findViewById(ResourceUtil.getId(mContext, "dalmeza_logout")).setOnClickListener(this);
	}

	@Override
	protected void logic() {
	}

	@Override
	public void onClick(View v) {
		DalmeZa.logout(this);
		finish();
	}
}
