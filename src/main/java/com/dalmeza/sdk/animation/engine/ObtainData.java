/*
 * Builds each request URL by appending the action name to the dalmeza_server string resource and
 * decodes every answer into a User, whose success and body fields carry the outcome.
 */
package com.dalmeza.sdk.animation.engine;

import android.content.Context;
import android.os.Build;

import com.dalmeza.sdk.domain.User;
import com.dalmeza.sdk.utils.ResourceUtil;
import com.game.net.DragonballUtils;

import java.util.HashMap;
import java.util.Map;

/** Asks the SDK server, whose address is the string resource dalmeza_server. */
public class ObtainData {

	/** Posts params to the server's action; its answer, or null when the request fails. */
	public static User request(Context context, String action, Map<String, String> params) {
		// No separator is added: a resource value ending in a slash with the action login yields
		// that value followed directly by login.
		String url = context.getString(ResourceUtil.getStringId(context, "dalmeza_server")) + action;
		String answer = DragonballUtils.httpPost(url, params);
		return answer == null ? null : DragonballUtils.decodeJson(answer, User.class);
	}

	/** Reports the first activation; once the server agrees, "active" is kept in the "config" preferences. */
	public static void active(Context context) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("package", context.getPackageName());
		params.put("device", Build.MODEL);
		User answer = request(context, "active", params);
		if (answer != null && answer.success == 0) {
			// Nothing is stored when the request fails or success is non-zero, so a later call
			// reports again.
			context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("active", true).commit();
		}
	}
}
