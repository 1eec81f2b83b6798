// Stand-in for AppStat's interstitial ad, which is not rebuilt here: with no ad network to ask,
// every load reports loading and then an error to the listener.
package io.appstat.sdk;

import android.content.Context;

import io.appstat.sdk.listener.InterstitialAdListener;
import io.appstat.sdk.model.Error;

public class InterstitialAd {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdvertisingType(int type) {
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (listener == null) return;
        listener.onInterstitialLoading();
        listener.onInterstitialError(new Error());
    }
}
