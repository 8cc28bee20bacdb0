/*
 * Calls DragonballLib's entry points the way the engine does and checks the effects on
 * DragonballActivity and the Android services. Touches go the other way, from the view to the
 * engine, and are read from the engine log. Most calls act on the main thread later, so each check
 * waits with waitFor rather than asserting at once. The cases covered are touch and lifecycle
 * forwarding, the length-limited input box, web view placement, device figures, voice play and
 * record, and the offline start.
 */
package com.game.dragonball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.os.Build;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The engine's view and the engine's calls into Java, through DragonballLib as the engine makes them. */
public class EngineTest extends AppTest {
	/**
	 * The instance is fetched once per test object; each test then starts the game before using
	 * it.
	 */
	private final DragonballLib lib = DragonballLib.GetInstance();

	@Test
	public void viewPassesTouchesPauseAndResume() throws Exception {
		ActivityController<DragonballActivity> game = startGame();
		// The engine's view must be the first child of the content frame.
		assertSame(game.get().mView, ((FrameLayout) game.get().findViewById(android.R.id.content)).getChildAt(0));
		waitForEngine("appResume()");
		game.get().mView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
		game.get().mView.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, 15, 25, 0));
		game.get().mView.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, 15, 25, 0));
		// The wait is on the last event. By then the down and move lines have been logged, so they
		// are checked with plain contains.
		waitForEngine("appTouchUp(0, 15.0, 25.0, 1.00, 1.00)");
		assertTrue(engineLog().contains("appTouchDown(0, 10.0, 20.0, 1.00, 1.00)"));
		assertTrue(engineLog().contains("appTouchMove(0, 15.0, 25.0, 1.00, 1.00)"));
		// Pausing the activity must reach the engine as appPause().
		game.pause();
		waitForEngine("appPause()");
	}

	@Test
	public void inputBoxReportsTextByDisplayLength() throws Exception {
		DragonballActivity game = startGame().get();
		InputMethodManager imm = (InputMethodManager) game.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The input opens with empty text and a maximum length of 4.
		lib.OpenInputIME("", 4);
		waitFor(() -> shadowOf(imm).isSoftInputVisible());
		game.editText.append("\u4e2d");
		// The reported length counts this one character as 2.
		waitForEngine("appInputSucceed(\u4e2d, 2)");
		// Past the length of 4 the filter cuts the text.
		game.editText.append("abc");
		// Two plus the one-width letters a and b reaches 4, so c is cut.
		assertEquals("\u4e2dab", game.editText.getText().toString());
		waitForEngine("appInputSucceed(\u4e2dab, 4)");
		// The cursor stands at the end, after 3 characters, even though the reported length is 4.
		assertEquals(3, game.editText.getSelectionEnd());
		lib.CloseInputIME();
		waitFor(() -> !shadowOf(imm).isSoftInputVisible());
	}

	@Test
	public void webViewIsPlacedWhenLoadedAndHidden() throws Exception {
		DragonballActivity game = startGame().get();
		// The arguments are x 10, y 20, width 300, height 200, then the URL.
		lib.CreateWebView(10, 20, 300, 200, "http://127.0.0.1/page");
		waitFor(() -> "http://127.0.0.1/page".equals(shadowOf(game.webView).getLastLoadedUrl()));
		// Placement happens when loading reaches 100 percent, so progress is driven by hand here.
		shadowOf(game.webView).getWebChromeClient().onProgressChanged(game.webView, 100);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) game.webView.getLayoutParams();
		assertEquals(10, params.leftMargin);
		assertEquals(20, params.topMargin);
		// The right margin is the screen width minus x plus width: width - (10 + 300).
		assertEquals((int) game.width - 310, params.rightMargin);
		// The bottom margin is the screen height minus y plus height: height - (20 + 200).
		assertEquals((int) game.height - 220, params.bottomMargin);
		lib.CloseWebView();
		// Closing hides the view with GONE; it does not remove it.
		waitFor(() -> game.webView.getVisibility() == View.GONE);
	}

	@Test
	public void deviceFiguresAndStorageToast() throws Exception {
		startGame();
		assertEquals(Build.MODEL, lib.DeviceDescribeName());
		double memory = lib.GetRealMemoryAvailable();
		// The test accepts either of these two values.
		assertTrue(memory == 100 || memory == 300);
		DragonballActivity.GetInstance().needMoreMemory();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		// Only the start of the text is compared.
		assertTrue(ShadowToast.getTextOfLatestToast().toString().startsWith("\u5b58\u50a8\u7a7a\u95f4\u4e0d\u8db3"));
	}

	@Test
	public void voicePlaysAndRecords() throws Exception {
		startGame();
		// Robolectric's media player needs info for each data source before it can play it; these
		// entries give a 5000 ms duration and no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/a.amr"), new ShadowMediaPlayer.MediaInfo(5000, 0));
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/b.amr"), new ShadowMediaPlayer.MediaInfo(5000, 0));
		lib.PlayYYSound("/sdcard/a.amr");
		// The player wrapper keeps its MediaPlayer in a private field, which is read by
		// reflection.
		MediaPlayer first = field(lib.mPlayer, "player");
		assertTrue(first.isPlaying());
		lib.PlayYYSound("/sdcard/b.amr");
		// Starting a second sound releases the first player, which leaves it in END.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		lib.StopYYSound();
		// Stopping drops the wrapper altogether.
		assertEquals(null, lib.mPlayer);

		lib.StartYYRecord("/sdcard/rec.amr");
		MediaRecorder recorder = field(lib.mRec, "recorder");
		ShadowMediaRecorder shadow = Shadow.extract(recorder);
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadow.getState());
		assertEquals("/sdcard/rec.amr", shadow.getOutputPath());
		lib.StopYYRecord();
		// Stopping the recording releases the recorder.
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadow.getState());
	}

	@Test
	public void offlineStartShowsNetworkDialogAndBackAsksToQuit() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network makes the start take the offline path.
		shadowOf(cm).setActiveNetworkInfo(null);
		DragonballActivity game = startGame().get();
		assertEquals("\u7f51\u7edc\u672a\u8fde\u63a5,\u8bf7\u5148\u8bbe\u7f6e\u7f51\u7edc",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// Back on the game screen returns false and opens a quit dialog, which becomes the latest
		// dialog.
		assertFalse(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("\u60a8\u786e\u5b9a\u8981\u9000\u51fa\u6e38\u620f\u5417?",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@SuppressWarnings("unchecked")
	private static <T> T field(Object owner, String name) throws Exception {
		// getDeclaredField looks only at the runtime class itself, so a field inherited from a
		// superclass throws NoSuchFieldException.
		java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(owner);
	}
}
