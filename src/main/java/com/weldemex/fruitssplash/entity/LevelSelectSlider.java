/*
 * Draws one world's 100 levels as numbered buttons, open or locked by LevelState, and turns
 * gestures into panel changes or level taps. draw() and tap() share gridLeft, gridTop and
 * cellSize, so a tap maps to the cell drawn there. movedThisGesture, cleared in touchDown, lets
 * each touch change the panel at most once, whether it ends as a pan or a fling.
 */
package com.weldemex.fruitssplash.entity;

import java.util.List;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.input.GestureDetector.GestureListener;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.weldemex.fruitssplash.LevelSelectScreen;
import com.weldemex.fruitssplash.model.LevelState;
import com.weldemex.fruitssplash.util.GameResource;

/**
 * One world's levels as panels of 25 buttons, 5 by 5, one panel shown at a time. A fling or a pan
 * moves one panel per gesture; a tap on a level calls levelChooseButtonClick. The actor has no
 * size, so stage touches pass it by to the other widgets.
 */
public class LevelSelectSlider extends Actor implements GestureListener
{
	private static final int COLUMNS = 5;
	private static final int ROWS = 5;
	public static final int PANEL_SIZE = COLUMNS * ROWS;
	/**
	 * draw() indexes levelStates by panel and slot, so the list needs at least PANEL_COUNT *
	 * PANEL_SIZE, 100, entries.
	 */
	private static final int PANEL_COUNT = 4;

	private final GameResource res;
	private final LevelSelectScreen screen;
	private final Camera camera;
	private final Vector3 touch = new Vector3();
	private final float cellSize;
	private final float gridLeft;
	private final float gridTop;
	private final float panDistance;

	private List<LevelState> levelStates;
	private int displayIndex = 0;
	private boolean movedThisGesture = false;
	private float panX = 0;

	public LevelSelectSlider(float width, float height, GameResource res,
			List<LevelState> levelStates, LevelSelectScreen screen, Camera camera)
	{
		this.res = res;
		this.levelStates = levelStates;
		this.screen = screen;
		this.camera = camera;
		// Six cells' width for five columns leaves half a cell each side: on a 480-wide slider
		// cellSize is 80 and gridLeft is (480 - 400) / 2 = 40.
		cellSize = width / (COLUMNS + 1);
		gridLeft = (width - cellSize * COLUMNS) / 2;
		gridTop = height * 0.68f;
		// A pan must travel a quarter of the width, 120 on 480, before it turns the panel.
		panDistance = width / 4;
	}

	public void setDisplayIndex(int displayIndex)
	{
		this.displayIndex = displayIndex;
	}

	public void setLevelState(List<LevelState> levelStates)
	{
		this.levelStates = levelStates;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha)
	{
		BitmapFont font = res.font;
		float size = res.levelButton.getRegionWidth();
		for (int i = 0; i < PANEL_SIZE; i++)
		{
			// Panel 2, slot 7 is index 57, drawn with the number 58.
			int level = displayIndex * PANEL_SIZE + i;
			TextureRegion image = levelStates.get(level).state != 0 ? res.levelButton : res.levelLockedButton;
			float x = gridLeft + (i % COLUMNS) * cellSize + (cellSize - size) / 2;
			// Rows go down from gridTop; the button is centred in its cell when the image is
			// smaller than the cell.
			float y = gridTop - (i / COLUMNS + 1) * cellSize + (cellSize - size) / 2;
			batch.draw(image, x, y, size, size);
			String number = String.valueOf(level + 1);
			BitmapFont.TextBounds bounds = font.getBounds(number);
			font.setColor(1, 1, 1, parentAlpha);
			font.draw(batch, number, x + (size - bounds.width) / 2, y + (size + bounds.height) / 2);
		}
	}

	/** Moves one panel forward or back, staying within the panels. */
	private void move(int step)
	{
		// Clamped to 0..3, so pushing past either end leaves the panel as it is yet still counts
		// as this gesture's move.
		displayIndex = Math.max(0, Math.min(PANEL_COUNT - 1, displayIndex + step));
		movedThisGesture = true;
	}

	@Override
	public boolean touchDown(float x, float y, int pointer, int button)
	{
		movedThisGesture = false;
		panX = 0;
		return false;
	}

	@Override
	public boolean tap(float x, float y, int count, int button)
	{
		// Gesture coordinates are screen pixels with y down; unprojecting through the stage camera
		// puts them in the units the grid was laid out in.
		camera.unproject(touch.set(x, y, 0));
		float column = (touch.x - gridLeft) / cellSize;
		float row = (gridTop - touch.y) / cellSize;
		if (column < 0 || column >= COLUMNS || row < 0 || row >= ROWS)
		{
			return false;
		}
		// With gridLeft 40, cellSize 80 and gridTop 544, a tap at (250, 400) gives column 2.625
		// and row 1.8, floored to slot 1 * 5 + 2 = 7.
		screen.levelChooseButtonClick(displayIndex, (int) row * COLUMNS + (int) column);
		return true;
	}

	@Override
	public boolean fling(float velocityX, float velocityY, int button)
	{
		// Mostly vertical flings are not claimed, and neither is a fling ending a pan that already
		// moved.
		if (movedThisGesture || Math.abs(velocityX) <= Math.abs(velocityY))
		{
			return false;
		}
		// a fling to the left shows the next panel
		move(velocityX < 0 ? 1 : -1);
		return true;
	}

	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY)
	{
		// panX sums deltaX since touchDown, so a slow drag still adds up to panDistance.
		panX += deltaX;
		if (movedThisGesture || Math.abs(panX) < panDistance)
		{
			return false;
		}
		move(panX < 0 ? 1 : -1);
		return true;
	}

	@Override
	public boolean panStop(float x, float y, int pointer, int button)
	{
		return false;
	}

	@Override
	public boolean longPress(float x, float y)
	{
		return false;
	}

	@Override
	public boolean zoom(float initialDistance, float distance)
	{
		return false;
	}

	@Override
	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2)
	{
		return false;
	}
}
