/*
 * Exercises sign-in as the engine starts it with Login(): a wrong or missing password, success, a
 * remembered account, giving up with Back, the user center and logout, and recovering a password
 * with a code. Each screen is built by hand from the intent the previous one started, and text is
 * typed straight into views found by their resource names. Results are read from toasts, dialogs,
 * the engine log and the signed-in user.
 */
package com.game.dragonball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dalmeza.sdk.account.ui.FindPasswordActivity;
import com.dalmeza.sdk.account.ui.LoginActivity;
import com.dalmeza.sdk.base.AgentApp;
import com.dalmeza.sdk.floatwidget.service.FloatService;
import com.dalmeza.sdk.floatwidget.ui.MainContentActivity;
import com.dalmeza.sdk.utils.ResourceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Sign-in through the SDK, as the engine asks for it with Login(). */
public class SignInTest extends AppTest {
	private final DragonballLib lib = DragonballLib.GetInstance();

	@Test
	public void loginScreenSignsInRefusesAndCancels() throws Exception {
		server.addAccount("ann", "pw");
		DragonballActivity game = startGame().get();
		lib.Login();
		LoginActivity login = open(game, LoginActivity.class);

		type(login, "dalmeza_account", "ann");
		click(login, "dalmeza_login");
		// With only the account filled in, the check happens on the screen itself, before any
		// request.
		assertEquals("\u8bf7\u8f93\u5165\u8d26\u53f7\u548c\u5bc6\u7801", ShadowToast.getTextOfLatestToast());

		type(login, "dalmeza_password", "bad");
		click(login, "dalmeza_login");
		// A wrong password makes the engine log appLoginFailed() and shows a toast.
		waitForEngine("appLoginFailed()");
		assertEquals("\u8d26\u53f7\u6216\u5bc6\u7801\u9519\u8bef", ShadowToast.getTextOfLatestToast());

		type(login, "dalmeza_password", "pw");
		click(login, "dalmeza_login");
		waitFor(() -> login.isFinishing());
		// The token the engine receives must be the one the server issued for this login.
		waitForEngine("appLoginSucceed(1, " + AgentApp.mUser.token + ")");
		// A successful sign-in starts the floating icon service.
		assertEquals(FloatService.class.getName(), shadowOf(login).getNextStartedService().getComponent().getClassName());

		// The next login screen shows the remembered account; Back gives up.
		lib.Login();
		LoginActivity again = open(game, LoginActivity.class);
		// The remembered account fills in the name field.
		assertEquals("ann", text(again, "dalmeza_account"));
		again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// frequency counts whole lines, so 2 means the earlier wrong password plus this Back.
		waitFor(() -> Collections.frequency(engineLog(), "appLoginFailed()") == 2);

		lib.OpenCenter();
		open(game, MainContentActivity.class);
		lib.Logout();
		waitForEngine("appRestart()");
		assertNull(AgentApp.mUser);
		// Logout restarts the engine, clears the user and hides the web view.
		assertEquals(View.GONE, game.webView.getVisibility());
	}

	@Test
	public void findPasswordGivesNewPasswordThatSignsIn() throws Exception {
		server.addAccount("bob", "old");
		DragonballActivity game = startGame().get();
		lib.Login();
		LoginActivity login = open(game, LoginActivity.class);
		click(login, "dalmeza_find_password");
		FindPasswordActivity find = open(login, FindPasswordActivity.class);

		type(find, "dalmeza_account", "bob");
		click(find, "dalmeza_get_code");
		waitFor(() -> "\u9a8c\u8bc1\u7801\u5df2\u53d1\u9001".equals(ShadowToast.getTextOfLatestToast()));
		// Once the code is sent, the button is disabled.
		assertFalse(find.findViewById(ResourceUtil.getId(find, "dalmeza_get_code")).isEnabled());

		type(find, "dalmeza_code", "wrong");
		click(find, "dalmeza_submit");
		waitFor(() -> "\u9a8c\u8bc1\u7801\u9519\u8bef".equals(ShadowToast.getTextOfLatestToast()));

		// The server exposes the code it made for the account, which a test can read in place of a
		// phone.
		type(find, "dalmeza_code", server.codeFor("bob"));
		click(find, "dalmeza_submit");
		// String.valueOf turns a null message into text, so the check cannot throw while the
		// dialog is not up yet.
		waitFor(() -> String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())
				.startsWith("\u60a8\u7684\u65b0\u5bc6\u7801\u4e3a:"));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Confirming signs in with the new password shown in the dialog.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> AgentApp.mUser != null);
		waitForEngine("appLoginSucceed(1, " + AgentApp.mUser.token + ")");
		// Signing in closes both the find-password screen and the login screen.
		assertTrue(login.isFinishing() && find.isFinishing());
	}

	/** Builds the activity that from has just started. */
	private static <T extends Activity> T open(Activity from, Class<T> type) {
		// startActivity may be posted to the main thread, so the looper runs first; the intent is
		// then taken from Robolectric's shared queue.
		shadowOf(Looper.getMainLooper()).idle();
		return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
	}

	/**
	 * setText replaces any earlier text, so retyping a field needs no clearing.
	 */
	private static void type(Activity screen, String id, String text) {
		((TextView) screen.findViewById(ResourceUtil.getId(screen, id))).setText(text);
	}

	private static String text(Activity screen, String id) {
		return ((TextView) screen.findViewById(ResourceUtil.getId(screen, id))).getText().toString();
	}

	private static void click(Activity screen, String id) {
		screen.findViewById(ResourceUtil.getId(screen, id)).performClick();
	}
}
