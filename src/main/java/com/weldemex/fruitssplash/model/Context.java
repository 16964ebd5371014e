package com.weldemex.fruitssplash.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's shared state. The lists hold one entry per world.
 */
public class Context
{
	public static final int LEVEL_COUNT = 100;

	public static boolean soundOn = true;
	public static int worldSelectPanelIndex = 0;
	public static int currentLevel = 1;
	public static int type = 0;

	public static List<List<LevelState>> levelStateList = new ArrayList<List<LevelState>>();
	public static List<Integer> levelPanelIndexList = new ArrayList<Integer>();
	public static List<Integer> worldPassLevelCountList = new ArrayList<Integer>();

	/**
	 * Sets up worldCount worlds with nothing passed: the first level of each is open, the rest are
	 * locked, and each world opens on its first panel.
	 */
	public static void init(int worldCount)
	{
		levelStateList.clear();
		levelPanelIndexList.clear();
		worldPassLevelCountList.clear();
		for (int world = 0; world < worldCount; world++)
		{
			List<LevelState> levels = new ArrayList<LevelState>();
			for (int level = 0; level < LEVEL_COUNT; level++)
			{
				levels.add(new LevelState(level == 0 ? 1 : 0));
			}
			levelStateList.add(levels);
			levelPanelIndexList.add(0);
			worldPassLevelCountList.add(0);
		}
	}
}
