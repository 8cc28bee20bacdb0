/*
 * Base class for the app tests under Robolectric. Before each test it clears the signed-in user
 * and opens StandInServer on the port of the app's SDK server setting; after the test it closes
 * that server. It also gives the tests a polling wait that also runs the main looper, a reader for
 * the lines the engine logged, and a game launcher.
 */
package com.game.dragonball;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.dalmeza.sdk.base.AgentApp;
import com.game.dragon.yyw.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.StandInServer;

/** Runs each test with the server stand-in at the app's SDK server address; prints the log. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected StandInServer server;

	@Before
	public void startServer() throws Exception {
		// Sends Robolectric's log to standard output, so the app's log shows with each test.
		ShadowLog.stream = System.out;
		// The user is static, so a sign-in from an earlier test would carry over without this
		// reset.
		AgentApp.mUser = null;
		// Only the port of the configured URI is used, and the server always binds 127.0.0.1. A
		// URI with no port gives -1, which InetSocketAddress rejects.
		server = new StandInServer(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.dalmeza_server)).getPort());
	}

	@After
	public void stopServer() {
		// Frees the port, so the next test can bind the same one.
		server.stop();
	}

	/** Runs the main looper until the condition holds, for ten seconds at most. */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		// The condition is checked before any sleep, so one that already holds returns at once
		// without running the looper.
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				// fail throws an AssertionError, which ends the loop.
				fail("timed out");
			}
			Thread.sleep(20);
			// Runs the runnables posted to the main thread, which background work uses to deliver
			// its results.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** What reached the engine stand-in. */
	protected static List<String> engineLog() {
		List<String> lines = new ArrayList<String>();
		// Engine calls are logged under this tag, one line each, which is how tests see what the
		// engine received.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DragonballEngine")) {
			lines.add(item.msg);
		}
		return lines;
	}

	protected static void waitForEngine(final String line) throws Exception {
		// The match is on the whole line, so the arguments must match exactly as formatted.
		waitFor(() -> engineLog().contains(line));
	}

	protected static ActivityController<DragonballActivity> startGame() {
		// setup() runs create, start, postCreate, resume and visible.
		return Robolectric.buildActivity(DragonballActivity.class).setup();
	}
}
