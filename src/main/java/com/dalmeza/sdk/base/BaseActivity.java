/*
 * Template for SDK screens: mContext is set to the activity before the three hooks run, so
 * subclasses can use it for resource lookups in setView and init, and each subclass is its own
 * click listener.
 */
package com.dalmeza.sdk.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

/** The SDK's screens: onCreate calls setView, init and logic in that order. */
public abstract class BaseActivity extends Activity implements View.OnClickListener {
	public Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setView(savedInstanceState);
		init();
		logic();
	}

	protected abstract void setView(Bundle savedInstanceState);

	protected abstract void init();

	protected abstract void logic();
}
