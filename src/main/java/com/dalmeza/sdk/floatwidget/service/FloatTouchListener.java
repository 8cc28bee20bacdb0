/*
 * Drags the floating icon and snaps it to a side edge on release. ACTION_DOWN records where the
 * finger grabbed the icon. ACTION_MOVE places the window so the finger stays on that point.
 * ACTION_UP snaps the icon and treats a short movement as a click.
 */
package com.dalmeza.sdk.floatwidget.service;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class FloatTouchListener implements OnTouchListener {
	final FloatService service;

	FloatTouchListener(FloatService service) {
		this.service = service;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		Rect frame = new Rect();
		this.service.iconView.getWindowVisibleDisplayFrame(frame);
		// 获取相对屏幕的坐标，即以屏幕左上角为原点
		int statusBarHeight = frame.top;

		service.rawX = event.getRawX();
		service.rawY = event.getRawY() - statusBarHeight;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			service.touchOffsetX = event.getX();
			service.touchOffsetY = event.getY();
			service.downRawX = service.rawX;
			service.downRawY = service.rawY;

			break;
		case MotionEvent.ACTION_MOVE:
			service.layoutParams.x = (int) (service.rawX - service.touchOffsetX);
			service.layoutParams.y = (int) (service.rawY - service.touchOffsetY);

			service.windowManager.updateViewLayout(service.floatView, service.layoutParams); // 刷新显示
			break;
		case MotionEvent.ACTION_UP:
			service.deltaX = service.rawX - service.touchOffsetX;
			// Example: with width 1080, a left edge at 400 is at most 540 and snaps to x = 0; at
			// 700 the icon's left edge goes to 1080 minus the grab offset.
			if (service.deltaX <= service.screenWidth / 2) {

				service.rawX = service.touchOffsetX;
			} else {

				service.rawX = service.screenWidth;
			}
			service.layoutParams.x = (int) (service.rawX - service.touchOffsetX);
			service.layoutParams.y = (int) (service.rawY - service.touchOffsetY);

			service.windowManager.updateViewLayout(service.floatView, service.layoutParams); // 刷新显示

			// Resets the grab offsets; the next ACTION_DOWN sets them again.
			service.touchOffsetX = service.touchOffsetY = 0;

			// Compares the finger's x and y at release against the down position, each within 100
			// px either way.
			if (Math.abs(event.getRawX() - service.downRawX) < 100 && Math.abs(service.rawY - service.downRawY) < 100) {
				service.onClick(view);
			}

			break;
		}
		// Consuming every event gives this listener the whole gesture, so taps reach onClick only
		// through the call above.
		return true;
	}
}
