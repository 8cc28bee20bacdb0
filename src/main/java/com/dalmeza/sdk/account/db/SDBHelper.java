/*
 * Opens or creates a version 1 account database holding one user table keyed by name.
 */
package com.dalmeza.sdk.account.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The SDK's account database: one row an account. */
public class SDBHelper extends SQLiteOpenHelper {

	public SDBHelper(Context context) {
		this(context, "dalmeza_user.db");
	}

	protected SDBHelper(Context context, String name) {
		super(context, name, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// name as primary key is what lets UserDao's replace overwrite an account instead of
		// adding a second row.
		db.execSQL("CREATE TABLE user (name TEXT PRIMARY KEY, password TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
