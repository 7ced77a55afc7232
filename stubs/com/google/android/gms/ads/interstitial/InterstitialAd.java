// Stand-in for the ad SDK's interstitial ad; the app only names the type.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAd {
}
