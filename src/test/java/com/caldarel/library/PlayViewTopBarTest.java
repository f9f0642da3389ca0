/*
 * Robolectric tests of PlayViewTopBar, which is placed in a fresh Activity before each test. Mode
 * buttons report their SCREENMODE to mScreenModeListener, setScreenLimit hides the modes a channel
 * count cannot fill, and setPaid takes away the larger modes, more of them in search mode than in
 * live mode. assertShown checks all seven buttons at once in MODES order.
 */
package com.caldarel.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayViewTopBarTest {
	/**
	 * Button ids in the order that assertShown takes its visibility arguments.
	 */
	private static final int[] MODES = {R.id.mode_1ch, R.id.mode_4ch, R.id.mode_6ch, R.id.mode_8ch,
			R.id.mode_9ch, R.id.mode_16ch_1, R.id.mode_16ch_2};
	private PlayViewTopBar bar;

	@Before
	public void placeInActivity() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		bar = new PlayViewTopBar(activity);
		activity.setContentView(bar);
	}

	/** Visibility of the 1, 4, 6, 8, 9, 16-1 and 16-2 buttons. */
	private void assertShown(int... visibility) {
		int[] shown = new int[MODES.length];
		for (int i = 0; i < MODES.length; i++) {
			shown[i] = bar.findViewById(MODES[i]).getVisibility();
		}
		// Comparing as strings makes a failure print every button's visibility side by side.
		assertEquals(Arrays.toString(visibility), Arrays.toString(shown));
	}

	@Test
	public void buttonsTellTheirModeAndSixStaysPressed() {
		final List<Integer> told = new ArrayList<Integer>();
		bar.mScreenModeListener = new ScreenModeListener() {
			public void setScreenMode(int nMode) {
				told.add(nMode);
			}
		};
		bar.setButtonsClickListener();
		bar.findViewById(R.id.mode_4ch).performClick();
		bar.findViewById(R.id.mode_6ch).performClick();
		assertEquals(Arrays.asList(SCREENMODE.SCREENMODE4, SCREENMODE.SCREENMODE6), told);
		assertTrue(bar.findViewById(R.id.mode_6ch).isPressed());
	}

	@Test
	public void screenLimitHidesTheModesItsChannelsCannotFill() {
		final int V = View.VISIBLE, I = View.INVISIBLE;
		bar.setScreenLimit(9);
		// With a limit of 9, the 1, 4 and 9 buttons stay, while 6, 8 and both 16 modes turn
		// INVISIBLE.
		assertShown(V, V, I, I, V, I, I);
		bar.setScreenLimit(4);
		assertShown(V, V, I, I, I, I, I);
		bar.setScreenLimit(1);
		assertShown(V, I, I, I, I, I, I);
	}

	@Test
	public void unpaidTakesAwayTheBigModes() {
		final int V = View.VISIBLE, G = View.GONE;
		bar.setPaid(true, PLAYMODE.LIVEMODE);
		assertShown(V, V, V, V, V, V, V);
		bar.setScreenLimit(1);
		bar.setPaid(false, PLAYMODE.LIVEMODE);
		// Unpaid hides with GONE, and 4 and 9 reappear despite the earlier limit of 1.
		assertShown(V, V, G, G, V, G, G);
		bar.setPaid(false, PLAYMODE.SEARCHMODE);
		assertShown(V, G, G, G, G, G, G);
	}
}
