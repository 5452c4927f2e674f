// Stand-in for the AdMob native ad implementation (h6.b5_2): b = its images, c = its icon (or null).
// No ad is ever made by the stand-in SDK; this is the shape an ad handed to a listener has.
package h6;

import java.util.ArrayList;
import java.util.List;

import nativead.UnifiedAd;

public class b5_2 extends UnifiedAd {
    public List<a3_2> b;
    public a3_2 c;

    /** An ad with these assets; advertiser, price, star rating and store stay null. */
    public b5_2(String headline, String body, String callToAction, a3_2 icon, List<a3_2> images) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.c = icon;
        this.b = images == null ? new ArrayList<>() : images;
    }
}
