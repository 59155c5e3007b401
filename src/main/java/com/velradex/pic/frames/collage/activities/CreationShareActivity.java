/*
 * Shows a creation's saved images in a looping pager with a large preview, and lets the user share
 * the current image, return home, or delete it through an options dialog. The image list comes
 * from the "media_list" intent extra on a fresh start, or from CreationsCache after recreation.
 * The pager holds one extra page in front, so list index i is pager item i + 1, and every lookup
 * subtracts one and clamps at zero. Each share tile click waits 100 ms, stores a code in
 * shareAction and calls performShare, which switches on that code. Deleted items collect in
 * deletedMedia and go back to the caller as the "deleted_list" result when the list empties or
 * back is pressed. A native ad is shown in adFrame, either a preloaded one or one delivered later
 * through NativeAdLoadListener.
 */
package com.velradex.pic.frames.collage.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.squareup.picasso.Picasso;
import com.velradex.pic.frames.collage.LoopingViewPager;
import com.velradex.pic.frames.collage.PageIndicatorView;
import com.velradex.pic.frames.collage.application.PicFramesCollageApplication;
import com.velradex.pic.frames.collage.media.Media;

import com.squareup.picasso.Callback;

import common.BaseMediaAdapter;
import common.MediaScanner;
import app.collage2.LayoutIds;
import app.collage2.LayoutIds2;
import common.CreationsCache;
import app.collage2.StringIds;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import utils.NetworkUtils;

import nativead.NativeAdHolder;

import utils.MediaDeleteHelper;

public class CreationShareActivity extends AppCompatActivity {

    /**
     * Written by each select method just before it calls performShare, which reads it. The codes
     * set here are 1, 2, 3, 4, 6, 7 and 8, and any other value falls through to the default case
     * and does nothing.
     */
    private int shareAction;
    /**
     * A list index, not a pager item: it comes from the "imagePosition" extra or the saved
     * "position", and one is added before it is given to the pager.
     */
    private int initialPosition;
    /**
     * Grows by one for each successful delete and is never cleared, so the result holds every
     * image removed while this screen was open.
     */
    private final ArrayList deletedMedia = new ArrayList<>();
    /**
     * Replaced outright by the intent extra on a fresh start, so it can become null when that
     * extra is missing. The same list is handed to pagerAdapter and passed again through
     * updateItems after each removal.
     */
    private ArrayList mediaList = new ArrayList();
    private MediaPagerAdapter pagerAdapter;
    private LoopingViewPager viewPager;
    private Dialog optionsDialog;


    /**
     * Set by onDeleteClick and kept until onActivityResult, which hands it to the delete helper
     * again and finds it in the list with indexOf.
     */
    private Media currentMedia;



    private NativeAdHolder nativeAdHolder;
    /**
     * adView, adFrame and loadedAd are package-visible because NativeAdLoadListener writes adView
     * and loadedAd and fills adFrame.
     */
    NativeAdView adView;
    FrameLayout adFrame;
    /**
     * preloadedAd is taken from the shared holder, and loadedAd is the one delivered to
     * NativeAdLoadListener. Only loadedAd is destroyed by this activity.
     */
    NativeAd preloadedAd, loadedAd;
    private RelativeLayout imageContainer;
    private PageIndicatorView pageIndicator;

    // INSTALLED APP CHECK

    private boolean isPackageInstalled(String packageName) {
        // Any exception from the lookup, such as NameNotFoundException, is read as "not
        // installed".
        PackageManager packageManager = getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
            return true;
        } catch (Exception unused) {
            return false;
        }
    }

    private Uri getCurrentMediaUri() {
        // The looping pager keeps an extra page in front of the first item
        int currentItem = viewPager.getCurrentItem() - 1;
        // For example, pager item 3 gives list index 2. Pager item 0 is clamped to the first list
        // item.
        if (currentItem < 0) {
            currentItem = 0;
        }
        return Uri.parse(((Media) mediaList.get(currentItem)).getUri());
    }

    // GET SIZE OF PHOTO FROM URI

    private int computeScaledHeight(String uriString, int width) {
        // Returns the height that keeps the image's aspect ratio at the given width. It reads only
        // the image bounds through a file descriptor. For example, a 2000 x 1500 image at width
        // 1080 gives 1500 * 1080 / 2000 = 810, and integer division drops any fraction.
        Uri parse = Uri.parse(uriString);

        // Create the BitmapFactory.Options object
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With this flag set, decoding fills only outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;

        // Get a content resolver
        ContentResolver contentResolver = getContentResolver();

        // Open a file descriptor for the image
        ParcelFileDescriptor fileDescriptor = null;
        try {
            // If the URI cannot be opened, the stack trace is printed and fileDescriptor stays
            // null, so the decode below is skipped.
            fileDescriptor = contentResolver.openFileDescriptor(parse, "r");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // Decode the image
        if (fileDescriptor != null) {
            FileDescriptor fd = fileDescriptor.getFileDescriptor();
            Rect region = new Rect();
            BitmapFactory.decodeFileDescriptor(fd, region, options);
            try {
                // The descriptor is closed once the bounds have been read, because the decode
                // needs it no longer.
                fileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Calculate the scaled height
        int scaledHeight = ((options.outHeight * width) / options.outWidth);

        // Reset inJustDecodeBounds to false
        options.inJustDecodeBounds = false;

        return scaledHeight;
    }

    //LOAD ADS

    private void loadNativeAd(FrameLayout frameLayout) {
        // Takes one of three paths. An ad already held by the shared holder is shown at once.
        // Otherwise, with a network, a new request starts and NativeAdLoadListener fills adFrame
        // when the ad arrives. With no network, the outer container passed in is hidden.
        nativeAdHolder = PicFramesCollageApplication.getInstance().getAdsManager().getNativeAdHolder();
        if (nativeAdHolder != null) {
            preloadedAd = nativeAdHolder.getNativeAd();
        }
        if (preloadedAd != null) {
            View inflate = getLayoutInflater().inflate(LayoutIds2.nativeAdLayout, null);
            adView = inflate.findViewById(LayoutIds.nativeAdView);
            PicFramesCollageApplication.getInstance().getAdsManager().populateNativeAdView(preloadedAd, adView);
            // Clearing first keeps a single ad view in the frame when this runs more than once.
            adFrame.removeAllViews();
            adFrame.addView(inflate);
            adFrame.invalidate();
        } else if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            PicFramesCollageApplication.getInstance().getAdsManager().loadNativeAd(getString(StringIds.nativeAdUnitId), new NativeAdLoadListener(this));
        } else {
            frameLayout.setVisibility(View.GONE);
        }
    }

    private void postLoadNativeAd(FrameLayout frameLayout) {
        // Posting to adFrame runs the load from the main thread's queue after the work already
        // queued there.
        adFrame.post(() -> loadNativeAd(frameLayout));
    }

    // CLICK HANDLER
    private void onTwitterClick(View view) {
        // The Handler is created on the click's thread, the main thread, so the share runs there
        // 100 ms after the tap. The other tile handlers use the same pattern.
        new Handler().postDelayed(this::selectTwitter, 100);
    }

    private void selectInstagram() {
        // Each select method sets its code and calls performShare right away, so shareAction
        // always matches the tile that was tapped last.
        shareAction = 4;
        performShare();

    }

    private void onInstagramClick(View view) {
        new Handler().postDelayed(this::selectInstagram, 100);
    }

    private void selectShareAll() {
        shareAction = 6;
        performShare();

    }

    private void onShareAllClick(View view) {
        new Handler().postDelayed(this::selectShareAll, 100);
    }

    private void selectHome() {
        shareAction = 7;
        performShare();

    }

    private void onHomeClick(View view) {
        new Handler().postDelayed(this::selectHome, 100);
    }

    private void selectMore() {
        shareAction = 8;
        performShare();

    }

    private void onMoreClick(View view) {
        new Handler().postDelayed(this::selectMore, 100);
    }

    private void refreshImage(ImageView imageView) {
        // Posted from onCreate, so the first preview load runs after onCreate returns.
        loadImage(imageView);
    }


    //OPTION DIALOG BOX

    private void onDialogCloseClick(View view) {
        // Closing only a dialog that is showing makes a repeated tap harmless.
        if (optionsDialog != null && optionsDialog.isShowing()) {
            optionsDialog.dismiss();
        }
    }

    private void onDialogCancelClick(View view) {
        if (optionsDialog != null && optionsDialog.isShowing()) {
            optionsDialog.dismiss();
        }
    }

    /**
     * Deletes the image now in view. When MediaDeleteHelper returns no IntentSender, the delete is
     * treated as done and the list, pager and indicator are updated here. Otherwise the system
     * request is launched, and onActivityResult finishes the job under the same request code.
     */
    private void onDeleteClick(View view) {
        // Checked again in onActivityResult to recognise the answer to this request.
        int requestCode = 10063;
        if (optionsDialog != null && optionsDialog.isShowing()) {
            optionsDialog.dismiss();
        }
        try {
            int currentItem = viewPager.getCurrentItem() - 1;
            if (currentItem < 0) {
                currentItem = 0;
            }
            // Kept in the field because onActivityResult needs the same item after the
            // confirmation returns.
            currentMedia = (Media) mediaList.get(currentItem);
            IntentSender deleteRequest = MediaDeleteHelper.deleteMedia(this, currentMedia);
            if (deleteRequest == null) {
                try {
                    // indexOf uses equals, so if two entries are equal, the first one is removed.
                    int indexOf = mediaList.indexOf(currentMedia);
                    String uri = ((Media) mediaList.get(indexOf)).getUri();
                    mediaList.remove(indexOf);
                    deletedMedia.add(currentMedia);

                    new MediaScanner(this, uri);
                    currentMedia = null;
                    // Wraps to the start after removing the last item. For example, with three
                    // items, deleting index 2 leaves size 2, 2 >= 2 sets index 0, and the pager
                    // moves to item 1.
                    if (currentItem >= mediaList.size()) {
                        currentItem = 0;
                    }
                    pagerAdapter.updateItems(mediaList);
                    // Adding one converts the list index back to a pager item number.
                    viewPager.setCurrentItem(currentItem + 1);
                    // The count is read again because updateItems changed the number of pages.
                    pageIndicator.setCount(viewPager.getIndicatorCount());
                    if (mediaList.size() == 0) {
                        // An empty list ends the screen with the result. The toast below is still
                        // shown.
                        finishWithDeletedList();
                    }
                    Toast.makeText(this, "Deleted successfully", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // currentMedia stays set, so onActivityResult can repeat the delete for the same
                // item once the user confirms.
                startIntentSenderForResult(deleteRequest, requestCode, null, 0, 0, 0, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // SHARE TO VARIOUS PLATFORMS

    private void selectFacebook() {
        shareAction = 1;
        performShare();

    }

    private void onFacebookClick(View view) {
        new Handler().postDelayed(this::selectFacebook, 100);
    }

    private void selectWhatsApp() {
        shareAction = 2;
        performShare();

    }

    private void onWhatsAppClick(View view) {
        new Handler().postDelayed(this::selectWhatsApp, 100);
    }

    private void selectTwitter() {
        shareAction = 3;
        performShare();
    }

    /**
     * Returns RESULT_OK with the removed items under "deleted_list", then closes. The raw
     * ArrayList goes through the Serializable overload of putExtra.
     */
    private void finishWithDeletedList() {
        try {
            Intent intent = new Intent();
            intent.putExtra("deleted_list", this.deletedMedia);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cases 1 to 4 each check that their target package is installed. If it is, they send the
     * current image through ACTION_SEND bound to that package; if not, they show a toast. Case 6
     * opens an unrestricted chooser, case 7 returns to LauncherActivity, and case 8 opens the
     * options dialog. Every case returns, and an exception from startActivity is printed and
     * dropped.
     */
    private void performShare() {
        switch (this.shareAction) {
            case 1:
                try {
                    if (isPackageInstalled("com.facebook.katana")) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.putExtra(Intent.EXTRA_STREAM, getCurrentMediaUri());
                            intent.setType("image/*");
                            intent.setPackage("com.facebook.katana");
                            // Even though the intent is bound to one package, it is wrapped in a
                            // chooser here, while cases 2 and 3 start theirs directly.
                            startActivity(Intent.createChooser(intent, "Share Image"));
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Facebook is not currently installed on your phone", Toast.LENGTH_LONG).show();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 2:
                if (isPackageInstalled("com.whatsapp")) {
                    try {
                        Uri uri = getCurrentMediaUri();

                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.setPackage("com.whatsapp");
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        intent.setType("image/*");
                        // Gives the receiving app read access to the content URI in EXTRA_STREAM.
                        // Cases 1 and 3 do not add this flag.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(intent);

                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                Toast.makeText(getApplicationContext(), "WhatsApp is not currently installed on your phone", Toast.LENGTH_LONG).show();
                return;

            case 3:
                if (isPackageInstalled("com.twitter.android")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_STREAM, getCurrentMediaUri());
                        intent.setType("image/*");
                        intent.setPackage("com.twitter.android");
                        startActivity(intent);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Twitter is not currently installed on your phone", Toast.LENGTH_LONG).show();
                    return;
                }
            case 4:
                if (isPackageInstalled("com.instagram.android")) {
                    try {
                        Uri uri = getCurrentMediaUri();

                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.setPackage("com.instagram.android");
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        intent.setType("image/*");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(intent);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                Toast.makeText(getApplicationContext(), "Instagram is not currently installed on your phone", Toast.LENGTH_LONG).show();
                return;
            case 6:
                try {
                    Uri uri = getCurrentMediaUri();
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.setType("image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(intent, "Share using..."));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 7:
                try {
                    Intent intent = new Intent(getApplicationContext(), LauncherActivity.class);
                    // An existing LauncherActivity is brought forward with the activities above it
                    // cleared, and this screen finishes as well.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 8:
                // optionsDialog is built in onCreate, so this case relies on onCreate having
                // finished setting up the dialog.
                optionsDialog.show();
                return;
            default:
                return;
        }
    }

    // LOAD IMAGE INTO VIEW AND HEIGHT

    private void loadImage(ImageView imageView) {
        // Loads the image now in view into the given ImageView with Picasso. Once it loads, the
        // container's height is set to the image's aspect ratio at the container's measured width.
        // The index is captured as position, so the callback resizes using the item that was
        // requested.
        try {
            int currentItem = viewPager.getCurrentItem() - 1;
            if (currentItem < 0) {
                currentItem = 0;
            }
            final int position = currentItem;
            Picasso.get()
                    .load(Uri.parse(((Media) mediaList.get(currentItem)).getUri()))
                    .into(imageView, new Callback() {
                        @Override
                        public void onSuccess() {
                            try {
                                ((RelativeLayout.LayoutParams) imageContainer.getLayoutParams()).height = computeScaledHeight(((Media) mediaList.get(position)).getUri(), imageContainer.getMeasuredWidth());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Exception error) {
                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a confirmed delete is handled. The helper is asked again, and the
     * list is updated only when it now returns no request.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the answer to the request from onDeleteClick is handled, and a declined request
        // changes nothing.
        if (requestCode == 10063 && resultCode == RESULT_OK) {
            try {
                IntentSender deleteRequest = MediaDeleteHelper.deleteMedia(this, currentMedia);
                if (deleteRequest == null) {
                    try {
                        boolean wrapped;
                        int currentItem = viewPager.getCurrentItem() - 1;
                        if (currentItem < 0) {
                            currentItem = 0;
                        }
                        // Removing the last item wraps to the first, and the pager is moved
                        // there after the removal.
                        if (currentItem >= mediaList.size() - 1) {
                            // The test uses the size before removal, so it matches onDeleteClick's
                            // test after removal. For example, with three items and index 2, 2 >=
                            // 2 gives wrapped = true and position 0.
                            wrapped = true;
                            currentItem = 0;
                        } else {
                            wrapped = false;
                        }
                        final boolean resetPosition = wrapped;
                        final int position = currentItem;
                        // The removal runs once, 500 ms later. The tick interval equals the total
                        // length, so onTick has no work to do.
                        new CountDownTimer(500, 500) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                            }

                            @Override
                            public void onFinish() {
                                try {
                                    // The lookup runs when the timer ends, using whatever
                                    // currentMedia holds at that moment.
                                    int indexOf = mediaList.indexOf(currentMedia);
                                    String uri = ((Media) mediaList.get(indexOf)).getUri();
                                    mediaList.remove(indexOf);
                                    deletedMedia.add(currentMedia);

                                    new MediaScanner(CreationShareActivity.this, uri);
                                    Toast.makeText(getApplicationContext(), "Deleted successfully.", Toast.LENGTH_SHORT).show();
                                    pagerAdapter.updateItems(mediaList);
                                    // setCurrentItem is called only when the removal wrapped.
                                    // Otherwise the pager is not moved.
                                    if (resetPosition) {
                                        viewPager.setCurrentItem(position + 1);
                                    }

                                    pageIndicator.setCount(viewPager.getIndicatorCount());
                                    // Removing the last remaining image closes the screen and
                                    // returns the deleted list.
                                    if (mediaList.size() == 0) {
                                        finishWithDeletedList();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The result is sent only after at least one delete. Otherwise the normal back handling
        // leaves the default result, RESULT_CANCELED.
        if (deletedMedia.size() > 0) {
            finishWithDeletedList();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutIds2.creationShareActivity);

        try {
            ImageView pagerImage = findViewById(LayoutIds.previewImage);
            imageContainer = findViewById(LayoutIds.imageContainer);
            viewPager = findViewById(LayoutIds.viewPager);
            pageIndicator = findViewById(LayoutIds.pageIndicator);

            // Runs before getInstance here and in onSaveInstanceState.
            CreationsCache.init();
            // On recreation the list comes from CreationsCache, which onSaveInstanceState fills, not
            // from the bundle. If the cache is empty, the list stays the empty initial one, so the
            // null check below catches only a missing "media_list" extra.
            if (bundle != null) {
                initialPosition = bundle.getInt("position");
                ArrayList savedList = CreationsCache.getInstance().getMediaList();
                if (savedList != null && savedList.size() > 0) {
                    mediaList.addAll(savedList);
                }
            } else {
                initialPosition = getIntent().getIntExtra("imagePosition", 0);
                // This replaces the list object, not its contents, and yields null when the extra
                // is absent.
                mediaList = getIntent().getParcelableArrayListExtra("media_list");
            }
            if (mediaList == null) {
                finish();
                return;
            }
            adFrame = findViewById(LayoutIds.adFrame);
            FrameLayout adLoadFrame = findViewById(LayoutIds.adContainer);
            // Two posts delay the ad load until after the work already queued on both views.
            adLoadFrame.postDelayed(() -> postLoadNativeAd(adLoadFrame), 0);

            // OPTIONS DIALOG BOX IMPLEMENTATION

            optionsDialog = new Dialog(this);
            // It has to be requested before setContentView.
            optionsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // requireNonNull throws if the inflater service is missing, and the outer catch then
            // stops the rest of the setup.
            View dialogView = Objects.requireNonNull((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds2.deleteDialog, null);
            optionsDialog.setContentView(dialogView);
            optionsDialog.setCancelable(true);
            if (optionsDialog.getWindow() != null) {
                optionsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                optionsDialog.getWindow().setGravity(Gravity.CENTER);
            }
            // This section of the shared dialog layout is hidden, leaving the close, cancel and
            // delete controls.
            dialogView.findViewById(LayoutIds.dialogHiddenSection).setVisibility(View.GONE);
            ((ImageView) dialogView.findViewById(LayoutIds.dialogClose)).setOnClickListener(view -> onDialogCloseClick(view));
            Button cancelButton = dialogView.findViewById(LayoutIds.dialogCancel);
            Button deleteButton = dialogView.findViewById(LayoutIds.dialogDelete);
            cancelButton.setOnClickListener(view -> onDialogCancelClick(view));
            deleteButton.setOnClickListener(view -> onDeleteClick(view));

            //SHARE OPTION TILES

            LinearLayout facebookTile = findViewById(LayoutIds.facebookTile);
            LinearLayout whatsAppTile = findViewById(LayoutIds.whatsAppTile);
            LinearLayout instagramTile = findViewById(LayoutIds.instagramTile);
            LinearLayout twitterTile = findViewById(LayoutIds.twitterTile);
            LinearLayout shareAllTile = findViewById(LayoutIds.shareAllTile);
            FrameLayout moreOptionsTile = findViewById(LayoutIds.moreOptionsTile);
            FrameLayout homeTile = findViewById(LayoutIds.homeTile);

            facebookTile.setOnClickListener(view -> onFacebookClick(view));
            whatsAppTile.setOnClickListener(view -> onWhatsAppClick(view));
            twitterTile.setOnClickListener(view -> onTwitterClick(view));
            instagramTile.setOnClickListener(view -> onInstagramClick(view));
            shareAllTile.setOnClickListener(view -> onShareAllClick(view));
            homeTile.setOnClickListener(view -> onHomeClick(view));
            moreOptionsTile.setOnClickListener(view -> onMoreClick(view));

            // With looping turned on, the pager shows the extra leading page that the index
            // arithmetic in this class accounts for.
            pagerAdapter = new MediaPagerAdapter(this, mediaList, true);
            viewPager.setAdapter(pagerAdapter);
            // Adding one converts the saved list index to a pager item. For example,
            // initialPosition 0 opens pager item 1.
            viewPager.setCurrentItem(initialPosition + 1);
            pageIndicator.setCount(viewPager.getIndicatorCount());
            // The indicator is set with the list index itself, without the offset.
            pageIndicator.setSelection(initialPosition);
            viewPager.setIndicatorPageChangeListener(new LoopingViewPager.OnIndicatorPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset) {
                    pageIndicator.onPageScrolled(position, positionOffset);
                }

                @Override
                public void onPageSelected(int position) {
                    pageIndicator.setSelection(position);
                    // The preview above the pager is reloaded for each selected page, which also
                    // resizes imageContainer to that image.
                    loadImage(pagerImage);
                }
            });
            ((RelativeLayout) findViewById(LayoutIds.contentRoot)).post(() -> refreshImage(pagerImage));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * An inner class, so each instance keeps a reference to this activity. It inflates one pager
     * page per item and fills it with Picasso.
     */
    public class MediaPagerAdapter extends BaseMediaAdapter {
        public MediaPagerAdapter(Context context, ArrayList items, boolean infinite) {
            super(context, items, infinite);
        }

        @Override
        protected View createView(int position, ViewGroup container, int type) {
            return LayoutInflater.from(context).inflate(LayoutIds2.pagerItem, container, false);
        }

        @Override
        protected void bindView(View view, int position, int type) {
            ImageView imageView = view.findViewById(LayoutIds.previewImage);
            Picasso.get().load(Uri.parse(((Media) items.get(position)).getUri())).into(imageView);
            // The description is numbered from one, so position 0 reads "Saved image 1".
            imageView.setContentDescription("Saved image " + (position + 1));
        }
    }

    /**
     * Only loadedAd and adView are destroyed here. preloadedAd came from the shared loader and is
     * only dereferenced, like nativeAdHolder.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Clearing these references leaves the shared ad untouched. Its owner keeps control of
            // it.
            if (preloadedAd != null) {
                preloadedAd = null;
            }
            if (nativeAdHolder != null) {
                nativeAdHolder = null;
            }
            if (adView != null) {
                adView.destroy();
                adView = null;
            }
            if (loadedAd != null) {
                loadedAd.destroy();
                loadedAd = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        // The list is kept in CreationsCache, outside the bundle, and onCreate restores it from there.
        super.onSaveInstanceState(bundle);
        // The page shown now, as a list index the same way getCurrentMediaUri counts it.
        bundle.putInt("position", Math.max(viewPager.getCurrentItem() - 1, 0));
        CreationsCache.getInstance().setMediaList(mediaList);
    }

}
