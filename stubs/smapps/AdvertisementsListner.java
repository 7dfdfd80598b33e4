package smapps;

/**
 * Stand-in for the ad SDK's listener (ads are not rebuilt here).
 */
public interface AdvertisementsListner {

	void advertisementsCallBack(int value);

	void doRepaint();
}
