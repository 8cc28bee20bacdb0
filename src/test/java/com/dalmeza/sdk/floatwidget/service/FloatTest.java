/*
 * Drives the floating icon's touch handling in FloatService by sending raw touch events straight
 * to its icon view. It then checks where the window layout lands and whether an activity was
 * started. The test first signs the game in and sets a user by hand, so the user center has an
 * account to show. It opens the center from the tap's intent, logs out from there, and last checks
 * that destroying the service takes its view off the window manager.
 */
package com.dalmeza.sdk.floatwidget.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.TextView;

import com.dalmeza.sdk.base.AgentApp;
import com.dalmeza.sdk.domain.User;
import com.dalmeza.sdk.floatwidget.ui.MainContentActivity;
import com.dalmeza.sdk.utils.ResourceUtil;
import com.game.dragonball.AppTest;
import com.game.dragonball.DragonballActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The floating icon: dragged, it snaps to a side; tapped, it opens the user center. */
public class FloatTest extends AppTest {

	@Test
	public void iconSnapsAndTapOpensUserCenterWhoseLogoutRestarts() throws Exception {
		DragonballActivity game = startGame().get();
		game.sdkLogin();
		// Robolectric keeps started activities in one queue shared by every context. The login
		// screen's intent is taken off here because, left in, the null checks on the service
		// further down would see it.
		shadowOf(game).getNextStartedActivity();
		// A user is put in place directly rather than by signing in, so the center has a name to
		// display.
		AgentApp.mUser = new User();
		AgentApp.mUser.name = "ann";
		// Only create() runs, which is enough for the icon view, layout params and window manager
		// the test reads.
		FloatService service = Robolectric.buildService(FloatService.class).create().get();

		touch(service, MotionEvent.ACTION_DOWN, 10, 10);
		touch(service, MotionEvent.ACTION_MOVE, 250, 12);
		// During a drag, x follows the finger's offset from the press: 250 - 10 gives 240.
		assertEquals(240, service.layoutParams.x);
		touch(service, MotionEvent.ACTION_UP, 250, 12);
		// On release the icon snaps to the right edge, at screenWidth - 10, and the drag does not
		// count as a tap.
		assertEquals(service.screenWidth - 10, service.layoutParams.x);
		assertNull(shadowOf(service).getNextStartedActivity());
		// Long drags leftward on the left half, or upward, are no taps either.
		touch(service, MotionEvent.ACTION_DOWN, 400, 10);
		// This press moves 250 to the left and the next one 290 upward; neither may start an
		// activity.
		touch(service, MotionEvent.ACTION_UP, 150, 10);
		touch(service, MotionEvent.ACTION_DOWN, 10, 300);
		touch(service, MotionEvent.ACTION_UP, 10, 10);
		assertNull(shadowOf(service).getNextStartedActivity());

		touch(service, MotionEvent.ACTION_DOWN, 5, 5);
		touch(service, MotionEvent.ACTION_UP, 5, 5);
		// A press and release at the same point is a tap, and the icon ends at the left edge.
		assertEquals(0, service.layoutParams.x);
		Intent center = shadowOf(service).getNextStartedActivity();
		MainContentActivity screen = Robolectric.buildActivity(MainContentActivity.class, center).setup().get();
		assertEquals("ann", ((TextView) screen.findViewById(ResourceUtil.getId(screen, "dalmeza_account"))).getText());
		screen.findViewById(ResourceUtil.getId(screen, "dalmeza_logout")).performClick();
		// Logging out from the center makes the engine log appRestart() and clears the signed-in
		// user.
		waitForEngine("appRestart()");
		assertNull(AgentApp.mUser);

		service.onDestroy();
		// After onDestroy the float view must no longer be among the views Robolectric's window
		// manager holds.
		assertFalse(((ShadowWindowManagerImpl) Shadow.extract(service.windowManager)).getViews().contains(service.floatView));
	}

	private static void touch(FloatService service, int action, float x, float y) {
		// The event has down and event times of 0 and no meta state, and it goes to the icon view
		// rather than through a window.
		service.iconView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}
}
