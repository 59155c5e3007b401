/*
 * Shows a finished image and lets the user share it to a chosen app, delete it after confirmation,
 * or go back to the launcher, with a native ad beside it. In creation mode a flipper holds every
 * image from "share_path_list", and a fling swaps the image shown. sharePath always names the file
 * that sharing, deletion and onDestroy act on, so the fling handler and deleteCurrentImage must
 * keep it in step with the flipper. Deletions go back to the caller through setResult. Any share
 * goes through getShareUri, which builds a content or file URI from sharePath.
 */
package com.velradex.pic.frames.collage.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.content.FileProvider;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.velradex.pic.frames.collage.AViewFlipper;
import app.collage2.AppConstants;
import com.velradex.pic.frames.collage.R;
import com.velradex.pic.frames.collage.activities.MainActivity;
import com.velradex.pic.frames.collage.manager.AdManager;
import com.velradex.pic.frames.collage.model.LoadedAd;

import java.io.File;
import java.util.ArrayList;

public class ShareActivity extends AppCompatActivity {
    private boolean appInstalled;
    private FrameLayout deleteLayout;
    /**
     * Absolute paths deleted so far in this activity. Each result intent carries all of them, not
     * just the latest.
     */
    private ArrayList<String> deletedPaths;
    private FrameLayout facebookLayout;
    private GestureDetector gestureDetector;
    private ImageView gifView;
    private FrameLayout homeLayout;
    private FrameLayout instagramLayout;
    private FrameLayout moreAppsLayout;
    private FrameLayout twitterLayout;
    private AViewFlipper viewFlipper;
    private FrameLayout whatsappLayout;
    private Dialog confirmDialog;
    private Animation slideInAnimation;
    private Animation slideOutAnimation;
    private UnifiedNativeAd nativeAd;
    private FrameLayout adPlaceholder;
    private LoadedAd adData;
    /**
     * Files shown in the flipper. In creation mode the list is kept index-aligned with the
     * flipper's children, and it stays null outside creation mode.
     */
    private ArrayList<File> sharePathList;
    private String sharePath = null;

    /**
     * The event always reaches the views through super first. The return value then reports only
     * whether the fling detector consumed it, and super's result is discarded. Outside creation
     * mode the detector is null, so this returns false.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        super.dispatchTouchEvent(ev);
        if (this.gestureDetector == null || !this.gestureDetector.onTouchEvent(ev)) {
            return false;
        }
        return true;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Any exception here is only logged. The remaining setup is skipped and the activity stays
        // open with whatever was already wired, for example when the intent has no extras.
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                // setStatusBarColor has no effect without it.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(Color.parseColor("#298DEE"));
            }
            // A preloaded ad from AdManager is used first. Only when none exists and a network is
            // connected does a fresh load start. With neither, the whole ad area is hidden.
            this.adData = AdManager.getInstance().getLoadedAd();
            adPlaceholder = (FrameLayout) findViewById(R.id.popup_adplaceholder);
            LinearLayout nativeParentLayout = (LinearLayout) findViewById(R.id.nativeParent);
            if (this.adData != null) {
                // The preloaded ad is not stored in nativeAd, so showNativeAd and onDestroy never
                // destroy it here.
                View adViewLayout = getLayoutInflater().inflate(R.layout.ad_unified, null);
                populateAdView(adData.getNativeAd(), (UnifiedNativeAdView) adViewLayout.findViewById(R.id.ad));
                this.adPlaceholder.removeAllViews();
                this.adPlaceholder.addView(adViewLayout);
                this.adPlaceholder.invalidate();
            } else if (isNetworkAvailable(getApplicationContext())) {
                loadNativeAd(adPlaceholder, getString(R.string.share_native_ad));
            } else {
                nativeParentLayout.setVisibility(View.GONE);
            }
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            this.deletedPaths = new ArrayList<>();
            // sharePath starts from the "share_path" extra even in creation mode. It becomes a
            // list entry only after a fling or a deletion.
            boolean isCreation = getIntent().getExtras().getBoolean("isCreation", false);
            this.sharePath = getIntent().getExtras().getString("share_path");
            this.facebookLayout = (FrameLayout) findViewById(R.id.facebook_layout);
            this.whatsappLayout = (FrameLayout) findViewById(R.id.whatsapp_layout);
            this.twitterLayout = (FrameLayout) findViewById(R.id.twitter_layout);
            this.instagramLayout = (FrameLayout) findViewById(R.id.instagram_layout);
            this.moreAppsLayout = (FrameLayout) findViewById(R.id.more_apps_layout);
            this.viewFlipper = (AViewFlipper) findViewById(R.id.viewFlipper);
            this.slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
            this.slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_left);
            this.facebookLayout.setOnClickListener(view -> {
                this.shareToFacebook(view);
            });
            this.whatsappLayout.setOnClickListener(view -> {
                this.shareToWhatsapp(view);
            });
            this.twitterLayout.setOnClickListener(view -> {
                this.shareToTwitter(view);
            });
            this.moreAppsLayout.setOnClickListener(view -> {
                this.shareToMoreApps(view);
            });
            this.instagramLayout.setOnClickListener(view -> {
                this.shareToInstagram(view);
            });
            if (isCreation) {
                // This index into share_path_list picks the image shown first. Each entry is a
                // File, because later code calls getAbsolutePath on the elements.
                int position = getIntent().getExtras().getInt("position");
                this.sharePathList = (ArrayList) getIntent().getSerializableExtra("share_path_list");
                for (int i = 0; i < this.sharePathList.size(); i++) {
                    ImageView imageView = new ImageView(this);
                    // Glide loads each file asynchronously, so the flipper children exist at once
                    // even though their bitmaps arrive later.
                    Glide.with(this).load(this.sharePathList.get(i)).into(imageView);
                    this.viewFlipper.addView(imageView);
                }
                if (this.viewFlipper != null) {
                    this.viewFlipper.setDisplayedChild(position);
                }
                // Only creation mode gets a gesture detector, so flings do nothing when a single
                // image is shown.
                this.gestureDetector = new GestureDetector(this, new FlingListener());
            }
            this.gifView = (ImageView) findViewById(R.id.gif);
            ImageView deleteIcon = (ImageView) findViewById(R.id.delete);
            homeLayout = (FrameLayout) findViewById(R.id.home_layout);
            deleteLayout = (FrameLayout) findViewById(R.id.delete_layout);
            homeLayout.setOnClickListener(view -> {
                this.goHome(view);
            });
            this.confirmDialog = new Dialog(this, R.style.DialogSlideAnimationTopDown);
            // It must be requested before setContentView.
            this.confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View confirmDialogView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.alert_dialog, null);
            this.confirmDialog.setContentView(confirmDialogView);
            this.confirmDialog.setCancelable(true);
            // The transparent window background lets the dialog layout's own shape show, instead
            // of the default dialog frame.
            this.confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            this.confirmDialog.getWindow().setGravity(Gravity.CENTER);
            FrameLayout yesTextView = (FrameLayout) confirmDialogView.findViewById(R.id.yes_text);
            FrameLayout noTextView = (FrameLayout) confirmDialogView.findViewById(R.id.no_text);
            noTextView.setOnClickListener(view -> {
                this.onNoClick(view);
            });
            yesTextView.setOnClickListener(view -> {
                this.onYesClick(view);
            });
            // A null sharePath makes new File throw. The outer catch swallows that, so the rest of
            // the setup below is skipped.
            if (new File(this.sharePath).exists() && this.gifView != null) {
                this.gifView.requestFocus();
                this.gifView.setImageBitmap(BitmapFactory.decodeFile(this.sharePath));
            } else {
                // The activity finishes when the saved file is missing. Nothing here is worth
                // sharing then.
                Toast.makeText(getApplicationContext(), "File not created successfully.Please try to create agian.", Toast.LENGTH_LONG).show();
                finish();
            }
            // In creation mode the flipper replaces the single image view and the delete icon
            // appears. Otherwise only gifView shows the file decoded above.
            if (isCreation) {
                if (deleteIcon != null) {
                    deleteIcon.setVisibility(View.VISIBLE);
                }
                this.viewFlipper.setVisibility(View.VISIBLE);
                this.gifView.setVisibility(View.GONE);
            } else {
                this.viewFlipper.setVisibility(View.GONE);
                this.gifView.setVisibility(View.VISIBLE);
                if (deleteIcon != null) {
                    deleteIcon.setVisibility(View.GONE);
                }
            }
            setTitle("Pic Frames Collage");
            // The delete tap is wired only when the layout has a delete icon. It opens the
            // confirmation dialog, and deletion waits for "yes".
            if (deleteIcon != null) {
                this.deleteLayout.setOnClickListener(view -> {
                    this.showDialog(view);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Facebook and Twitter use a chooser limited to their own package. WhatsApp and Instagram
     * start directly.
     */
    private void shareToFacebook(View view) {
        try {
            // appInstalled is overwritten by every check and is read only right after it is set.
            this.appInstalled = isAppInstalled("com.facebook.katana");
            if (this.appInstalled) {
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    // getShareUri returns null once the file no longer exists, and the intent then
                    // carries a null stream.
                    shareIntent.putExtra(Intent.EXTRA_STREAM, getShareUri());
                    shareIntent.setType("image/jpg");
                    shareIntent.setPackage("com.facebook.katana");
                    startActivity(Intent.createChooser(shareIntent, "Share Image"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(getApplicationContext(), "Facebook is not currently installed on your phone", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void shareToWhatsapp(View view) {
        try {
            // A missing WhatsApp package shows a toast instead of launching.
            this.appInstalled = isAppInstalled("com.whatsapp");
            if (this.appInstalled) {
                try {
                    Uri imageUri = getShareUri();
                    Intent share = new Intent();
                    share.setAction(Intent.ACTION_SEND);
                    share.setPackage("com.whatsapp");
                    share.putExtra(Intent.EXTRA_STREAM, imageUri);
                    share.setType("image/jpg");
                    // Lets the receiving app open the content URI.
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(share);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(getApplicationContext(), "WhatsApp is not currently installed on your phone", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the others, the whole Twitter send sits inside one try, so a failing getShareUri or
     * startActivity is only logged.
     */
    private void shareToTwitter(View view) {
        try {
            if (isAppInstalled("com.twitter.android")) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, getShareUri());
                shareIntent.setType("image/jpg");
                shareIntent.setPackage("com.twitter.android");
                startActivity(Intent.createChooser(shareIntent, "Share Image"));
            } else {
                Toast.makeText(getApplicationContext(), "Twitter is not currently installed on your phone", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No package is set here, so any app that accepts image/jpg sends can receive it.
     */
    private void shareToMoreApps(View view) {
        try {
            Uri imageUri = getShareUri();
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_STREAM, imageUri);
            share.setType("image/jpg");
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(share, "Share using..."));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Instagram's check and toast run outside any try. Only the send itself is guarded.
     */
    private void shareToInstagram(View view) {
        this.appInstalled = isAppInstalled("com.instagram.android");
        if (this.appInstalled) {
            try {
                Uri imageUri = getShareUri();
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.setPackage("com.instagram.android");
                share.putExtra(Intent.EXTRA_STREAM, imageUri);
                share.setType("image/jpg");
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(share);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(getApplicationContext(), "Instagram is not currently installed on your phone", Toast.LENGTH_LONG).show();
        }
    }

    private void goHome(View view) {
        // Editing state in AppConstants is reset to defaults before returning to the launcher.
        AppConstants.photoCount = 0;
        AppConstants.borderWidth = 10.0f;
        AppConstants.selectedPosition = -1;
        MainActivity.isBusy = false;
        AppConstants.pageIndex = 0;
        Intent intent = new Intent(getApplicationContext(), LauncherActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a running LauncherActivity and closes the activities
        // above it, instead of stacking a new launcher.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    private void onNoClick(View view) {
        // The 150 ms delay lets the tap's feedback show before the dialog closes.
        new Handler().postDelayed(() -> {
            this.dismissDialog();
        }, 150);
    }

    private void dismissDialog() {
        this.confirmDialog.dismiss();
    }

    private void onYesClick(View view) {
        // Deletion likewise runs 150 ms after the tap. The dialog closes at the tap, so a second
        // tap before then queues no second deletion.
        if (this.confirmDialog.isShowing()) {
            this.confirmDialog.cancel();
            new Handler().postDelayed(() -> {
                this.deleteCurrentImage();
            }, 150);
        }
    }

    /**
     * With more than one image left, this deletes only the displayed file and stays open,
     * returning RESULT_OK with every path deleted so far and last_child false. With one image
     * left, it deletes that file, returns last_child true and finishes.
     */
    private void deleteCurrentImage() {
        // The dialog was already cancelled in onYesClick, so this call is normally a no-op.
        this.confirmDialog.cancel();
        // Outside creation mode the flipper has no children, so a single shown image always takes
        // the final branch below.
        if (this.viewFlipper.getChildCount() > 1) {
            // The loop finds the first entry whose path equals the displayed one. With distinct
            // paths, i equals the displayed index. Example: list [a,b,c] showing index 1, i=0
            // fails, i=1 matches, so b is deleted and the list becomes [a,c].
            for (int i = 0; i < this.sharePathList.size(); i++) {
                if (this.sharePathList.get(this.viewFlipper.getDisplayedChild()).getAbsolutePath().equals(this.sharePathList.get(i).getAbsolutePath())) {
                    this.deletedPaths.add(this.sharePathList.get(this.viewFlipper.getDisplayedChild()).getAbsolutePath());
                    deleteImageFile(this.sharePathList.get(this.viewFlipper.getDisplayedChild()).getAbsolutePath());
                    MediaScannerConnection.scanFile(this, new String[]{this.sharePathList.get(this.viewFlipper.getDisplayedChild()).getAbsolutePath()}, null, null);
                    // The flipper child is removed at the displayed index and the list entry at i.
                    // With distinct paths these are the same slot, which keeps the two aligned.
                    this.viewFlipper.removeViewAt(this.viewFlipper.getDisplayedChild());
                    this.sharePathList.remove(i);
                    // sharePath moves to whichever image the flipper shows after removal, so
                    // further shares and deletions target it.
                    this.sharePath = this.sharePathList.get(this.viewFlipper.getDisplayedChild()).getAbsolutePath();
                    break;
                }
            }
            // The result is replaced after every deletion. Since deletedPaths accumulates, the
            // caller gets every deleted path even if the user keeps going before leaving.
            Intent intentBack = new Intent();
            intentBack.putExtra("deleted_paths_list", this.deletedPaths);
            intentBack.putExtra("last_child", false);
            setResult(RESULT_OK, intentBack);
            return;
        }
        // Last remaining image, or the single image outside creation mode: only the file on
        // screen is deleted, not the rest of the output folder
        deleteImageFile(this.sharePath);
        // The file is deleted before it is scanned, so the media store drops its entry rather
        // than re-adding it.
        MediaScannerConnection.scanFile(this, new String[]{this.sharePath}, null, null);
        Intent intentBack = new Intent();
        intentBack.putExtra("last_child", true);
        setResult(RESULT_OK, intentBack);
        finish();
    }

    private void showDialog(View view) {
        this.confirmDialog.show();
    }

    protected void onDestroy() {
        super.onDestroy();
        try {
            // Paths containing "temp" are scratch output. They are deleted when the activity ends,
            // whether or not they were shared.
            if (this.sharePath.contains("temp")) {
                deleteImageFile(this.sharePath);
            }
            // The only ad destroyed here is one this activity loaded itself and stored in
            // nativeAd.
            if (this.nativeAd != null) {
                this.nativeAd.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Uri getShareUri() {
        File imagePath = new File(this.sharePath);
        if (imagePath.exists()) {
            // Above API 22 a FileProvider content URI under the R.string.provider authority is
            // used. FileProvider throws IllegalArgumentException for a file outside its configured
            // paths, and the share handlers' catch blocks absorb that. Older versions get a plain
            // file URI.
            return Build.VERSION.SDK_INT > 22 ? FileProvider.getUriForFile(this, getString(R.string.provider), imagePath) : Uri.fromFile(imagePath);
        }
        return null;
    }

    private boolean isAppInstalled(String name) {
        PackageManager pm = getPackageManager();
        try {
            // Any exception, such as an unknown package, counts as not installed.
            pm.getPackageInfo(name, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private boolean isNetworkAvailable(Context con) {
        NetworkInfo networkInfo = null;
        try {
            // A failed service lookup leaves networkInfo null, which counts as offline.
            ConnectivityManager cm = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);
            networkInfo = cm.getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only an active network that reports connected counts as available. A connecting network
        // returns false.
        if (networkInfo == null || !networkInfo.isConnected()) {
            return false;
        }
        return true;
    }

    private void populateAdView(UnifiedNativeAd ad, UnifiedNativeAdView adView) {
        try {
            // Each asset view is registered with the ad view first, then filled. The headline is
            // always set. Body, call to action, icon and rating are hidden when the ad has no
            // value for them, so a reused layout shows no stale content.
            MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
            adView.setMediaView(mediaView);
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
            if (ad.getBody() == null) {
                adView.getBodyView().setVisibility(View.GONE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(ad.getBody());
            }
            if (ad.getCallToAction() == null) {
                adView.getCallToActionView().setVisibility(View.GONE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());
            }
            if (ad.getIcon() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }
            if (ad.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.GONE);
            } else {
                ((RatingBar) adView.getStarRatingView()).setRating(ad.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }
            // The media view adds its image child only when content arrives. Setting
            // adjustViewBounds then keeps that image at its own aspect ratio.
            mediaView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                public void onChildViewRemoved(View parent, View child) {
                }

                public void onChildViewAdded(View parent, View child) {
                    if (child instanceof ImageView) {
                        ((ImageView) child).setAdjustViewBounds(true);
                    }
                }
            });
            // Binding the ad comes last, after every asset view is registered and filled, so the
            // SDK sees the finished layout for clicks and impressions.
            adView.setNativeAd(ad);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Video ads start muted, and the request carries the R.string.test_device test device id.
     */
    private void loadNativeAd(FrameLayout placeHolder, String adId) {
        try {
            AdLoader adLoader = new AdLoader.Builder(this, adId).forUnifiedNativeAd(unifiedNativeAd -> {
                showNativeAd(placeHolder, unifiedNativeAd);
            }).withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build()).build()).withAdListener(new AdListener() {
                public void onAdFailedToLoad(int errorCode) {
                    // Each failure starts another load at once with the same id, with no count or
                    // delay, so loads repeat for as long as they keep failing.
                    loadNativeAd(adPlaceholder, adId);
                }
            }).build();
            adLoader.loadAd(new AdRequest.Builder().addTestDevice(getString(R.string.test_device)).build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showNativeAd(FrameLayout placeHolder, UnifiedNativeAd unifiedNativeAd) {
        // Only one loaded ad is kept at a time. The previous one is destroyed before the new one
        // replaces it.
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
        this.nativeAd = unifiedNativeAd;
        // A fresh layout is inflated for each ad and swapped into the placeholder, replacing any
        // earlier ad view.
        View adView = getLayoutInflater().inflate(R.layout.ad_unified, null);
        populateAdView(unifiedNativeAd, (UnifiedNativeAdView) adView.findViewById(R.id.ad));
        placeHolder.removeAllViews();
        placeHolder.addView(adView);
        placeHolder.invalidate();
    }

    private void deleteImageFile(String path) {
        try {
            File file = new File(path);
            // A missing file is skipped silently. The boolean result of delete is not checked, so
            // a failed delete goes unreported.
            if (file.exists()) {
                try {
                    file.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class FlingListener extends GestureDetector.SimpleOnGestureListener {
        FlingListener() {
        }

        /**
         * Direction comes only from the X positions of the two events, and velocity is ignored.
         * When start and end X are equal, neither branch runs.
         */
        public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
            if (ShareActivity.this.viewFlipper != null) {
                // A right-to-left swipe (start X greater than end X) goes to the next image, with
                // the activity's loaded slide animations.
                if (event1.getX() > event2.getX()) {
                    ShareActivity.this.viewFlipper.setInAnimation(ShareActivity.this.slideInAnimation);
                    ShareActivity.this.viewFlipper.setOutAnimation(ShareActivity.this.slideOutAnimation);
                    ShareActivity.this.viewFlipper.showNext();
                    // sharePath follows the flipper so that sharing and deletion act on the image
                    // now shown.
                    ShareActivity.this.sharePath = ShareActivity.this.sharePathList.get(ShareActivity.this.viewFlipper.getDisplayedChild()).getAbsolutePath();
                }
                // A left-to-right swipe goes back, using the platform's built-in slide animations
                // instead of the loaded ones.
                if (event1.getX() < event2.getX()) {
                    ShareActivity.this.viewFlipper.setInAnimation(ShareActivity.this, android.R.anim.slide_in_left);
                    ShareActivity.this.viewFlipper.setOutAnimation(ShareActivity.this, android.R.anim.slide_out_right);
                    ShareActivity.this.viewFlipper.showPrevious();
                    ShareActivity.this.sharePath = ShareActivity.this.sharePathList.get(ShareActivity.this.viewFlipper.getDisplayedChild()).getAbsolutePath();
                }
            }
            // The base implementation returns false, so the fling is not reported as consumed.
            return super.onFling(event1, event2, velocityX, velocityY);
        }
    }
}
