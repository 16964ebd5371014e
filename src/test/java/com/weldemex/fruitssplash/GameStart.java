package com.weldemex.fruitssplash;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Method;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import android.os.Looper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.weldemex.fruitssplash.gl.GLStandIn;

/**
 * The start: builds MainActivity as the host would and drives libGDX's renderer with the GL
 * stand-in, printing the game's log. It loads libGDX's x86 desktop native library, so it is left
 * out of the default test run: mvn test -Dtest=GameStart
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart
{
	private static final long RUN_MILLIS = 7000;

	@Test
	public void start() throws Exception
	{
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(MainActivity.class).setup();
		AndroidGraphics graphics = (AndroidGraphics) Gdx.graphics;
		GL10 gl = GLStandIn.create();
		// what onSurfaceCreated does, less its EGL calls, which need Android's natives
		Method setupGL = AndroidGraphics.class.getDeclaredMethod("setupGL", GL10.class);
		setupGL.setAccessible(true);
		setupGL.invoke(graphics, gl);
		graphics.onSurfaceChanged(gl, 480, 800);
		long end = System.currentTimeMillis() + RUN_MILLIS;
		while (System.currentTimeMillis() < end)
		{
			graphics.onDrawFrame(gl);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(16);
		}
	}
}
