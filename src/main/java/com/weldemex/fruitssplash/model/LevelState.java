package com.weldemex.fruitssplash.model;

/**
 * One level's state: 0 is locked, anything else is playable.
 */
public class LevelState
{
	public int state;

	public LevelState(int state)
	{
		this.state = state;
	}
}
