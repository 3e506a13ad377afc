package contactlib.core.ad;

import android.content.Context;

import contactlib.core.listener.OnLoadedResponse;

/**
 * Stand-in for the maker's interstitial ad SDK, which can't be had: there is no ad server, so
 * every load answers "no ad" and nothing is ever shown.
 */
public class DuddleAd {
    private OnLoadedResponse onLoadedResponse;

    public static DuddleAd getInstance(Context context, String adId) {
        return new DuddleAd();
    }

    public void setOnLoadedResponse(OnLoadedResponse onLoadedResponse) {
        this.onLoadedResponse = onLoadedResponse;
    }

    public void loadAds() {
        if (onLoadedResponse != null) {
            onLoadedResponse.onFailed();
        }
    }

    public void showAds() {
        loadAds();
    }

    public void showAdsWithoutDelay() {
        loadAds();
    }

    public void showCount(int count) {
    }
}
