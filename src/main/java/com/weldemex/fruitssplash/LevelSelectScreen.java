/*
 * Shows the level grid for the world chosen in Context.worldSelectPanelIndex and turns a tap on a
 * level with a nonzero state into a level start. The constructor builds the actors once, with a
 * placeholder title. Every show() then sets up input and refreshes the title image, the pass count
 * and the slider's level states for the current world, so one instance serves every world.
 * Progress and the remembered slider page live in shared Context lists indexed by world. The
 * slider is handed this screen, and levelChooseButtonClick maps a page and a slot back to a level.
 */
package com.weldemex.fruitssplash;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.weldemex.fruitssplash.entity.CustomButton;
import com.weldemex.fruitssplash.entity.CustomLabel;
import com.weldemex.fruitssplash.entity.LevelSelectSlider;
import com.weldemex.fruitssplash.model.Context;
import com.weldemex.fruitssplash.model.LevelState;
import com.weldemex.fruitssplash.util.GameControl;
import com.weldemex.fruitssplash.util.ScreenControl;

public class LevelSelectScreen extends ScreenControl
{
	private Image				background	= null;
	private Image			    titleBg     = null;
	private CustomLabel			title       = null;
	/**
	 * The same object as the constructor's GameControl argument, cast once so the game-specific
	 * resource, sound and navigation calls are reachable.
	 */
	private FruitsSplashGame				gameControl	= null;
	
	private LevelSelectSlider    slider     = null;
	private CustomButton           backButton = null;


	public LevelSelectScreen(float defaultScreenWidth,	float defaultScreenHeight, GameControl gameCtrl)
	{
		super(defaultScreenWidth, defaultScreenHeight, gameCtrl);
		gameControl = (FruitsSplashGame) gameCtrl;
		// Stretched to the full stage and added first so every later actor draws over it.
		background = new Image(gameControl.res().mainScreenBg);
		background.setBounds(0, 0, stage.getWidth(), stage.getHeight());
		stage.addActor(background);
		
		createUi();
	}

	public void createUi()
	{
	
        backButton = new CustomButton(1, 
				gameControl.res().backButton, 
				gameControl.res().backButton,
				gameControl.res().backButton, 
				null, 
				null, 
				null);	
		// Pins the back button to the bottom-left corner, inset by 2% of the stage width and
		// height.
		backButton.setPosition(
				stage.getWidth() * 0.02f,
				stage.getHeight() * 0.02f);
		
		// The raw button is the actor added to the stage below, so the listener is attached to it.
		backButton.getRawButton().addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				
				gameControl.playClickSound();
				
				gameControl.backtoWorldSelectScreen();
				
			}
		});
		stage.addActor(backButton.getRawButton());
		
		// Sized to its texture region and centred horizontally, with its bottom at 73% of the
		// stage height; initial() swaps only the drawable, so this size is kept.
		titleBg = new Image(gameControl.res().worldExArray.get( Context.worldSelectPanelIndex ));
		titleBg.setSize( gameControl.res().worldExArray.get( Context.worldSelectPanelIndex ).getRegionWidth(), 
				gameControl.res().worldExArray.get( Context.worldSelectPanelIndex ).getRegionHeight());
		titleBg.setX( (stage.getWidth() - titleBg.getWidth()) * 0.5f);
		titleBg.setY( stage.getHeight() * 0.73f);
		stage.addActor(titleBg);

		// The text is a placeholder for the first layout; initial() writes the real pass count and
		// re-centres the label.
		title = new CustomLabel( "100/100",
				                 gameControl.res().font, 
				                 Color.valueOf("F3CA0CFF"),
				                 true);
		title.setScale(0.95f);
		// Centred across titleBg, with the label's bottom placed 8.5% of titleBg's height above
		// titleBg's bottom.
		title.setPosition( titleBg.getX() + (titleBg.getWidth() - title.getWidth()) * 0.5f, 
				           titleBg.getY() + titleBg.getHeight() * 0.085f);
		stage.addActor(title);
		
		slider = new LevelSelectSlider(stage.getWidth(), 
				            stage.getHeight(), 
				            gameControl.res(), 
				            Context.levelStateList.get( Context.worldSelectPanelIndex ),
				            this, 
				            stage.getCamera() );
	    slider.setDisplayIndex( Context.worldSelectPanelIndex );
		stage.addActor(slider);
	}

	private void initial()
	{
		// Restores the page last used in this world, which levelChooseButtonClick stores before a
		// level starts.
		slider.setDisplayIndex(Context.levelPanelIndexList.get(Context.worldSelectPanelIndex));
		gameControl.log("worldSelectPanelIndex =" + Context.worldSelectPanelIndex);
		
	    titleBg.setDrawable( new TextureRegionDrawable( gameControl.res().worldExArray.get(Context.worldSelectPanelIndex ) ) );
	    // A stored count of 37 gives "37/100"; X is recomputed because the label width follows the
	    // text, while Y stays as set in createUi.
	    title.setText(String.format("%d/100", Context.worldPassLevelCountList.get(Context.worldSelectPanelIndex) ));
	    title.setX( titleBg.getX() + (titleBg.getWidth() - title.getWidth()) * 0.5f);
	    
		// Points the slider at the current world's level states, which can differ from the list it
		// was built with.
		slider.setLevelState( Context.levelStateList.get(Context.worldSelectPanelIndex) );
	}

	private void registerEvent()
	{
		// The gesture detector is added first, so the slider sees touches before the stage, which
		// gets only the events the detector leaves unhandled.
		InputMultiplexer multiplexer = new InputMultiplexer();
		multiplexer.addProcessor(new GestureDetector(slider));
		multiplexer.addProcessor(stage);
		Gdx.input.setInputProcessor(multiplexer);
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
		// Gdx.input holds a single processor, so it is set again on each show, before the content
		// refresh.
		registerEvent();
		initial();
	}
	
	public void levelChooseButtonClick(int panelIndex, int buttonIndex)
	{
		// Levels are numbered per world across pages: slot buttonIndex on page panelIndex is entry
		// panelIndex * PANEL_SIZE + buttonIndex, so page 1 slot 3 is entry PANEL_SIZE + 3.
		LevelState levelState = Context.levelStateList.get(Context.worldSelectPanelIndex).get( (panelIndex * LevelSelectSlider.PANEL_SIZE) + buttonIndex);
		// A zero state ignores the tap, with no sound and no navigation.
		if (levelState.state!=0){
			gameControl.playClickSound();
			
			Context.levelPanelIndexList.set( Context.worldSelectPanelIndex, panelIndex );
			
			// One-based, so entry PANEL_SIZE + 3 from the example above becomes level PANEL_SIZE +
			// 4.
			Context.currentLevel = (panelIndex * LevelSelectSlider.PANEL_SIZE) + buttonIndex + 1 ;
			gameControl.log("curLevel = " + Context.currentLevel);
			gameControl.gotoMainScreen(Context.type);
		}
		
	}
}
