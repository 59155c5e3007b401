/*
 * Runs the launcher home screen: four cards open collage templates, saved creations, a store
 * developer page and a rating page, and each one goes through a 200 ms delayed post and then
 * PermissionHelper.runWithPermission before the target starts. Three featured-app slots are filled
 * from a JSON file on external storage, or from built-in AdFetcher entries when no file exists,
 * and they are filled again when AdFetcher reports that the file changed. An AsyncTask starts the
 * shared ads manager and then builds a popup that shows a native ad. The popup state lives in
 * popupShowing and in the visibility of popupContainer and mainLayout. Back press closes the
 * popup, or else starts the exit screen, and the launcher finishes when that screen returns.
 */
package com.velradex.pic.frames.collage.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.velradex.pic.frames.collage.R;
import com.velradex.pic.frames.collage.application.PicFramesCollageApplication;
import com.velradex.pic.frames.collage.exitpage_new.ExitActivity;
import com.velradex.pic.frames.collage.exitpage_new.AdFetcher;
import com.velradex.pic.frames.collage.exitpage_new.listener.AdLoadListener;
import com.velradex.pic.frames.collage.exitpage_new.model.AdItem;
import permissions.PermissionHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LauncherActivity extends AppCompatActivity {

    private TextView title1, title2, title3;
    private ImageView thumbnail1, thumbnail2, thumbnail3;

    private CardView templatesCard, creationsCard, moreAppsCard, rateUsCard;

    /**
     * Set to true by the fetcher's onAdsFetched callback and read through areAdsLoaded; it is
     * static, so every instance shares it, and no code here resets it.
     */
    static boolean sAdsLoaded;

    private LinearLayout popupButton;
    private RelativeLayout mainLayout, popupContainer;
    private FrameLayout adPlaceholder;
    /**
     * True while the native ad popup is open, which stops a second button click from inflating the
     * ad again; the close button and back press reset it.
     */
    private boolean popupShowing = false;
    private Animation adScaleAnimation;
    /**
     * Holds the most recent loaded ad; the previous one is destroyed in onNativeAdLoaded when a
     * new one arrives, and the last one is destroyed in onDestroy.
     */
    private UnifiedNativeAd nativeAd;


    private TextView adHintText;
    private ImageView popupImage;

    /**
     * Keys read from each object of the "main_ads" array in parseAdItems; only the local icon path
     * key is optional.
     */
    private String keyAppName = "app_name";
    private String keyPlayStoreLink = "app_play_store_link";
    private String keyIconLink = "app_icon_link";
    private String keyVersion = "version_number";
    private String keyLocalIconPath = "local_path_for_app_icon";
    /**
     * Last text that loadAdItems read from the cache file; if the read throws, it keeps its
     * earlier value.
     */
    private String adsJson;
    /**
     * Cache file that readAdsFile reads, both at startup and after the fetcher reports an update.
     */
    private String adsFilePath = Environment.getExternalStorageDirectory() + "/.ExampleStudio/scripts/vs_mainAds.txt";

    /**
     * Featured entries; indices 0, 1 and 2 feed the three title and thumbnail slots, and
     * bindAdItems needs at least three before it touches any view.
     */
    private ArrayList<AdItem> adItems = new ArrayList<>();
    private AdFetcher adFetcher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lunchsettings_main);

        mainLayout = findViewById(R.id.totalLayout);

        templatesCard = findViewById(R.id.collage_templates);
        creationsCard = findViewById(R.id.creations);
        moreAppsCard = findViewById(R.id.more_apps);
        rateUsCard = findViewById(R.id.rate_us);

        templatesCard.setOnClickListener(v -> onCollageTemplatesClick(v));
        creationsCard.setOnClickListener(v -> onCreationsClick(v));
        moreAppsCard.setOnClickListener(v -> onMoreAppsClick(v));
        rateUsCard.setOnClickListener(v -> onRateUsClick(v));

        // One animation instance is shared by all three thumbnails, so they animate together over
        // 1700 ms.
        Animation entryAnim = AnimationUtils.loadAnimation(this, R.anim.exit_anim);
        entryAnim.setDuration(1700);

        title1 = findViewById(R.id.app_title_4);
        title2 = findViewById(R.id.app_title_5);
        title3 = findViewById(R.id.app_title_6);
        thumbnail1 = findViewById(R.id.app_image_4);
        thumbnail1.setOnClickListener(v -> onFeaturedAd1Click(v));
        thumbnail2 = findViewById(R.id.app_image_5);
        thumbnail2.setOnClickListener(v -> onFeaturedAd2Click(v));
        thumbnail3 = findViewById(R.id.app_image_6);
        thumbnail3.setOnClickListener(v -> onFeaturedAd3Click(v));
        thumbnail1.startAnimation(entryAnim);
        thumbnail2.startAnimation(entryAnim);
        thumbnail3.startAnimation(entryAnim);

        // While permissions are being requested only local data is shown; fetching follows the permission result
        if (!PermissionHelper.requestPermissionsIfNeeded(this)) {
            refreshAds();
        } else {
            loadAdItems();
        }

        // Runs whichever permission branch was taken above; its onPostExecute builds the popup
        // views on the main thread.
        new AdsInitTask().execute();
    }

    private void onCollageTemplatesClick(View v) {
        try {
            // The try only covers posting the runnable; anything thrown later inside it is not
            // caught here, which is why openFrames has its own try.
            new Handler().postDelayed(() -> requestTemplatesAccess(), 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestTemplatesAccess() {
        // openFrames is handed over as the action; PermissionHelper decides when it runs.
        PermissionHelper.runWithPermission(this, () -> openFrames());
    }

    private void openFrames() {
        try {
            startActivity(new Intent(getApplicationContext(), FramesActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onCreationsClick(View v) {
        try {
            new Handler().postDelayed(() -> requestCreationsAccess(), 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestCreationsAccess() {
        PermissionHelper.runWithPermission(this, () -> showCreationsInterstitial());
    }

    private void showCreationsInterstitial() {
        // The interstitial is shown first, and openCreations is passed in as the callback that
        // follows it; the 1 is passed through unchanged.
        PicFramesCollageApplication.getInstance().getAdsManager().showInterstitial(() -> openCreations(), 1);
    }

    private void openCreations() {
        try {
            startActivity(new Intent(getApplicationContext(), CreationDisplayActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onMoreAppsClick(View v) {
        try {
            new Handler().postDelayed(() -> requestMoreAppsAccess(), 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestMoreAppsAccess() {
        PermissionHelper.runWithPermission(this, () -> openDeveloperPage());
    }

    private void openDeveloperPage() {
        try {
            // Opens the store page through ACTION_VIEW; if no app can handle the intent,
            // startActivity throws and the catch below logs it.
            Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example%20Studio&hl=en");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW);
            goToMarket.setData(uri);
            startActivity(goToMarket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onRateUsClick(View v) {
        try {
            new Handler().postDelayed(() -> requestRateUsAccess(), 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestRateUsAccess() {
        PermissionHelper.runWithPermission(this, () -> openRateUsPage());
    }

    private void openRateUsPage() {
        try {
            // The target address comes from the app_url string resource, so changing it needs no
            // code change.
            Uri uri = Uri.parse(getString(R.string.app_url));
            Intent goToMarket = new Intent(Intent.ACTION_VIEW);
            goToMarket.setData(uri);
            startActivity(goToMarket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onFeaturedAd1Click(View v) {
        // Slot 1 reads entry 0 of adItems; any exception from the lookup, Uri.parse or
        // startActivity is caught and printed.
        if (adItems.size() > 0) {
            try {
                Uri uri = Uri.parse(adItems.get(0).getPlayStoreLink());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW);
                goToMarket.setData(uri);
                startActivity(goToMarket);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Slot 2 reads entry 1; failures are caught and printed in the same way as slot 1.
     */
    private void onFeaturedAd2Click(View v) {
        if (adItems.size() > 0) {
            try {
                Uri uri = Uri.parse(adItems.get(1).getPlayStoreLink());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW);
                goToMarket.setData(uri);
                startActivity(goToMarket);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Slot 3 reads entry 2; failures are caught and printed in the same way.
     */
    private void onFeaturedAd3Click(View v) {
        if (adItems.size() > 0) {
            try {
                Uri uri = Uri.parse(adItems.get(2).getPlayStoreLink());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW);
                goToMarket.setData(uri);
                startActivity(goToMarket);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 40 is the request code onBackPressed uses to start ExitActivity, so returning from the
        // exit screen finishes the launcher whatever the result code is.
        if (requestCode == 40) {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Every outcome except cancel calls refreshAds, so the featured slots are loaded whether
        // permission was granted or denied; on cancel the list keeps what onCreate loaded.
        PermissionHelper.handlePermissionsResult(this, requestCode, permissions, grantResults, new PermissionHelper.ResultListener() {
            @Override
            public void onPartialResult(PermissionHelper.Result result) {
                refreshAds();
            }

            @Override
            public void onAllGranted() {
                refreshAds();
            }

            @Override
            public void onDenied() {
                refreshAds();
            }

            @Override
            public void onPermanentlyDenied() {
                refreshAds();
            }

            @Override
            public void onCancelled() {
            }
        });
    }

    @Override
    public void onBackPressed() {
        try {
            // popupContainer stays null until initPopupViews runs after the AsyncTask, so a back
            // press before that always goes to the exit screen.
            if (popupContainer != null && popupContainer.getVisibility() == View.VISIBLE) {
                // Closes the popup the same way the close button does, then requests a fresh
                // native ad so the button can appear again.
                adPlaceholder.removeAllViews();
                popupContainer.setVisibility(View.GONE);
                popupShowing = false;
                mainLayout.setVisibility(View.VISIBLE);
                loadNativeAd();
            } else {
                startActivityForResult(new Intent(getApplicationContext(), ExitActivity.class), 40);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (nativeAd != null)
            nativeAd.destroy();
    }

    /**
     * The fetcher starts only with an active connection, but the local file is always loaded right
     * away; the fetcher's callback replaces the entries later.
     */
    private void refreshAds() {
        if (isNetworkAvailable(getApplicationContext())) {
            startAdFetcher();
        }
        loadAdItems();
    }

    private void loadAdItems() {
        // The list is cleared before refilling, so entries never pile up across calls.
        adItems.clear();
        try {
            adsJson = readAdsFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A file that parses to fewer than three entries leaves adItems short, so bindAdItems
        // returns and the slots keep their previous text and images.
        if (adsJson != null && adsJson.length() > 0) {
            ArrayList<AdItem> adItemsFromFile = parseAdItems(adsJson);
            adItems.addAll(adItemsFromFile);
        } else {
            // No cached file yet: fall back to the built-in entries
            for (int i = 0; i < 3; i++) {
                AdItem item = new AdItem();
                item.setPlayStoreLink(AdFetcher.playStoreLinks[i + 6]);
                item.setAppName(AdFetcher.appNames[i + 6]);
                adItems.add(item);
            }
        }
        bindAdItems();
    }

    private void bindAdItems() {
        try {
            // Returns without changing any view when there are fewer than three entries.
            if (adItems.size() < 3)
                return;
            title1.setText(adItems.get(0).getAppName());
            title2.setText(adItems.get(1).getAppName());
            title3.setText(adItems.get(2).getAppName());
            AdItem adItem = adItems.get(0);
            // Only entries with a local icon path replace the thumbnail; setImageURI loads the
            // image from that path string.
            if (adItem.getLocalIconPath() != null) {
                Uri uri = Uri.parse(adItem.getLocalIconPath());
                thumbnail1.setImageURI(uri);
            }
            adItem = adItems.get(1);
            if (adItem.getLocalIconPath() != null) {
                Uri uri = Uri.parse(adItem.getLocalIconPath());
                thumbnail2.setImageURI(uri);
            }
            adItem = adItems.get(2);
            if (adItem.getLocalIconPath() != null) {
                Uri uri = Uri.parse(adItem.getLocalIconPath());
                thumbnail3.setImageURI(uri);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startAdFetcher() {
        // Fetcher callbacks may arrive off the main thread, so the update hops to the UI thread
        // and then waits 500 ms before it reads the file again.
        AdLoadListener listener = new AdLoadListener() {
            @Override
            public void onAdsFileUpdated() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                String json = readAdsFile();
                                // readAdsFile returns an empty string, not null, when the file is
                                // missing or a read fails, so the length check is enough here.
                                if (json.length() > 0) {
                                    ArrayList<AdItem> loadedItems = parseAdItems(json);
                                    // The list is cleared only when parsing produced entries, so a
                                    // file that fails to parse keeps the current slots; adding an
                                    // empty list changes nothing.
                                    if (loadedItems.size() > 0)
                                        adItems.clear();
                                    adItems.addAll(loadedItems);
                                    bindAdItems();
                                }
                            }
                        }, 500);
                    }
                });
            }

            @Override
            public void onAdsFetched() {
                sAdsLoaded = true;
            }
        };
        adFetcher = new AdFetcher(getApplicationContext(), listener);
        adFetcher.start();
    }

    private boolean isNetworkAvailable(Context context) {
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // offline.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Joins all lines with no separators and returns an empty string when the file does not exist.
     */
    public String readAdsFile() {
        StringBuilder sb = new StringBuilder();
        File file = new File(adsFilePath);
        if (!file.exists())
            return sb.toString();

        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader(file));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Partial content is thrown away on an I/O error, so callers get an empty string
            // instead of truncated JSON.
            if (sb.length() > 0)
                sb.delete(0, sb.length());
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    /**
     * Needs a "main_ads" array whose objects have an app name, icon link, store link and int
     * version; a missing required key throws JSONException, which ends the loop, and the entries
     * parsed before it are still returned. A missing array returns an empty list.
     */
    private ArrayList<AdItem> parseAdItems(String json) {
        ArrayList<AdItem> adItems = new ArrayList<>();
        try {
            JSONObject root = new JSONObject(json);
            if (root != JSONObject.NULL) {
                JSONArray topArray = root.getJSONArray("main_ads");
                // An empty array returns an empty list, which callers treat like a missing file.
                if (topArray == null || topArray.length() <= 0)
                    return adItems;
                for (int i = 0; i < topArray.length(); i++) {
                    JSONObject appsJSON = topArray.getJSONObject(i);
                    if (appsJSON != JSONObject.NULL) {
                        AdItem adItem = new AdItem();
                        adItem.setAppName(appsJSON.getString(keyAppName));
                        adItem.setIconLink(appsJSON.getString(keyIconLink));
                        try {
                            // A missing local icon path throws here and is caught locally, so the
                            // entry is still added, just without a local path.
                            String localPath = appsJSON.getString(keyLocalIconPath);
                            if (localPath != null)
                                adItem.setLocalIconPath(localPath);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        adItem.setPlayStoreLink(appsJSON.getString(keyPlayStoreLink));
                        // getInt also takes a numeric string, but any other value throws and ends
                        // parsing at this entry.
                        adItem.setVersion(appsJSON.getInt(keyVersion));
                        adItems.add(adItem);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return adItems;
    }

    /**
     * doInBackground returns null, so onAdsPrepared always gets null; the real result is the popup
     * setup that onPostExecute runs on the main thread.
     */
    private class AdsInitTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // requestAdLoad is posted to the main looper, so it runs on the UI thread, and
                // whether it runs before or after initializeAds depends on scheduling.
                new Handler(Looper.getMainLooper()).post(() -> startAdsHelper());
                PermissionHelper.setRationale(LauncherActivity.this, getString(R.string.permissionRationale));
                PicFramesCollageApplication.getInstance().getAdsManager().initializeAds();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String adsJson) {
            onAdsPrepared(adsJson);
        }

        protected void onAdsPrepared(String adsJson) {
            try {
                initPopupViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void startAdsHelper() {
            PicFramesCollageApplication.getInstance().getAdsManager().requestAdLoad();
        }
    }

    public static boolean areAdsLoaded() {
        return sAdsLoaded;
    }

    /**
     * Runs once from onPostExecute; until then every popup field is null. The container starts
     * INVISIBLE, and the popup button is only shown and enabled in onNativeAdLoaded.
     */
    private void initPopupViews() {
        try {
            popupButton = findViewById(R.id.popupButton);
            adPlaceholder = findViewById(R.id.popup_adplaceholder);
            mainLayout = findViewById(R.id.totalLayout);
            popupContainer = findViewById(R.id.layoutContainer);
            adScaleAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.ad_scale);
            popupImage = findViewById(R.id.popUpImageView);
            adHintText = findViewById(R.id.ad_hint);
            popupContainer.setVisibility(View.INVISIBLE);
            mainLayout.setVisibility(View.VISIBLE);
            popupButton.setOnClickListener(v -> onPopupButtonClick(v));
            // The scale animation repeats forever while it is attached; onPopupButtonClick and the
            // no-icon branch of onNativeAdLoaded remove it.
            adScaleAnimation.setRepeatCount(Animation.INFINITE);
            loadNativeAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first click stops the pulse, hides and disables the button, swaps the popup in for the
     * main layout, then fills the popup with the current nativeAd.
     */
    private void onPopupButtonClick(View view) {
        try {
            if (!popupShowing) {
                adScaleAnimation.cancel();
                adScaleAnimation.reset();
                popupButton.clearAnimation();
                popupButton.setVisibility(View.GONE);
                popupButton.setEnabled(false);
                popupContainer.setVisibility(View.VISIBLE);
                mainLayout.setVisibility(View.GONE);
                popupShowing = true;
                if (popupContainer.getVisibility() != View.VISIBLE) {
                    mainLayout.setVisibility(View.VISIBLE);
                    return;
                }
                // Inflated with no parent and added to adPlaceholder below, after any earlier ad
                // view is removed.
                View adView = getLayoutInflater().inflate(R.layout.ad_unified, null);
                UnifiedNativeAdView adLayout = (UnifiedNativeAdView) adView.findViewById(R.id.ad);
                populateNativeAdView(nativeAd, adLayout);
                adPlaceholder.removeAllViews();
                adPlaceholder.addView(adView);
                adPlaceholder.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers each asset view with the ad view, hides the views whose asset the ad lacks, and
     * wires the close button. setNativeAd comes last, after all assets are registered.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        try {
            MediaView mediaView = adView.findViewById(R.id.ad_media);
            adView.setMediaView(mediaView);
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            // A null body hides its view, so no stale text from the layout shows; the
            // call-to-action, icon and rating below follow the same rule.
            if (nativeAd.getBody() == null) {
                adView.getBodyView().setVisibility(View.GONE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            }
            if (nativeAd.getCallToAction() == null) {
                adView.getCallToActionView().setVisibility(View.GONE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }
            if (nativeAd.getIcon() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }
            if (nativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.GONE);
            } else {
                ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }
            // Closing reverses onPopupButtonClick and requests a new ad, which is what brings the
            // popup button back.
            adView.findViewById(R.id.close_ad_popup).setVisibility(View.VISIBLE);
            adView.findViewById(R.id.close_ad_popup).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    adPlaceholder.removeAllViews();
                    popupContainer.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.VISIBLE);
                    popupShowing = false;
                    loadNativeAd();
                }
            });
            // Turns on adjustViewBounds for images the MediaView adds, so they keep their aspect
            // ratio inside the popup.
            mediaView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                @Override
                public void onChildViewAdded(View parent, View child) {
                    if (child instanceof ImageView) {
                        ImageView adImage = (ImageView) child;
                        adImage.setAdjustViewBounds(true);
                    }
                }

                @Override
                public void onChildViewRemoved(View parent, View child) {
                }
            });
            adView.setNativeAd(nativeAd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the ad has no icon or the icon has no drawable; otherwise it returns the
     * drawable's bitmap.
     */
    private Bitmap getAdBitmap(UnifiedNativeAd nativeAd) {
        Drawable adDrawable = null;
        try {
            NativeAd.Image adImage = nativeAd.getIcon();
            if (adImage == null)
                return null;
            adDrawable = adImage.getDrawable();
            if (adDrawable == null) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ((BitmapDrawable) adDrawable).getBitmap();
    }

    /**
     * Builds a loader from the thumb_native_ad unit id with video starting muted; the request
     * includes the test_device string resource.
     */
    private void loadNativeAd() {
        try {
            AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.thumb_native_ad));
            builder.forUnifiedNativeAd(nativeAd -> onNativeAdLoaded(nativeAd));
            VideoOptions videoOptions = new VideoOptions.Builder()
                    .setStartMuted(true)
                    .build();
            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .build();
            builder.withNativeAdOptions(adOptions);
            AdListener adListener = new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Each failure sends a new request at once, with no delay and no limit on
                    // attempts.
                    loadNativeAd();
                }
            };
            AdLoader adLoader = builder.withAdListener(adListener)
                    .build();
            adLoader.loadAd(new AdRequest.Builder().addTestDevice(getString(R.string.test_device)).build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Destroys the previous ad before keeping the new one. With an icon bitmap the button shows
     * the icon, the hint text and the pulse; without one it shows the ad drawable as a started
     * AnimationDrawable. Either way the button ends visible and enabled.
     */
    private void onNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        nativeAd = unifiedNativeAd;
        Bitmap adImage = getAdBitmap(unifiedNativeAd);
        if (adImage != null) {
            popupImage.setImageBitmap(adImage);
            adHintText.setVisibility(View.VISIBLE);
            popupButton.startAnimation(adScaleAnimation);
        } else {
            popupImage.setImageResource(R.drawable.ad);
            popupButton.clearAnimation();
            adHintText.setVisibility(View.GONE);
            AnimationDrawable adDrawable = (AnimationDrawable) popupImage.getDrawable();
            adDrawable.start();
        }
        popupButton.setVisibility(View.VISIBLE);
        popupButton.setEnabled(true);
    }
}
