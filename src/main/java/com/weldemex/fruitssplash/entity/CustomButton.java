package com.weldemex.fruitssplash.entity;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * A scene2d button drawn with one image per state; a null image leaves that state to the up image.
 * id tells the caller's buttons apart; the button itself does not use it. Callers add listeners to getRawButton() and put it on the stage.
 */
public class CustomButton
{
	private final Button button;

	public CustomButton(int id, TextureRegion up, TextureRegion down, TextureRegion checked,
			TextureRegion over, TextureRegion checkedOver, TextureRegion disabled)
	{
		Button.ButtonStyle style = new Button.ButtonStyle(drawable(up), drawable(down), drawable(checked));
		style.over = drawable(over);
		style.checkedOver = drawable(checkedOver);
		style.disabled = drawable(disabled);
		button = new Button(style);
		button.pack();
	}

	private static Drawable drawable(TextureRegion region)
	{
		return region == null ? null : new TextureRegionDrawable(region);
	}

	public Button getRawButton()
	{
		return button;
	}

	public void setPosition(float x, float y)
	{
		button.setPosition(x, y);
	}
}
