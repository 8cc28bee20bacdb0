/*
 * Bridges the native game engine and the Android activity. The instance methods mostly pass
 * requests such as text input, web view, login, payment and player info on to the
 * DragonballActivity singleton. The static native methods let Java drive the engine: setup, frame
 * steps, pause and resume, touches, and results. initView hands the engine a DragonballLib object,
 * so the engine side can reach these instance methods. Each instance holds at most one recorder
 * and one audio player, and starting either one stops the previous one first.
 */
package com.game.dragonball;

import android.annotation.SuppressLint;
import android.content.res.AssetManager;
import android.os.Environment;
import android.util.Log;

import com.example.soundproject.AudioPlayer;
import com.example.soundproject.Recorder;

public class DragonballLib {
	/**
	 * Every forwarding method here reads DragonballActivity.mInstance, so the activity must have
	 * set it first, or the call throws NullPointerException.
	 */
	public void OpenInputIME(String szTxt, int nMaxLen) {
		DragonballActivity.mInstance.OpenInputIME(szTxt, nMaxLen);
	}

	public void CloseInputIME() {
		DragonballActivity.mInstance.CloseInputIME();
	}

	public void SetServerIPandUID(String strServerIP, String strSessionKey) {
		DragonballActivity.mInstance.SetServerIPandUID(strServerIP,
				strSessionKey);
	}

	public void CreateWebView(int nLeft, int nTop, int nWidth, int nHeight,
			String szUrl) {
		DragonballActivity.mInstance.CreateWebView(nLeft, nTop, nWidth,
				nHeight, szUrl);
	}

	public void CloseWebView() {
		DragonballActivity.mInstance.CloseWebView();
	}

	public String DeviceDescribeName() {
		return DragonballActivity.mInstance.DeviceDescribeName();
	}

	public double GetRealMemoryAvailable() {
		return DragonballActivity.mInstance.GetRealMemoryAvailable();
	}

	public void OpenURL(String url) {
		DragonballActivity.mInstance.OpenURL(url);
	}

	@SuppressWarnings("deprecation")
	public void PlayYYSound(String soundName) {
		Log.w("DragonSound", String.format("PlayYYSound start: %s", soundName));
		// Stopping first releases any earlier player, so a new sound never leaves an old player
		// unreleased; mPlayer then holds whatever startPlaybackLocalFile returns.
		StopYYSound();
		mPlayer = AudioPlayer.startPlaybackLocalFile(soundName);
	}

	@SuppressWarnings("deprecation")
	public void StopYYSound() {
		Log.w("DragonSound", String.format("StopYYSound"));
		// Clearing the field after release makes a second stop call do nothing.
		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
		}
	}

	@SuppressWarnings("deprecation")
	public void StartYYRecord(String soundName) {
		Log.w("DragonSound", String.format("StartYYRecord start: %s", soundName));
		// The previous recorder is released before mRec is overwritten.
		StopYYRecord();
		// If the Recorder constructor throws, the method returns quietly and "StartYYRecord OK" is
		// not logged; mRec stays null because StopYYRecord just cleared it.
		try {
			mRec = new Recorder();
		} catch (Exception e) {
			return;
		}
		mRec.start(soundName);
		Log.w("DragonSound", String.format("StartYYRecord OK"));
	}

	@SuppressWarnings("deprecation")
	public void StopYYRecord() {
		Log.w("DragonSound", String.format("StopYYRecord"));
		if (mRec != null) {
			mRec.release();
			mRec = null;
		}
	}

	public void Logout() {
		DragonballActivity.mInstance.Logout();
	}
	public void Login(){
		DragonballActivity.mInstance.Login();
	}
	public void SetPlayerInfo(String uid,String playerId,String playerName,int playerLevel,double playerVip,double playerCreateTime,int playerServerId){
		DragonballActivity.mInstance.SetPlayerInfo(uid, playerId, playerName, playerLevel, playerVip, playerCreateTime, playerServerId);
	}
	public void OpenCenter(){
		DragonballActivity.mInstance.OpenCenter();
	}
	public void BindAccount(){
		DragonballActivity.mInstance.BindAccount();
	}
	/**
	 * Passes all eleven arguments, in the same order, to the activity's lower-case pay method.
	 */
	public void Pay(double PayTime, String OrderSerial, double PayMoney, String ProductId, int ProductCount, String PlayerId, String PlayerName,String ServerId,String UserID,String AccessToken,String PayUrl) {
		DragonballActivity.mInstance.pay(PayTime, OrderSerial, PayMoney, ProductId, ProductCount, PlayerId,
				PlayerName,ServerId,UserID,AccessToken,PayUrl);
	}
	@SuppressLint("SdCardPath")
	public static String getContentDownloadPath() {
		String sSDCardDirectory = "";
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		if (sdCardExist) {
			sSDCardDirectory = Environment.getExternalStorageDirectory()
					.getAbsolutePath(); // 获取跟目录
		} else {
			// This fallback also needs DragonballActivity.mInstance to be set.
			sSDCardDirectory = "/data/data/"
					+ DragonballActivity.mInstance.getPackageName();
		}
		String result = sSDCardDirectory + "/dragonball/";
		return result;
	};
	/* dir 程序的私有文件存放的目录 */
	public static native void initView(DragonballLib callbackObj,
			AssetManager am, int screenWidth, int screenHeight,
			long timestamp_hz, String dir, String dlDir, String imei);

	public static native void step();

	public static native void appPause();

	public static native void appResume();

	public static native void appRestart(String fileName);

	public static native void appTouchDown(int id, float x, float y,
			float xforce, float yforce);

	public static native void appTouchMove(int id, float x, float y,
			float xforce, float yforce);

	public static native void appTouchUp(int id, float x, float y,
			float xforce, float yforce);

	public static native void appLoginSucceed(String uid, String userName);

	public static native void appLoginFailed();

	public static native void appPaySucceed(int cashtype, String orderid);

	public static native void appPayFailed(int cashtype, String orderid);

	public static native void appInputSucceed(final String str, int nMaxLen);

	public static native void appCallBackMSG(String MSGLastVersionURL,
			String MSG, String MSGColor, String MSGGoodImagePath,
			String MSGBadImagePath);

	public static native void appCallBackTKN(String TKN);

	public static native void appCallBackLogout(boolean is_Switch_Succeed);
	
	
	public static native void resizeView(int width, int height);
	
	
	static {
		// Runs once when the class is initialized, so the native methods below are bound before
		// any of them is called; if either library is missing, class initialization fails with
		// UnsatisfiedLinkError.
		System.loadLibrary("dragonball");
		System.loadLibrary("yycodec");
	}
	static DragonballLib mInstance = null;

	/**
	 * Creates the shared instance on first use and returns the same object afterwards.
	 */
	static DragonballLib GetInstance() {
		if (mInstance == null) {
			mInstance = new DragonballLib();
		}
		return mInstance;
	}

	/**
	 * Both are null whenever nothing is recording or playing.
	 */
	Recorder mRec = null;
	AudioPlayer mPlayer = null;
}
