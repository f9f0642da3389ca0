/*
 * Shows a splash screen, then hands off to SiteManagerActivity. onCreate decodes the logo, fills
 * the model-name list and starts a registration service. onResume schedules a timer that, three
 * seconds later and on the UI thread, passes the logo as PNG bytes and the list to the next
 * activity. onPause cancels and clears the timer, so leaving the screen early stops the hand-off.
 */
package macs.app.vmax;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.caldarel.library.SiteManagerActivity;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends Activity {
	static final String			TAG					= "SplashActivity";

	private Timer				mDisappearTimer;
	private Bitmap				mLogoBitmap;
	/**
	 * Sent whole as a Serializable extra, so its order is the order the next activity receives.
	 */
	private ArrayList<String>	mModelNameList	= new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Window window = getWindow();
		window.setFormat(PixelFormat.RGBA_8888);
		window.addFlags(WindowManager.LayoutParams.FLAG_DITHER);
		setContentView(R.layout.splash);

		// Logo bitmap
		mLogoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo);

		// Поддерживаемые модели VMAX
		mModelNameList.add("VMAX");
		mModelNameList.add("VMAX480");
		mModelNameList.add("VMAXFlex");
		mModelNameList.add("VMAX960H");
		mModelNameList.add("VMAX960HFlex");
		mModelNameList.add("VMAXD1");
		mModelNameList.add("VMAXIP");
		mModelNameList.add("VMAX960HCore");
		mModelNameList.add("VMAXA1");

		// Запуск сервиса Google Push Notification
		Intent gcmIntent = new Intent(this, MyRegistrationIntentService.class);
		startService(gcmIntent);
	}

	@Override
	protected void onResume() {
		mDisappearTimer = new Timer();
		// First tick after 3000 ms, repeating every 3000 ms until cancelled; a new Timer is made
		// on each resume because a cancelled one cannot be rescheduled.
		mDisappearTimer.scheduleAtFixedRate(new DisappearSplash(), 3000, 3000);

		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// onResume always runs before onPause, so the timer is non-null here.
		mDisappearTimer.cancel();
		mDisappearTimer = null;

		super.onPause();
	}

	public class DisappearSplash extends TimerTask {

		@Override
		public void run() {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// Left after the timer fired: onPause has already cancelled it.
					if (mDisappearTimer == null)
						return;
					// Stops later ticks so the next activity is launched once per resume.
					mDisappearTimer.cancel();
					Intent intent = new Intent(SplashActivity.this, SiteManagerActivity.class);
					ByteArrayOutputStream byteArr = new ByteArrayOutputStream();
					// PNG is lossless, so the quality value 100 has no effect.
					mLogoBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArr);
					intent.putExtra("LOGOBITMAP", byteArr.toByteArray());
					intent.putExtra("MODELNAMELIST", mModelNameList);
					intent.putExtra("OEM", 2L);
					intent.putExtra("PAID", true);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			});
		}
	}
}
