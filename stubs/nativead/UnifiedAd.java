// Stand-in for the AdMob UnifiedNativeAd under its public name, with its OnUnifiedNativeAdLoadedListener.
package nativead;

import i5.j_2;

public abstract class UnifiedAd extends j_2 {
    public interface OnLoadedListener {
        void onAdLoaded(UnifiedAd ad);
    }
}
