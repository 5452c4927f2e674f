/*
 * Hosts the main browser screen: a BrowserFragment kept under the tag "BM", a URL-or-search bar,
 * quick-site buttons, a start-side navigation drawer and a native ad card. Drawer picks and Back
 * presses go through selectDrawerItem and onBackPressed. These swap Downloads, Bookmarks and
 * History fragments into R.id.main by tag, at most one at a time, and hide the browser's current
 * window when one is added. LMvdApp.instance.backPressHandler is shared state that lets another
 * screen take over Back, and choosing Home clears it. onCreate sets browserFragment before onStart
 * reads it to open any launch URI and to refresh the ad filters once per calendar day.
 */
package ulike.freevideodownloader.videodownloader.allvideo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Patterns;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import home.DrawerItem;
import home.DrawerItemAdapter;
import home.NativeAdListener;
import home.NativeAdLoadedListener;
import home.VideoCallbacks;

import bookmarks.BookmarksFragment;
import browser.AdBlocker;
import browser.AdFilterUpdater;
import browser.BrowserFragment;
import downloads.DownloadsFragment;
import history.HistoryFragment;

import ulike.freevideodownloader.videodownloader.allvideo.splashexit.activity.WebActivity;

import util.AppPrefs;
import util.AppUtils;

public class LMvdActivity extends Activity
        implements TextView.OnEditorActionListener, AdapterView.OnItemClickListener, DrawerLayout.DrawerListener {

    /**
     * Last URI handed out for the share image, set by drawer item 5. It is a FileProvider content
     * URI from API 23 and a plain file URI below that.
     */
    public static Uri shareImageUri;
    public EditText urlInput;
    public String[] drawerTitles;
    /**
     * Found or created under the tag "BM" in onCreate. Every URL action and every panel show or
     * hide dereferences it, so it must be set before any click handler or onStart runs.
     */
    public BrowserFragment browserFragment; 
    public DrawerLayout drawerLayout; 
    public ListView drawerList; 
    /**
     * Data URI of the launching intent, or null. onStart opens it on every start, not only the
     * first.
     */
    public Uri launchUri;
    /**
     * Overlay shown while the drawer is open. Every hide* method, Back and onItemClick set it to
     * GONE, and its empty click listener makes it consume taps.
     */
    public ImageView drawerShade;
    /**
     * Receives forwarded permission results. onRequestPermissionsResult calls it without a null
     * check, so it must be assigned before any permission request completes.
     */
    public ActivityCompat.OnRequestPermissionsResultCallback permissionHelper;

    /**
     * Uses the window token of the given view, so any view attached to the activity's window
     * works.
     */
    static public void hideKeyboard(LMvdActivity activity, View v) {
        ((InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
    }

    /**
     * The index follows the row order of drawerItems in onCreate: 0 Home, 1 Downloads, 2
     * Bookmarks, 3 History, 4 rate, 5 share, 6 policy. After the action it checks the row, sets
     * the title from drawerTitles[position] and closes the drawer, so drawerTitles needs at least
     * position + 1 entries.
     */
    public static void selectDrawerItem(LMvdActivity activity, int position) {
        switch (position) {
            case 0:
                // Home hides the browser window and removes every panel. It also drops the Back
                // override, so Back falls through to the drawer check and then the system default.
                activity.browserFragment.hideCurrentWindow();
                activity.hideDownloads();
                activity.hideBookmarks();
                activity.hideHistory();
                LMvdApp.instance.backPressHandler = null;
                break;
            case 1:
                activity.showDownloads();
                break;
            case 2:
                activity.showBookmarks();
                break;
            case 3:
                activity.showHistory();
                break;
            case 4:
                // The flag is saved before the store app is tried, so it stays set even when no
                // store app can open the link.
                AppUtils.saveBoolean(activity, "Rate_Dialog", true);


                Uri uri1 = Uri.parse("market://details?id=" + activity.getPackageName());

                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri1);
                try {
                    activity.startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity.getApplicationContext(),
                            "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }

                break;
            case 5:
                // Share writes the bundled banner image as a PNG into the external cache,
                // replacing image.png each time. It then sends the image with a store link as the
                // text.
                Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ad_banner);
                Uri bmpUri = null;

                File file = new File(activity.getExternalCacheDir() + "/" + "image.png");
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    // A write failure ends the click with an unchecked exception, so the share
                    // chooser never opens.
                    throw new RuntimeException(e);
                }

                Intent share = new Intent(Intent.ACTION_SEND);

                share.setType("image/*");
                share.putExtra(Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                // From API 23 the file is exposed through the FileProvider authority
                // "<package>.provider". getUriForFile needs that authority declared in the
                // manifest.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    bmpUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
                } else {
                    bmpUri = Uri.fromFile(file);
                }
                shareImageUri = bmpUri;
                share.putExtra(Intent.EXTRA_STREAM, bmpUri);
                activity.startActivity(Intent.createChooser(share, "Share Image using"));

                break;
            case 6:
                // The policy screen opens only when the network is up and AppPrefs.privacyLink is
                // set. Otherwise the connection toast is shown.
                if (AppUtils.isNetworkAvailable(activity) && AppPrefs.privacyLink != null) {
                    Intent i = new Intent(activity, WebActivity.class);
                    activity.startActivity(i);
                } else {
                    Toast.makeText(activity.getApplicationContext(),
                            "Please Check Internet Connection", Toast.LENGTH_SHORT).show();

                }

                break;
        }

        // Runs for every position, including rate, share and policy, so those rows also become the
        // checked row and set the title.
        activity.drawerList.setItemChecked(position, true);
        activity.drawerList.setSelection(position);
        activity.setTitle(activity.drawerTitles[position]);
        activity.drawerLayout.closeDrawer(Gravity.START);
    }

    /**
     * Binds a loaded native ad into adView. For a video ad it uses the MediaView, otherwise the
     * first image. It registers each asset view, fills the text fields and hides optional assets
     * that are null. setNativeAd comes last, after all asset views are registered and filled.
     */
    public static void populateNativeAd(LMvdActivity activity, UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController vc = nativeAd.getVideoController();
        vc.setVideoLifecycleCallbacks(new VideoCallbacks(activity));

        MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
        ImageView ad_image = (ImageView) adView.findViewById(R.id.ad_image);
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            ad_image.setVisibility(View.GONE);

        } else {
            adView.setImageView(ad_image);
            mediaView.setVisibility(View.GONE);
            // The non-video branch reads getImages().get(0), so it relies on an ad without video
            // having at least one image.
            ad_image.setImageDrawable(nativeAd.getImages().get(0).getDrawable());
        }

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
        
        // A missing icon becomes GONE and frees its space. Missing price, store, stars and
        // advertiser become INVISIBLE, which keeps their layout space.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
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

        adView.setNativeAd(nativeAd);
    }

    @Override
    public void onBackPressed() {
        // Back is resolved in order. An "updateSourcePage" fragment is removed first. Otherwise an
        // open start drawer is closed and the shade hidden. Otherwise a registered
        // BackPressHandler is called. Only when none of these apply does the default Back run.
        Fragment updateSourcePage = getFragmentManager()
                .findFragmentByTag("updateSourcePage");
        if (updateSourcePage != null) {
            getFragmentManager().beginTransaction().remove(updateSourcePage)
                    .commit();
        } else {
            View startDrawer = this.drawerLayout.findDrawerWithGravity(Gravity.START);
            if (startDrawer != null && this.drawerLayout.isDrawerOpen(startDrawer)) {
                this.drawerShade.setVisibility(View.GONE);
                this.drawerLayout.closeDrawer(Gravity.START);
            } else {
                BackPressHandler backHandler = LMvdApp.instance.backPressHandler;
                if (backHandler != null) {
                    backHandler.handleBack();
                } else {
                    super.onBackPressed();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);

        final CardView cvNativeAd = (CardView) findViewById(R.id.cv_native_ad);
        final LinearLayout nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);

        String id = getString(R.string.admob_native);

        // NativeAdLoadedListener gets the container that the loaded ad fills, and NativeAdListener
        // gets the card around it. Default video options are attached to the request.
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this, id);
        adLoaderBuilder.forUnifiedNativeAd(new NativeAdLoadedListener(this, nativeAdContainer));

        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
        optionsBuilder.setVideoOptions(videoOptions);
        NativeAdOptions nativeAdOptions = optionsBuilder.build();
        adLoaderBuilder.withNativeAdOptions(nativeAdOptions);

        adLoaderBuilder.withAdListener(new NativeAdListener(this, cvNativeAd));

        AdLoader adLoader = adLoaderBuilder.build();

        if (adLoader != null) {
            adLoader.loadAd(new AdRequest.Builder().build());
        }

        // Indexed by drawer position in selectDrawerItem to set the activity title.
        this.drawerTitles = getResources().getStringArray(R.array.navigation_drawer_items_array);

        this.drawerList = (ListView) findViewById(R.id.left_drawer);

        this.urlInput = (EditText) findViewById(R.id.web);
        this.urlInput.setOnEditorActionListener(this);

        this.drawerShade = (ImageView) findViewById(R.id.aaa);
        ((ImageView) findViewById(R.id.go)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Empty input only shows a toast. Otherwise it applies the same URL-or-search rule
                // as onEditorAction.
                if (urlInput.getText().length() == 0) {
                    Toast.makeText(LMvdActivity.this, "No link found..!", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        ((InputMethodManager) LMvdActivity.this.getSystemService(Activity.INPUT_METHOD_SERVICE))
                                .hideSoftInputFromWindow(LMvdActivity.this.getCurrentFocus().getWindowToken(), 0);
                    } catch (Exception ignored) {
                    }
                    String url = urlInput.getText().toString();
                    StringBuilder sb = new StringBuilder();
                    if (Patterns.WEB_URL.matcher(url).matches()) {
                        if (!url.startsWith("http")) {
                            sb.append("http://");
                            sb.append(url);
                            url = sb.toString();
                        }
                    } else {
                        sb.append("https://google.com/search?q=");
                        sb.append(Uri.encode(url));
                        url = sb.toString();
                    }
                    browserFragment.openUrl(url);
                }
            }
        });

        // Reuses a BrowserFragment already registered under "BM", for example after the activity
        // is recreated, and adds one only if none exists. add(fragment, tag) attaches it with no
        // container view in this layout.
        BrowserFragment existing = (BrowserFragment) getFragmentManager()
                .findFragmentByTag("BM");
        this.browserFragment = existing;
        if (existing == null) {
            this.browserFragment = new BrowserFragment();
            getFragmentManager().beginTransaction()
                    .add(this.browserFragment, "BM").commit();
        }
        this.launchUri = getIntent().getData();

        this.drawerLayout = (DrawerLayout) findViewById(R.id.drawer);
        // This activity's drawer callbacks drive drawerShade: VISIBLE when the drawer opens and
        // GONE when it closes.
        this.drawerLayout.setDrawerListener(this);

        ImageView menuButton = (ImageView) findViewById(R.id.menuButton);
        this.drawerShade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LMvdActivity.hideKeyboard(LMvdActivity.this, view);
                LMvdActivity.this.drawerLayout.openDrawer(Gravity.START);
            }
        });
        // Each quick-site button loads its fixed start page into the browser fragment, with no
        // input checks.
        findViewById(R.id.btnfacebook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LMvdActivity.this.browserFragment.openUrl("https://m.facebook.com");
            }
        });
        findViewById(R.id.btninstagram).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LMvdActivity.this.browserFragment.openUrl("https://www.instagram.com");
            }
        });
        findViewById(R.id.btntwitter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LMvdActivity.this.browserFragment.openUrl("https://mobile.twitter.com");
            }
        });
        findViewById(R.id.btndaily).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LMvdActivity.this.browserFragment.openUrl("https://www.dailymotion.com");
            }
        });
        findViewById(R.id.btnveoh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LMvdActivity.this.browserFragment.openUrl("https://www.veoh.com");
            }
        });
        findViewById(R.id.btnvimeo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LMvdActivity.this.browserFragment.openUrl("https://vimeo.com");
            }
        });
        findViewById(R.id.btnvk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LMvdActivity.this.browserFragment.openUrl("https://m.vk.com");
            }
        });
        findViewById(R.id.btnfc2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LMvdActivity.this.browserFragment.openUrl("https://video.fc2.com");
            }
        });
        findViewById(R.id.btnnaver).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LMvdActivity.this.browserFragment.openUrl("https://m.tv.naver.com");
            }
        });
        findViewById(R.id.btnmetacafe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LMvdActivity.this.browserFragment.openUrl("https://www.metacafe.com");
            }
        });
        findViewById(R.id.btnyou).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LMvdActivity.this.browserFragment.openUrl("https://m.youku.com");
            }
        });
        findViewById(R.id.btnmyspace).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LMvdActivity.this.browserFragment.openUrl("https://myspace.com");
            }
        });
        findViewById(R.id.btntumbler).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LMvdActivity.this.browserFragment.openUrl("https://www.tumblr.com");
            }
        });

        // The row order here is the index that selectDrawerItem switches on and that drawerTitles
        // is read by.
        DrawerItem[] drawerItems = {
                new DrawerItem(R.drawable.ic_home, "Home"),
                new DrawerItem(R.drawable.ic_download, "Downloads"),
                new DrawerItem(R.drawable.ic_bookmark, "Bookmarks"),
                new DrawerItem(R.drawable.ic_history, "History"),
                new DrawerItem(R.drawable.ad_ic_rate_drawer, "Rate for us"),
                new DrawerItem(R.drawable.ad_ic_share_drawer, "Share"),
                new DrawerItem(R.drawable.ad_ic_privacy_drawer, "Policy")

        };
        DrawerItemAdapter adapter = new DrawerItemAdapter(this,
                R.layout.ad_list_view_item_row, drawerItems);
        this.drawerList.setAdapter(adapter);
        // Row clicks go to DrawerItemClickListener, which forwards to selectDrawerItem. The
        // activity's own onItemClick is not the listener set here.
        this.drawerList.setOnItemClickListener(new LMvdActivity.DrawerItemClickListener());
        // All callbacks are empty. The shade is handled by the activity's own listener registered
        // above.
        DrawerLayout.DrawerListener emptyListener = new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }
        };
        this.drawerLayout.addDrawerListener(emptyListener);

        // The empty listener makes the banner clickable but gives it no action.
        findViewById(R.id.navbanner)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                    }
                });
    }

    /**
     * Fires on any editor action from urlInput and applies the URL-or-search rule. Unlike the go
     * button there is no empty check, so empty text takes the search branch. Returning false
     * leaves the editor's default action handling in place.
     */
    @Override
    public boolean onEditorAction(
            TextView v,
            int actionId,
            KeyEvent event) {
        String url = urlInput.getText().toString();

        StringBuilder sb = new StringBuilder();

        if (Patterns.WEB_URL.matcher(url).matches()) {
            if (!url.startsWith("http")) {
                sb.append("http://");
                sb.append(url);
                url = sb.toString();
            }
        } else {
            sb.append("https://google.com/search?q=");
            sb.append(Uri.encode(url));
            url = sb.toString();
        }

        browserFragment.openUrl(url);

        return false;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        this.drawerShade.setVisibility(View.GONE);
        this.drawerLayout.closeDrawers();
        if (position != 0) {
            if (position != 1) {
                if (position != 2) {
                    if (position != 3) {
                        if (position == 4) {
                            showHistory();
                        }
                    } else {
                        showBookmarks();
                    }
                } else {
                    showDownloads();
                }
            } else {
                showHome();
            }
        } else {
            this.browserFragment.hideCurrentWindow();
            hideDownloads();
            hideBookmarks();
            hideHistory();
            LMvdApp.instance.backPressHandler = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (launchUri != null) {
            browserFragment.openUrl(launchUri.toString());
        }
        // Relies on browserFragment being attached, since its getActivity() supplies the context
        // for the prefs and the dialog.
        AdBlocker ad = this.browserFragment.adBlocker;
        Context context = this.browserFragment.getActivity();
        SharedPreferences settings = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        long currentTimeInMillis = System.currentTimeMillis();
        // The stamp is today's date as "dd MM yyyy" in the default locale. If it differs from the
        // stored adFiltersLastUpdated value, or none is stored, a dialog appears that Back can
        // cancel but an outside touch cannot. AdFilterUpdater is then started with the blocker,
        // dialog, prefs and stamp.
        String format = new SimpleDateFormat("dd MM yyyy", Locale.getDefault()).format(new Date(currentTimeInMillis));
        if (!format.equals(settings.getString(context.getString(R.string.adFiltersLastUpdated), ""))) {
            final AlertDialog build = new AlertDialog.Builder(context).create();
            build.setMessage("Updating. Please wait...");
            build.setCancelable(true);
            build.setCanceledOnTouchOutside(false);
            build.show();
            new AdFilterUpdater(ad, build, context, settings,
                    format).start();
        }
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    /**
     * Removes the other two panels first. It adds Bookmarks into R.id.main only when none is
     * present, so a repeat call changes nothing and does not hide the browser window again.
     */
    public final void showBookmarks() {
        hideDownloads();
        hideHistory();
        if (getFragmentManager().findFragmentByTag("Bookmarks") == null) {
            this.browserFragment.hideCurrentWindow();
            getFragmentManager().beginTransaction()
                    .add(R.id.main, new BookmarksFragment(), "Bookmarks")
                    .commit();
        }
    }


    /**
     * Shows the browser's current window again and removes every panel. Unlike Home in
     * selectDrawerItem, it leaves backPressHandler as it is.
     */
    public void showHome() {
        this.browserFragment.showCurrentWindow();
        hideDownloads();
        hideBookmarks();
        hideHistory();
    }

    /**
     * Each hide* method removes its tagged fragment if present and always hides drawerShade. With
     * nothing shown it only hides the shade.
     */
    public final void hideBookmarks() {
        Fragment ref = getFragmentManager().findFragmentByTag("Bookmarks");
        if (ref != null) {
            getFragmentManager().beginTransaction().remove(ref).commit();
        }
        this.drawerShade.setVisibility(View.GONE);
    }

    public final void hideDownloads() {
        Fragment ref = getFragmentManager().findFragmentByTag("Downloads");
        if (ref != null) {
            getFragmentManager().beginTransaction().remove(ref).commit();
        }
        this.drawerShade.setVisibility(View.GONE);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        this.drawerShade.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        this.drawerShade.setVisibility(View.GONE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded after the framework's own handling.
        this.permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public void onDrawerStateChanged(int newState) {
    }

    public final void hideHistory() {
        Fragment ref = getFragmentManager().findFragmentByTag("History");
        if (ref != null) {
            getFragmentManager().beginTransaction().remove(ref).commit();
        }
        this.drawerShade.setVisibility(View.GONE);
    }

    /**
     * Same pattern as showBookmarks, for the "Downloads" tag.
     */
    public final void showDownloads() {
        hideBookmarks();
        hideHistory();
        if (getFragmentManager().findFragmentByTag("Downloads") == null) {
            this.browserFragment.hideCurrentWindow();
            getFragmentManager().beginTransaction()
                    .add(R.id.main, new DownloadsFragment(), "Downloads")
                    .commit();
        }
    }

    /**
     * Same pattern as showBookmarks, for the "History" tag.
     */
    public final void showHistory() {
        hideDownloads();
        hideBookmarks();
        if (getFragmentManager().findFragmentByTag("History") == null) {
            this.browserFragment.hideCurrentWindow();
            getFragmentManager().beginTransaction()
                    .add(R.id.main, new HistoryFragment(), "History")
                    .commit();
        }
    }

    /**
     * Set on LMvdApp.instance to take over Back. onBackPressed calls it only when no update-source
     * page is shown and the start drawer is closed.
     */
    public interface BackPressHandler {
        void handleBack();
    }

    /**
     * An inner, non-static class, so it can pass the enclosing activity to selectDrawerItem.
     */
    public class DrawerItemClickListener implements ListView.OnItemClickListener {
        public DrawerItemClickListener() {
        }

        @Override
        public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
            LMvdActivity.selectDrawerItem(LMvdActivity.this, position);
        }
    }
}
