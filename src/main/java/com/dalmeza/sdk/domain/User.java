/*
 * Gson fills it from the server's JSON by field name, and LoginActivity sets name and password
 * itself.
 */
package com.dalmeza.sdk.domain;

/** A signed-in account, and the shape of every answer of the SDK server. */
public class User {
	public long uid;
	public String token;
	/** 0 when the server agreed. */
	public int success;
	/** The server's message text. */
	public String body;
	public String name;
	public String password;
}
