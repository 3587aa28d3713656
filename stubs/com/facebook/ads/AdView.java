// Stand-in for the Audience Network SDK (an ad service, not rebuilt here): a banner that fetches
// nothing; loadAd() shows a plain grey strip of the banner's height marked "Ad".
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
    private final AdSize adSize;

    /**
     * placementId is ignored; the SDK uses it to request ads.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.adSize = adSize;
    }

    public void loadAd() {
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
        setHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
    }

    public void destroy() {
        setText(null);
    }
}
