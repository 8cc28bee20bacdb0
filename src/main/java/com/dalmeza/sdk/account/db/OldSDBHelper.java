/*
 * Points the inherited schema and version at a user.db file under the external storage root, so
 * the user table created and read there matches SDBHelper's.
 */
package com.dalmeza.sdk.account.db;

import android.content.Context;
import android.os.Environment;

/** The older SDK's account database, kept on external storage, in the same schema. */
public class OldSDBHelper extends SDBHelper {
	public static final String DB_DIR = Environment.getExternalStorageDirectory().getPath() + "/dalmeza/";

	public OldSDBHelper(Context context) {
		super(context, DB_DIR + "user.db");
	}
}
