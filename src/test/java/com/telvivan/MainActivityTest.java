/*
 * Robolectric tests that drive MainActivity through its lifecycle and check what the user sees:
 * Lato labels, the boost level on start and after a seek-bar drag, the rate prompt on back, the
 * one-minute interstitial cycle, and BBSettings defaults and persistence. Each test builds a fresh
 * activity with start(), and settings saved through BBSettings are read by the next activity
 * started, so saving has to come before start().
 */
package com.telvivan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.audiofx.BassBoost;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity start() {
		// setup() runs create, start and resume and makes the activity visible, so onCreate has
		// already loaded settings and views.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void startShowsLabelsInLato() {
		MainActivity activity = start();
		assertNotNull(activity.custom_font);
		for (int id : new int[] { R.id.tx_title, R.id.tx_low, R.id.tx_max, R.id.tx_percent }) {
			assertSame(activity.custom_font, ((TextView) activity.findViewById(id)).getTypeface());
		}
	}

	@Test
	public void startShowsAndAppliesSavedLevel() {
		MainActivity first = start();
		// With nothing saved the level is 1000, shown spaced as "M A X", unlike the "MAX" a drag
		// to 100 gives.
		assertEquals("M A X", first.tx_percent.getText().toString());

		BBSettings saved = new BBSettings(RuntimeEnvironment.getApplication());
		saved.bbLevel = 750;
		saved.saveBbSettings();
		// The new activity reads the saved 750: the label and seek bar show 750 / 10 = 75, while
		// the effect keeps the full 750.
		MainActivity activity = start();
		assertEquals("75%", activity.tx_percent.getText().toString());
		assertEquals(75, activity.sk_booster.getProgress());
		assertEquals(750, activity.bBooster.getRoundedStrength());
	}

	@Test
	public void dragSetsAndSavesBoost() {
		MainActivity activity = start();
		BassBoost started = activity.bBooster;
		SeekBar seekBar = activity.sk_booster;
		seekBar.setProgress(40);
		// setProgress alone never fires the stop-tracking callback, where the level is applied and
		// saved, so the test calls it itself.
		shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
		// Calls on the first BassBoost throw once it is released, so the new level must sit on a
		// new effect.
		assertThrows(IllegalStateException.class, started::getEnabled);
		assertEquals("40%", activity.tx_percent.getText().toString());
		assertEquals(400, activity.bBooster.getRoundedStrength());
		assertTrue(activity.bBooster.getEnabled());
		BBSettings saved = new BBSettings(activity);
		assertTrue(saved.bbEnabled);
		assertEquals(400, saved.bbLevel);

		seekBar.setProgress(100);
		shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
		assertEquals("MAX", activity.tx_percent.getText().toString());
	}

	@Test
	public void backOffersToRateInStore() {
		MainActivity activity = start();
		activity.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.btn_yes).performClick();
		// Without checkActivities, Robolectric records the market: intent even though nothing
		// handles it.
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals("market://details?id=com.telvivan", store.getDataString());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void rateFallsBackToWebWithoutMarketApp() {
		MainActivity activity = start();
		// Starting an intent that nothing handles now throws, and only the web link resolves, so
		// the market: attempt fails and the activity has to fall back.
		shadowOf(activity.getApplication()).checkActivities(true);
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://play.google.com/store/apps/details?id=com.telvivan")), browser);
		activity.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
		assertEquals("http://play.google.com/store/apps/details?id=com.telvivan",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void nextInterstitialIsRequestedAMinuteAfterClose() {
		// Robolectric's clock stands still until the looper is idled, so the uptime read before
		// start() still matches the first request, due a minute later.
		long due = SystemClock.uptimeMillis() + 60 * 1000;
		start();
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		assertEquals(due, looper.getNextScheduledTaskTime().toMillis());
		looper.idleFor(Duration.ofMinutes(1));
		// Idling a minute runs that request; the stub ad loads and closes at once, so the next one
		// is due a minute on.
		assertEquals(due + 60 * 1000, looper.getNextScheduledTaskTime().toMillis());
	}

	@Test
	public void settingsDefaultToMaxAndReadBackWhatIsSaved() {
		BBSettings settings = new BBSettings(RuntimeEnvironment.getApplication());
		assertTrue(settings.bbEnabled);
		assertEquals(1000, settings.bbLevel);
		settings.bbEnabled = false;
		settings.bbLevel = 300;
		settings.saveBbSettings();
		BBSettings read = new BBSettings(RuntimeEnvironment.getApplication());
		assertFalse(read.bbEnabled);
		assertEquals(300, read.bbLevel);
	}
}
