/*
 * Set by DalmeZa.animation and held in a static field there.
 */
package com.dalmeza.sdk.callback;

/** Told how the start animation ended. */
public interface DalmezaStartAnimationCallback {
	void onSuccess();

	void onError();

	void onCancel();
}
