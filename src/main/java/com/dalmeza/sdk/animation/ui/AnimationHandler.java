/*
 * Main-thread handler for the animation screen: message 1 calls the activity's onSuccess and then
 * finishes it, and other message codes are ignored.
 */
package com.dalmeza.sdk.animation.ui;

import android.os.Handler;
import android.os.Message;

/** On message 1 from LaunchThread, reports success and closes the animation screen. */
final class AnimationHandler extends Handler {
	final YayaAnimationActivity activity;

	AnimationHandler(YayaAnimationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.onSuccess();
			activity.finish();
		}
	}
}
