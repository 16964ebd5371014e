package com.weldemex.fruitssplash;

/**
 * The game's handle on the Android host. It passes the calls meant for the game through to
 * MainActivity, which does the Android work on its UI thread.
 */
public class AndroidAppAdapter {

	private final MainActivity activity;

	public AndroidAppAdapter(MainActivity activity) {
		this.activity = activity;
	}

	public void addAdmob(int position) {
		activity.addAdmob(position);
	}

	public void removeAdmob(int position) {
		activity.removeAdmob(position);
	}

	public void showRate() {
		activity.showRate();
	}

	public void showRateDialog() {
		activity.showRateDialog();
	}

	public void showChartboostInterstitials() {
		activity.showChartboostInterstitials();
	}

	public void showAdmobInterstitials() {
		activity.showAdmobInterstitials();
	}

	public void moreApp() {
		activity.moreApp();
	}

	public void getMoreHint() {
		activity.getMoreHint();
	}

	public void toLeaderBoard(int gameType) {
		activity.toLeaderBoard(gameType);
	}

	public String getDate() {
		return activity.getDate();
	}

	public void gameExit() {
		activity.gameExit();
	}

	public void trueQuit() {
		activity.trueQuit();
	}
}
