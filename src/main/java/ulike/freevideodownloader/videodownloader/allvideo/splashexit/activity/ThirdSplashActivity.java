/*
 * Splash screen that shows ads and promoted apps and moves to the exit screen on back. onCreate
 * requests a native ad for the ad card, posts an interstitial loader one second later, and fills a
 * looping picker with six action buttons. onAppsLoaded and onAppsLoaded2 receive the two fetchers'
 * lists through AppConfig: the first feeds the auto-scrolling pager, the second the horizontal app
 * list and the "more apps" dialog. setupAdPager reads AppConfig.promoApps, so onAppsLoaded must
 * run before onAppsLoaded2 or showApps. onResume builds a fresh interstitial and registers a
 * connectivity receiver, which onPause unregisters. The static helpers take the activity as an
 * argument for sharing, native ad binding and opening the store link.
 */
package ulike.freevideodownloader.videodownloader.allvideo.splashexit.activity;

import app.applist.SplashAppFetcher;
import app.applist.SplashAppFetcher2;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Scroller;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import ulike.freevideodownloader.videodownloader.allvideo.R;
import ulike.freevideodownloader.videodownloader.allvideo.splashexit.view.AutoScrollViewPager;

import receiver.NetworkReceiver;
import lorsaria.ThirdSplashCallback;
import lorsaria.ThirdSplashCardListener;
import lorsaria.ThirdSplashDismissListener;
import lorsaria.ThirdSplashInterstitialLoader;
import lorsaria.ThirdSplashNativeAdLoader;

import app.promo.AdPagerAdapter;
import app.promo.ThirdSplashAdapter;
import app.promo.ThirdSplashGridAdapter;

import config.AppConfig;
import util.AppPrefs;
import util.AppUtils;
import model.AppItem;

/**
 * Besides the lifecycle methods, it implements the callbacks of both fetchers, the picker's scroll
 * and item listeners, and the grid adapter's host interface.
 */
public class ThirdSplashActivity extends AppCompatActivity implements View.OnClickListener, SplashAppFetcher.SplashCallback, SplashAppFetcher2.Splash2Callback, DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder>,
        DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>, ThirdSplashGridAdapter.ThirdSplashHost {
    public static int maxSpan;
    public static int selectedTargetId;
    public int[] resIds;
    public int[] targetIds;
    /**
     * Set by showApps to the second fetcher's list, shuffled in place. The more-apps dialog always
     * reads entry 0.
     */
    public ArrayList<AppItem> apps;
    public LinearLayoutManager layoutManager;
    public ThirdSplashAdapter appsAdapter;
    public InterstitialAd adInterstitial;
    public SplashAppFetcher splashAppFetcher;
    public SplashAppFetcher2 splashAppFetcher2;
    public TextView moreAppsText;
    public AutoScrollViewPager viewPager;
    /**
     * A new list copied from AppConfig.promoApps on every setupAdPager call; it backs the pager
     * adapter.
     */
    public ArrayList<AppItem> pagedApps;
    public LinearLayout bottomLayout;
    public ImageView noDataImage;
    /**
     * A new receiver on each onResume, unregistered in onPause, so every registration has exactly
     * one matching unregister.
     */
    public NetworkReceiver networkReceiver;
    public Handler handler;
    public DiscreteScrollView picker;
    public ProgressDialog progressDialog;
    /**
     * Rebuilt on every onResume; onBackPressed shows it only when isLoaded() is true.
     */
    public com.google.android.gms.ads.InterstitialAd interstitialHelper;
    /**
     * Posted one second after onCreate; onDestroy removes it if it hasn't run yet.
     */
    public Runnable interstitialLoader;
    public ImageView moreAppsButton;
    /**
     * Holds the URI of the last image built by shareImage.
     */
    public static Uri sharedImageUri;
    public RecyclerView recyclerView;

    static {
        maxSpan = 2;
    }

    public ThirdSplashActivity() {
        super();
        // resIds and targetIds go to the grid adapter together. Keep both at six entries in
        // matching order, so index i of one pairs with index i of the other.
        resIds = new int[]{R.drawable.ad_btn_share, R.drawable.ad_btn_more, R.drawable.ad_btn_start, R.drawable.ad_btn_creation, R.drawable.ad_btn_rate, R.drawable.ad_btn_privacy};
        targetIds = new int[]{0, 1, 2, 3, 4, 5};
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The exit screen is started and this activity finished first; the interstitial, if
        // loaded, is shown after both calls.
        startActivity(new Intent(ThirdSplashActivity.this, ExitActivity.class));
        finish();
        if (interstitialHelper != null && interstitialHelper.isLoaded()) {
            interstitialHelper.show();
        }
    }

    /**
     * Does nothing; the more-apps button has its own listener set in onCreate.
     */
    @Override
    public void onClick(View view) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen is set before setContentView inflates the layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ad_activity_third_splash);
        handler = new Handler();
        interstitialLoader = new ThirdSplashInterstitialLoader(this, this);
        // The one-second delay lets the layout and the ad request below start before the
        // interstitial loader runs.
        handler.postDelayed(interstitialLoader, 1000L);

        CardView adCardView = (CardView) findViewById(R.id.cv_native_ad);
        LinearLayout adFrame = (LinearLayout) findViewById(R.id.native_ad_container);
        String adUnitId = getString(R.string.admob_native);
        // Everything registered on this builder must be added before build() makes the loader
        // below. That covers the native listener, the options and the card listener.
        AdLoader.Builder builder = new AdLoader.Builder(this, adUnitId);
        // This listener receives the loaded native ad and places it in adFrame; the card listener
        // below gets the surrounding CardView.
        ThirdSplashNativeAdLoader nativeAdListener = new ThirdSplashNativeAdLoader(this, adFrame);
        builder.forUnifiedNativeAd(nativeAdListener);
        // Video options are left at their defaults.
        VideoOptions videoOption = new VideoOptions.Builder()
                .build();

        NativeAdOptions.Builder nativeAdOptionsBuilder = new NativeAdOptions.Builder();
        nativeAdOptionsBuilder.setVideoOptions(videoOption);
        NativeAdOptions nativeAdOptions = nativeAdOptionsBuilder.build();
        builder.withNativeAdOptions(nativeAdOptions);
        ThirdSplashCardListener cardListener = new ThirdSplashCardListener(this, adCardView);
        builder.withAdListener(cardListener);
        AdLoader adLoader = builder.build();

        if (adLoader != null) {
            // One native ad request is made per onCreate.
            adLoader.loadAd(new AdRequest.Builder().
                    build());
        }

        picker = findViewById(R.id.picker);
        picker.setSlideOnFling(true);
        ThirdSplashGridAdapter adapter = new ThirdSplashGridAdapter(this, resIds, targetIds, this);
        InfiniteScrollAdapter infiniteAdapter = new InfiniteScrollAdapter(adapter);
        // The picker is given the InfiniteScrollAdapter wrapper around the grid adapter, not the grid
        // adapter itself.
        picker.setAdapter(infiniteAdapter);
        picker.addScrollStateChangeListener(this);
        picker.addOnItemChangedListener(this);
        picker.scrollToPosition(6);
        picker.setItemTransitionTimeMillis(300);
        ScaleTransformer scaleTransformer = new ScaleTransformer();
        // minScale plus maxMinDiff is 0.8 + 0.19999999, just under 1.0.
        scaleTransformer.minScale = 0.8F;
        scaleTransformer.maxMinDiff = 0.19999999F;
        picker.setItemTransformer(scaleTransformer);
        // Their results come back through onAppsLoaded and onAppsLoaded2.
        splashAppFetcher = new SplashAppFetcher();
        splashAppFetcher2 = new SplashAppFetcher2();
        moreAppsText = (TextView) findViewById(R.id.tv_moreapps);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottomdata);
        // Becomes visible when either fetcher hands back a null list.
        noDataImage = (ImageView) findViewById(R.id.iv_nodata);
        viewPager = (AutoScrollViewPager) findViewById(R.id.view_pager);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_all_apps);
        recyclerView.setFocusable(false);
        // Built here but attached to recyclerView only on the first showApps call.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        moreAppsButton = (ImageView) findViewById(R.id.iv_moreapps);
        moreAppsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs a connection and a non-empty apps list. apps is set only by showApps,
                // after the second fetcher reports; until then it is null.
                if (AppUtils.isNetworkAvailable(ThirdSplashActivity.this)) {
                    if (apps != null && apps.size() > 0) {
                        final Dialog dialog = new Dialog(ThirdSplashActivity.this, android.R.style.Theme_Translucent);
                        // Back cannot close the dialog; only "no thanks", the cancel icon or the
                        // download button dismiss it.
                        dialog.setCancelable(false);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.ad_dialog_ad);
                        ImageView iv_dialogcancel = (ImageView) dialog.findViewById(R.id.dialog_dismiss);
                        TextView btn_download = (TextView) dialog.findViewById(R.id.dialog_download);
                        TextView app_title = (TextView) dialog.findViewById(R.id.dialog_ad_title);
                        TextView btn_nothanks = (TextView) dialog.findViewById(R.id.tv_nothanks);
                        TextView app_description = (TextView) dialog.findViewById(R.id.tv_description);
                        ImageView iv_icon = (ImageView) dialog.findViewById(R.id.dialog_ad_icon);

                        app_title.setSelected(true);
                        // Shuffling in place puts a random app at index 0. The title, description,
                        // icon and download link all read that same entry.
                        Collections.shuffle(apps);
                        app_title.setText(apps.get(0).name);
                        app_description.setText(apps.get(0).description);
                        // Shows the launcher icon until the remote icon loads.
                        Glide.with(ThirdSplashActivity.this).load(apps.get(0).iconUrl).apply(RequestOptions.placeholderOf(R.mipmap.ad_ic_launcher)).into(iv_icon);

                        Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.ad_shake);
                        shake.setRepeatCount(Animation.INFINITE);

                        btn_nothanks.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        btn_download.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                // Opens the entry's url with a VIEW intent, then closes the
                                // dialog.
                                intent.setData(Uri.parse(apps.get(0).url));
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });

                        iv_dialogcancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        dialog.show();
                    } else {
                        Toast.makeText(ThirdSplashActivity.this, "No Data Found!!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Without a connection the apps list isn't checked at all.
                    Toast.makeText(ThirdSplashActivity.this, "Check Your Internet Conncetion!!!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replaces any earlier interstitial object on each resume; the listener is attached after
        // loadAd is called.
        interstitialHelper = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialHelper.setAdUnitId(getResources().getString(R.string.admob_inter));
        interstitialHelper.loadAd(new AdRequest.Builder().
                build());
        interstitialHelper.setAdListener(new ThirdSplashDismissListener(this));

        // Repeats the onCreate picker setup on every resume. The adapter is replaced, this
        // activity is added to both listener lists again, and scrollToPosition gets 5 here against 6
        // in onCreate.
        picker = findViewById(R.id.picker);
        picker.setSlideOnFling(true);
        ThirdSplashGridAdapter adapter = new ThirdSplashGridAdapter(this, resIds, targetIds, this);
        InfiniteScrollAdapter infiniteAdapter = new InfiniteScrollAdapter(adapter);
        picker.setAdapter(infiniteAdapter);
        picker.addScrollStateChangeListener(this);
        picker.addOnItemChangedListener(this);
        picker.scrollToPosition(5);
        picker.setItemTransitionTimeMillis(300);
        ScaleTransformer scaleTransformer = new ScaleTransformer();
        scaleTransformer.minScale = 0.8F;
        scaleTransformer.maxMinDiff = 0.19999999F;
        picker.setItemTransformer(scaleTransformer);
        // Paired with unregisterReceiver in onPause. Android calls onPause after onResume, so the
        // receiver is always registered when it is removed.
        networkReceiver = new NetworkReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the delayed loader from running on a destroyed activity.
        handler.removeCallbacks(interstitialLoader);
        // Releases the Facebook interstitial if one was set, and clears the field.
        if (adInterstitial != null) {
            adInterstitial.destroy();
            adInterstitial = null;
        }
    }

    /**
     * The scroll and item-change callbacks are registered on the picker but have empty bodies.
     */
    @Override
    public void onScrollStart(RecyclerView.ViewHolder viewHolder, int adapterPosition) {
    }

    @Override
    public void onScrollEnd(RecyclerView.ViewHolder viewHolder, int adapterPosition) {
    }

    @Override
    public void onScroll(float currentPositionOffset, int newCurrentItem, int oldCurrentItem, RecyclerView.ViewHolder currentHolder, RecyclerView.ViewHolder newCurrentHolder) {
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void onCurrentItemChanged(RecyclerView.ViewHolder viewHolder, int adapterPosition) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes the receiver created in the latest onResume.
        unregisterReceiver(this.networkReceiver);
    }

    @Override
    public void onAppsLoaded(ArrayList<AppItem> list) {
        // A null list becomes an empty list and reveals noDataImage, so AppConfig.promoApps is
        // never null after this.
        if (list == null) {
            list = new ArrayList<AppItem>();
            noDataImage.setVisibility(View.VISIBLE);
        }

        AppConfig.promoApps = list;
        // setupAdPager reads the promoApps just stored and also sets pagedApps itself.
        pagedApps = this.setupAdPager();
    }

    @Override
    public void onAppsLoaded2(ArrayList<AppItem> list) {
        if (list == null) {
            list = new ArrayList<AppItem>();
            noDataImage.setVisibility(View.VISIBLE);
        }
        // Same null handling as onAppsLoaded, so AppConfig.loadedApps is never null afterwards.
        AppConfig.loadedApps = list;
        // showApps also rebuilds the pager from AppConfig.promoApps, so that must already be set.
        this.showApps(AppConfig.loadedApps);
        // The "more apps" label takes no space when the list is empty.
        this.moreAppsText.setVisibility(AppConfig.loadedApps.size() > 0 ? View.VISIBLE : View.GONE);
    }

    public final ArrayList<AppItem> setupAdPager() {
        // size() is called on AppConfig.promoApps, so onAppsLoaded must have set it before this
        // method runs.
        Log.e("aks33", AppConfig.promoApps.size() + "");
        ArrayList<AppItem> pagerItems = new ArrayList<AppItem>();

        // Shallow copy: the pager gets its own list, but the AppItem objects are shared with
        // AppConfig.promoApps.
        for (int i = 0; i < AppConfig.promoApps.size(); i++) {
            pagerItems.add(AppConfig.promoApps.get(i));
        }

        this.pagedApps = pagerItems;
        AdPagerAdapter vpAdapter = new AdPagerAdapter(this, this.pagedApps);
        this.viewPager.setAdapter(vpAdapter);
        AutoScrollViewPager pager = this.viewPager;
        Scroller scroller = pager.scroller;
        if (scroller != null) {
            // start auto scrolling after the interval plus the scaled scroll duration
            double interval = pager.interval;
            double duration = scroller.getDuration();
            double scaledDuration = duration / pager.autoScrollFactor * pager.swipeScrollFactor;
            // Clearing pending messages first leaves exactly one scheduled scroll, even when this
            // method runs again.
            pager.scrollHandler.removeMessages(0);
            pager.scrollHandler.sendEmptyMessageDelayed(0, (long) (scaledDuration + interval));
        }
        // This comes after the first delay was computed above, so that delay used the pager's
        // earlier interval value.
        this.viewPager.setInterval(1000L);
        this.viewPager.setCycle(true);
        // The page-change listener has empty bodies; page changes trigger nothing here.
        this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageSelected(int i) {
            }
        });
        return pagerItems;
    }

    public final void showApps(ArrayList<AppItem> list) {
        // Rebuilds the pager and its adapter on every call.
        this.pagedApps = this.setupAdPager();
        this.apps = list;
        // Shuffles the caller's list itself, here AppConfig.loadedApps, not a copy.
        Collections.shuffle(this.apps);
        // The first call creates the adapter and attaches the layout manager. Later calls reuse
        // the adapter, replace its items and refresh it.
        if (this.appsAdapter == null) {
            this.appsAdapter = new ThirdSplashAdapter(this, list);
            this.recyclerView.setLayoutManager(this.layoutManager);
            this.recyclerView.setAdapter(this.appsAdapter);
        } else {
            this.appsAdapter.items.clear();
            this.appsAdapter.items.addAll(list);
            this.appsAdapter.notifyDataSetChanged();
        }

    }

    public static void shareImage(final ThirdSplashActivity thirdSplashActivity) {
        // Decodes the banner resource and writes it as PNG to image.png in the external cache,
        // replacing any earlier file.
        Bitmap icon = BitmapFactory.decodeResource(thirdSplashActivity.getResources(), R.mipmap.ad_banner);
        File share_img_file = new File(thirdSplashActivity.getExternalCacheDir() + "/" + "image.png");
        try {
            FileOutputStream out = new FileOutputStream(share_img_file);
            icon.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            // A decode or write failure becomes an unchecked exception, and no share intent is
            // sent.
            throw new RuntimeException(e);
        }
        final Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        // The shared text is the store listing link built from this app's package name.
        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + thirdSplashActivity.getPackageName());
        // From API 23 the file goes through FileProvider, whose authority is the package name plus
        // ".provider". The app's provider declaration must match that string. Older versions pass
        // a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sharedImageUri = FileProvider.getUriForFile(thirdSplashActivity, thirdSplashActivity.getPackageName() + ".provider", share_img_file);
        } else {
            sharedImageUri = Uri.fromFile(share_img_file);
        }
        share.putExtra(Intent.EXTRA_STREAM, sharedImageUri);
        thirdSplashActivity.startActivity(Intent.createChooser(share, "Share Image using"));
    }

    public static void populateNativeAdView(ThirdSplashActivity thirdSplashActivity, UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Video lifecycle events go to a ThirdSplashCallback bound to this activity.
        VideoController videoController = nativeAd.getVideoController();
        videoController.setVideoLifecycleCallbacks(new ThirdSplashCallback(thirdSplashActivity));
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);
        // When the ad has video, the media view shows it and the still image is hidden. Otherwise
        // the first image of the ad's image list is shown, so that list needs at least one entry.
        if (videoController.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            NativeAd.Image image = nativeAd.getImages().get(0);
            mainImageView.setImageDrawable(image.getDrawable());
        }

        // Set other ad assets.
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

        // A missing icon collapses its view with GONE. A missing price, store, rating or
        // advertiser uses INVISIBLE, so their space stays in the layout.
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

        // The rating goes through floatValue(), so getStarRating() must be non-null past this check.
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Called last, after every asset view is registered and filled, so the ad is bound to the
        // finished view.
        adView.setNativeAd(nativeAd);
    }

    public static void openStoreLink(ThirdSplashActivity thirdSplashActivity) {
        Intent intent;
        try {
            // Nothing happens when acLink is null or empty. A link with no app to open it shows
            // a toast instead of throwing.
            if (AppPrefs.acLink != null && !AppPrefs.acLink.equals("")) {
                Uri uri = Uri.parse(AppPrefs.acLink);
                intent = new Intent(Intent.ACTION_VIEW, uri);
                thirdSplashActivity.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            // Shown for any link that no installed app can open, not only store links.
            Toast.makeText(thirdSplashActivity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }

    }
}
