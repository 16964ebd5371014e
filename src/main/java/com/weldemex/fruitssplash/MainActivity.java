/*
 * Hosts the libGDX game on Android and layers native views over it: two banner ad layouts, a quit
 * dialog and a rate dialog, plus Chartboost, Flurry and interstitial ad hooks. onCreate starts the
 * game first and then stacks the native views over its surface. The game side calls the public
 * methods, and several of them only post a message code to mHandler, so the view work runs in
 * handleMessage on the main thread. Both dialogs follow one pattern: they are added to the window
 * on first show and toggled by visibility afterwards. Game input is disabled while a dialog is up
 * and enabled again when it is hidden.
 */
package com.weldemex.fruitssplash;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.chartboost.sdk.Chartboost;
import com.flurry.android.FlurryAgent;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;
import com.weldemex.animallink.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MainActivity extends AndroidApplication implements AdListener {

	/**
	 * The shared Chartboost instance, set in addAds and used by the back handling, the lifecycle
	 * callbacks and the more-apps buttons.
	 */
	public Chartboost cb;
	/**
	 * Message codes understood by mHandler; each show or hide helper below posts one of them.
	 */
	private static final int SHOW_BOTTOM_ADVERTISEMENT = 0;
	private static final int HIDE_BOTTOM_ADVERTISEMENT = 1;
	private static final int SHOW_TOP_ADVERTISEMENT = 2;
	private static final int HIDE_TOP_ADVERTISEMENT = 3;
	private static final int SHOW_TAPJOYOFFER = 4;
	private static final int RATE_APP = 5;
	private static final int POP_RATE_APP_DIALOG = 6;
	private static final int SHOW_ADMOB_INTERSTITIAL = 7;
	private static final int SHOW_CHARTBOOST_INTERSTITIAL = 8;

	private static final String Flurry_id = "YOUR_FLURRY_API_KEY";
	private static final String TapjoyAppID = "YOUR_TAPJOY_APP_ID";
	private static final String TapjoySecretKey = "YOUR_TAPJOY_SECRET_KEY";

	/**
	 * Set once the dialog view has been added to the window, so addContentView is not repeated.
	 */
	boolean bIsAddQuitContentView = false;
	boolean bIsAddRateContentView = false;

	private FruitsSplashGame game = null;
	private InterstitialAd interstitialAds = null;
	private String logTag = "FruitsSplash";
	/**
	 * admobLayoutA is the bottom banner (any position other than 0) and admobLayoutB is the top
	 * one (position 0), as addAdmob and removeAdmob route them.
	 */
	private RelativeLayout admobLayoutA = null;
	private RelativeLayout admobLayoutB = null;

	/**
	 * Created while the activity is constructed on the main thread, so handleMessage runs there
	 * and may touch views; unknown codes are ignored.
	 */
	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SHOW_BOTTOM_ADVERTISEMENT:
				if (admobLayoutA != null) {
					admobLayoutA.setVisibility(View.VISIBLE);
					Gdx.app.log(logTag, "View.VISIBLE");
				}
				break;
			case HIDE_BOTTOM_ADVERTISEMENT:
				if (admobLayoutA != null) {
					admobLayoutA.setVisibility(View.INVISIBLE);
					Gdx.app.log(logTag, "View.INVISIBLE");
				}
				break;
			case SHOW_TOP_ADVERTISEMENT:
				if (admobLayoutB != null) {
					admobLayoutB.setVisibility(View.VISIBLE);
					Gdx.app.log(logTag, "View.VISIBLE");
				}
				break;
			case HIDE_TOP_ADVERTISEMENT:
				if (admobLayoutB != null) {
					admobLayoutB.setVisibility(View.INVISIBLE);
					Gdx.app.log(logTag, "View.INVISIBLE");
				}
				break;
			case SHOW_TAPJOYOFFER:
				Gdx.app.log(logTag, "showOffersWithCurrencyID");
				break;
			case RATE_APP:
				rateApp();
				break;
			case POP_RATE_APP_DIALOG:
				activeRateDialogView();
				break;
			case SHOW_ADMOB_INTERSTITIAL:
				// Only requests the interstitial; onReceiveAd shows it once it has loaded.
				if (interstitialAds != null) {
					interstitialAds.loadAd(new AdRequest());
				}
				break;
			case SHOW_CHARTBOOST_INTERSTITIAL:
				if (cb != null) {
					cb.showInterstitial();
				}
				break;
			default:
				break;
			}
		}
	};
	private RelativeLayout quitDialogLayout;
	private RelativeLayout rateDialogLayout;
	/**
	 * True only while the matching dialog is visible; gameExit and the deactive methods test it.
	 */
	private boolean quitDialogLayoutLoaded = false;
	private boolean rateDialogLayoutLoaded = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The adapter wraps this activity and is the control object the game receives.
		AndroidAppAdapter gameCtrl = new AndroidAppAdapter(this);

		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// Requests an OpenGL ES 1.x context rather than 2.0.
		cfg.useGL20 = false;

		game = new FruitsSplashGame(gameCtrl);

		// initialize() installs the game's view as the content, so the dialog and ad views added
		// after it sit on top of it.
		initialize(game, cfg);

		initQuitLayout();

		initRateLayout();

		addAds();

		interstitialAds = new InterstitialAd(this, "");
		// This activity is the listener, so onReceiveAd below shows the ad once it arrives.
		interstitialAds.setAdListener(this);
	}

	@Override
	public void onBackPressed() {
		// Nothing happens unless both Chartboost and the game exist; Chartboost gets the key
		// first, and the game sees it only when cb.onBackPressed() returns false.
		if (cb != null) {
			if (game != null) {
				if (!cb.onBackPressed()) {
					game.processBackPressed();
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Volume keys are consumed here (true is returned) after changing the music stream; every
		// other key goes to the default handling.
		boolean result = true;
		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			audioManager.adjustStreamVolume(
					AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE,
					AudioManager.FLAG_SHOW_UI
							| AudioManager.FLAG_PLAY_SOUND);
			float max = audioManager
					.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
			float current = audioManager
					.getStreamVolume(AudioManager.STREAM_SYSTEM);
			Gdx.app.log(logTag, "volume max = " + max + "current = " + current);
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			audioManager.adjustStreamVolume(
					AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER,
					AudioManager.FLAG_SHOW_UI
							| AudioManager.FLAG_PLAY_SOUND);
			float max = audioManager
					.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
			float current = audioManager
					.getStreamVolume(AudioManager.STREAM_SYSTEM);
			Gdx.app.log(logTag, "volume max = " + max + "current = " + current);
		} else {
			float max = audioManager
					.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
			float current = audioManager
					.getStreamVolume(AudioManager.STREAM_SYSTEM);
			Gdx.app.log(logTag, "volume max = " + max + "current = " + current);
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	private void initialAdmob() {
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Both banner layouts fill the window as overlays; layoutB is hidden here while layoutA
		// keeps the visibility from its layout file.
		admobLayoutA = (RelativeLayout) inflater.inflate(R.layout.admob1, null);
		this.addContentView(admobLayoutA,
				new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT,
						RelativeLayout.LayoutParams.FILL_PARENT));

		admobLayoutB = (RelativeLayout) inflater.inflate(R.layout.admob2, null);
		this.addContentView(admobLayoutB,
				new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT,
						RelativeLayout.LayoutParams.FILL_PARENT));

		admobLayoutB.setVisibility(View.INVISIBLE);

	}

	/**
	 * Position 0 targets the top banner and any other value the bottom one; the visibility change
	 * itself happens in handleMessage.
	 */
	public void addAdmob(int position) {
		if (position == 0) {
			Gdx.app.log(logTag, "send SHOW_TOP_ADVERTISEMENT message");
			mHandler.sendEmptyMessage(SHOW_TOP_ADVERTISEMENT);
		} else {
			Gdx.app.log(logTag, "send SHOW_BOTTOM_ADVERTISEMENT message");
			mHandler.sendEmptyMessage(SHOW_BOTTOM_ADVERTISEMENT);
		}
	}

	public void removeAdmob(int position) {
		if (position == 0) {
			Gdx.app.log(logTag, "send HIDE_TOP_ADVERTISEMENT message");
			mHandler.sendEmptyMessage(HIDE_TOP_ADVERTISEMENT);
		} else {
			Gdx.app.log(logTag, "send HIDE_BOTTOM_ADVERTISEMENT message");
			mHandler.sendEmptyMessage(HIDE_BOTTOM_ADVERTISEMENT);
		}
	}

	public void toLeaderBoard(int gameType) {
		Log.d(logTag, "gameModel: " + gameType);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
			}
		});
	}

	private void rateApp() {
		// runOnUiThread runs the body at once when already on the UI thread, as from mHandler or a
		// touch listener, and posts it otherwise.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Try Google play
		final String referrer = "market://details?id=" + getPackageName(); 
		intent.setData(Uri.parse(referrer ));
		try {
			startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(getBaseContext(), "Market Not Work",
					Toast.LENGTH_LONG).show();
		}
		
			}
		});
	}

	private void popRateDialog() {
	}

	public void moreApp() {
		cb.showMoreApps();
	}

	private void addAds() {
		// cb has to be set here in onCreate because onStart, onStop and onDestroy use it without a
		// null check; the session is started before the first interstitial and the more-apps cache
		// fill.
		cb = Chartboost.sharedChartboost();

		String app_id = ""; 
		String app_signature = ""; 

		cb.onCreate(this, app_id, app_signature, null);

		cb.startSession();

		cb.showInterstitial();

		cb.cacheMoreApps();

		initialAdmob();

	}

	/**
	 * The quit dialog is inflated and wired here but attached to the window only by
	 * activeQuitDialogView.
	 */
	private void initQuitLayout() {
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		quitDialogLayout = (RelativeLayout) inflater.inflate(R.layout.quitdialog, null);
        quitDialogLayout.setBackgroundColor(0xff1155b2);

			View btn_quit_no = quitDialogLayout.findViewById(R.id.btn_quit_no);
			// Each button acts on ACTION_UP, and every listener returns true so the whole touch
			// sequence stays with the button.
			btn_quit_no.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_UP:
						deactiveQuitDialogView();
						break;

					default:
						break;
					}
					return true;
				}
			});

			View btn_quit_yes = quitDialogLayout.findViewById(R.id.btn_quit_yes);
			btn_quit_yes.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_UP:
						trueQuit();
						break;

					default:
						break;
					}
					return true;
				}
			});
			
			View btn_quit_more = quitDialogLayout.findViewById(R.id.btn_quit_moregame);
			btn_quit_more.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_UP:
						cb.showMoreApps();
						break;

					default:
						break;
					}
					return true;
				}
			});
	}
	
	private void initRateLayout() {
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rateDialogLayout = (RelativeLayout) inflater.inflate(R.layout.ratedialog, null);     
			
			// Rate hides the dialog first so game input comes back, then opens the store page and
			// tells the game it has been rated.
			View btn_rate = rateDialogLayout.findViewById(R.id.btn_rate);
			btn_rate.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_UP:
						deactiveRateDialogView();
						rateApp();
						game.setRated();
						break;

					default:
						break;
					}
					return true;
				}
			});

			// Later only hides the dialog and restores input.
			View btn_later = rateDialogLayout.findViewById(R.id.btn_later);
			btn_later.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_UP:
						deactiveRateDialogView();
						break;

					default:
						break;
					}
					return true;
				}
			});
	}
	
	private void deactiveQuitDialogView(){
		// The loaded flag ties this to an earlier activeQuitDialogView, so enableInput is not
		// called for a dialog that is not showing and a second call does nothing.
		if ( quitDialogLayoutLoaded && quitDialogLayout != null ){
				quitDialogLayout.setVisibility(View.GONE);
				quitDialogLayoutLoaded = false;
				
				game.enableInput();
		}
	}
	
	private void activeQuitDialogView(){
		// A view can have only one parent, so it is added once and later shows only flip
		// visibility.
		if ( !bIsAddQuitContentView ){
			this.addContentView(quitDialogLayout,
						new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.MATCH_PARENT,
								RelativeLayout.LayoutParams.MATCH_PARENT));
			bIsAddQuitContentView = true;
		}
		quitDialogLayout.setVisibility(View.VISIBLE);
		quitDialogLayoutLoaded = true;
		
		// Game input stays off until the matching deactive call.
		game.disableInput();
	}
	
	private void deactiveRateDialogView(){
		// Same guard as deactiveQuitDialogView, for the rate dialog.
		if ( rateDialogLayoutLoaded && rateDialogLayout != null ){
			rateDialogLayout.setVisibility(View.GONE);
			rateDialogLayoutLoaded = false;
			
			game.enableInput();
	}
	}
	
	private void activeRateDialogView(){
		if (!bIsAddRateContentView) {
			this.addContentView(rateDialogLayout,
					new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT,
							RelativeLayout.LayoutParams.MATCH_PARENT));
			bIsAddRateContentView = true;
		}
		rateDialogLayout.setVisibility(View.VISIBLE);
		rateDialogLayoutLoaded = true;
		
		game.disableInput();
	}

	public void trueQuit() {
		finish();
	}

	public void gameExit() {
		// While the quit dialog is open, the back request goes only to Chartboost and the dialog
		// stays; otherwise the dialog opens unless Chartboost consumed the press.
		if ( quitDialogLayoutLoaded ) {
			cb.onBackPressed();
		}else{
			if (!cb.onBackPressed()) {
				activeQuitDialogView();
			}
		}
	}
	
	/**
	 * showRate opens the store page directly, while showRateDialog asks first through the rate
	 * dialog.
	 */
	public void showRate(){
		mHandler.sendEmptyMessage(RATE_APP);
	}
	
	public void showRateDialog(){
		mHandler.sendEmptyMessage(POP_RATE_APP_DIALOG);
	}
	
	public void showChartboostInterstitials(){
		mHandler.sendEmptyMessage(SHOW_CHARTBOOST_INTERSTITIAL);
	}
	
	public void showAdmobInterstitials() {
		mHandler.sendEmptyMessage(SHOW_ADMOB_INTERSTITIAL);
	}
	
	public String getDate() {
		// Formats the current time as year-month-day with zero-padded month and day, in the
		// default time zone.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		return formatter.format(new Date(System.currentTimeMillis()));
	}
	@Override
	protected void onPause() {
		super.onPause();
		Gdx.app.log(logTag, "onPause");
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The Chartboost and analytics sessions follow the activity's visible lifetime and are
		// closed again in onStop.
		cb.onStart(this);
		FlurryAgent.onStartSession(getApplicationContext(), Flurry_id);
	}

	@Override
	protected void onStop() {
		super.onStop();
		cb.onStop(this);
		FlurryAgent.onEndSession(getApplicationContext());
		Gdx.app.log(logTag, "onStop");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		cb.onDestroy(this);

	}

	/**
	 * Posts SHOW_TAPJOYOFFER, whose handler case only writes a log line.
	 */
	public void getMoreHint() {
		mHandler.sendEmptyMessage(SHOW_TAPJOYOFFER);
	}

	@Override
	public void onDismissScreen(Ad ad) {

	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {

	}

	@Override
	public void onLeaveApplication(Ad ad) {

	}

	@Override
	public void onPresentScreen(Ad ad) {
	}

	@Override
	public void onReceiveAd(Ad ad) {
		// Shows the interstitial requested through SHOW_ADMOB_INTERSTITIAL as soon as it reports
		// ready.
		if (interstitialAds.isReady()) {
			interstitialAds.show();
		}
	}

}
