/*
 * Shows the level named by Context.currentLevel, its number in large text over the shared
 * background, with a back button that returns to the level select. The constructor builds the
 * stage from the game's resources, so it can run only after loading has finished and res() is set;
 * show() refreshes the number each time the screen opens.
 */
package com.weldemex.fruitssplash;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.weldemex.fruitssplash.entity.CustomButton;
import com.weldemex.fruitssplash.entity.CustomLabel;
import com.weldemex.fruitssplash.model.Context;
import com.weldemex.fruitssplash.util.GameControl;
import com.weldemex.fruitssplash.util.ScreenControl;

/**
 * The screen of the chosen level (Context.currentLevel): its number and a back button to the
 * level select.
 */
public class MainScreen extends ScreenControl
{
	private FruitsSplashGame gameControl = null;
	private CustomLabel levelLabel = null;

	public MainScreen(float defaultScreenWidth, float defaultScreenHeight, GameControl gameCtrl)
	{
		super(defaultScreenWidth, defaultScreenHeight, gameCtrl);
		// The cast assumes the control passed in is the FruitsSplashGame itself, whose res(),
		// playClickSound() and screen switches this screen uses.
		gameControl = (FruitsSplashGame) gameCtrl;

		Image background = new Image(gameControl.res().mainScreenBg);
		background.setBounds(0, 0, stage.getWidth(), stage.getHeight());
		stage.addActor(background);

		// The starting text only gives the label a size; show() replaces it before the screen is
		// seen.
		levelLabel = new CustomLabel("Level 100", gameControl.res().font, Color.WHITE, true);
		levelLabel.setScale(2);
		levelLabel.setY(stage.getHeight() * 0.6f);
		stage.addActor(levelLabel);

		CustomButton backButton = new CustomButton(1,
				gameControl.res().backButton,
				gameControl.res().backButton,
				gameControl.res().backButton,
				null,
				null,
				null);
		backButton.setPosition(stage.getWidth() * 0.02f, stage.getHeight() * 0.02f);
		backButton.getRawButton().addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				gameControl.playClickSound();
				gameControl.gotoLevelSelectScreen();
			}
		});
		stage.addActor(backButton.getRawButton());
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
		// Every screen installs its own stage on show; without this, taps would still go to the
		// previous screen's stage.
		Gdx.input.setInputProcessor(stage);
		levelLabel.setText("Level " + Context.currentLevel);
		// Centring must follow setText because the width follows the text at scale 2: text 60 wide
		// becomes 120, so x is (480 - 120) * 0.5 = 180.
		levelLabel.setX((stage.getWidth() - levelLabel.getWidth()) * 0.5f);
	}
}
