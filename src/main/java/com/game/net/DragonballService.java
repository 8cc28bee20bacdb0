/*
 * Background service that polls a game server for push messages and shows each one as a system
 * notification. onCreate reads the server address, session key and version from Message.txt in the
 * app data folder, then starts a thread. That thread posts a signed request, shows the results,
 * and sleeps ten minutes, repeating until polling is cleared. When destroyed, the service stops
 * its loop and asks the system to start it again.
 */
package com.game.net;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.game.dragon.yyw.R;
import com.game.dragonball.DragonballActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Map;

public class DragonballService extends Service {
	private NotificationManager mNotificationManager = null;
	private Notification mNotification = null;
	private Intent mIntent = null;
	private PendingIntent mPendingIntent = null;
	/**
	 * These keep their empty values if Message.txt is missing; if the file has fewer than three
	 * lines, readLine returns null for the missing ones.
	 */
	private String strServerIP = "";
	private String strSessionKey = "";
	private String strVersion = "";
	/**
	 * volatile so the poll thread sees the false written by onDestroy.
	 */
	private volatile boolean polling = true;
	private Thread pollThread = null;
	protected static DragonballService mInstance = null;

	public static DragonballService GetInstance() {
		return mInstance;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@SuppressLint("SdCardPath")
	@Override
	public void onCreate() {
		super.onCreate();
		mInstance = this;
		mNotification = new Notification();
		File f = new File("/data/data/" + getPackageName() + "/Message.txt");
		if (f.exists()) {
			try {
				BufferedReader input = new BufferedReader(new FileReader(f));
				strServerIP = input.readLine();
				strSessionKey = input.readLine();
				strVersion = input.readLine();
				input.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			System.out.println("file not existed");
		}

		pollThread = new Thread(null, mTask, "getPushMessage");
		pollThread.start();
	}

	/**
	 * Swallows interruption, so an interrupt only cuts the current wait short and the caller's
	 * loop goes on to check its own condition.
	 */
	public static void sleep(long mseconds) {
		try {
			Thread.sleep(mseconds);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	// Polls the server for notifications every ten minutes
	Runnable mTask = new Runnable() {
		public void run() {
			// A failing round is logged and the loop continues; the wait is 10 * 60 * 1000 =
			// 600000 ms.
			while (polling) {
				try {
					runTask();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				sleep(10 * 60 * 1000);

			}
		}
	};

	public void runTask() throws Exception {
		long now = System.currentTimeMillis();
		String URL = "http://" + strServerIP + "/dragon/client/notification";
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("version", strVersion);
		paramMap.put("session_key", strSessionKey);
		paramMap.put("time", now + "");
		paramMap.put("format", "json");
		// The signature is computed over the four fields before "sig" is added, so it is not part
		// of its own input.
		String sig = DragonballUtils.getSig(paramMap);
		paramMap.put("sig", sig);
		String result = DragonballUtils.httpPost(URL, paramMap);
		// A null reply is only logged, and no notification is shown for that round.
		if (result == null) {
			Log.i("runTask", "result=null");
		} else {
			NotificationResult notiResult = DragonballUtils.decodeJson(result,
					NotificationResult.class);
			for (DragonballNotification noti : notiResult.getResult()) {

				String title = noti.getTitle();
				String text = noti.getText();
				// The id is cast to int; notify replaces any shown notification that has the same
				// id.
				addNotification((int) noti.getnId(), title, text);
			}
		}
	}

	/**
	 * Reuses the one mNotification object each time. The ORed defaults give the same result on
	 * every call, and FLAG_AUTO_CANCEL dismisses the notification when it is tapped.
	 */
	private void addNotification(int id, String title, String text) {
		mNotification.icon = R.drawable.ic_launcher;
		mNotification.tickerText = this.getString(R.string.app_name);
		mNotification.when = System.currentTimeMillis();
		mNotification.defaults |= Notification.DEFAULT_SOUND;
		mNotification.defaults |= Notification.DEFAULT_LIGHTS;
		mNotification.defaults |= Notification.DEFAULT_VIBRATE;
		mNotification.flags = Notification.FLAG_AUTO_CANCEL;

		mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		mIntent = new Intent(this, DragonballActivity.class);
		// SINGLE_TOP reuses a DragonballActivity already on top instead of stacking a new one.
		mIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		mPendingIntent = PendingIntent.getActivity(this, 0, mIntent, 0);
		mNotification.setLatestEventInfo(this, title, text, mPendingIntent);
		mNotificationManager.notify(id, mNotification);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, START_STICKY, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The flag is cleared before the interrupt, so the woken thread exits its loop. The new
		// service then rereads the file and starts a fresh poll thread.
		polling = false;
		pollThread.interrupt();
		startService(new Intent(this, DragonballService.class));
	}

}
