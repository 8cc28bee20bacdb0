/*
 * Splash screen that plays a frame animation while LaunchThread does launch work and posts back to
 * its handler. init reads the config preferences and caches the start callback; LaunchThread reads
 * preferences and handler, so init must have run before logic starts the thread. The callback
 * methods forward to the cached callback when it is present.
 */
package com.dalmeza.sdk.animation.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.dalmeza.sdk.base.AgentApp;
import com.dalmeza.sdk.base.BaseActivity;
import com.dalmeza.sdk.callback.DalmezaStartAnimationCallback;
import com.dalmeza.sdk.main.DalmeZa;
import com.dalmeza.sdk.utils.ResourceUtil;

/**
 * 启动动画activity
 */
public class YayaAnimationActivity extends BaseActivity implements DalmezaStartAnimationCallback {

	AnimationDrawable animationDrawable;
	SharedPreferences preferences;
	
	private ImageView animationView;
	private DalmezaStartAnimationCallback callback;

	@Override
	protected void logic() {
		// 获取初始化参数数据线程
		new LaunchThread(this).start();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and reported as a cancel, so the activity does not finish itself here.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			onCancel();
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Built in a field initializer at construction, so it exists before LaunchThread can post to
	 * it.
	 */
	Handler handler = new AnimationHandler(this);

	@Override
	protected void setView(Bundle savedInstanceState) {
		setContentView(ResourceUtil.getLayoutId(mContext, "animation")); // 加载
		AgentApp.addActivity(this);
	}

	@Override
	protected void init() {

		preferences = getSharedPreferences("config", Context.MODE_PRIVATE);
		
		// Read once from the DalmeZa static and may be null, so every notify checks it first.
		callback =  DalmeZa.mStartAnimationCallback;

		animationView = (ImageView) findViewById(ResourceUtil.getId(mContext, "startAnima"));
		animationView.setBackgroundResource(ResourceUtil.getAnimId(mContext, "start_anim"));
		animationDrawable = (AnimationDrawable) animationView.getBackground();

		// 视图布局完成后再启动帧动画
		animationView.post(new Runnable() {
			@Override
			public void run() {
				animationDrawable.start();
			}
		});
		
	}

	@Override
	public void onClick(View v) {
		
	}

	@Override
	public void onCancel() {
		// onCancel leaves the callback in place, so a later success or error can still be
		// reported.
		if (callback !=null) {
			callback.onCancel();
		}
	}

	@Override
	public void onError() {
		if (callback !=null) {
			callback.onError();
		}
		// Clearing it means that after onError or onSuccess, neither of them reaches the callback
		// again. When LaunchThread calls onError, the callback runs on that background thread.
		callback = null;
	}

	@Override
	public void onSuccess() {
		if (callback!=null) {
			callback.onSuccess();
		}
		callback = null;
	}

}
