/*
 * Hosts the game as a full-screen portrait activity whose content is a DragonballView, with a
 * WebView and an EditText added on top at zero size until they are needed. Public methods called
 * by the game store their arguments in fields and post a numbered message to myHandler.
 * handleMessage reads those fields on the thread that built the handler in onCreate and drives the
 * web view, the soft keyboard, the update download, and the SDK's login, logout, payment and
 * account screens. Results return to the game through mView callbacks such as appLoginSucceed,
 * appPaySucceed and appInputSucceed. The activity also reports a memory tier, writes connection
 * details to a file before starting DragonballService, and ends the whole process on exit or
 * destroy.
 */
package com.game.dragonball;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.MemoryInfo;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.game.analyze.CpuManager;
import com.game.dragon.yyw.R;
import com.game.net.DragonballService;
import com.dalmeza.sdk.callback.DalmeZaPaymentCallback;
import com.dalmeza.sdk.callback.DalmeZaUserCallback;
import com.dalmeza.sdk.domain.Order;
import com.dalmeza.sdk.domain.User;
import com.dalmeza.sdk.main.DalmeZa;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.Character.UnicodeBlock;

public class DragonballActivity extends Activity {

	/**
	 * Set in onCreate and never cleared, so it refers to the most recently created activity;
	 * GetInstance returns null until the first onCreate runs.
	 */
	protected static DragonballActivity mInstance = null;

	public static DragonballActivity GetInstance() {
		return mInstance;
	}

	Context context;
	DragonballView mView;
	public static AssetManager mAssetManager;
	/**
	 * Placeholders until onCreate replaces them with the display's pixel size; the web view
	 * margins are computed from these values.
	 */
	float width = 1024;
	float height = 768;
	Handler myHandler = null;
	WebView webView;
	EditText editText;
	TextWatcher inputWatcher = null;
	String edit_name;
	int edit_len;

	/**
	 * Both are in megabytes once measured; totalMem keeps 1024 if /proc/meminfo cannot be read.
	 */
	long availMem = 1024;
	long totalMem = 1024;

	/**
	 * Target rectangle for the web view in screen pixels, set by CreateWebView and read only when
	 * the page reports full progress.
	 */
	int X = 0;
	int Y = 0;
	int W = 0;
	int H = 0;

	String URL = null;
	String update_url = "";

	/**
	 * Stored by pay and read later, both by sdkPay on the handler thread and by the payment
	 * callbacks when they fire.
	 */
	double Time = 0;
	String strSerial=null;
	double Price=0;
	String strProductID=null;
	int ProductNum=0;
	String strPlayerId=null;
	String strPlayerName=null;
	String strServerId=null;
	String strUid=null;
	String strAccessToken=null;
	String strServerURL=null;
	
	/**
	 * requestWindowFeature must run before setContentView, so the order of those two calls cannot
	 * be swapped. myHandler is assigned last, so any public method that posts a message fails if
	 * it is called before onCreate returns.
	 */
	@SuppressLint({ "SetJavaScriptEnabled", "HandlerLeak" })
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		mInstance = this;

		getTotalRamMemory();
		getAvailRamMemory();
		context = getApplicationContext();

		webView = new WebView(this);

		mView = new DragonballView(getApplication());

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(mView);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		mAssetManager = getAssets();

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
		height = dm.heightPixels;

		mView.setKeepScreenOn(true);

		// Web view and edit box start out zero-sized and are laid out on demand
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(0, 0, 1);
		params.setMargins(0, 0, 0, 0);
		webView.setLayoutParams(params);
		webView.getSettings().setJavaScriptEnabled(true);
		DragonballActivity.GetInstance().getWindow()
				.addContentView(webView, params);

		editText = new EditText(mInstance);
		editText.setLayoutParams(params);
		DragonballActivity.GetInstance().getWindow()
				.addContentView(editText, params);
		editText.bringToFront();
		// As ARGB ints with zero alpha, both colors are fully transparent, so neither the box nor
		// its typed text shows; the text reaches the game through appInputSucceed.
		editText.setBackgroundColor(0xFFFFFF);
		editText.setTextColor(0xFFFFFF);
		editText.setPadding(0, 0, 0, 0);

		sdkInit();

		myHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				// Codes are 0 for the storage toast, 1 to hide the web view, 2 to show it, 100 to
				// open input, 101 to hide the keyboard, 1000 login, 2000 logout, 3000 pay, 4000
				// account center, 5000 bind, and 9999 update. Any other code reaches only the
				// superclass.
				if (msg.what == 0) {
					Toast toast = Toast.makeText(DragonballActivity.this,
							"\u5b58\u50a8\u7a7a\u95f4\u4e0d\u8db3\uff0c\u8bf7\u5148\u6e05\u7406SD\u5361 \u6216ROM\u5b58\u50a8\u7a7a\u95f4", Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					View toastView = toast.getView();
					// The toast's view is replaced by a horizontal layout holding the launcher
					// icon, followed by the original text view.
					ImageView image = new ImageView(DragonballActivity.this);
					image.setImageResource(R.drawable.ic_launcher);
					LinearLayout ll = new LinearLayout(DragonballActivity.this);
					ll.addView(image);
					// A text toast has no view of its own on hosts that draw it in the system.
					if (toastView != null)
						ll.addView(toastView);
					toast.setView(ll);
					toast.show();
				} else if (msg.what == 2) {
					webView.loadUrl(URL);
					// Keep the web view pushed off-screen until the page has loaded
					FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.WRAP_CONTENT,
							FrameLayout.LayoutParams.WRAP_CONTENT, 1);
					params.setMargins(0, 0, (int) width, (int) height);
					webView.setLayoutParams(params);
					webView.setVisibility(View.VISIBLE);
					webView.setWebChromeClient(new WebChromeClient() {
						@Override
						public void onProgressChanged(WebView view,
								int newProgress) {
							if (newProgress == 100) {
								// Move the loaded page into the requested rectangle
								FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
										FrameLayout.LayoutParams.WRAP_CONTENT,
										FrameLayout.LayoutParams.WRAP_CONTENT,
										1);
								// Example: on a 720x1280 screen with X=60, Y=100, W=600, H=800,
								// the margins are 60, 100, 60 and 380, which leaves a 600x800 box
								// at (60,100).
								params.setMargins(X, Y, (int) width - X - W,
										(int) height - Y - H);

								webView.setLayoutParams(params);
								webView.postInvalidate();
								mView.postInvalidate();
							}
							super.onProgressChanged(view, newProgress);
						}
					});
				} else if (msg.what == 1) {
					// Passing true also clears cached disk files, so the next load does not reuse
					// them.
					webView.clearCache(true);
					webView.setVisibility(View.GONE);
					webView.postInvalidate();
					mView.postInvalidate();
				} else if (msg.what == 100) {
					// Prefills edit_name and puts the cursor after its last character, so typing
					// appends to it.
					editText.setFocusable(true);
					editText.setText(edit_name);

					Editable etext = editText.getText();
					if (etext instanceof Spannable) {
						Spannable spanText = (Spannable) etext;
						Selection.setSelection(spanText, etext.length());
					}
					editText.setInputType(InputType.TYPE_CLASS_TEXT);
					editText.setFocusableInTouchMode(true);
					editText.requestFocus();
					editText.setTextSize(edit_len);

					InputMethodManager inputManager = (InputMethodManager) editText
							.getContext().getSystemService(
									Context.INPUT_METHOD_SERVICE);
					inputManager.showSoftInput(editText, 0);

					AdnNameLengthFilter filter = new AdnNameLengthFilter();
					filter.setMaxLen(edit_len);
					InputFilter[] filters = { filter };
					editText.setFilters(filters);

					// Removing the previous watcher first keeps only one watcher on the box when
					// the input is opened again.
					editText.removeTextChangedListener(inputWatcher);
					editText.addTextChangedListener(inputWatcher = new TextWatcher() {
						@Override
						public void onTextChanged(CharSequence s, int start,
								int before, int count) {
						}

						@Override
						public void beforeTextChanged(CharSequence s,
								int start, int count, int after) {
						}

						@Override
						public void afterTextChanged(Editable s) {
							// After every edit, the whole text and its display length are sent to
							// the game view.
							int len = countChinese(editText.getText()
									.toString());
							mView.appInputSucceed(editText.getText()
									.toString(), len);
						}

						// Besides ideographs, this counts general punctuation, CJK symbols and
						// full-width forms as wide.
						private final boolean isChinese(char c) {
							UnicodeBlock ub = UnicodeBlock.of(c);
							if (ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
									|| ub == UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
									|| ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
									|| ub == UnicodeBlock.GENERAL_PUNCTUATION
									|| ub == UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
									|| ub == UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
								return true;
							}
							return false;
						}

						// Display length: CJK characters count twice
						private int countChinese(String strName) {
							char[] ch = strName.toCharArray();

							int count = 0;

							// Example: for a, b and one ideograph, count is 1 + 1 + 2 = 4.
							for (int i = 0; i < ch.length; i++) {
								char c = ch[i];
								if (isChinese(c)) {
									count++;
								}
								count++;
							}
							return (count);

						}
					});
				} else if (msg.what == 101) {
					// Only hides the keyboard; the edit box keeps its text and its watcher, so
					// later edits still reach the game.
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(mView.getWindowToken(), 0);
				} else if (msg.what == 1000) {
					sdkLogin();
				} else if (msg.what == 2000) {
					sdkLogout();
				} else if (msg.what == 3000) {
					sdkPay();
				} else if (msg.what == 4000) {
					sdkOpenCenter();
				} else if (msg.what == 5000) {
					sdkBindAccount();
				}

				else if (msg.what == 9999) {
					UpdateManager update = new UpdateManager(mInstance);

					update.UpdateAPP(update_url,
							DragonballLib.getContentDownloadPath());
				}

				super.handleMessage(msg);

			}

		};
	}

	/**
	 * Posts code 0, so the toast is built and shown on the handler's thread whichever thread calls
	 * this.
	 */
	public void needMoreMemory() {
		Message message = new Message();
		message.what = 0;
		myHandler.sendMessage(message);
	}

	/**
	 * Converts bytes to megabytes by dividing twice by 1024; for example, 314572800 bytes gives
	 * 300.
	 */
	public void getAvailRamMemory() {
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		MemoryInfo mi = new MemoryInfo();
		am.getMemoryInfo(mi);
		// Free memory in MB
		availMem = mi.availMem / 1024L / 1024L;
		Log.d("GetFreeMem", "" + availMem);
	}

	/**
	 * Reads only the first line of the file, for example "MemTotal: 2048000 kB". It splits that
	 * line on whitespace, takes fields[1] and divides by 1024, giving 2000 MB.
	 */
	public void getTotalRamMemory() {
		try {
			FileReader fileReader = new FileReader("/proc/meminfo");
			BufferedReader bufferedReader = new BufferedReader(
					fileReader, 8192);
			// First line is MemTotal in kB
			String meminfo = bufferedReader.readLine();
			String[] fields = meminfo.split("\\s+");
			for (String num : fields) {
				Log.i(meminfo, num + "/t");
			}
			totalMem = Integer.valueOf(fields[1]).intValue() / 1024;
			bufferedReader.close();
		} catch (IOException e) {
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onPause() {
		// Paired with DalmeZa.init in onResume.
		super.onPause();
		// The view is paused before the SDK stops and resumed before the SDK is initialized again.
		mView.onPause();
		DalmeZa.stop(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mView.onResume();
		DalmeZa.init(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the process after the framework's teardown, so nothing in memory survives into a
		// later launch.
		System.exit(0);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// The switch has only a default branch, so any requested orientation is reset to portrait.
		int o = this.getRequestedOrientation();
		switch (o) {
		default:
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			break;
		}
	}

	// Back key asks for confirmation before quitting
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press of back opens the dialog, and held-key repeats are ignored.
		// Confirming ends the process and cancelling closes the dialog. The method returns false
		// for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0)
		{
			 final AlertDialog exitDialog = new AlertDialog.Builder(this).create();
			 
			 exitDialog.setTitle("\u60a8\u786e\u5b9a\u8981\u9000\u51fa\u6e38\u620f\u5417?");
			 
			 
			 DialogInterface.OnClickListener listener = new
			 DialogInterface.OnClickListener() { 
				 public void onClick(DialogInterface
			 dialog, int which) { 
				 switch (which) 
				 {
				 	case
			 AlertDialog.BUTTON_POSITIVE: 
				 	System.exit(0);
			
				 	break;
				 	case AlertDialog.BUTTON_NEGATIVE:
				 	exitDialog.cancel();
		 			break; 
		 			default:
		 			break;
			 } 
		 } 
		 };
		 
		 exitDialog.setButton(AlertDialog.BUTTON_POSITIVE,
				 "\u786e\u5b9a", listener); 
		 exitDialog.setButton(AlertDialog.BUTTON_NEGATIVE,
				 "\u53d6\u6d88", listener); exitDialog.show();
			 
		
		}

		return false;
	}

	// Writes server address, session key and app version for DragonballService
	@SuppressLint("SdCardPath")
	public void SetServerIPandUID(String strServerIP, String strSessionKey) {
		// FileWriter truncates the file, so a successful write leaves only the latest call's three
		// lines. The service is started even if writing throws, because the exception is only
		// printed.
		File f = new File("/data/data/" + mInstance.getPackageName()
				+ "/Message.txt");
		try {
			BufferedWriter bufferedWriter = null;
			if (!f.exists()) {
				f.createNewFile();
			}
			bufferedWriter = new BufferedWriter(new FileWriter(f));
			bufferedWriter.write(strServerIP);
			bufferedWriter.newLine();
			bufferedWriter.write(strSessionKey);
			bufferedWriter.newLine();

			bufferedWriter.write(mInstance.getAppVersionName());
			bufferedWriter.newLine();
			bufferedWriter.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		startService(new Intent(this, DragonballService.class));
	}

	/**
	 * len goes both to the input filter's setMaxLen and to setTextSize when code 100 is handled.
	 */
	public void OpenInputIME(String name, int len) {
		edit_name = name;
		edit_len = len;

		Message message = new Message();
		message.what = 100;
		myHandler.sendMessage(message);
	}

	public void CloseInputIME() {
		Message message = new Message();
		message.what = 101;
		myHandler.sendMessage(message);
	}

	/**
	 * The fields are read when the handler runs, so if two calls come before it does, the later
	 * values are used.
	 */
	public void CreateWebView(int x, int y, int w, int h, String url) {
		X = x;
		Y = y;
		W = w;
		H = h;
		URL = url;
		Message message = new Message();
		message.what = 2;
		myHandler.sendMessage(message);
	}

	public void CloseWebView() {
		Message message = new Message();
		message.what = 1;
		myHandler.sendMessage(message);
	}

	/**
	 * Returns "" when the version name is null or empty, or when the package lookup throws before
	 * assignment.
	 */
	public String getAppVersionName() {
		String versionName = "";

		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = pi.versionName;
			if (versionName == null || versionName.length() <= 0) {
				return "";
			}
		} catch (Exception e) {
			Log.e("VersionInfo", "Exception", e);
		}
		return versionName;
	}

	public String DeviceDescribeName() {

		Log.e("DeviceDescribeName", Build.MODEL);

		return Build.MODEL;
	}

	/**
	 * Divides the value from getMaxCpuFreq by 1024 twice, so "800000" gives 0 and the tier is 100.
	 * "1500000" gives 1 and moves on to the memory test. That test returns 100 only when total
	 * memory is under 1024 MB and available memory is under 150 MB; otherwise it returns 300.
	 */
	public double GetRealMemoryAvailable() {

		CpuManager.getCpuName();

		String strMaxCpuFreq = CpuManager.getMaxCpuFreq();
		CpuManager.getMinCpuFreq();
		CpuManager.getCurCpuFreq();

		int maxfreq = Integer.valueOf(strMaxCpuFreq).intValue() / 1024 / 1024;

		if (maxfreq < 1)
			return 100;
		if ((totalMem < 1024) && (availMem < 150))
			return 100;
		else
			return 300;
	}

	public void OpenURL(String url) {
		update_url = url;
		Message message = new Message();
		message.what = 9999;
		myHandler.sendMessage(message);
	}

	public void Logout() {
		Message message = new Message();
		message.what = 2000;
		myHandler.sendMessage(message);
	}

	public void Login() {
	                
	        		Message message = new Message();
	        		message.what = 1000;
	        		myHandler.sendMessage(message);
	}

	public void SetPlayerInfo(String uid, String id, String name, int level,
			double rmb, double createtime, int serverid) {
	}

	public void OpenCenter() {
		Message message = new Message();
		message.what = 4000;
		myHandler.sendMessage(message);
	}

	public void BindAccount() {
		Message message = new Message();
		message.what = 5000;
		myHandler.sendMessage(message);
	}

	/**
	 * Only stores the order details and posts code 3000; sdkPay builds the SDK order later on the
	 * handler thread.
	 */
	public void pay(double time,String serial, double money, String proID, int proNum,
			String playerId, String playerName, String serverId,String uid,String accessToken,String url) {
		
		Time=time;
		strSerial=serial;
		Price=money;
		strProductID=proID;
		ProductNum=proNum;
		strPlayerId=playerId;
		strPlayerName=playerName;
		strServerId=serverId;
		strUid=uid;
		strAccessToken=accessToken;
		strServerURL=url;
		
		Message message = new Message();
		message.what = 3000;
		myHandler.sendMessage(message);
	}

	public String getAppChannel() 
	{
		return "00000047";
	}

	
	/**
	 * Returns true when APNUtil reports a connection. Otherwise it shows a dialog that back cannot
	 * dismiss and returns false at once. Both buttons end the process, the first after starting
	 * the system settings screen.
	 */
	public boolean checkNetwork() {
		boolean result = false;
		if (!APNUtil.isNetworkAvailable(this))
		{
			AlertDialog.Builder ab = new AlertDialog.Builder(this);
			ab.setMessage("\u7f51\u7edc\u672a\u8fde\u63a5,\u8bf7\u5148\u8bbe\u7f6e\u7f51\u7edc");
			ab.setCancelable(false);
			ab.setPositiveButton("\u8bbe\u7f6e", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent(Settings.ACTION_SETTINGS);
					startActivity(intent);
					System.exit(0);
				}
			});
			ab.setNegativeButton("\u9000\u51fa", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					System.exit(0);
				}
			});
			ab.show();
		} else {
			result = true;
		}
		return result;
	}

	/**
	 * Called from onCreate; beyond the network check it does nothing, and the SDK itself is
	 * initialized in onResume.
	 */
	public void sdkInit() {

		if (!checkNetwork())
			return;
	}

	/**
	 * Success passes the numeric uid as a string together with the token, while error and cancel
	 * both report failure. An SDK logout posts codes 1 and 101 to close the web view and the
	 * keyboard, then restarts the game view.
	 */
	public void sdkLogin() {
		DalmeZa.login(mInstance, new DalmeZaUserCallback() {

			@Override
			public void onSuccess(User user, int code) {
				mView.appLoginSucceed("" + user.uid, user.token);
			}

			@Override
			public void onError(int code) {
				mView.appLoginFailed();
			}

			@Override
			public void onCancel() {
				mView.appLoginFailed();
			}

			@Override
			public void onLogout() {
				CloseWebView();
			    CloseInputIME();
			    
			    mView.onRestart("");
			}
		});
	}

	public void sdkLogout() {
		DalmeZa.logout(mInstance);
	}

	public void sdkPay() {
		// The default label covers any price not listed below. Price is truncated for the switch,
		// so 30.5 picks case 30. In that case a ProductNum above 1000, such as 1200, picks the
		// first label; otherwise the second is used.
		String des = "\u94bb\u77f3";

		// Product description by price
		switch ((int) Price) {
		case 10:
			des = "100\u94bb\u77f3";
			break;
		case 30:
			if (ProductNum > 1000)
				des = "\u6708\u5361";
			else
				des = "300\u94bb\u77f3";
			break;
		case 100:
			des = "1000\u94bb\u77f3";
			break;
		case 200:
			des = "2000\u94bb\u77f3";
			break;
		case 500:
			des = "5000\u94bb\u77f3";
			break;
		case 1000:
			des = "10000\u94bb\u77f3";
			break;
		}

		// The amount is Price times 100 cast to long, so a price of 30 becomes 3000.
		Order order = new Order(strSerial, des, (long) (Price * 100),
				strPlayerName);
		DalmeZa.payment(mInstance, order, new DalmeZaPaymentCallback() {

			@Override
			public void onSuccess(User user, Order order,
			        int code) {
				// The callbacks read strSerial when they fire, so they report the serial from the
				// latest pay call. Success sends 1, and error or cancel sends -1.
				mView.appPaySucceed(1, strSerial);
			}

			@Override
			public void onError(int code) {
				mView.appPaySucceed(-1, strSerial);
			}

			@Override
			public void onCancel() {
				mView.appPaySucceed(-1, strSerial);
			}
		});
	}

	public void sdkOpenCenter() {
		DalmeZa.accountManager(mInstance);
	}

	public void sdkBindAccount() {
	}
}
