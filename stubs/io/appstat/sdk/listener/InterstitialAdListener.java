// Stand-in for AppStat's interstitial ad listener: the callbacks that the app overrides.
package io.appstat.sdk.listener;

import io.appstat.sdk.InterstitialAd;
import io.appstat.sdk.model.Error;

public interface InterstitialAdListener {
    void onInterstitialLoaded(InterstitialAd interstitialAd);

    void onInterstitialError(Error error);

    void onInterstitialLoading();

    void onInterstitialClicked();

    void onInterstitialClosed();

    void onInterstitialShowed();
}
