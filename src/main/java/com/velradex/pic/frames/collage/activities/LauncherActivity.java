/*
 * Runs the entry screen: four cards that open frames, saved creations, a developer page and a
 * store link, plus a row of three promoted apps and a native ad slot. onCreate wires the views,
 * fixes the script path and starts an RxJava chain. That chain reads any cached native ad on an
 * I/O thread, then on the main thread inflates the ad view and asks for ad consent. Promoted apps
 * come from a JSON script file, with a built-in fallback of three entries. Each card tap waits 200
 * ms and then runs its action through PermissionHelper; back opens an exit screen whose result
 * finishes this activity.
 */
package com.velradex.pic.frames.collage.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.velradex.pic.frames.collage.application.PicFramesCollageApplication;
import com.velradex.pic.frames.collage.exitpage_new.ExitActivity;

import app.collage2.AnimRes;
import app.collage2.AppConstants;
import app.collage2.ColorIds;
import androidx.core.graphics.drawable.DrawableCompat;
import app.collage2.LayoutIds;
import app.collage2.LayoutIds2;
import app.collage2.StringIds;
import common.TaskRunner;

import adutils.AdsAvailability;

import storage.StorageCompat;

import io.reactivex.Observable;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.observers.DisposableObserver;

import io.reactivex.schedulers.Schedulers;

import nativead.NativeAdHolder;

import permissions.PermissionHelper;

import model.AppItem;

import listeners.ScriptListener;

import scripts.ScriptParser;

import android.preference.PreferenceManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动器活动
 * 显示应用入口界面，包含框架选项及应用推荐列表
 */
public class LauncherActivity extends AppCompatActivity {

    /**
     * Items at index 0, 1 and 2 feed the first, second and third name and icon slots; loadAppItems
     * rebuilds the list and the failure path in loadMainAds may replace it.
     */
    private final ArrayList<AppItem> appItems = new ArrayList<>();

    /**
     * Filled by prepareNativeAd on the I/O thread; when cachedNativeAd is set, inflateNativeAd
     * populates it instead of requesting a new ad.
     */
    private NativeAdHolder nativeAdHolder;
    private FrameLayout adContainer;
    private FrameLayout progressContainer;
    private NativeAd cachedNativeAd;
    /**
     * Match-parent width and 280 dp height, applied to the ad container each time an ad is
     * populated.
     */
    private LinearLayout.LayoutParams adLayoutParams;
    private CompositeDisposable adsSubscription = new CompositeDisposable();
    private ImageView firstAppIcon, secondAppIcon, thirdAppIcon;
    private TextView firstAppName, secondAppName, thirdAppName;

    /**
     * adContentView is the inflated ad layout and nativeAdView the ad view inside it;
     * populateNativeAd fills the ad view and places adContentView into adContainer.
     */
    private View adContentView;
    /**
     * scriptPath is set in onCreate before loadAppItems reads the file; scriptContent keeps the
     * last text loadAppItems read.
     */
    private String scriptContent, scriptPath;
    private NativeAd lastNativeAd;
    private NativeAdView nativeAdView;
    /**
     * Static, so it is shared by every instance and outlives this activity; set true when the
     * script parser reports success.
     */
    static boolean adsShown;
    private TaskRunner.Task creationsCheckTask;
    private TaskRunner.Task exitAdTask;

    /**
     * Static accessors let CreationsPermissionCallback and CreationsCheckTask read and clear the
     * task. A non-null value means a creations check is still running.
     */
    static TaskRunner.Task getCreationsCheckTask(LauncherActivity activity) {
        return activity.creationsCheckTask;
    }

    static void setCreationsCheckTask(LauncherActivity activity, TaskRunner.Task task) {
        activity.creationsCheckTask = task;
    }

    /**
     * The remote script is fetched only with a connected network, but the local file is read
     * either way, so the app row is filled even offline.
     */
    private void initAdsAndItems() {
        if (isNetworkAvailable(getApplicationContext())) {
            loadMainAds();
        }
        loadAppItems();
    }

    /**
     * Reads the main_ads array into AppItems. app_name, app_icon_link, app_play_store_link and
     * version_number are required. If one of them is missing from an entry, the JSONException ends
     * the loop and the items parsed so far are returned: a third entry without a name yields two
     * items. local_path_for_app_icon is optional and caught on its own. Text that is not a JSON
     * object, or has no main_ads array, gives an empty list.
     */
    private ArrayList<AppItem> parseAppItems(String scriptContent) {
        ArrayList<AppItem> tempList = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(scriptContent);
            JSONArray arrayObj;
            //check for valid json object
            if (json == JSONObject.NULL)
                return tempList;
            //fetch json array from main object
            arrayObj = json.getJSONArray("main_ads");
            if (arrayObj.length() <= 0)
                return tempList;
            //iterate array
            for (int index = 0; index < arrayObj.length(); index++) {
                JSONObject appItemObj = arrayObj.getJSONObject(index);
                //check for valid json object
                if (appItemObj == JSONObject.NULL)
                    continue;
                AppItem appItem = new AppItem();
                appItem.setAppName(appItemObj.getString("app_name"));
                appItem.setAppIconLink(appItemObj.getString("app_icon_link"));
                try {
                    appItem.setLocalIconPath(appItemObj.getString("local_path_for_app_icon"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                appItem.setPlayStoreLink(appItemObj.getString("app_play_store_link"));
                appItem.setVersionNumber(appItemObj.getInt("version_number"));
                tempList.add(appItem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tempList;
    }

    /**
     * Converts the screen width to dp for the anchored adaptive banner size. For example, 1080 px
     * at density 3.0 gives 360.
     */
    private void loadBannerAd() {
        final Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        int adWidth = (int) (displayMetrics.widthPixels / displayMetrics.density);
        PicFramesCollageApplication.getInstance().getAdsManager().setBannerAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getApplicationContext(), adWidth));
    }

    /**
     * Emits a single empty string and completes, so the map step in onCreate runs prepareNativeAd
     * exactly once.
     */
    private static Observable<Object> createAdsRequest() {
        return Observable.just("");
    }

    public static boolean isAdsShown() {
        return adsShown;
    }

    /**
     * With no active network the result is false; otherwise it follows the network's connected
     * state.
     */
    private boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * If the activity is destroyed, finishing or being recreated, the ad is destroyed at once
     * rather than attached to views that are going away. Otherwise it is kept in lastNativeAd, for
     * release in onDestroy, and shown.
     */
    private void onNativeAdLoaded(NativeAd nativeAd) {
        try {
            if (isDestroyed() || isFinishing() || isChangingConfigurations()) {
                nativeAd.destroy();
                return;
            }
            lastNativeAd = nativeAd;
            populateNativeAd(adContentView, nativeAd, adContainer, nativeAdView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openFramesActivity() {
        try {
            startActivity(new Intent(getApplicationContext(), FramesActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openFramesWithAd() {
        PermissionHelper.runWithPermission(this, this::openFramesActivity);
    }

    /**
     * The 200 ms delay defers the action to a later pass of the main thread's message loop; every
     * card uses the same delay.
     */
    private void onFramesCardClick(View v) {
        try {
            new Handler().postDelayed(this::openFramesWithAd, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the first promoted app's store link as an ACTION_VIEW intent; an empty list makes the
     * tap do nothing, and a failed launch is caught.
     */
    private void openFirstAppLink(View v) {
        if (appItems.size() > 0) {
            try {
                Uri uri = Uri.parse(appItems.get(0).getPlayStoreLink());
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void openSecondAppLink(View v) {
        if(appItems.size() > 0){
            try {
                Uri uri = Uri.parse(appItems.get(1).getPlayStoreLink());
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void openThirdAppLink(View v) {
        if(appItems.size() > 0){
            try {
                Uri uri = Uri.parse(appItems.get(2).getPlayStoreLink());
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void onLinkCardClick(View v) {
        try {
            new Handler().postDelayed(this::openStoreLinkWithAd, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Goes through CreationsPermissionCallback, which ignores the tap while a previous creations
     * check is still pending.
     */
    private void openCreationsWithAd() {
        PermissionHelper.runWithPermission(this, new CreationsPermissionCallback(this));
    }

    /**
     * Posts to the main looper explicitly, so openCreationsWithAd and the callback it creates run
     * on the UI thread.
     */
    private void onCreationsCardClick(View v) {
        try {
            new Handler(Looper.getMainLooper()).postDelayed(this::openCreationsWithAd, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openDeveloperPage() {
        try {
            Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example%20Studio&hl=en");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openDeveloperPageWithAd() {
        PermissionHelper.runWithPermission(this, this::openDeveloperPage);
    }

    private void onDeveloperCardClick(View v) {
        try {
            new Handler().postDelayed(this::openDeveloperPageWithAd, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openStoreLink() {
        try {
            Uri uri = Uri.parse(getString(StringIds.storeLink));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openStoreLinkWithAd() {
        PermissionHelper.runWithPermission(this, this::openStoreLink);
    }

    /**
     * Success only sets the static adsShown flag. Failure waits 500 ms on the UI thread and
     * re-reads the local script. When the script parses to at least one item, those items replace
     * appItems; an empty parse leaves the list as it was. updateAppViews redraws in both cases
     * whenever the file had text.
     */
    private void loadMainAds() {
        ScriptListener listener = new ScriptListener() {
            @Override
            public void onSuccess() {
                adsShown = true;
            }
            @Override
            public void onFailure() {
                // runOnUiThread makes the inner Handler bind to the main looper, which
                // updateAppViews needs to touch views.
                runOnUiThread(() ->
                        new Handler().postDelayed(() ->
                        {
                            String json = readScriptFile();
                            if (json.length() > 0) {
                                ArrayList<AppItem> mainAdsList = parseAppItems(json);
                                if (mainAdsList.size() > 0) {
                                    appItems.clear();
                                }
                                appItems.addAll(mainAdsList);
                                updateAppViews();
                            }
                        }, 500));
            }
        };
        ScriptParser scriptParser = new ScriptParser(
                getApplicationContext(),
                listener);
        scriptParser.start();
    }

    /**
     * Always clears the list first. If the script text is empty, three fallback items are built
     * from ScriptParser's arrays at indices 6, 7 and 8 (i + 6 for i = 0..2); each has a name and
     * store link but no icon path. Otherwise the parsed items are used, and there may be fewer
     * than three.
     */
    private void loadAppItems() {
        appItems.clear();

        try {
            scriptContent = readScriptFile();
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (scriptContent == null || scriptContent.length() <= 0) {
            // 如果没有脚本内容，使用默认数据
            for (int i = 0; i < 3; i++) {
                AppItem appItem = new AppItem();
                appItem.setPlayStoreLink(ScriptParser.PLAY_STORE_LINKS[i + 6]);
                appItem.setAppName(ScriptParser.APP_NAMES[i + 6]);
                appItems.add(appItem);
            }
        } else {
            ArrayList<AppItem> mainAdsList = parseAppItems(scriptContent);
            appItems.addAll(mainAdsList);
        }
        updateAppViews();
    }

    /**
     * Container visibility follows AdsAvailability.canShowAds, and a fresh ad layout is inflated
     * on each call. A cached ad is populated even when the container is hidden; a new request,
     * answered in onNativeAdLoaded, is made only when ads can be shown. Runs when the onCreate
     * chain completes and again when consent is first granted.
     */
    private void inflateNativeAd() {
        try {
            if (AdsAvailability.canShowAds(getApplicationContext())) {
                adContainer.setVisibility(View.VISIBLE);
            } else {
                adContainer.setVisibility(View.GONE);
            }
            adContentView = getLayoutInflater().inflate(LayoutIds2.nativeAdLayout, null);
            nativeAdView = adContentView.findViewById(LayoutIds.nativeAdView);

            if (cachedNativeAd != null) {
                populateNativeAd(adContentView, cachedNativeAd, adContainer, nativeAdView);
            } else {
                if (AdsAvailability.canShowAds(getApplicationContext())) {
                    PicFramesCollageApplication.getInstance().getAdsManager().
                            loadNativeAd(getString(StringIds.nativeAdUnitId),
                                    this::onNativeAdLoaded);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on an I/O thread through the map step and ignores its argument; the empty-string return
     * only keeps the stream emitting. The fields it writes are read on the main thread after
     * observeOn.
     */
    private String prepareNativeAd(String prevResult) {
        try {
            int marginPixels = AppConstants.dpToPx(15, getApplicationContext());
            // The height is fixed at 280 dp, and each side margin is half of 15 dp in pixels,
            // using integer division.
            adLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppConstants.dpToPx(280, getApplicationContext()));
            adLayoutParams.setMargins(marginPixels / 2, 0, marginPixels / 2, 0);
            nativeAdHolder = PicFramesCollageApplication.getInstance().getAdsManager().getNativeAdHolder();
            if (nativeAdHolder != null) {
                cachedNativeAd = nativeAdHolder.getNativeAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Replacing the container's children means a second call swaps in the new ad rather than
     * stacking it under the old one.
     */
    private void populateNativeAd(View adContent, final NativeAd ad, FrameLayout adContainer, NativeAdView nativeAdView) {
        try {
            PicFramesCollageApplication.getInstance().getAdsManager().populateNativeAdView(ad, nativeAdView);
            adContainer.setLayoutParams(adLayoutParams);
            adContainer.removeAllViews();
            adContainer.addView(adContent);
            adContainer.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When consent does not yet allow ad requests, shows a tinted progress indicator while consent
     * is gathered. The callback hides the indicator. If requests are now allowed and the
     * can_request_ads preference is still false, it stores the flag, initializes ads and inflates
     * the native ad. Because the flag is persisted, that block runs once while the preference
     * stays set.
     */
    private void requestConsent() {
        try {
            if (!PicFramesCollageApplication.getInstance().getConsentManager().canRequestAds()) {
                progressContainer.setVisibility(View.VISIBLE);
                ProgressBar consentProgress = findViewById(LayoutIds.consentProgressBar);
                Drawable consentProgressDrawable = consentProgress.getIndeterminateDrawable();
                DrawableCompat.setTint(consentProgressDrawable, getResources().getColor(
                        ColorIds.consentProgress));
                PicFramesCollageApplication.getInstance().getConsentManager().gatherConsent(this, consentResult -> {
                    progressContainer.setVisibility(View.GONE);
                    if (PicFramesCollageApplication.getInstance().getConsentManager().canRequestAds()) {
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        if (!prefs.getBoolean("can_request_ads", false)) {
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putBoolean("can_request_ads", true);
                            editor.apply();
                            PicFramesCollageApplication.getInstance().getAdsManager().initializeAds();
                            //inflate native ad here on consent obtained
                            inflateNativeAd();
                        }
                    }
                });
            } else {
                progressContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs at least three items; with fewer it returns and leaves the slots as they were. Names
     * are always set, but an icon changes only when its item has a local path, which is parsed as
     * a URI.
     */
    private void updateAppViews() {
        //verify min app list size
        try {
            if (appItems.size() < 3) {
                return;
            }
            firstAppName.setText(appItems.get(0).getAppName());
            secondAppName.setText(appItems.get(1).getAppName());
            thirdAppName.setText(appItems.get(2).getAppName());
            //first app
            AppItem appData = appItems.get(0);
            if (appData.getLocalIconPath() != null) {
                Uri uri = Uri.parse(appData.getLocalIconPath());
                firstAppIcon.setImageURI(uri);
            }
            //second app
            appData = appItems.get(1);
            if (appData.getLocalIconPath() != null) {
                Uri uri = Uri.parse(appData.getLocalIconPath());
                secondAppIcon.setImageURI(uri);
            }
            //third app
            appData = appItems.get(2);
            if (appData.getLocalIconPath() != null) {
                Uri uri = Uri.parse(appData.getLocalIconPath());
                thirdAppIcon.setImageURI(uri);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the file's lines with no separator, so line breaks are dropped. Returns an empty
     * string when the file does not exist or a read fails partway. The reader is closed in finally
     * in both cases.
     */
    public String readScriptFile() {
        StringBuilder builder = new StringBuilder();
        File scriptFile = new File(scriptPath);
        BufferedReader inputReader = null;
        if (scriptFile.exists()) {
            try {
                inputReader = new BufferedReader(new FileReader(scriptFile));
                String streamLine = null;
                while ((streamLine = inputReader.readLine()) != null) {
                    builder.append(streamLine);
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (builder.length() > 0) {
                    builder.delete(0, builder.length());
                }
            } finally {
                if (inputReader != null) {
                    try {
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return builder.toString();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 40 matches the request code used in onBackPressed; any result from the exit screen,
        // whatever resultCode, finishes the launcher.
        if (requestCode == 40) {
            finish();
        }
    }


    /**
     * super is not called, so back never closes the activity directly. It opens the exit screen
     * and tells the ads manager the exit page is showing.
     */
    @Override
    public void onBackPressed() {
        try {
            startActivityForResult(new Intent(getApplicationContext(), ExitActivity.class), 40);
            PicFramesCollageApplication.getInstance().getAdsManager().setOnExitPage(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds2.launcherLayout);

        PermissionHelper.setRationale(
                this,
                getString(StringIds.permissionRationale));

        //set adaptive banner ad size
        loadBannerAd();

        progressContainer = findViewById(LayoutIds.consentProgressContainer);
        adContainer = findViewById(LayoutIds.nativeAdContainer);

        CardView framesCard = findViewById(LayoutIds.framesCard);
        CardView creationsCard = findViewById(LayoutIds.creationsCard);
        CardView developerCard = findViewById(LayoutIds.developerCard);
        CardView storeLinkCard = findViewById(LayoutIds.storeLinkCard);

        // Scoped storage puts the script under the app's cached storage directory; otherwise it
        // sits under the external storage root, with the same subfolder and file name. This must
        // run before loadAppItems at the end of onCreate.
        if (StorageCompat.isScopedStorage()) {
            scriptPath = AppConstants.getCachedStorageDirectory(getApplicationContext()) + "/" + ".Example/" + "scripts/" + "vs_mainAds.txt";
        } else {
            scriptPath = Environment.getExternalStorageDirectory() + "/" + ".Example/" + "scripts/" + "vs_mainAds.txt";
        }

        framesCard.setOnClickListener(v -> onFramesCardClick(v));
        creationsCard.setOnClickListener(v -> onCreationsCardClick(v));
        developerCard.setOnClickListener(v -> onDeveloperCardClick(v));
        storeLinkCard.setOnClickListener(v -> onLinkCardClick(v));

        // 创建图标动画
        Animation scaleAnimation = AnimationUtils.loadAnimation(this, AnimRes.appIconAnimation);
        // One animation object is shared by all three icons; its duration is forced to 1700 ms.
        scaleAnimation.setDuration(1700);


        // These views are looked up before the permission branch below, because loadAppItems calls
        // updateAppViews, which writes to them.
        firstAppName = findViewById(LayoutIds.appName1);
        secondAppName = findViewById(LayoutIds.appName2);
        thirdAppName = findViewById(LayoutIds.appName3);

        firstAppIcon = findViewById(LayoutIds.appIcon1);
        firstAppIcon.setOnClickListener(v -> openFirstAppLink(v));
        secondAppIcon = findViewById(LayoutIds.appIcon2);
        secondAppIcon.setOnClickListener(v -> openSecondAppLink(v));
        thirdAppIcon = findViewById(LayoutIds.appIcon3);
        thirdAppIcon.setOnClickListener(v -> openThirdAppLink(v));

        // onNext does nothing. On completion the native ad is inflated first and consent is
        // requested second. An error skips onComplete, so neither step runs from this chain.
        adsSubscription.add(createAdsRequest().map(s -> prepareNativeAd((String) s)).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribeWith(new DisposableObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        onAppItems((String) o);
                    }

                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        try {
                            inflateNativeAd();
                            requestConsent();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    public void onAppItems(String s) {
                    }
                }));

        // 启动动画
        firstAppIcon.startAnimation(scaleAnimation);
        secondAppIcon.startAnimation(scaleAnimation);
        thirdAppIcon.startAnimation(scaleAnimation);

        // Without permissions only the local script is read here; initAdsAndItems can still run
        // later from onRequestPermissionsResult.
        if (PermissionHelper.hasPermissions(this)) {
            initAdsAndItems();
        } else {
            loadAppItems();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroys the last loaded ad and the ad view, drops the cached ad and holder references
        // and disposes the onCreate chain so no callback reaches this activity. It then cancels
        // the exit task if one is set and tells the ads manager to release its ads.
        super.onDestroy();
        try {
            if (cachedNativeAd != null) {
                cachedNativeAd = null;
            }
            if (lastNativeAd != null) {
                lastNativeAd.destroy();
                lastNativeAd = null;
            }
            if (nativeAdView != null) {
                nativeAdView.destroy();
                nativeAdView = null;
            }
            if (nativeAdHolder != null) {
                nativeAdHolder = null;
            }
            adsSubscription.dispose();
            adsSubscription = null;
            if (exitAdTask != null) {
                exitAdTask.cancel();
            }
            PicFramesCollageApplication.getInstance().getAdsManager().releaseAds();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Partial grant, full grant and denial all start ads and items loading; permanent denial
        // and cancel leave the screen as onCreate set it up.
        PermissionHelper.handlePermissionsResult(this, requestCode, permissions, grantResults, new PermissionHelper.ResultListener() {
            @Override
            public void onPartialResult(PermissionHelper.Result result) {
                initAdsAndItems();
            }

            @Override
            public void onAllGranted() {
                initAdsAndItems();
            }

            @Override
            public void onDenied() {
                initAdsAndItems();
            }

            @Override
            public void onPermanentlyDenied() {
            }

            @Override
            public void onCancelled() {
            }
        });
    }
}
