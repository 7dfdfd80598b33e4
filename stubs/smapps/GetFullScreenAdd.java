package smapps;

import javax.microedition.midlet.MIDlet;

/**
 * Plain stand-in for the ad SDK's start and end ads: ads are not rebuilt here, so there is never
 * one to show and the observer is told at once.
 */
public class GetFullScreenAdd {

	private final FullScreenAdsObserver observer;

	public GetFullScreenAdd(MIDlet midlet, int appId, String statsPath, FullScreenAdsObserver observer) {
		this.observer = observer;
	}

	public void showAtStart() {
		observer.startMainApp();
	}

	public void showAtEnd() {
		observer.ExisMainApp();
	}
}
