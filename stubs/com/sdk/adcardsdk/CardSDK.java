// Stand-in for the CardSDK ad service, which is not rebuilt here: it shows no ads.
package com.sdk.adcardsdk;

import android.content.Context;

public class CardSDK {
    public CardSDK(Context context) {
    }

    public void initialize() {
    }
}
