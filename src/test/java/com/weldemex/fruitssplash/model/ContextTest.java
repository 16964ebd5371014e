/*
 * Checks that Context.init rebuilds its lists rather than adding to them: after init(3) then
 * init(2) there are two worlds, each with only its first level open and both panel index and pass
 * count at zero.
 */
package com.weldemex.fruitssplash.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class ContextTest
{
	@Test
	public void eachWorldStartsWithOnlyItsFirstLevelOpen()
	{
		Context.init(3);
		Context.init(2);
		assertEquals(2, Context.levelStateList.size());
		for (int world = 0; world < 2; world++)
		{
			assertEquals(Context.LEVEL_COUNT, Context.levelStateList.get(world).size());
			assertNotEquals(0, Context.levelStateList.get(world).get(0).state);
			for (int level = 1; level < Context.LEVEL_COUNT; level++)
			{
				assertEquals(0, Context.levelStateList.get(world).get(level).state);
			}
			assertEquals(0, (int) Context.levelPanelIndexList.get(world));
			assertEquals(0, (int) Context.worldPassLevelCountList.get(world));
		}
	}
}
