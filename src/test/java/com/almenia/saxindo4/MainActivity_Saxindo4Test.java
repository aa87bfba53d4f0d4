/*
 * Drives MainActivity_Saxindo4 under Robolectric, checking its title grid, looping video playback,
 * the play-all chain, the interstitial-then-dialog back flow, the share and store intents, the
 * banner lifecycle and dp conversion. Each test gets a freshly set-up activity and reads its grid
 * and video shadow. Private helpers tap cells, read the title line and reflect into the activity's
 * interstitial. The stubbed interstitial readies itself only through a task posted to the main
 * looper, so tests call idle() wherever a reload or a dialog dismissal must take effect.
 */
package com.almenia.saxindo4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class MainActivity_Saxindo4Test {
	/**
	 * Text colour of the marked grid cell; other cells return to white.
	 */
	private static final int AMBER = Color.parseColor("#FFC107");
	/** The instrument of Music 1 … Music 8, as its title ends and as its video is named. */
	private static final String[] INSTRUMENTS = { "Saxophone", "Violin", "Electric guitar",
			"Acoustic guitar", "Piano", "Harmonica", "Trumpet", "Flute" };

	private ActivityController<MainActivity_Saxindo4> controller;
	private MainActivity_Saxindo4 activity;
	private GridView grid;
	/**
	 * Shadow that exposes the URI the activity set and the listeners it registered on the video
	 * view.
	 */
	private ShadowVideoView video;

	@Before
	public void start() {
		// setup() takes the activity through create, start and resume, and the tests expect the
		// interstitial to be loaded once it returns.
		controller = Robolectric.buildActivity(MainActivity_Saxindo4.class).setup();
		activity = controller.get();
		grid = activity.findViewById(R.id.gridView1);
		video = shadowOf((VideoView) activity.findViewById(R.id.video_view1));
	}

	@Test
	public void startShowsGridAndPlaysFirstTitle() {
		// Nine cells: play-all at position 0, then Music 1 to Music 8 at positions 1 to 8.
		assertEquals(9, grid.getChildCount());
		for (int i = 0; i < 9; i++) {
			assertEquals(MainActivity_Saxindo4.gridLabels[i], cell(i).getText().toString());
		}
		assertTrue((activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertEquals("android.resource://com.almenia.saxindo4/" + R.raw.saxophone, video.getVideoURIString());
		assertEquals("Title : Believer - Saxophone", message());
	}

	@Test
	public void pickingATitlePlaysItsVideoLoopedAndMarksItsCell() {
		for (int i = 1; i <= 8; i++) {
			tap(i);
			assertPlaying(INSTRUMENTS[i - 1]);
		}
		// A fresh player passed to the activity's prepared listener shows whether the activity
		// sets looping and then starts the view.
		MediaPlayer player = new MediaPlayer();
		video.getOnPreparedListener().onPrepared(player);
		assertTrue(player.isLooping());
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

		// Tapping the same cell twice must leave it marked, not toggle it off.
		tap(3);
		tap(3);
		assertEquals(AMBER, cell(3).getCurrentTextColor());
		tap(5);
		assertEquals(Color.WHITE, cell(3).getCurrentTextColor());
		assertEquals(AMBER, cell(5).getCurrentTextColor());
	}

	@Test
	public void aTapShowsAReadyInterstitialAndClosingItOpensNoDialog() throws Exception {
		// Tap 2 uses up the loaded ad, so it is no longer loaded. No dialog appears, because a tap
		// leads to none. Only after idle() runs a newly posted load is the ad ready again.
		assertTrue(interstitial().isLoaded());
		tap(2);
		assertFalse(interstitial().isLoaded());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		idle();
		assertTrue(interstitial().isLoaded());
	}

	@Test
	public void playAllRestartsTheChainThatRunsThroughEveryTitle() {
		// Starting from title 5, play-all must restart at title 1, not carry on from 5.
		tap(5);
		tap(0);
		assertPlaying("Saxophone");
		for (int i = 1; i <= 8; i++) {
			MediaPlayer player = new MediaPlayer();
			video.getOnPreparedListener().onPrepared(player);
			shadowOf(player).invokeCompletionListener();
			// The completion of title i moves to title i+1, and i % 8 wraps the eighth back to
			// Saxophone. For i = 8, Flute completes and INSTRUMENTS[0] follows.
			assertPlaying(INSTRUMENTS[i % 8]);
		}
	}

	@Test
	public void backShowsTheInterstitialThenTheExitDialog() throws Exception {
		// With an ad ready, back shows it. The stub closes it at once, and that close is what
		// opens the dialog.
		pressBack();
		assertFalse(interstitial().isLoaded());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("BELIEVER", shadowOf(dialog).getTitle());
		assertEquals("Do you want to EXIT or SHARE ?", shadowOf(dialog).getMessage());
		assertTrue(shadowOf(dialog).isCancelable());

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Dialog buttons dismiss through a message posted to the main looper, so the dismissal
		// shows only after idle().
		idle();
		assertFalse(dialog.isShowing());
		assertShareChooser(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void backWithNoInterstitialReadyOpensTheDialogAtOnceAndExitFinishes() throws Exception {
		tap(1);
		// The tap consumed the ad and nothing idled the looper, so no reload has run before back
		// is pressed.
		assertFalse(interstitial().isLoaded());
		pressBack();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void shareAndOtherAppsButtonsOpenTheirIntents() {
		button("SHARE").performClick();
		assertShareChooser(shadowOf(activity).getNextStartedActivity());

		button("OTHER APPS").performClick();
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals(Uri.parse("market://search?q=exampledev"), market.getData());
	}

	@Test
	public void bannersFollowTheActivity() {
		AdView[] banners = { activity.findViewById(R.id.ad_view), activity.findViewById(R.id.ad_view2),
				activity.findViewById(R.id.ad_view3), activity.findViewById(R.id.ad_view4) };
		for (AdView banner : banners) {
			assertNotNull(banner.request);
		}
		controller.pause();
		for (AdView banner : banners) {
			assertTrue(banner.paused);
		}
		controller.resume();
		for (AdView banner : banners) {
			assertFalse(banner.paused);
		}
		controller.pause().stop().destroy();
		for (AdView banner : banners) {
			assertTrue(banner.destroyed);
		}
	}

	/**
	 * hdpi is 1.5 dp per pixel: 18 dp gives 27, and 1 dp gives 1.5, which truncates to 1.
	 */
	@Test
	@Config(qualifiers = "hdpi")
	public void dpsBecomeTruncatedPixelsAtTheScreenDensity() {
		assertEquals(27, MainActivity_Saxindo4.getPixelsFromDPs(activity, 18));
		assertEquals(1, MainActivity_Saxindo4.getPixelsFromDPs(activity, 1));
	}

	/**
	 * Runs every task posted to the main looper, such as the stub's ad load and dialog dismissals.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private TextView cell(int position) {
		return (TextView) grid.getChildAt(position);
	}

	private void tap(int position) {
		// The position also serves as the item id.
		grid.performItemClick(cell(position), position, position);
	}

	private String message() {
		return ((TextView) activity.findViewById(R.id.tv_message)).getText().toString();
	}

	/** The title text names the instrument, and the video number is that instrument's clip. */
	private void assertPlaying(String instrument) {
		assertEquals("Title : Believer - " + instrument, message());
		// The video URI ends in a raw resource id; its entry name is the instrument in lower case
		// with underscores, e.g. "Electric guitar" becomes electric_guitar.
		String number = Uri.parse(video.getVideoURIString()).getLastPathSegment();
		assertEquals(instrument.toLowerCase().replace(' ', '_'),
				activity.getResources().getResourceEntryName(Integer.parseInt(number)));
	}

	private void pressBack() {
		// A full press is sent, down then up, as the framework delivers a key.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	private InterstitialAd interstitial() throws Exception {
		// The field is private, so it is read by name. Renaming it makes these tests fail with
		// NoSuchFieldException.
		Field field = MainActivity_Saxindo4.class.getDeclaredField("mInterstitialAd");
		field.setAccessible(true);
		return (InterstitialAd) field.get(activity);
	}

	private View button(String text) {
		ArrayList<View> found = new ArrayList<>();
		// FIND_VIEWS_WITH_TEXT matches any view whose text contains the string, ignoring case, and
		// the first match is used. If nothing matches, get(0) throws.
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		return found.get(0);
	}

	private static void assertShareChooser(Intent chooser) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share BELIEVER", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The chooser wraps the actual plain-text send intent as its EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("https://play.google.com/store/apps/details?id=com.example.musicapp",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
