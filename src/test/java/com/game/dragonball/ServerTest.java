/*
 * Covers DragonballService, which polls the game server for notifications, and the update download
 * that OpenURL starts. The service is built from the very intent that SetServerIPandUID started.
 * Each runTask call makes one poll, and a server that cannot be reached must leave the service
 * running. After destroy, the service must restart itself and its polling thread must end. A
 * second test downloads a file into the download path and expects the installer intent, or a toast
 * when the file is absent.
 */
package com.game.dragonball;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.game.net.DragonballService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Push notifications from the game server, and the update download. */
public class ServerTest extends AppTest {

	@Test
	public void notificationsShowWithIdsTitlesAndTexts() throws Exception {
		// The host file system has no app data folder, so it is made before the game starts.
		new File("/data/data/com.game.dragon.yyw").mkdirs();
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		DragonballActivity game = startGame().get();
		game.SetServerIPandUID("127.0.0.1:" + server.port(), "key");
		// The intent is taken from Robolectric's started-service queue and used to build the
		// service.
		Intent started = shadowOf(game).getNextStartedService();
		ServiceController<DragonballService> controller = Robolectric.buildService(DragonballService.class, started).create();
		DragonballService service = controller.get();

		// The service fills one Notification and posts it again for each id; the host keeps the
		// object, not a copy as a device does, so each is read as soon as it is posted.
		server.addNotification(7, "t1", "x1");
		service.runTask();
		Notification first = shadowOf(nm).getNotification(7);
		assertEquals("t1", shadowOf(first).getContentTitle());
		assertEquals("x1", shadowOf(first).getContentText());
		server.addNotification(8, "t2", "x2");
		service.runTask();
		// The server answers every notification it holds, so the second poll posts 7 again along
		// with 8; ids are keys, so the count is 2.
		assertEquals(2, shadowOf(nm).size());
		assertEquals("t2", shadowOf(shadowOf(nm).getNotification(8)).getContentTitle());
		assertEquals("x2", shadowOf(shadowOf(nm).getNotification(8)).getContentText());

		server.stop();
		nm.cancelAll();
		// With the server closed, the poll posts nothing and the service does not stop itself.
		service.runTask();
		assertEquals(0, shadowOf(nm).size());
		assertFalse(shadowOf(service).isStoppedBySelf());

		// Destroyed, the service starts itself again; its own polling thread ends.
		controller.destroy();
		assertEquals(DragonballService.class.getName(), shadowOf(service).getNextStartedService().getComponent().getClassName());
		// The wait is by thread name; it ends when no live thread bears it.
		waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("getPushMessage")));
	}

	@Test
	public void updateIsDownloadedAndOpensInstaller() throws Exception {
		DragonballActivity game = startGame().get();
		server.addFile("game.apk", new byte[] { 1, 2, 3 });
		game.OpenURL("http://127.0.0.1:" + server.port() + "/files/game.apk");
		waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
		Intent install = shadowOf(game).getNextStartedActivity();
		// The download opens the installer with the package MIME type and a file URI of the saved
		// copy.
		assertEquals("application/vnd.android.package-archive", install.getType());
		File file = new File(DragonballLib.getContentDownloadPath(), "game.apk");
		assertEquals(Uri.fromFile(file), install.getData());
		assertArrayEquals(new byte[] { 1, 2, 3 }, Files.readAllBytes(file.toPath()));

		game.OpenURL("http://127.0.0.1:" + server.port() + "/files/missing.apk");
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		// A 404 gives a toast and no installer intent.
		assertNull(shadowOf(game).getNextStartedActivity());
	}
}
