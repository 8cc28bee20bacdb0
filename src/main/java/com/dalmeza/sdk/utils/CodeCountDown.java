/*
 * CountDownTimer that shows the remaining whole seconds on a button and restores the text the
 * button had at construction when it ends.
 */
package com.dalmeza.sdk.utils;

import android.os.CountDownTimer;
import android.widget.Button;

/** Counts the seconds down on the button, then gives it back its text and enables it. */
public class CodeCountDown extends CountDownTimer {
	private final Button button;
	private final CharSequence text;

	public CodeCountDown(long millisInFuture, long countDownInterval, Button button) {
		super(millisInFuture, countDownInterval);
		this.button = button;
		text = button.getText();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates, so 59,500 ms remaining shows 59 followed by the seconds
		// suffix.
		button.setText(millisUntilFinished / 1000 + "秒");
	}

	@Override
	public void onFinish() {
		button.setText(text);
		button.setEnabled(true);
	}
}
