/*
 * Displays a background and a centred loading image while the game loads. It hands control back
 * through gameCtrl.loadingComplete() once loading has finished and a minimum display time has run.
 * A repeating one-second timer counts ticks into bPassMinTime; it is created stopped, reset and
 * started in show(), and stopped again on completion. render() draws each frame and checks both
 * conditions, and bLoading makes completion fire only once per show.
 */
package com.weldemex.fruitssplash;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Timer;
import com.weldemex.fruitssplash.util.GameControl;

public class LoadingScreen implements Screen
{
    private GameControl gameCtrl = null;
    
    private Stage         stage   = null;
    private Image background = null;
    private Image loading = null;
    private boolean bLoading = true;
    private Texture bgTexture = null;
    private Timer timer = null;
    
    private boolean bPassMinTime = false;
    private int second = 0;
    private Texture loadingTexture = null;
    /**
     * Number of timer ticks before bPassMinTime is set; the first tick comes with no delay, so the
     * fifth tick lands about four seconds after show().
     */
    private int minDelaySecond = 5;
    
    public LoadingScreen(GameControl gameCtrl, 
    		float width, 
    		float height, 
    		String bgImageFileName, 
    		String loadingTextFileName, 
    		float loadingTextResWidth, 
    		float loadingTextResHeight, 
    		float loadingTextDrawWidth, 
    		float loadingTextDrawHeight)
    {
        this.gameCtrl = gameCtrl;
        
        // The stage works in the width and height passed in, and the third argument asks it to
        // keep the aspect ratio.
        stage = new Stage(width, height, true);

        bgTexture = 
        		new Texture( Gdx.files.internal(bgImageFileName) );
        bgTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        
        // The region covers width by height pixels from the texture's top-left corner.
        TextureRegion bgTextureRgn = 
        		new TextureRegion(bgTexture, (int)width, (int)height);
        
        background = new Image(bgTextureRgn);
        background.setWidth(stage.getWidth());
        background.setHeight(stage.getHeight());
        stage.addActor(background);
        
        loadingTexture = 
        		new Texture( Gdx.files.internal(loadingTextFileName) );
        loadingTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        
        TextureRegion loadingTextureRgn = 
        		new TextureRegion(loadingTexture, (int)loadingTextResWidth, (int)loadingTextResHeight);
        
        loading = new Image(loadingTextureRgn);
        
        loading.setWidth(loadingTextDrawWidth);
        loading.setHeight(loadingTextDrawHeight);
        
        // Centred horizontally, with its bottom edge at 45% of the stage height.
        loading.setX( (stage.getWidth() - loading.getWidth()) / 2 );
        loading.setY( stage.getHeight() * 0.45f);
        stage.addActor(loading);
        
        registerTimer();
        
        createTitle();
    }
    
    private void createTitle()
    {
    }

    @Override
    public void render(float delta)
    {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        
        // Actors advance by the graphics frame time rather than by the delta argument.
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
        
        // leave only once loading is done and the minimum display time has passed
        if ( bLoading )
        {
        	if (gameCtrl.isLoadingFinish() && bPassMinTime) 
        	{
        		// Clearing bLoading makes later frames skip this block, so loadingComplete runs
        		// once.
        		bLoading = false;
        		timer.stop();
        		gameCtrl.loadingComplete();
        	}
        }
        
    }
    
    private void registerTimer(){
    	timer = new Timer();
		// Delay 0, interval 1 second, repeating; each run adds one to second and sets the flag
		// once second reaches minDelaySecond.
		timer.scheduleTask(new Timer.Task() {
			@Override
			public void run() {
				second ++ ;
				if (second >= minDelaySecond ){
					bPassMinTime = true;
				}
			}
		}, 0, 1);
		
		// Stopped right after scheduling so no time is counted until show() starts it.
		timer.stop();
    }

    @Override
    public void resize(int width, int height)
    {

    }

    @Override
    public void show()
    {
    	   // All three are reset so the screen can be shown again with a fresh minimum wait.
    	   bPassMinTime = false;
           bLoading = true;
           second = 0;
           timer.start();
    }

    @Override
    public void hide()
    {
    }

    @Override
    public void pause()
    {

    }

    @Override
    public void resume()
    {

    }

    @Override
    public void dispose()
    {

        if ( null != stage )
        {
            stage.dispose();
        }
        
        if ( timer != null )
        {
        	// Removes the scheduled task; the textures are disposed separately because the images
        	// only reference them.
        	timer.clear();       
        }
        if ( bgTexture!=null ) {
        	bgTexture.dispose();
        }
        if ( loadingTexture != null ){
        	loadingTexture.dispose();
        }
    }

}
