package com.weldemex.fruitssplash.util;

/**
 * What the screens need from the game: LoadingScreen polls isLoadingFinish() and calls
 * loadingComplete() once when it leaves.
 */
public interface GameControl {

	boolean isLoadingFinish();

	void loadingComplete();
}
