// Stand-in for the AdMob ad event listener (AdListener): every callback is empty unless overridden.
package ads;

public abstract class AdEventListener {
    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
