/*
 * LoginActivity reports to it, and DalmeZa.logout calls onLogout once a callback is set.
 */
package com.dalmeza.sdk.callback;

import com.dalmeza.sdk.domain.User;

/** Told how a sign-in ended, and of a later logout. */
public interface DalmeZaUserCallback {
	void onSuccess(User user, int code);

	void onError(int code);

	void onCancel();

	void onLogout();
}
