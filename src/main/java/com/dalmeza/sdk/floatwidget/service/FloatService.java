/*
 * Service that keeps a draggable icon in a system overlay window for as long as it runs. onCreate
 * inflates the layout, places the window near the top-left, records the screen width and attaches
 * FloatTouchListener. That listener writes the touch fields here, moves the window, and calls
 * onClick when a release counts as a tap. onClick opens MainContentActivity in a new task, and
 * onDestroy removes the overlay.
 */
package com.dalmeza.sdk.floatwidget.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;

import com.dalmeza.sdk.floatwidget.ui.MainContentActivity;
import com.dalmeza.sdk.utils.ResourceUtil;

import java.util.HashMap;

public class FloatService extends Service implements OnClickListener {
    View floatView;
    ImageView iconView;
    WindowManager windowManager = null;
    WindowManager.LayoutParams layoutParams = null;
    /**
     * Written by FloatTouchListener during a gesture: the offsets are the finger's position inside
     * the icon at ACTION_DOWN, and the raw values are screen coordinates with the status bar
     * subtracted from y.
     */
    float touchOffsetX;
    float touchOffsetY;
    float rawX;
    float rawY;
    int screenWidth;
    float deltaX;
    private Context context;
    public HashMap map;
    float downRawX;
    float downRawY;

    @Override
    public void onCreate() {
	super.onCreate();
	context = getApplicationContext();
	floatView = LayoutInflater.from(FloatService.this).inflate(ResourceUtil.getLayoutId(context, "service_floating"), null);
	iconView = (ImageView) floatView.findViewById(ResourceUtil.getId(context, "iv_floating_icon"));
	windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
	layoutParams = new WindowManager.LayoutParams();
	// TYPE_PHONE draws over other apps. The flags let touches outside the icon pass through and
	// keep key focus away from the overlay.
	layoutParams.type = LayoutParams.TYPE_PHONE;
	layoutParams.format = PixelFormat.RGBA_8888;
	layoutParams.flags = LayoutParams.FLAG_NOT_TOUCH_MODAL | LayoutParams.FLAG_NOT_FOCUSABLE;
	layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
	layoutParams.x = 0;
	// Gravity is TOP|LEFT, so x and y are pixel offsets from the screen's top-left corner.
	layoutParams.y = 160;
	layoutParams.width = LayoutParams.WRAP_CONTENT;
	layoutParams.height = LayoutParams.WRAP_CONTENT;

	// 获取屏幕高宽
	Display display = windowManager.getDefaultDisplay();
	@SuppressWarnings("deprecation")
	int screenHeight = display.getHeight();
	@SuppressWarnings("deprecation")
	int screenWidth = display.getWidth();
	// Only the width is kept; the touch listener compares against half of it to pick the edge to
	// snap to.
	this.screenWidth = screenWidth;

	iconView.setOnTouchListener(new FloatTouchListener(this));
	windowManager.addView(floatView, layoutParams);

    }

    @Override
    public IBinder onBind(Intent intent) {
	// Returns null because the service is only started, never bound.
	return null;
    }

    @Override
    public void onClick(View view) {

	if (view.getId() == ResourceUtil.getId(context, "iv_floating_icon")) {
	    Intent intent = new Intent(FloatService.this, MainContentActivity.class);
	    // Needed because the activity is started from a Service context rather than an Activity.
	    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    startActivity(intent);
	}
    }

    @Override
    public void onDestroy() {
	super.onDestroy();
	floatView.setVisibility(View.INVISIBLE);
	windowManager.removeView(floatView);
    }

}
