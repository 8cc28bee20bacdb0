/*
 * Shows a full-screen portrait splash screen. After the DalmeZa start animation reports success,
 * error or cancel, all handled the same way, a Timer ticks every second. Each tick sends a rising
 * counter to a main-thread Handler. Tick 1 swaps the image, tick 2 opens DragonballActivity, and
 * tick 5 stops the timer and closes the splash.
 */
package com.game.dragonball;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.game.dragon.yyw.R;
import com.dalmeza.sdk.callback.DalmezaStartAnimationCallback;
import com.dalmeza.sdk.main.DalmeZa;

import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("HandlerLeak")
public class SplashActivity extends Activity {
	
	private ImageView splash_imageview;
	/**
	 * Timer period in milliseconds, and also the gap between successive message codes.
	 */
	private int SPLASH_DISPLAY_LENGTH=1000;
	Timer timer=null;
	/**
	 * Written only by the timer thread, and each new value becomes the message code.
	 */
	private int i=0;
	/**
	 * Created during activity construction on the main thread, so handleMessage runs there and can
	 * change views.
	 */
	private Handler handler=new Handler(){
		public void handleMessage(Message msg){
			switch (msg.what) {
			// First tick, fired at 0 ms.
			case 1:
				splash_imageview.setImageResource(R.drawable.wordpress_home1);
				splash_imageview.setScaleType(ImageView.ScaleType.CENTER);
				splash_imageview.invalidate();
				break;
			// Fires at 1000 ms; the splash stays open under the game activity until code 5.
			case 2:
				Intent mainIntent=new Intent(SplashActivity.this,DragonballActivity.class);
				startActivity(mainIntent);
				break;
			// Fires at 4000 ms; codes 3 and 4 fall through to default and do nothing, and
			// cancelling stops further ticks.
			case 5:
				timer.cancel();
				finish();
				break;
			default:
				break;
			}
		    super.handleMessage(msg);
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除title
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		DalmeZa.animation(this, new DalmezaStartAnimationCallback() {
			
			@Override
			public void onSuccess() {
				// The view lookup waits for the callback, which runs after setContentView in
				// onCreate.
				splash_imageview = (ImageView) findViewById(R.id.show1);
				timer=new Timer();
				timer.scheduleAtFixedRate(new TimerTask() {		
					@Override
					public void run() {
						i=i+1;
						Message message=new Message();
						message.what=i;	
						handler.sendMessage(message);
							}
				}, 0,SPLASH_DISPLAY_LENGTH);
			}
			
			@Override
			public void onError() {
				splash_imageview = (ImageView) findViewById(R.id.show1);
				timer=new Timer();
				timer.scheduleAtFixedRate(new TimerTask() {		
					@Override
					public void run() {
						i=i+1;
						Message message=new Message();
						message.what=i;	
						handler.sendMessage(message);
							}
				}, 0,SPLASH_DISPLAY_LENGTH);
				
			}
			
			@Override
			public void onCancel() {
				splash_imageview = (ImageView) findViewById(R.id.show1);
				timer=new Timer();
				timer.scheduleAtFixedRate(new TimerTask() {		
					@Override
					public void run() {
						i=i+1;
						Message message=new Message();
						message.what=i;	
						handler.sendMessage(message);
							}
				}, 0,SPLASH_DISPLAY_LENGTH);
				
			}
		});
		
		
		
		
	}

}
