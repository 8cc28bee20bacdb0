/*
 * Turns results posted from background work on the password-recovery screen into UI on the main
 * thread, choosing by msg.what. Code 9 closes the loading dialog and shows a network-error toast.
 * Code 7 either shows the new password in a dialog, with cancel and login listeners, or toasts the
 * server's message. Code 8 stores a logged-in User in AgentApp, and code 3 locks the code button
 * behind a 60-second countdown. The handler reads the activity's fields directly, so resultMessage
 * and newPassword must be set before message 7 is sent.
 */
package com.dalmeza.sdk.account.ui;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dalmeza.sdk.base.AgentApp;
import com.dalmeza.sdk.domain.User;
import com.dalmeza.sdk.main.DalmeZa;
import com.dalmeza.sdk.utils.CodeCountDown;

final class FindPasswordHandler extends Handler {
	final FindPasswordActivity activity;

	FindPasswordHandler(FindPasswordActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 9:
                activity.loadingDialog.dismiss();
                Toast.makeText(activity.mContext, "网络连接错误,请重新连接", Toast.LENGTH_SHORT).show();
                return;
		case 7:
            // Only an exact match with the success text opens the dialog; any other text,
            // including null, is shown as a toast instead.
            if ("操作成功".equals(activity.resultMessage)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity.mContext);
                builder.setMessage("您的新密码为:" + activity.newPassword + ",请牢记");
                builder.setNegativeButton("取消", new CancelClickListener(this));
                builder.setPositiveButton("立即登录", new LoginClickListener(this));
                builder.create().show();
               
                return;
            } else {
                Toast.makeText(activity.mContext, activity.resultMessage, Toast.LENGTH_SHORT).show();
                return;
            }
		case 8:
            User user = (User) msg.obj;
            // A null obj is dropped without feedback; success == 0 is the only value treated as a
            // successful login.
            if (user!=null) {
                if(user.success==0){
                    Toast.makeText(activity.mContext, user.body, Toast.LENGTH_SHORT).show();
                    AgentApp.mUser = user;
                    activity.onSuccess(user,1);
                    // Runs after the user is stored and onSuccess has fired, so initialization
                    // sees the new AgentApp.mUser.
                    DalmeZa.init(activity);
                }else{
                    Toast.makeText(activity.mContext, user.body, Toast.LENGTH_SHORT).show();
                }
            }
            return;
		case 3:
			String codeinfo = (String) msg.obj;
			activity.getCodeButton.setEnabled(false);
			activity.isTiming = true;
			Toast.makeText(activity.mContext, codeinfo, Toast.LENGTH_LONG).show();
			// The countdown is built once and reused, so each later code-3 message restarts the
			// same 60000 ms timer ticking every 1000 ms.
			if (activity.mCodeCountDown == null)
				activity.mCodeCountDown = new CodeCountDown(60000, 1000, activity.getCodeButton);
			activity.mCodeCountDown.start();
			break;

		}
	}
}
