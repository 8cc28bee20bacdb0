/*
 * Dialog button that signs in from a worker thread with the account field and the newPassword
 * saved by FindPasswordActivity, posting the answer, or null on failure, as message 8 to the
 * handler.
 */
package com.dalmeza.sdk.account.ui;

import android.content.DialogInterface;

/** Signs in with the account and the new password, then posts message 8 with the answer. */
final class LoginClickListener implements DialogInterface.OnClickListener {
	final FindPasswordHandler handler;

	LoginClickListener(FindPasswordHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		final FindPasswordActivity activity = handler.activity;
		final String name = activity.account.getText().toString();
		new Thread() {
			@Override
			public void run() {
				handler.obtainMessage(8, LoginActivity.request(activity, name, activity.newPassword)).sendToTarget();
			}
		}.start();
	}
}
