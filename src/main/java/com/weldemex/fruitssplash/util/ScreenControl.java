package com.weldemex.fruitssplash.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Base of the game's screens: a stage of the game's default size. render() clears and acts; the
 * subclass draws.
 */
public abstract class ScreenControl implements Screen
{
	protected Stage stage = null;

	public ScreenControl(float width, float height, GameControl gameCtrl)
	{
		stage = new Stage(width, height, true);
	}

	@Override
	public void render(float delta)
	{
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(delta);
	}

	@Override
	public void resize(int width, int height)
	{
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
		stage.dispose();
	}
}
