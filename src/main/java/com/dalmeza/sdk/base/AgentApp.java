/*
 * Static state shared across the SDK: mUser is set on sign-in and cleared on logout, and SDK
 * screens register in setView so that a completed sign-in can finish all of them at once.
 */
package com.dalmeza.sdk.base;

import android.app.Activity;

import com.dalmeza.sdk.domain.User;

import java.util.ArrayList;
import java.util.List;

/** The SDK's state: the signed-in user and its open screens. */
public class AgentApp {
	public static User mUser;
	private static final List<Activity> activities = new ArrayList<Activity>();

	public static void addActivity(Activity activity) {
		activities.add(activity);
	}

	/** Closes the SDK screens opened so far. */
	public static void finishActivities() {
		for (Activity activity : activities) {
			activity.finish();
		}
		// Clearing after finishing lets the next sign-in flow start from an empty list.
		activities.clear();
	}
}
