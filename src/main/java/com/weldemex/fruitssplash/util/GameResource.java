/*
 * Names the asset files and turns them into the regions, sound and font the screens share. load()
 * queues each texture and the click sound on the AssetManager; the constructor then fetches them
 * by the same names, so it must run only once the manager has finished loading them.
 */
package com.weldemex.fruitssplash.util;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

/**
 * The loaded resources the screens use. load() queues the files on the AssetManager; the
 * constructor takes them out once it has finished.
 */
public class GameResource
{
	/**
	 * The constructor reads these by position: background, back button, open level, locked level;
	 * reordering means changing both places.
	 */
	private static final String[] TEXTURE_FILES = { "main_bg.png", "back.png", "level.png", "level_locked.png" };
	// one title image per world
	private static final String[] WORLD_FILES = { "world1.png", "world2.png" };
	private static final String CLICK_SOUND_FILE = "click.wav";

	public TextureRegion mainScreenBg;
	public TextureRegion backButton;
	public TextureRegion levelButton;
	public TextureRegion levelLockedButton;
	/**
	 * One region per WORLD_FILES entry, in order; FruitsSplashGame passes its size to Context.init
	 * as the world count.
	 */
	public Array<TextureRegion> worldExArray = new Array<TextureRegion>();
	public Sound clickSound;
	public BitmapFont font;

	public static void load(AssetManager manager)
	{
		for (String file : TEXTURE_FILES)
		{
			manager.load(file, Texture.class);
		}
		for (String file : WORLD_FILES)
		{
			manager.load(file, Texture.class);
		}
		manager.load(CLICK_SOUND_FILE, Sound.class);
	}

	public GameResource(AssetManager manager)
	{
		mainScreenBg = region(manager, TEXTURE_FILES[0]);
		backButton = region(manager, TEXTURE_FILES[1]);
		levelButton = region(manager, TEXTURE_FILES[2]);
		levelLockedButton = region(manager, TEXTURE_FILES[3]);
		for (String file : WORLD_FILES)
		{
			worldExArray.add(region(manager, file));
		}
		clickSound = manager.get(CLICK_SOUND_FILE, Sound.class);
		// The font is created here rather than loaded, so it is not among the manager's assets and
		// needs its own dispose.
		font = new BitmapFont();
	}

	private static TextureRegion region(AssetManager manager, String file)
	{
		return new TextureRegion(manager.get(file, Texture.class));
	}
}
