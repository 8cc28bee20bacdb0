/*
 * onSuccess receives the user and order that were sent; onError gets the server's code, or -1 when
 * the request failed.
 */
package com.dalmeza.sdk.callback;

import com.dalmeza.sdk.domain.Order;
import com.dalmeza.sdk.domain.User;

/** Told how a payment ended. */
public interface DalmeZaPaymentCallback {
	void onSuccess(User user, Order order, int code);

	void onError(int code);

	void onCancel();
}
