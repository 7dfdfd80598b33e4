package smapps;

/**
 * Stand-in for the ad SDK's observer of the start and end ads (ads are not rebuilt here).
 */
public interface FullScreenAdsObserver {

	void startMainApp();

	void ExisMainApp();
}
