/*
 * Gives UserDao's reads and writes over the older database from OldSDBHelper instead of the
 * current one; every getInstance call builds a new instance.
 */
package com.dalmeza.sdk.account.dao;

import android.content.Context;

import com.dalmeza.sdk.account.db.OldSDBHelper;

/** Reads the accounts of the older SDK's database. */
public class DataTransfermationDao extends UserDao {

	private DataTransfermationDao(Context context) {
		super(new OldSDBHelper(context));
	}

	public static DataTransfermationDao getInstance(Context context) {
		return new DataTransfermationDao(context);
	}
}
