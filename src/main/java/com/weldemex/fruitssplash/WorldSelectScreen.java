/*
 * Lists the worlds as images stacked down the screen, one per entry in the game's world array.
 * Tapping one plays the click, records its index in Context.worldSelectPanelIndex and opens the
 * level select.
 */
package com.weldemex.fruitssplash;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.weldemex.fruitssplash.model.Context;
import com.weldemex.fruitssplash.util.GameControl;
import com.weldemex.fruitssplash.util.ScreenControl;

/**
 * One tappable image per world, top to bottom. A tap opens the level select for that world.
 */
public class WorldSelectScreen extends ScreenControl
{
	private FruitsSplashGame gameControl = null;

	public WorldSelectScreen(float defaultScreenWidth, float defaultScreenHeight, GameControl gameCtrl)
	{
		super(defaultScreenWidth, defaultScreenHeight, gameCtrl);
		gameControl = (FruitsSplashGame) gameCtrl;

		Image background = new Image(gameControl.res().mainScreenBg);
		background.setBounds(0, 0, stage.getWidth(), stage.getHeight());
		stage.addActor(background);

		// y is the top edge for the next image, which hangs below it; the next one starts a
		// quarter of an image lower. With 100-high images on an 800-high stage, the first spans
		// 500 to 600 and the second 375 to 475.
		float y = stage.getHeight() * 0.75f;
		for (int i = 0; i < gameControl.res().worldExArray.size; i++)
		{
			// A final copy for the listener, which cannot capture the changing loop index.
			final int world = i;
			Image worldImage = new Image(gameControl.res().worldExArray.get(i));
			worldImage.setPosition((stage.getWidth() - worldImage.getWidth()) * 0.5f, y - worldImage.getHeight());
			y -= worldImage.getHeight() * 1.25f;
			worldImage.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					gameControl.playClickSound();
					Context.worldSelectPanelIndex = world;
					gameControl.gotoLevelSelectScreen();
				}
			});
			stage.addActor(worldImage);
		}
	}

	@Override
	public void render(float delta)
	{
		super.render(delta);
		stage.draw();
	}

	@Override
	public void show()
	{
		Gdx.input.setInputProcessor(stage);
	}
}
