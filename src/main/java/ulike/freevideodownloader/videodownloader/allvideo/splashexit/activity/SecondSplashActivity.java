package ulike.freevideodownloader.videodownloader.allvideo.splashexit.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdEventListener;
import ads.AdVideoController;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import androidx.appcompat.app.AppCompatActivity;

import g5.d_2;
import g5.e_2;
import g5.s_2;
import g5.t_2;

import h6.a3_2;
import h6.b5_2;
import h6.dl2;
import h6.l5_2;
import h6.lb;
import h6.ml2;
import h6.nk2;
import h6.q2_2;
import h6.ql2;
import h6.yl2;

import i5.j_2;

import java.util.ArrayList;

import app.applist.SplashAppFetcher2;
import app.promo.SecondSplashAdapter;
import lorsaria.SecondSplashBounceAnim;
import lorsaria.SecondSplashCallback;
import lorsaria.SecondSplashCardListener;
import lorsaria.SecondSplashNativeAdLoader;
import lorsaria.SecondSplashSlideAnim;
import model.AppItem;
import nativead.UnifiedAd;

import ulike.freevideodownloader.videodownloader.allvideo.R;

/**
 * Second splash: the splash-2 app list (SplashAppFetcher2) in a grid, a native ad card, the list
 * sliding in and the arrow bouncing. The arrow goes on to the third splash.
 */
public class SecondSplashActivity extends AppCompatActivity implements SplashAppFetcher2.Splash2Callback, View.OnClickListener {

    public FrameLayout arrowView;
    public RecyclerView recyclerView;
    public GridLayoutManager gridLayout;
    public SecondSplashAdapter appsAdapter;
    public SplashAppFetcher2 appLoader;
    public Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ad_activity_second_splash);

        CardView adCardView = (CardView) findViewById(R.id.cv_native_ad);
        LinearLayout adFrame = (LinearLayout) findViewById(R.id.native_ad_container);
        loadNativeAd(this, new SecondSplashNativeAdLoader(this, adFrame), new SecondSplashCardListener(this, adCardView));

        arrowView = findViewById(R.id.fl_arrow);
        arrowView.setOnClickListener(this);
        recyclerView = findViewById(R.id.rvAppList);
        gridLayout = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);

        handler = new Handler();
        // As on the more-apps screen: the list slides in once the layout is set, the arrow
        // bounces after it has settled.
        handler.postDelayed(new SecondSplashSlideAnim(this), 10);
        handler.postDelayed(new SecondSplashBounceAnim(this), 2200);

        appLoader = new SplashAppFetcher2();
        appLoader.fetch(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.fl_arrow) {
            startActivity(new Intent(this, ThirdSplashActivity.class));
            finish();
        }
    }

    /**
     * A failed fetch reports null, shown as an empty list.
     */
    @Override
    public void onAppsLoaded(ArrayList<AppItem> list) {
        if (list == null) {
            list = new ArrayList<AppItem>();
        }
        if (appsAdapter == null) {
            appsAdapter = new SecondSplashAdapter(this, list);
            recyclerView.setLayoutManager(gridLayout);
            recyclerView.setAdapter(appsAdapter);
        } else {
            appsAdapter.items.clear();
            appsAdapter.items.addAll(list);
            appsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Loads a native ad as ThirdSplashActivity.onCreate does: onLoaded gets the ad, cardListener
     * the load's outcome. The thank-you screen loads its ad through this too.
     */
    public static void loadNativeAd(Activity activity, UnifiedAd.OnLoadedListener onLoaded, AdEventListener cardListener) {
        g5.o_2.g(activity, "context cannot be null");
        dl2 clientApi = ql2.j.b;
        lb adapterCreator = new lb();
        d_2 adLoader = null;
        yl2 builder = (yl2) new ml2(clientApi, activity, activity.getString(R.string.admob_native), adapterCreator).b(activity, false);
        try {
            builder.d2(new l5_2(onLoaded));
        } catch (RemoteException e) {
            // ignored, the ad is simply not shown
        }
        t_2 videoOption = new t_2.a_2().a();
        i5.c_2.a_2 nativeAdOptionsBuilder = new i5.c_2.a_2();
        nativeAdOptionsBuilder.e = videoOption;
        try {
            builder.y3(new q2_2(nativeAdOptionsBuilder.a()));
        } catch (RemoteException e) {
            // ignored, the ad is simply not shown
        }
        try {
            builder.a2(new nk2(cardListener));
        } catch (RemoteException e) {
            // ignored, the ad is simply not shown
        }
        try {
            adLoader = new d_2(activity, builder.p3());
        } catch (RemoteException e) {
            a6.i_2.w3("Failed to build AdLoader.", e);
        }
        if (adLoader != null) {
            adLoader.a(new e_2.a_2().a());
        }
    }

    public static void populateNativeAd(SecondSplashActivity secondSplashActivity, j_2 nativeAd, UnifiedNativeAdView adView) {
        fillNativeAdView(nativeAd, adView, new SecondSplashCallback(secondSplashActivity));
    }

    /**
     * Fills an ad view as ThirdSplashActivity.populateNativeAdView fills its own, with callbacks
     * for the ad's video. The thank-you screen fills its ad view through this too.
     */
    public static void fillNativeAdView(j_2 nativeAd, UnifiedNativeAdView adView, AdVideoController.VideoCallbacks callbacks) {
        s_2 videoController = nativeAd.h();
        videoController.b(callbacks);
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);
        if (videoController.a()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            a3_2 image = (a3_2) ((b5_2) nativeAd).b.get(0);
            mainImageView.setImageDrawable(image.b);
        }

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.d());
        ((TextView) adView.getBodyView()).setText(nativeAd.b());
        ((Button) adView.getCallToActionView()).setText(nativeAd.c());

        b5_2 nativeAds = (b5_2) nativeAd;
        if (nativeAds.c == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAds.c.b);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.e() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.e());
        }

        if (nativeAd.g() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.g());
        }

        if (nativeAd.f() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.f().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.a() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.a());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }
}
