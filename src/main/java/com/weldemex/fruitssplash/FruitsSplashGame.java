package com.weldemex.fruitssplash;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.weldemex.fruitssplash.model.Context;
import com.weldemex.fruitssplash.util.GameControl;
import com.weldemex.fruitssplash.util.GameResource;

/**
 * The game: a loading screen while the AssetManager loads, then world select, level select and
 * the main screen for the chosen level. MainActivity calls processBackPressed, setRated,
 * disableInput and enableInput on the Android UI thread.
 */
public class FruitsSplashGame extends Game implements GameControl
{
	private static final float SCREEN_WIDTH = 480;
	private static final float SCREEN_HEIGHT = 800;
	private static final String TAG = "FruitsSplash";

	private AndroidAppAdapter host = null;
	private AssetManager manager = null;
	private GameResource res = null;

	private LoadingScreen loadingScreen = null;
	private WorldSelectScreen worldSelectScreen = null;
	private LevelSelectScreen levelSelectScreen = null;
	private MainScreen mainScreen = null;

	// the input processor put aside by disableInput()
	private InputProcessor disabledInput = null;

	public FruitsSplashGame(AndroidAppAdapter host)
	{
		this.host = host;
	}

	@Override
	public void create()
	{
		manager = new AssetManager();
		GameResource.load(manager);
		loadingScreen = new LoadingScreen(this, SCREEN_WIDTH, SCREEN_HEIGHT,
				"loading_bg.png", "loading_text.png", 256, 64, 256, 64);
		setScreen(loadingScreen);
	}

	@Override
	public boolean isLoadingFinish()
	{
		// each call loads a little more; true once everything is loaded
		return manager.update();
	}

	@Override
	public void loadingComplete()
	{
		res = new GameResource(manager);
		Context.init(res.worldExArray.size);
		worldSelectScreen = new WorldSelectScreen(SCREEN_WIDTH, SCREEN_HEIGHT, this);
		levelSelectScreen = new LevelSelectScreen(SCREEN_WIDTH, SCREEN_HEIGHT, this);
		mainScreen = new MainScreen(SCREEN_WIDTH, SCREEN_HEIGHT, this);
		setScreen(worldSelectScreen);
		// LoadingScreen calls this last in its render, so it can go now
		loadingScreen.dispose();
		loadingScreen = null;
	}

	@Override
	public void setScreen(Screen screen)
	{
		log("show " + screen.getClass().getSimpleName());
		super.setScreen(screen);
	}

	public GameResource res()
	{
		return res;
	}

	public void log(String message)
	{
		Gdx.app.log(TAG, message);
	}

	/**
	 * Stopping before playing restarts the click sound, so quick repeated taps do not stack
	 * overlapping copies.
	 */
	public void playClickSound()
	{
		if (Context.soundOn)
		{
			res.clickSound.stop();
			res.clickSound.play();
		}
	}

	public void backtoWorldSelectScreen()
	{
		setScreen(worldSelectScreen);
	}

	public void gotoLevelSelectScreen()
	{
		setScreen(levelSelectScreen);
	}

	public void gotoMainScreen(int type)
	{
		log("gotoMainScreen type = " + type);
		setScreen(mainScreen);
	}

	/** Back reaches the game only after Chartboost declined it: ask the host for the quit dialog. */
	public void processBackPressed()
	{
		host.gameExit();
	}

	/** Records that the player rated the game, in the game's preferences so that it lasts. */
	public void setRated()
	{
		Preferences prefs = Gdx.app.getPreferences(TAG);
		prefs.putBoolean("rated", true);
		prefs.flush();
	}

	public void disableInput()
	{
		if (disabledInput == null)
		{
			disabledInput = Gdx.input.getInputProcessor();
			Gdx.input.setInputProcessor(null);
		}
	}

	/** Gives back the processor that disableInput() put aside; with none put aside it does nothing. */
	public void enableInput()
	{
		if (disabledInput != null)
		{
			Gdx.input.setInputProcessor(disabledInput);
			disabledInput = null;
		}
	}

	@Override
	public void dispose()
	{
		super.dispose();
		if (manager != null)
		{
			manager.dispose();
		}
		if (res != null)
		{
			res.font.dispose();
			worldSelectScreen.dispose();
			levelSelectScreen.dispose();
			mainScreen.dispose();
		}
	}
}
