/*
 * Runs the launch chain: the splash starts the animation activity, and the splash later starts
 * DragonballActivity, which must reach appResume(). The first launch must copy accounts from the
 * old SDK database into UserDao and report one activation to the server. A second launch must do
 * neither. A Back press on the animation must let the splash go on without waiting for the
 * animation to finish.
 */
package com.game.dragonball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.view.KeyEvent;

import com.dalmeza.sdk.account.dao.UserDao;
import com.dalmeza.sdk.account.db.OldSDBHelper;
import com.dalmeza.sdk.animation.ui.YayaAnimationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/** The start: splash, animation with the first-launch work, then the game screen. */
public class StartTest extends AppTest {

	/** Opens the launcher activity and goes on through the animation to DragonballActivity. */
	@Test
	public void startReachesGameScreen() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The old database folder must exist before OldSDBHelper opens its file there.
		new File(OldSDBHelper.DB_DIR).mkdirs();
		addOldAccount("old", "pw1");

		launch(false);
		assertEquals("old", UserDao.getInstance(RuntimeEnvironment.getApplication()).getUsers().get(0).name);
		// One activation is recorded for the first launch.
		assertEquals(1, server.activations.size());

		// A second launch neither reports activation nor copies the old accounts again.
		addOldAccount("older", "pw2");
		launch(false);
		assertEquals(1, server.activations.size());
		assertEquals(1, UserDao.getInstance(RuntimeEnvironment.getApplication()).getUsers().size());
	}

	@Test
	public void backOnAnimationCancelsAndSplashGoesOn() throws Exception {
		launch(true);
	}

	private static void addOldAccount(String name, String password) {
		// Each call opens, writes and closes the old database, so the launch reads a finished
		// file.
		SQLiteDatabase db = new OldSDBHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		db.execSQL("INSERT INTO user (name, password) VALUES (?, ?)", new Object[] { name, password });
		db.close();
	}

	private static void launch(boolean back) throws Exception {
		final ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
		Intent animation = shadowOf(splash.get()).getNextStartedActivity();
		assertEquals(YayaAnimationActivity.class.getName(), animation.getComponent().getClassName());
		final YayaAnimationActivity screen = Robolectric.buildActivity(YayaAnimationActivity.class, animation).setup().get();
		if (back) {
			// Back on the animation is consumed.
			assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
			// The cancel starts the splash timer at once, long before the animation's three seconds.
			assertNotNull(splash.get().timer);
			// The animation screen stays open; only the splash moves on.
			assertTrue(!screen.isFinishing());
		} else {
			// Without Back, the animation finishes by itself.
			waitFor(() -> screen.isFinishing());
		}
		waitFor(() -> splash.get().isFinishing());
		Intent game = shadowOf(splash.get()).getNextStartedActivity();
		assertEquals(DragonballActivity.class.getName(), game.getComponent().getClassName());
		// The game activity is built from the splash's intent, and the launch counts as done when
		// the engine logs appResume().
		Robolectric.buildActivity(DragonballActivity.class, game).setup();
		waitForEngine("appResume()");
	}
}
