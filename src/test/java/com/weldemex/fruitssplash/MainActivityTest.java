/*
 * Checks, under Robolectric, what MainActivity does for the game: its views, banners by position,
 * the back-key and rate dialogs, interstitials, volume keys, the date, more-apps, hints,
 * leaderboard and lifecycle calls. Most checks read the log lines written under each tag, gathered
 * by ShadowLog, and the children of the content frame. Adapter calls that change views or start
 * activities are followed by idle(), which runs the tasks queued on the main looper, before
 * anything is asserted.
 */
package com.weldemex.fruitssplash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.weldemex.animallink.R;

/**
 * What the host does, through MainActivity as Robolectric builds it and the game's adapter. The
 * render loop never starts here, so the game's create() does not run.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private AndroidAppAdapter adapter;
	private ViewGroup content;

	@Before
	public void setUp()
	{
		// Keeps libGDX from loading its native libraries on the test JVM.
		GdxNativesLoader.disableNativesLoading = true;
		// Cleared before setup, so each test's logs begin with its own launch.
		ShadowLog.clear();
		// setup() takes the activity through create, start and resume, as a launch would.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		adapter = new AndroidAppAdapter(activity);
		content = activity.findViewById(android.R.id.content);
	}

	private static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static List<String> logs(String tag)
	{
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
		{
			messages.add(item.msg);
		}
		return messages;
	}

	private static String lastLog(String tag)
	{
		List<String> messages = logs(tag);
		// Needs at least one line under the tag; with none, get() throws.
		return messages.get(messages.size() - 1);
	}

	private void tap(int id)
	{
		View button = activity.findViewById(id);
		// A down and an up inside the view make a click, so the button's click listener runs.
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	private View bottomBanner()
	{
		// Children as the launch test asserts them: 0 is the game view, 1 the bottom banner, 2 the
		// top banner, and 3 a dialog once one is added.
		return content.getChildAt(1);
	}

	private View topBanner()
	{
		return content.getChildAt(2);
	}

	@Test
	public void launchShowsGameBottomBannerAndChartboostInterstitial()
	{
		assertSame(((AndroidGraphics) Gdx.graphics).getView(), content.getChildAt(0));
		assertEquals(View.VISIBLE, bottomBanner().getVisibility());
		assertEquals(View.INVISIBLE, topBanner().getVisibility());
		// The expected order is exact: the interstitial is shown during launch, before onStart.
		assertEquals(List.of("onCreate", "startSession", "showInterstitial", "cacheMoreApps", "onStart"),
				logs("Chartboost"));
	}

	@Test
	public void bannersShowAndHideByPosition()
	{
		// The test expects position 0 to mean the top banner, and both 1 and 2 the bottom one.
		adapter.removeAdmob(1);
		idle();
		assertEquals(View.INVISIBLE, bottomBanner().getVisibility());
		adapter.addAdmob(0);
		idle();
		assertEquals(View.VISIBLE, topBanner().getVisibility());
		assertEquals(View.INVISIBLE, bottomBanner().getVisibility());
		adapter.addAdmob(2);
		adapter.removeAdmob(0);
		idle();
		assertEquals(View.VISIBLE, bottomBanner().getVisibility());
		assertEquals(View.INVISIBLE, topBanner().getVisibility());
	}

	@Test
	public void backClosesInterstitialThenOpensQuitDialog()
	{
		InputProcessor gameInput = new InputAdapter();
		Gdx.input.setInputProcessor(gameInput);

		// The first back is taken by the interstitial shown at launch, so no dialog is added yet.
		activity.onBackPressed();
		assertEquals("onBackPressed: closed interstitial", lastLog("Chartboost"));
		assertEquals(3, content.getChildCount());

		// With nothing shown, back now opens the quit dialog as the fourth child.
		activity.onBackPressed();
		View quitDialog = content.getChildAt(3);
		assertEquals(View.VISIBLE, quitDialog.getVisibility());

		// while the dialog is up, back only reaches Chartboost
		activity.onBackPressed();
		assertEquals(View.VISIBLE, quitDialog.getVisibility());
		assertEquals("onBackPressed: nothing shown", lastLog("Chartboost"));

		// The dialog took the game's input on opening, and closing it must hand back that same
		// processor.
		tap(R.id.btn_quit_no);
		assertEquals(View.GONE, quitDialog.getVisibility());
		// closing the dialog gives the game its input back
		assertSame(gameInput, Gdx.input.getInputProcessor());

		activity.onBackPressed();
		assertEquals(View.VISIBLE, quitDialog.getVisibility());
		// Reopening reuses the dialog, so the child count stays at four.
		assertEquals(4, content.getChildCount());
		tap(R.id.btn_quit_moregame);
		assertEquals("showMoreApps", lastLog("Chartboost"));
		activity.onBackPressed();
		assertEquals("onBackPressed: closed more apps", lastLog("Chartboost"));

		assertFalse(activity.isFinishing());
		tap(R.id.btn_quit_yes);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rateDialogTakesInputAndOpensMarket()
	{
		InputProcessor gameInput = new InputAdapter();
		Gdx.input.setInputProcessor(gameInput);

		adapter.showRateDialog();
		idle();
		View rateDialog = content.getChildAt(3);
		assertEquals(View.VISIBLE, rateDialog.getVisibility());
		// While the dialog is up, the game gets no input at all.
		assertNull(Gdx.input.getInputProcessor());
		tap(R.id.btn_later);
		assertEquals(View.GONE, rateDialog.getVisibility());
		assertSame(gameInput, Gdx.input.getInputProcessor());
		// Later only closes the dialog; no activity is started.
		assertNull(shadowOf(activity).getNextStartedActivity());

		adapter.showRateDialog();
		idle();
		tap(R.id.btn_rate);
		assertEquals(View.GONE, rateDialog.getVisibility());
		assertSame(gameInput, Gdx.input.getInputProcessor());
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.weldemex.animallink", market.getDataString());
		// The flag lands in the preferences named FruitsSplash, the name FruitsSplashGame.setRated
		// also writes to.
		assertTrue(activity.getSharedPreferences("FruitsSplash", Context.MODE_PRIVATE).getBoolean("rated", false));

		adapter.showRate();
		idle();
		assertEquals("market://details?id=com.weldemex.animallink",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void rateWithoutMarketShowsToast()
	{
		// With checkActivities on, starting an intent that no activity resolves fails, so the
		// market intent has nowhere to go and the toast is expected instead.
		shadowOf(activity.getApplication()).checkActivities(true);
		adapter.showRate();
		idle();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("Market Not Work", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void interstitialsAreShown()
	{
		ShadowLog.clear();
		adapter.showChartboostInterstitials();
		idle();
		assertEquals(List.of("showInterstitial"), logs("Chartboost"));
		adapter.showAdmobInterstitials();
		idle();
		assertEquals(List.of("loadAd", "show"), logs("InterstitialAd"));
	}

	@Test
	public void volumeKeysMoveMusicVolume()
	{
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// Starting at 5 keeps one step up and two down away from either end of the range.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// other keys get the default handling, which takes no letter key
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void dateIsToday()
	{
		// getDate() must give today in the ISO form LocalDate prints, year-month-day.
		assertEquals(LocalDate.now().toString(), adapter.getDate());
	}

	@Test
	public void moreAppsHintAndLeaderBoard()
	{
		adapter.moreApp();
		assertEquals("showMoreApps", lastLog("Chartboost"));
		adapter.getMoreHint();
		idle();
		assertEquals("showOffersWithCurrencyID", lastLog("FruitsSplash"));
		adapter.toLeaderBoard(3);
		// The leaderboard call logs the game type it was given, here 3.
		assertEquals("gameModel: 3", lastLog("FruitsSplash"));
	}

	@Test
	public void lifecycleOpensAndEndsSessions()
	{
		ShadowLog.clear();
		// Stopping must end the analytics session as well as stop the ad library, and restart must
		// open both again.
		controller.pause().stop();
		assertEquals(List.of("onStop"), logs("Chartboost"));
		assertEquals(List.of("onEndSession"), logs("FlurryAgent"));
		controller.restart();
		assertEquals(List.of("onStop", "onStart"), logs("Chartboost"));
		assertEquals(List.of("onEndSession", "onStartSession"), logs("FlurryAgent"));
		controller.stop().destroy();
		assertEquals("onDestroy", lastLog("Chartboost"));
	}
}
