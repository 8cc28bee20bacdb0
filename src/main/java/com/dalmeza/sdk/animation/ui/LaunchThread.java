/*
 * Does launch work off the UI thread. Only while the "active" preference is false, it calls
 * ObtainData.active and, if external storage is mounted and the old database directory exists,
 * copies the old users into UserDao. It then pads the elapsed time to at least 3 seconds and posts
 * message 1 to the activity's handler. Any exception skips that message and calls activity.onError
 * on this background thread.
 */
package com.dalmeza.sdk.animation.ui;

import android.os.Environment;

import com.dalmeza.sdk.account.dao.DataTransfermationDao;
import com.dalmeza.sdk.account.dao.UserDao;
import com.dalmeza.sdk.account.db.OldSDBHelper;
import com.dalmeza.sdk.animation.engine.ObtainData;

import java.io.File;

/** 线程用来执行查询本地sd卡是否有老的账号库记录，并如果有记录就转换到新库，和启动图动画效果不能完全留白时间 */
final class LaunchThread extends Thread {
	final YayaAnimationActivity activity;

	LaunchThread(YayaAnimationActivity activity) {
	    this.activity = activity;
    }

	@Override
	public final void run() {
		try {
			long startTime = System.currentTimeMillis();
			//查询配置文件中是否有激活记录标识
			if (!activity.preferences.getBoolean("active", false)) {
				ObtainData.active(activity.mContext);
				// 判断SD卡是否存在旧数据库
				if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && new File(OldSDBHelper.DB_DIR).exists()) {
					UserDao.getInstance(activity.mContext).writeUsers(DataTransfermationDao.getInstance(activity.mContext).getUsers());
					
				}
			}
			long endTime = System.currentTimeMillis();
			// Example: if the work took 1200 ms the thread sleeps 1800 ms; if it took 3000 ms or
			// more it posts at once.
			if (endTime - startTime < 3000) {
				Thread.sleep(3000-(endTime-startTime));
			}
			activity.handler.sendEmptyMessage(1);
		} catch (Exception e) {
			e.printStackTrace();
			activity.onError();
		}

	}
}
