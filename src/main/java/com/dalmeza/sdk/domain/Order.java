/*
 * Immutable purchase data that DalmeZa.payment sends as the serial, description, amount and player
 * form fields.
 */
package com.dalmeza.sdk.domain;

/** A purchase; the amount is in hundredths. */
public class Order {
	public final String serial;
	public final String description;
	public final long amount;
	public final String playerName;

	public Order(String serial, String description, long amount, String playerName) {
		this.serial = serial;
		this.description = description;
		this.amount = amount;
		this.playerName = playerName;
	}
}
