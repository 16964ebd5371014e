/*
 * Stand-in for the device's OpenGL ES 1.x, which a JVM does not have. Every GL10/GL11 call is
 * answered and nothing is drawn: 0, false or null (GL10 and GL11 return nothing else), and a version string for string queries.
 * Only the start (GameStart) hands it to libGDX.
 */
package com.weldemex.fruitssplash.gl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public final class GLStandIn {

	public static GL10 create() {
		return (GL10) Proxy.newProxyInstance(GL11.class.getClassLoader(),
				new Class<?>[] { GL11.class }, (proxy, method, args) -> {
					Class<?> type = method.getReturnType();
					if (type == String.class) {
						return "OpenGL ES-CM 1.1 stand-in";
					}
					if (type == boolean.class) {
						return false;
					}
					return type == int.class ? (Object) 0 : null;
				});
	}
}
