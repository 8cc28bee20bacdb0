/*
 * Carries one server reply's notification list, which starts empty so an unset list reads as no
 * notifications.
 */
package com.game.net;

import java.util.ArrayList;
import java.util.List;

/** The game server's answer: {"result": [notification, ...]}. */
public class NotificationResult {
	private List<DragonballNotification> result = new ArrayList<DragonballNotification>();

	public List<DragonballNotification> getResult() {
		return result;
	}
}
