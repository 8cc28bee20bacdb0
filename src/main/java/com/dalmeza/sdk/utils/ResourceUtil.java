/*
 * Every lookup resolves a name against the host app's package through Resources.getIdentifier,
 * which returns 0 when no resource of that name and type exists; callers here pass the result
 * straight to setContentView, findViewById or getString.
 */
package com.dalmeza.sdk.utils;

import android.content.Context;

/** Looks resource ids up by name, so the SDK needs no R of its own. */
public class ResourceUtil {
	public static int getLayoutId(Context context, String name) {
		return getIdentifier(context, name, "layout");
	}

	public static int getId(Context context, String name) {
		return getIdentifier(context, name, "id");
	}

	public static int getAnimId(Context context, String name) {
		return getIdentifier(context, name, "anim");
	}

	public static int getStringId(Context context, String name) {
		return getIdentifier(context, name, "string");
	}

	private static int getIdentifier(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
