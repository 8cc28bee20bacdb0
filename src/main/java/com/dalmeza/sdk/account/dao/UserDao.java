/*
 * Reads and writes the user table through whichever open helper a subclass or getInstance passes
 * in. Each public call opens the database and closes the helper before it returns, so an instance
 * holds no open connection between calls.
 */
package com.dalmeza.sdk.account.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalmeza.sdk.account.db.SDBHelper;
import com.dalmeza.sdk.domain.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The remembered accounts, newest first. */
public class UserDao {
	private final SQLiteOpenHelper helper;

	UserDao(SQLiteOpenHelper helper) {
		this.helper = helper;
	}

	public static UserDao getInstance(Context context) {
		return new UserDao(new SDBHelper(context));
	}

	public List<User> getUsers() {
		List<User> users = new ArrayList<User>();
		// Descending rowid puts the most recently inserted or replaced row first, and
		// LoginActivity fills its form from that first entry.
		Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT name, password FROM user ORDER BY rowid DESC", null);
		while (cursor.moveToNext()) {
			User user = new User();
			user.name = cursor.getString(0);
			user.password = cursor.getString(1);
			users.add(user);
		}
		cursor.close();
		helper.close();
		return users;
	}

	/** Stores the accounts, the last of the list first, so that the list's first is the newest. */
	public void writeUsers(List<User> users) {
		SQLiteDatabase db = helper.getWritableDatabase();
		for (int i = users.size() - 1; i >= 0; i--) {
			ContentValues values = new ContentValues();
			values.put("name", users.get(i).name);
			values.put("password", users.get(i).password);
			// replace deletes any row with the same name key and inserts a new one, so a re-saved
			// account moves to the newest rowid instead of appearing twice.
			db.replace("user", null, values);
		}
		helper.close();
	}

	public void writeUser(User user) {
		writeUsers(Collections.singletonList(user));
	}
}
