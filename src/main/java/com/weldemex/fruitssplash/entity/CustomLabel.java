package com.weldemex.fruitssplash.entity;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A line of text in one font and colour, drawn at the actor's scale. Its size follows the text and
 * the scale, so callers can centre it after setText(). With shadow, a dark copy is drawn under it.
 */
public class CustomLabel extends Actor
{
	private static final float SHADOW_OFFSET = 2;

	private final BitmapFont font;
	private final boolean shadow;
	private String text;

	public CustomLabel(String text, BitmapFont font, Color color, boolean shadow)
	{
		this.font = font;
		this.shadow = shadow;
		setColor(color);
		setText(text);
	}

	public void setText(String text)
	{
		this.text = text;
		updateSize();
	}

	@Override
	public void setScale(float scale)
	{
		super.setScale(scale);
		updateSize();
	}

	private void updateSize()
	{
		// the shared font stays at scale 1 outside draw()
		BitmapFont.TextBounds bounds = font.getBounds(text);
		setSize(bounds.width * getScaleX(), bounds.height * getScaleY());
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha)
	{
		font.setScale(getScaleX(), getScaleY());
		float top = getY() + getHeight();
		if (shadow)
		{
			font.setColor(0, 0, 0, parentAlpha);
			font.draw(batch, text, getX() + SHADOW_OFFSET, top - SHADOW_OFFSET);
		}
		Color color = getColor();
		font.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		font.draw(batch, text, getX(), top);
		font.setScale(1);
	}
}
