/*
 * Network and encoding helpers: httpPost sends a URL-encoded form and returns the whole body as
 * one string, which decodeJson turns into an object with Gson; getSig hashes parameters regardless
 * of map order.
 */
package com.game.net;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeMap;

public class DragonballUtils {

	/** The MD5 hex of the name=value pairs sorted by name. */
	public static String getSig(Map<String, String> params) {
		StringBuilder pairs = new StringBuilder();
		// TreeMap sorts the keys, so {b=2, a=1} always hashes the string a=1b=2; no separator sits
		// between pairs.
		for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
			pairs.append(e.getKey()).append('=').append(e.getValue());
		}
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(pairs.toString().getBytes("UTF-8"));
			// %032x pads with leading zeros that BigInteger drops, so a digest starting with byte
			// 0x0f still yields 32 hex digits.
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException | IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Posts params as a form; the answer's body, or null when the request fails. */
	public static String httpPost(String url, Map<String, String> params) {
		StringBuilder form = new StringBuilder();
		try {
			for (Map.Entry<String, String> e : params.entrySet()) {
				// A null value is sent as an empty string, and the first pair gets no ampersand
				// because form is still empty at that point.
				form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(form.toString().getBytes("UTF-8"));
			}
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
				// The \A delimiter makes next return the whole stream; an empty body yields an
				// empty string rather than null, so null stays reserved for failures.
				return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
			}
		} catch (IOException e) {
			return null;
		}
	}

	public static <T> T decodeJson(String json, Class<T> type) {
		return new Gson().fromJson(json, type);
	}
}
