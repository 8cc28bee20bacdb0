/*
 * Dialog button listener that dismisses its dialog and does nothing else, leaving the
 * find-password screen open.
 */
package com.dalmeza.sdk.account.ui;

import android.content.DialogInterface;

/** Closes the new-password dialog. */
final class CancelClickListener implements DialogInterface.OnClickListener {
	final FindPasswordHandler handler;

	CancelClickListener(FindPasswordHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
