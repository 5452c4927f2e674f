/*
 * Builds a full-screen splash page: it starts a native ad load whose loaded ad and outcome go to
 * helper listeners, schedules the list slide and arrow bounce on one Handler, and fetches the
 * splash-2 app list, which arrives through onAppsLoaded. The grid adapter is created on the first
 * result and refilled in place on later ones. Tapping the arrow replaces this screen with the
 * third splash. The two static ad helpers are shared with the thank-you screen, which passes its
 * own listeners and video callbacks.
 */
package ulike.freevideodownloader.videodownloader.allvideo.splashexit.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;

import app.applist.SplashAppFetcher2;
import app.promo.SecondSplashAdapter;
import lorsaria.SecondSplashBounceAnim;
import lorsaria.SecondSplashCallback;
import lorsaria.SecondSplashCardListener;
import lorsaria.SecondSplashNativeAdLoader;
import lorsaria.SecondSplashSlideAnim;
import model.AppItem;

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
    /**
     * One Handler carries both delayed animations so onDestroy can drop them together.
     */
    public Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen mode hides the status bar while this splash is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ad_activity_second_splash);

        CardView adCardView = (CardView) findViewById(R.id.cv_native_ad);
        LinearLayout adFrame = (LinearLayout) findViewById(R.id.native_ad_container);
        // The loader listener gets the frame the ad goes into; the card listener gets the card
        // view, so it can react to the load's outcome.
        loadNativeAd(this, new SecondSplashNativeAdLoader(this, adFrame), new SecondSplashCardListener(this, adCardView));

        arrowView = findViewById(R.id.fl_arrow);
        arrowView.setOnClickListener(this);
        recyclerView = findViewById(R.id.rvAppList);
        // Three columns, scrolling vertically; it is attached to the RecyclerView only when the
        // first list arrives.
        gridLayout = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);

        handler = new Handler();
        // As on the more-apps screen: the list slides in once the layout is set, the arrow
        // bounces after it has settled.
        handler.postDelayed(new SecondSplashSlideAnim(this), 10);
        // Both delays count from this moment in milliseconds, so the bounce fires about 2.19
        // seconds after the slide.
        handler.postDelayed(new SecondSplashBounceAnim(this), 2200);

        appLoader = new SplashAppFetcher2();
        // The fetch starts after the views are found and the layout manager built, so they exist
        // whenever its result arrives.
        appLoader.fetch(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any animation still pending so it cannot run against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.fl_arrow) {
            startActivity(new Intent(this, ThirdSplashActivity.class));
            // Finishing keeps Back on the third splash from returning to this one.
            finish();
        }
    }

    /**
     * A failed fetch reports null, shown as an empty list.
     */
    @Override
    public void onAppsLoaded(ArrayList<AppItem> list) {
        // Null becomes an empty list, so the adapter never receives null.
        if (list == null) {
            list = new ArrayList<AppItem>();
        }
        // The first result creates the adapter and attaches the layout manager and adapter; later
        // results replace the adapter's items in place.
        if (appsAdapter == null) {
            appsAdapter = new SecondSplashAdapter(this, list);
            recyclerView.setLayoutManager(gridLayout);
            recyclerView.setAdapter(appsAdapter);
        } else {
            // The adapter's own items list is changed directly, then a full refresh is requested
            // since no per-item change is worked out.
            appsAdapter.items.clear();
            appsAdapter.items.addAll(list);
            appsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Loads a native ad as ThirdSplashActivity.onCreate does: onLoaded gets the ad, cardListener
     * the load's outcome. The thank-you screen loads its ad through this too.
     */
    public static void loadNativeAd(Activity activity, UnifiedNativeAd.OnUnifiedNativeAdLoadedListener onLoaded, AdListener cardListener) {
        // The ad unit id comes from the admob_native string resource.
        AdLoader.Builder builder = new AdLoader.Builder(activity, activity.getString(R.string.admob_native));
        builder.forUnifiedNativeAd(onLoaded);
        // Default video options are built and passed in explicitly.
        VideoOptions videoOption = new VideoOptions.Builder().build();
        NativeAdOptions.Builder nativeAdOptionsBuilder = new NativeAdOptions.Builder();
        nativeAdOptionsBuilder.setVideoOptions(videoOption);
        builder.withNativeAdOptions(nativeAdOptionsBuilder.build());
        builder.withAdListener(cardListener);
        AdLoader adLoader = builder.build();
        if (adLoader != null) {
            // One request with default settings; a loaded ad goes to onLoaded, and the load's
            // outcome reaches cardListener.
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Routes this screen's ad through the shared filler with video callbacks bound to this
     * activity.
     */
    public static void populateNativeAd(SecondSplashActivity secondSplashActivity, UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        fillNativeAdView(nativeAd, adView, new SecondSplashCallback(secondSplashActivity));
    }

    /**
     * Fills an ad view as ThirdSplashActivity.populateNativeAdView fills its own, with callbacks
     * for the ad's video. The thank-you screen fills its ad view through this too.
     */
    public static void fillNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView, VideoController.VideoLifecycleCallbacks callbacks) {
        // The callbacks are attached before choosing which media slot shows the ad.
        VideoController videoController = nativeAd.getVideoController();
        videoController.setVideoLifecycleCallbacks(callbacks);
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);
        // Video ads use the MediaView and hide the still image; otherwise the first image fills
        // the ImageView and the MediaView is hidden, so only one media slot shows.
        if (videoController.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            NativeAd.Image image = nativeAd.getImages().get(0);
            mainImageView.setImageDrawable(image.getDrawable());
        }

        // Registers which child view shows each asset; the casts below rely on these views having
        // the matching widget types in the layout.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // A missing icon uses GONE and frees its space, while the optional fields below use
        // INVISIBLE and keep the layout's spacing.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        // The rating comes as a Double; floatValue converts it for the RatingBar.
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Attaching the ad comes last, after every asset view is registered and filled.
        adView.setNativeAd(nativeAd);
    }
}
