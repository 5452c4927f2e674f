// Stand-in for the AdMob UnifiedNativeAd (i5.j_2): the ad's assets. a = advertiser, b = body,
// c = call to action, d = headline, e = price, f = star rating, g = store, h = video controller.
package i5;

import g5.s_2;

public abstract class j_2 {
    public String advertiser;
    public String body;
    public String callToAction;
    public String headline;
    public String price;
    public Double starRating;
    public String store;
    public s_2 videoController = new s_2();

    public String a() { return advertiser; }

    public String b() { return body; }

    public String c() { return callToAction; }

    public String d() { return headline; }

    public String e() { return price; }

    public Double f() { return starRating; }

    public String g() { return store; }

    public s_2 h() { return videoController; }
}
