/*
 * Gson fills the private fields by name, and they are exposed only through getters.
 */
package com.game.net;

/** One notification: {"nId": 1, "title": "...", "text": "..."}. */
public class DragonballNotification {
	private long nId;
	private String title;
	private String text;

	public long getnId() {
		return nId;
	}

	public String getTitle() {
		return title;
	}

	public String getText() {
		return text;
	}
}
