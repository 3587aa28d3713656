// Stand-in for the Audience Network SDK (an ad service, not rebuilt here): no ad is ever served,
// so loadAd() answers the listener's onError.
package com.facebook.ads;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onError(this, new AdError("No fill: the stand-in serves no ads"));
        }
    }

    /**
     * Empty; the SDK's show displays a loaded ad.
     */
    public void show() {
    }

    public void destroy() {
        listener = null;
    }
}
