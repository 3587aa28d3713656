// Stand-in for the Audience Network SDK (an ad service, not rebuilt here): it runs no ad process.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static boolean isInAdsProcess(Context context) {
        // Always false; the SDK checks the current process.
        return false;
    }
}
