/*
 * GLSurfaceView whose renderer calls DragonballLib to set up the engine with the view size, the
 * files directory, the content download path and the device's Android ID, then to resize it and
 * step it every frame. Every other call into the engine is wrapped in queueEvent, so it runs on
 * the GL thread between frames instead of on the UI thread that raised it.
 */
package com.game.dragonball;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.provider.Settings;
import android.view.MotionEvent;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The engine's view. Its renderer starts, resizes and steps the engine; touches, pause and resume
 * and the app's answers reach the engine on the GL thread.
 */
public class DragonballView extends GLSurfaceView {

	public DragonballView(Context context) {
		super(context);
		setRenderer(new Renderer() {
			@Override
			public void onSurfaceCreated(GL10 gl, EGLConfig config) {
				// getWidth and getHeight are read when the surface is created; onSurfaceChanged
				// sends the size again on every later change.
				DragonballLib.initView(DragonballLib.GetInstance(), DragonballActivity.mAssetManager, getWidth(),
						getHeight(), 1000000000L, getContext().getFilesDir().getAbsolutePath(),
						DragonballLib.getContentDownloadPath(),
						Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
			}

			@Override
			public void onSurfaceChanged(GL10 gl, int width, int height) {
				DragonballLib.resizeView(width, height);
			}

			@Override
			public void onDrawFrame(GL10 gl) {
				DragonballLib.step();
			}
		});
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		final int action = event.getActionMasked();
		final int index = event.getActionIndex();
		final int count = event.getPointerCount();
		// Pointer data is copied out of the MotionEvent on the UI thread because the event object
		// may be recycled after onTouchEvent returns; the queued runnable uses only these arrays.
		final int[] ids = new int[count];
		// Four floats per pointer, x, y, pressure and size, so pointer i starts at i * 4; with two
		// pointers the second one's y is values[5].
		final float[] values = new float[count * 4];
		for (int i = 0; i < count; i++) {
			ids[i] = event.getPointerId(i);
			values[i * 4] = event.getX(i);
			values[i * 4 + 1] = event.getY(i);
			values[i * 4 + 2] = event.getPressure(i);
			values[i * 4 + 3] = event.getSize(i);
		}
		queueEvent(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < count; i++) {
					int v = i * 4;
					// A move reports every pointer, while down, pointer-down, up, pointer-up and
					// cancel report only the pointer at the action index.
					if (action == MotionEvent.ACTION_MOVE) {
						DragonballLib.appTouchMove(ids[i], values[v], values[v + 1], values[v + 2], values[v + 3]);
					} else if (i != index) {
						continue;
					} else if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
						DragonballLib.appTouchDown(ids[i], values[v], values[v + 1], values[v + 2], values[v + 3]);
					} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP
							|| action == MotionEvent.ACTION_CANCEL) {
						DragonballLib.appTouchUp(ids[i], values[v], values[v + 1], values[v + 2], values[v + 3]);
					}
				}
			}
		});
		// Returning true keeps the gesture's later events coming to this view.
		return true;
	}

	@Override
	public void onPause() {
		queueEvent(new Runnable() {
			@Override
			public void run() {
				DragonballLib.appPause();
			}
		});
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		queueEvent(new Runnable() {
			@Override
			public void run() {
				DragonballLib.appResume();
			}
		});
	}

	public void onRestart(final String fileName) {
		queueEvent(new Runnable() {
			@Override
			public void run() {
				DragonballLib.appRestart(fileName);
			}
		});
	}

	/**
	 * These forwarders capture their arguments as final locals, so the values are fixed at the
	 * time the call is queued.
	 */
	public void appInputSucceed(final String text, final int length) {
		queueEvent(new Runnable() {
			@Override
			public void run() {
				DragonballLib.appInputSucceed(text, length);
			}
		});
	}

	public void appLoginSucceed(final String uid, final String token) {
		queueEvent(new Runnable() {
			@Override
			public void run() {
				DragonballLib.appLoginSucceed(uid, token);
			}
		});
	}

	public void appLoginFailed() {
		queueEvent(new Runnable() {
			@Override
			public void run() {
				DragonballLib.appLoginFailed();
			}
		});
	}

	public void appPaySucceed(final int result, final String serial) {
		queueEvent(new Runnable() {
			@Override
			public void run() {
				DragonballLib.appPaySucceed(result, serial);
			}
		});
	}
}
