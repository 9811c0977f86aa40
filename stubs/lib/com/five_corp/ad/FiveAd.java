// Stand-in for the Five (LINE Ads) SDK entry point (not served, no network here): remembers that it was initialized.
package com.five_corp.ad;

import android.content.Context;

public final class FiveAd {
    private static volatile FiveAdConfig config;

    private FiveAd() {
    }

    public static boolean isInitialized() {
        return config != null;
    }

    public static void initialize(Context context, FiveAdConfig fiveAdConfig) {
        config = fiveAdConfig;
    }
}
