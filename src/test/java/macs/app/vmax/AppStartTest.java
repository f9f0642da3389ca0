/*
 * Drives the app from its launcher entry under Robolectric. The splash shows a logo and starts
 * MyRegistrationIntentService. After a three-second timer it opens SiteManagerActivity with the
 * logo as PNG bytes, the model names, OEM 2 and PAID set. Pausing the splash before or as the
 * timer fires opens nothing. SiteManagerActivity and HelpViewActivity are also built directly to
 * check what they show.
 */
package macs.app.vmax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.caldarel.library.HelpViewActivity;
import com.caldarel.library.R;
import com.caldarel.library.SiteManagerActivity;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
	/**
	 * Model names in the order the splash hands them on and the site list shows them.
	 */
	static final String[] MODELS = {"VMAX", "VMAX480", "VMAXFlex", "VMAX960H", "VMAX960HFlex",
			"VMAXD1", "VMAXIP", "VMAX960HCore", "VMAXA1"};

	/**
	 * Builds whatever activity the package manager gives as the launch intent, so the splash class
	 * is found rather than named.
	 */
	@SuppressWarnings("unchecked")
	static ActivityController<Activity> launch() throws Exception {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("macs.app.vmax");
		Class<?> activity = Class.forName(launcher.getComponent().getClassName());
		return Robolectric.buildActivity((Class<Activity>) activity, launcher);
	}

	@Test
	public void splashStartsRegistrationAndOpensSiteManagerAfterThreeSeconds() throws Exception {
		Activity splash = launch().setup().get();
		// The logo is the first child of the content view.
		ImageView logo = (ImageView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		assertNotNull(logo.getDrawable());
		assertEquals(MyRegistrationIntentService.class.getName(),
				shadowOf(splash).getNextStartedService().getComponent().getClassName());

		// Sleeping past the timer and then idling the main looper runs the delayed start it
		// posted.
		Thread.sleep(3500);
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(SiteManagerActivity.class.getName(), next.getComponent().getClassName());
		byte[] png = next.getByteArrayExtra("LOGOBITMAP");
		// A PNG file begins with one byte and then the letters PNG, at bytes 1 to 3.
		assertEquals("PNG", new String(png, 1, 3));
		assertEquals(Arrays.asList(MODELS), next.getSerializableExtra("MODELNAMELIST"));
		assertEquals(2L, next.getLongExtra("OEM", -1));
		assertTrue(next.getBooleanExtra("PAID", false));
	}

	@Test
	public void splashLeftBeforeOrAsItsTimerFiresOpensNothing() throws Exception {
		ActivityController<Activity> before = launch().setup().pause();
		// This one pauses after its timer is due but before the looper runs it, so the pause has
		// to stop the posted start too.
		ActivityController<Activity> asItFires = launch().setup();
		Thread.sleep(3500);
		asItFires.pause();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(before.get()).getNextStartedActivity());
		assertNull(shadowOf(asItFires.get()).getNextStartedActivity());
	}

	@Test
	public void siteManagerShowsWhatItIsHandedAndOpensHelp() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SiteManagerActivity.class);
		ByteArrayOutputStream logo = new ByteArrayOutputStream();
		// An 8-by-8 bitmap compressed to PNG gives logo bytes that decodeByteArray can turn back
		// into a drawable.
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, logo);
		intent.putExtra("LOGOBITMAP", logo.toByteArray());
		intent.putExtra("MODELNAMELIST", new ArrayList<String>(Arrays.asList(MODELS)));
		intent.putExtra("OEM", 2L);
		Activity siteManager = Robolectric.buildActivity(SiteManagerActivity.class, intent).setup().get();

		assertNotNull(((ImageView) siteManager.findViewById(R.id.siteLogo)).getDrawable());
		ListView models = siteManager.findViewById(R.id.modelList);
		assertEquals(MODELS.length, models.getAdapter().getCount());
		// Index 8 is the last of the nine names.
		assertEquals("VMAXA1", models.getAdapter().getItem(8));

		siteManager.findViewById(R.id.helpButton).performClick();
		Intent help = shadowOf(siteManager).getNextStartedActivity();
		assertEquals(HelpViewActivity.class.getName(), help.getComponent().getClassName());
		assertEquals(2L, help.getLongExtra("OEM", -1));
	}

	@Test
	public void helpShowsTheShippedPage() throws Exception {
		Activity help = Robolectric.buildActivity(HelpViewActivity.class).setup().get();
		WebView page = help.findViewById(R.id.helpView);
		assertEquals("file:///android_asset/help.htm", shadowOf(page).getLastLoadedUrl());
		// Reading one byte shows help.htm is packaged as an asset, not only named in the URL.
		assertTrue(help.getAssets().open("help.htm").read() >= 0);
	}
}
