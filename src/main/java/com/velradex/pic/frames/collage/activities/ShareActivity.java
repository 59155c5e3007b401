/*
 * Shows a finished collage image and lets the user share it, delete it or go home, with a native
 * ad in a container. onCreate reads a Media parcel, and its URI drives both the single-image view
 * and every share intent. In creation mode onCreate also fills a flipper with one Glide-loaded
 * view per file in share_path_list, and a fling detector pages through them. Flipper children and
 * sharePaths are kept index-aligned: a delete removes the same position from both and reports the
 * result to the caller through setResult. The ad comes either from the ads manager's cache or from
 * a fresh load whose callback fills adContainer.
 */
package com.velradex.pic.frames.collage.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.collage2.AnimRes;
import app.collage2.AppConstants;
import app.collage2.LayoutIds;
import app.collage2.LayoutIds2;
import app.collage2.StringIds;
import app.collage2.ThemeRes;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.velradex.pic.frames.collage.AViewFlipper;
import com.velradex.pic.frames.collage.application.PicFramesCollageApplication;
import com.velradex.pic.frames.collage.media.Media;

import java.io.File;
import java.util.ArrayList;

import utils.NetworkUtils;

import nativead.NativeAdHolder;

public class ShareActivity extends AppCompatActivity {
    /**
     * Single-image view loaded from shareUri; it is visible only outside creation mode.
     */
    private ImageView imageView;
    /**
     * Result of the most recent package check, overwritten by each share click that performs one.
     */
    private boolean appInstalled;
    private FrameLayout shareButton;
    private FrameLayout whatsAppButton;
    private FrameLayout twitterButton;
    private FrameLayout facebookButton;
    private FrameLayout instagramButton;
    private FrameLayout homeButton;
    private FrameLayout moreButton;
    /**
     * Absolute paths deleted on this screen so far; the whole list is sent back in each
     * multi-child result intent as deleted_paths_list.
     */
    private ArrayList deletedPaths;
    /**
     * Slide animations for a leftward fling; rightward flings use the platform's slide_in_left and
     * slide_out_right instead.
     */
    private Animation inAnimation;
    private Animation outAnimation;
    private GestureDetector gestureDetector;
    /**
     * Files from the share_path_list extra, one per flipper child in the same order; only set in
     * creation mode.
     */
    private ArrayList sharePaths;
    /**
     * Updated on each fling to the absolute path of the newly displayed file.
     */
    private String currentPath;
    private Dialog dialog;
    private AViewFlipper flipper;

    /**
     * Package-visible so NativeAdLoadedListener can put a freshly loaded ad layout into it.
     */
    FrameLayout adContainer;
    NativeAdView adView;
    private Media media;
    private Uri shareUri;
    /**
     * Ad delivered by NativeAdLoadedListener; onDestroy calls destroy on it.
     */
    NativeAd pendingNativeAd;
    /**
     * Ad taken from the ads manager's cached holder rather than loaded by this screen.
     */
    private NativeAd nativeAd;

    /**
     * Any exception from getPackageInfo, including the one thrown for an unknown package name, is
     * reported as not installed.
     */
    private boolean isPackageInstalled(String packagename) {
        PackageManager packageManager = this.getPackageManager();

        try {
            packageManager.getPackageInfo(packagename, PackageManager.GET_META_DATA);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The boolean from delete is ignored and errors are only printed, so callers carry on the same
     * way whether or not the file was removed.
     */
    private void deleteImageFile(String file) {
        try {
            File imgFile = new File(file);
            if (imgFile.exists()) {
                try {
                    imgFile.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A cached ad from the ads manager is shown at once. With no cached ad and a network
     * connection, a new load starts and NativeAdLoadedListener handles it. With no network, the
     * passed layout is hidden (GONE), so nothing waits for an ad.
     */
    private void loadNativeAd(FrameLayout rootLayout) {
        NativeAdHolder cachedAds = PicFramesCollageApplication.getInstance().getAdsManager().getNativeAdHolder();
        if (cachedAds != null) {
            nativeAd = cachedAds.getNativeAd();
        }

        if (nativeAd != null) {
            // These are the same inflate, populate and swap steps NativeAdLoadedListener uses,
            // with removeAllViews keeping at most one ad layout in the container.
            View adLayout = getLayoutInflater().inflate(LayoutIds2.native_ad_layout, null);
            adView = (NativeAdView) adLayout.findViewById(LayoutIds.native_ad_view);
            PicFramesCollageApplication.getInstance().getAdsManager().populateNativeAdView(nativeAd, adView);
            adContainer.removeAllViews();
            adContainer.addView(adLayout);
            adContainer.invalidate();
        } else {
            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                PicFramesCollageApplication.getInstance().getAdsManager().loadNativeAd(getString(StringIds.ad_unit_id),  new NativeAdLoadedListener(this));
            } else {
                rootLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Queues loadNativeAd on adContainer's message queue, so it runs later on the UI thread rather
     * than inside the caller.
     */
    private void postLoadNativeAd(FrameLayout layout) {
        adContainer.post(()->loadNativeAd(layout));
    }

    /**
     * With more than one child, only the displayed file is deleted and the screen stays open. With
     * a single child, that last file is deleted and the activity finishes with "last_child" set to
     * true.
     */
    private void deleteCurrentImage() {
        dialog.cancel();
        if (flipper.getChildCount() > 1) {
            // The loop looks for the index whose path equals the displayed file's path, then
            // deletes that file and removes it from the flipper and from sharePaths. Example: with
            // three files and index 1 showing, i stops at 1, file 1 is deleted, and two views and
            // two paths remain.
            for (int i = 0; i < sharePaths.size(); i++) {
                if (((File) sharePaths.get(flipper.getDisplayedChild())).getAbsolutePath().equals(((File) sharePaths.get(i)).getAbsolutePath())) {
                    deletedPaths.add(((File) sharePaths.get(flipper.getDisplayedChild())).getAbsolutePath());
                    deleteImageFile(((File) sharePaths.get(flipper.getDisplayedChild())).getAbsolutePath());
                    // Scanning the now-missing path lets the media index drop its entry for the
                    // file.
                    MediaScannerConnection.scanFile(this, new String[]{((File) sharePaths.get(flipper.getDisplayedChild())).getAbsolutePath()}, null, null);
                    // Every read of getDisplayedChild above happens before this removal, which
                    // shifts the displayed index.
                    flipper.removeViewAt(flipper.getDisplayedChild());
                    sharePaths.remove(i);
                    break;
                }
            }
            // The result is set but the activity stays open, so each later delete replaces it with
            // the longer deletedPaths list.
            Intent returnIntent = new Intent();
            returnIntent.putExtra("deleted_paths_list", (deletedPaths));
            returnIntent.putExtra("last_child", false);
            setResult(RESULT_OK, returnIntent);

        } else {
            if (flipper.getChildCount() == 0) {
                // Outside creation mode the flipper is empty: only the saved image is removed.
                getContentResolver().delete(shareUri, null, null);
            } else {
                // In creation mode only the last image on screen is removed, not the rest of the folder.
                deleteImageFile(((File) sharePaths.get(0)).getAbsolutePath());
                MediaScannerConnection.scanFile(this, new String[]{((File) sharePaths.get(0)).getAbsolutePath()}, null, null);
            }
            // Unlike the multi-child branch, this result carries only last_child and no
            // deleted_paths_list extra.
            Intent returnIntent = new Intent();
            returnIntent.putExtra("last_child", true);
            setResult(RESULT_OK, returnIntent);
            finish();
        }
    }

    /**
     * The delete runs 150 ms after the click, on the handler of the clicking thread. The dialog
     * closes at the click, so a second tap before then queues no second delete.
     */
    private void onDeleteClicked(View view) {
        if (dialog.isShowing()) {
            dialog.cancel();
            Handler handler = new Handler();
            handler.postDelayed(() -> deleteCurrentImage(), 150L);
        }
    }

    /**
     * Opened by the more button; its content view holds the delete and cancel buttons.
     */
    private void showDialog(View view) {
        dialog.show();
    }

    private void shareToFacebook(View view) {
        try {
            appInstalled = isPackageInstalled("com.facebook.katana");
            if (appInstalled) {
                try {
                    Intent facebook = new Intent(Intent.ACTION_SEND);
                    facebook.putExtra(Intent.EXTRA_STREAM, shareUri);
                    facebook.setType("image/*");
                    facebook.setPackage("com.facebook.katana");
                    startActivity(Intent.createChooser(facebook, "Share Image"));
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

    /**
     * Unlike the chooser-based shares, this starts the target package directly and adds
     * FLAG_GRANT_READ_URI_PERMISSION so the receiver may read shareUri.
     */
    private void shareToWhatsApp(View view) {
        try {
            appInstalled = isPackageInstalled("com.whatsapp");
            if (appInstalled) {
                try {
                    Intent whatsAppIntent = new Intent();
                    whatsAppIntent.setAction(Intent.ACTION_SEND);
                    whatsAppIntent.setPackage("com.whatsapp");
                    whatsAppIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
                    whatsAppIntent.setType("image/*");
                    whatsAppIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(whatsAppIntent);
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
     * Checks installation inline without updating appInstalled, then sends through a chooser like
     * the first share method.
     */
    private void shareToTwitter(View view) {
        try {
            if (isPackageInstalled("com.twitter.android")) {
                Intent twitter = new Intent(Intent.ACTION_SEND);
                twitter.putExtra(Intent.EXTRA_STREAM, shareUri);
                twitter.setType("image/*");
                twitter.setPackage("com.twitter.android");
                startActivity(Intent.createChooser(twitter, "Share Image"));
            } else {
                Toast.makeText(getApplicationContext(), "Twitter is not currently installed on your phone", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void shareGeneric(View view) {
        try {
            Intent generateShareIntent = new Intent();
            generateShareIntent.setAction(Intent.ACTION_SEND);
            generateShareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
            generateShareIntent.setType("image/*");
            generateShareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(generateShareIntent, "Share using..."));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same direct-start form as the grant-flag share above; only failures while building or
     * starting the intent are caught here, since isPackageInstalled catches its own.
     */
    private void shareToInstagram(View view) {
        appInstalled = isPackageInstalled("com.instagram.android");
        if (appInstalled) {
            try {
                Intent instagram = new Intent();
                instagram.setAction(Intent.ACTION_SEND);
                instagram.setPackage("com.instagram.android");
                instagram.putExtra(Intent.EXTRA_STREAM, shareUri);
                instagram.setType("image/*");
                instagram.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(instagram);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(getApplicationContext(), "Instagram is not currently installed on your phone", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Resets shared collage state in AppConstants and MainActivity.isBusy before leaving. With
     * CLEAR_TOP plus SINGLE_TOP, an existing LauncherActivity in the task is reused and the
     * activities above it are cleared.
     */
    private void goHome(View view) {
        AppConstants.photoCount = 0;
        AppConstants.borderWidth = 10f;
        AppConstants.selectedPosition = -1;
        MainActivity.isBusy = false;
        AppConstants.pageIndex = 0;
        Intent intent=new Intent(getApplicationContext(),LauncherActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void dismissDialog() {
        dialog.dismiss();
    }

    /**
     * Closes the dialog 150 ms after the tap, the same delay the delete path uses before acting.
     */
    private void onCancelClicked(View view) {
        Handler deleteHandler = new Handler();
        deleteHandler.postDelayed(()-> dismissDialog(),  150L);
    }

    /**
     * Each touch goes through normal dispatch first, so buttons keep working, and then to the
     * fling detector, which exists only in creation mode. The value returned is the detector's, or
     * false when there is no detector.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        super.dispatchTouchEvent(event);
        return gestureDetector != null && gestureDetector.onTouchEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds2.share_layout);
        try {
            adContainer = (FrameLayout) findViewById(LayoutIds.ad_container);
            FrameLayout rootLayout = findViewById(LayoutIds.root_layout);

                // Two queued hops, first on rootLayout and then on adContainer inside
                // postLoadNativeAd, move the ad work until after onCreate returns, so the setup
                // below never waits for it.
                rootLayout.postDelayed(()->postLoadNativeAd(rootLayout),0);
            Toolbar toolbar = (Toolbar) findViewById(LayoutIds.toolbar);
            setSupportActionBar(toolbar);
            deletedPaths = new ArrayList();
            // Extras are required: if getExtras() returns null this throws, and the outer catch
            // abandons the rest of setup.
            boolean isCreation = getIntent().getExtras().getBoolean("isCreation", false);
            final Bundle extras = getIntent().getExtras();
            if (extras != null) {
                media = extras.getParcelable("media_object");
            }

            // media must be present; its URI string becomes shareUri, used by the image view and
            // every share intent.
            shareUri = Uri.parse(media.getUri());
            facebookButton = findViewById(LayoutIds.facebook_button);
            whatsAppButton = findViewById(LayoutIds.whatsapp_button);
            twitterButton = findViewById(LayoutIds.twitter_button);
            instagramButton = findViewById(LayoutIds.instagram_button);
            shareButton = findViewById(LayoutIds.share_button);
            flipper = findViewById(LayoutIds.flipper);
            inAnimation = AnimationUtils.loadAnimation(this, AnimRes.slideIn);
            outAnimation = AnimationUtils.loadAnimation(this, AnimRes.slideOut);
            (facebookButton).setOnClickListener(this::shareToFacebook);
            (whatsAppButton).setOnClickListener(this::shareToWhatsApp);
            (twitterButton).setOnClickListener(this::shareToTwitter);
            (shareButton).setOnClickListener(this::shareGeneric);
            (instagramButton).setOnClickListener(this::shareToInstagram);
            // Creation mode adds one flipper child per file in list order, so flipper index i
            // matches sharePaths index i; deleting and flinging both rely on that.
            if (isCreation) {
                int imgPos = getIntent().getExtras().getInt("position");
                sharePaths = (ArrayList) getIntent().getSerializableExtra("share_path_list");
                for (int i = 0; i < sharePaths.size(); i++) {
                    ImageView imageView = new ImageView(this);
                    Glide.with(this).load(((File) sharePaths.get(i))).into(imageView);
                    flipper.addView(imageView);
                }
                if (flipper != null) {
                    // The position extra picks which file shows first.
                    flipper.setDisplayedChild(imgPos);
                }
                GestureFlingListener gestureFlingListener = new GestureFlingListener();
                gestureDetector = new GestureDetector(this, gestureFlingListener);
            }
            imageView = findViewById(LayoutIds.image_view);
            ImageView overlayView = (ImageView) findViewById(LayoutIds.overlay_view);
            homeButton = findViewById(LayoutIds.home_button);
            moreButton = findViewById(LayoutIds.more_button);
            (homeButton).setOnClickListener(this::goHome);
            // Built here, before any click can show it: transparent, untitled, centered and
            // cancelable.
            dialog = new Dialog(this, ThemeRes.DialogTheme);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialogView = inflater.inflate(LayoutIds2.dialog_layout, null);
            dialog.setContentView(dialogView);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setGravity(Gravity.CENTER);
            FrameLayout deleteButton = dialogView.findViewById(LayoutIds.delete_button);
            FrameLayout cancelButton = dialogView.findViewById(LayoutIds.cancel_button);
            (cancelButton).setOnClickListener(this::onCancelClicked);
            (deleteButton).setOnClickListener(this::onDeleteClicked);
            // On a null shareUri the screen closes with a toast instead of showing an image.
            if (shareUri != null) {
                Glide.with(this).load(shareUri).into(imageView);
            } else {
                Toast.makeText(getApplicationContext(),  "File not created successfully." +
                        "Please try to create agian.", Toast.LENGTH_LONG).show();
                finish();
            }

            // Creation mode shows the flipper and overlay and hides the single image; otherwise
            // the reverse.
            if (isCreation) {
                if (overlayView != null) {
                    overlayView.setVisibility(View.VISIBLE);
                }
                flipper.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
            } else {
                flipper.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                if (overlayView != null) {
                    overlayView.setVisibility(View.GONE);
                }
            }
            setTitle("Pic Frames Collage");
            // The more button opens the delete dialog only when the layout contains overlay_view.
            if (overlayView != null) {
                moreButton.setOnClickListener(this::showDialog);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Each ad reference is null-checked because an ad may never have arrived; the ad view and the
     * listener-delivered ad are destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (nativeAd != null) {
                nativeAd = null;
            }

            if (adView != null) {
                adView.destroy();
                adView = null;
            }

            if (pendingNativeAd != null) {
                pendingNativeAd.destroy();
                pendingNativeAd = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Pages the flipper. A leftward fling (start x greater than end x) shows the next child, a
     * rightward fling the previous one, and equal x does nothing; after either move currentPath
     * tracks the displayed file.
     */
    class GestureFlingListener extends GestureDetector.SimpleOnGestureListener {
        GestureFlingListener() {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (flipper != null) {
                if (e1.getX() > e2.getX()) {
                    flipper.setInAnimation(inAnimation);
                    flipper.setOutAnimation(outAnimation);
                    flipper.showNext();
                    currentPath = ((File) sharePaths.get(flipper.getDisplayedChild())).getAbsolutePath();
                }
                if (e1.getX() < e2.getX()) {
                    flipper.setInAnimation(ShareActivity.this, android.R.anim.slide_in_left);
                    flipper.setOutAnimation(ShareActivity.this, android.R.anim.slide_out_right);
                    flipper.showPrevious();
                    currentPath = ((File) sharePaths.get(flipper.getDisplayedChild())).getAbsolutePath();
                }
            }
            // Returns the base listener's result, which for SimpleOnGestureListener is false.
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    }
}
