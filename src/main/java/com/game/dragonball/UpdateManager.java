/*
 * Runs the download on a new thread, saving the file in the given directory under the URL's last
 * path segment, then returns to the UI thread to open the package installer on the saved file or
 * show a toast.
 */
package com.game.dragonball;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads the app's update and opens the package installer on it. */
public class UpdateManager {
	private final Activity activity;

	public UpdateManager(Activity activity) {
		this.activity = activity;
	}

	public void UpdateAPP(final String url, final String dir) {
		new Thread() {
			@Override
			public void run() {
				// A URL whose path ends in game.apk saves to game.apk inside dir.
				final File file = new File(dir, Uri.parse(url).getLastPathSegment());
				final boolean done = download(url, file);
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (done) {
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							activity.startActivity(intent);
						} else {
							Toast.makeText(activity, "\u66f4\u65b0\u4e0b\u8f7d\u5931\u8d25", Toast.LENGTH_LONG).show();
						}
					}
				});
			}
		}.start();
	}

	private static boolean download(String url, File file) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			// Parent directories are created only after an HTTP 200, so a failed response leaves
			// nothing on disk.
			file.getParentFile().mkdirs();
			try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
			}
			return true;
		} catch (IOException e) {
			// An I/O failure partway through the copy deletes the partial file so no truncated
			// package stays behind.
			file.delete();
			return false;
		}
	}
}
