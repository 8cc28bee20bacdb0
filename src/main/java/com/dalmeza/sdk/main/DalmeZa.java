/*
 * Static entry points the game calls. Each stores its callback in a static field before starting
 * the SDK screen that reports through it, and payment runs its request on a worker thread and
 * delivers the outcome on the UI thread. The float service is started by init only while
 * AgentApp.mUser is set, and it is stopped by stop or logout.
 */
package com.dalmeza.sdk.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dalmeza.sdk.account.ui.LoginActivity;
import com.dalmeza.sdk.animation.engine.ObtainData;
import com.dalmeza.sdk.animation.ui.YayaAnimationActivity;
import com.dalmeza.sdk.base.AgentApp;
import com.dalmeza.sdk.callback.DalmeZaPaymentCallback;
import com.dalmeza.sdk.callback.DalmeZaUserCallback;
import com.dalmeza.sdk.callback.DalmezaStartAnimationCallback;
import com.dalmeza.sdk.domain.Order;
import com.dalmeza.sdk.domain.User;
import com.dalmeza.sdk.floatwidget.service.FloatService;
import com.dalmeza.sdk.floatwidget.ui.MainContentActivity;

import java.util.HashMap;
import java.util.Map;

/** The SDK's entry points. */
public class DalmeZa {
	public static DalmezaStartAnimationCallback mStartAnimationCallback;
	public static DalmeZaUserCallback mUserCallback;

	/** Plays the start animation; the callback hears how it ended. */
	public static void animation(Activity activity, DalmezaStartAnimationCallback callback) {
		// Set before the screen starts; a later call replaces the earlier callback.
		mStartAnimationCallback = callback;
		activity.startActivity(new Intent(activity, YayaAnimationActivity.class));
	}

	/** Opens the login screen; the callback hears of the sign-in and of a later logout. */
	public static void login(Activity activity, DalmeZaUserCallback callback) {
		// LoginActivity calls mUserCallback without a null check, so login has to set it before
		// the screen opens.
		mUserCallback = callback;
		activity.startActivity(new Intent(activity, LoginActivity.class));
	}

	/** Shows the floating icon while a user is signed in. */
	public static void init(Activity activity) {
		if (AgentApp.mUser != null) {
			activity.startService(new Intent(activity, FloatService.class));
		}
	}

	public static void stop(Context context) {
		context.stopService(new Intent(context, FloatService.class));
	}

	/** Opens the user center. */
	public static void accountManager(Activity activity) {
		activity.startActivity(new Intent(activity, MainContentActivity.class));
	}

	public static void logout(Context context) {
		AgentApp.mUser = null;
		stop(context);
		// The check lets logout run before any login has set a callback.
		if (mUserCallback != null) {
			mUserCallback.onLogout();
		}
	}

	/** Sends the order with the signed-in user to the billing server; the callback hears on the UI thread. */
	public static void payment(final Activity activity, final Order order, final DalmeZaPaymentCallback callback) {
		final User user = AgentApp.mUser;
		final Map<String, String> params = new HashMap<String, String>();
		// Without a signed-in user, uid and token go as empty strings and the request is still
		// sent.
		params.put("uid", user == null ? "" : "" + user.uid);
		params.put("token", user == null ? "" : user.token);
		params.put("serial", order.serial);
		params.put("description", order.description);
		params.put("amount", "" + order.amount);
		params.put("player", order.playerName);
		new Thread() {
			@Override
			public void run() {
				final User answer = ObtainData.request(activity, "pay", params);
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (answer != null && answer.success == 0) {
							// The reported user is the one read before the request started, not
							// whatever mUser holds when the answer arrives.
							callback.onSuccess(user, order, answer.success);
						} else {
							callback.onError(answer == null ? -1 : answer.success);
						}
					}
				});
			}
		}.start();
	}
}
