/*
 * Builds a photo picker screen from the device's MediaStore images: a list of buckets, a
 * two-column grid of the chosen bucket's photos, and a horizontal strip of picked photos. The
 * constructor works out a selection cap from the collage layout, turns the incoming path strings
 * into Uris and starts loadBuckets. That call runs queryBuckets and then queryBucketPhotos on an
 * io thread, and wires the adapters on the main thread once it completes. Tapping a bucket reruns
 * only the photo query through loadPhotoGrid. Tapping a photo has three outcomes: it decodes into
 * a shared overlay bitmap and finishes the activity, it opens MainActivity with that one photo, or
 * it joins the strip that the done button later checks and sends on. release disposes pending
 * loads, and the state getters let the host save scroll positions for the next construction.
 */
package com.velradex.pic.frames.collage.gallery;

import static app.collage2.AppConstants.overlayBitmap1;
import static app.collage2.AppConstants.overlayBitmap2;
import static app.collage2.AppConstants.overlayBitmap3;
import static app.collage2.AppConstants.overlayBitmap4;
import static app.collage2.AppConstants.overlayBitmap5;
import static app.collage2.AppConstants.overlayBitmap6;
import static app.collage2.AppConstants.overlayBitmap7;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import io.reactivex.schedulers.Schedulers;
import app.collage2.AppConstants;
import app.collage2.DrawableIds;
import app.collage2.LayoutIds;
import app.collage2.StringIds;
import app.collage2.ViewIds;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;
import image.ImageLoader;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

import com.velradex.pic.frames.collage.activities.MainActivity;
import com.velradex.pic.frames.collage.config.PictureSelectionConfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;

/**
 * Worker-thread queries write buckets, bucketIndex, bucketId, bucketPhotoUris and selectedUris,
 * and main-thread code reads them after the Rx chain hops back through observeOn. The context
 * given to the constructor must be a PhotoSelectionActivity, because it is cast to one.
 */
public class PhotoGalleryController {

    /**
     * Bucket index in effect before the latest bucket tap, kept so that bucket's highlight can be
     * cleared.
     */
    private int previousPosition;
    private final LinearLayout rootLayout;
    private final RecyclerView bucketRecycler;
    private final RecyclerView photoRecycler;
    private final RecyclerView selectedRecycler;

    private final TextView emptyView;
    private final CardView previewCard;
    private final ImageView coverImage;

    private final Context context;

    /**
     * Position in buckets of the bucket being shown. It starts as the constructor argument,
     * queryBuckets may replace it with the position of the bucket whose id equals bucketId, and
     * bucket taps overwrite it.
     */
    private int bucketIndex;
    /**
     * Picks which of the seven shared overlay bitmaps, 0 to 6, a replace-mode tap decodes into.
     * Any other value leaves all of them untouched.
     */
    private final int slotIndex;

    /**
     * Scroll states passed in at construction. They are applied after the matching layout managers
     * are created, and savedPhotoState is reapplied on every grid rebuild, including after a
     * bucket switch.
     */
    private final Parcelable savedPhotoState;
    private final Parcelable savedSelectedState;

    public Parcelable savedBucketState;
    private PhotoAdapter photoAdapter;
    private SelectedPhotosAdapter selectedAdapter;
    private BucketAdapter bucketAdapter;
    /**
     * Stays null until previewCard has been measured, and until then grid cells keep their
     * inflated layout params. One instance is shared by every cell.
     */
    private LinearLayout.LayoutParams photoLayoutParams;
    /**
     * One entry per distinct bucket display name, in the order first met in a newest-first query,
     * so each entry's cover is that bucket's newest photo.
     */
    private final ArrayList<BucketItem> buckets = new ArrayList<>();
    /**
     * Deduplicates by display name rather than bucket id, so two folders with the same name end up
     * as a single entry pointing at whichever was met first.
     */
    private final HashSet<String> uniqueBucketNames;
    /**
     * The selection handed in by the caller, pruned by queryBuckets. SelectedPhotosAdapter copies
     * it into its own list, and later picks and removals change only that copy.
     */
    private final ArrayList<Uri> selectedUris = new ArrayList<>();
    private PhotoSelectionActivity activity;
    /**
     * Replaced by a new list on each queryBucketPhotos run. It stays null while no bucket has been
     * queried successfully.
     */
    private ArrayList<Uri> bucketPhotoUris;
    /**
     * The value 7 remains when the layout matches none of the families tested in the constructor.
     */
    private int maxSelection = 7;
    private final AppConstants.CollageLayout frameType;
    /**
     * Set from isCollage and only consulted when singleSelect is false.
     */
    private final boolean multiSelect;
    /**
     * Set from isReplace. onPhotoClick tests it first, so it takes priority over multiSelect.
     */
    private final boolean singleSelect;
    /**
     * position, collagePosition and fragmentType are not read here except to be copied unchanged
     * into the MainActivity intent extras.
     */
    private final int position;
    private final int collagePosition;
    private final String fragmentType;
    /**
     * On entry this is the bucket to open first. After each queryBucketPhotos it holds the id of
     * the bucket on show, which getBucketId reports.
     */
    private String bucketId;
    /**
     * Set to null by release.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Reused buffer for the intent's path list. It is cleared before each fill so earlier picks do
     * not leak into a new launch.
     */
    private final ArrayList<String> selectedPaths = new ArrayList<>();

    /**
     * selectedList must not be null because it is iterated directly. View lookups happen before
     * loadBuckets starts, because its completion callback uses every one of these fields.
     */
    PhotoGalleryController(
            Context context,
            LinearLayout rootLayout,
            RecyclerView selectedRecycler,
            ProgressBar progressBar,
            int bucketIndex,
            Parcelable savedBucketRecyclerState,
            Parcelable savedPhotoRecyclerState,
            boolean fromMain,
            boolean isCollage,
            Parcelable savedSelectedPhotosState,
            ArrayList<String> selectedList,
            LinearLayout selectionLayout,
            int currentIndex,
            int selectedPosition,
            AppConstants.CollageLayout collageLayout, int startPosition,
            int clickedCollagePosition,
            String fragmentType,
            boolean isReplace,
            int slotIndex,
            String bucketId
    ){

        this.bucketId = bucketId;
        this.slotIndex = slotIndex;
        this.singleSelect = isReplace;
        this.position = startPosition;
        this.collagePosition = clickedCollagePosition;
        this.fragmentType = fragmentType;
        this.frameType = collageLayout;
        this.multiSelect = isCollage;
        this.rootLayout = rootLayout;
        // A context of any other type throws ClassCastException here, before any views are looked
        // up.
        activity = (PhotoSelectionActivity) context;
        bucketRecycler = rootLayout.findViewById(ViewIds.bucket_recycler);
        photoRecycler = rootLayout.findViewById(ViewIds.photo_recycler);
        this.bucketIndex = bucketIndex;
        this.savedBucketState = savedBucketRecyclerState;
        this.savedPhotoState = savedPhotoRecyclerState;
        this.savedSelectedState = savedSelectedPhotosState;
        emptyView = rootLayout.findViewById(ViewIds.empty_text);
        this.context = context;
        // View.findViewById also matches the view it is called on, so the recycler itself can be
        // passed as long as it carries this id.
        this.selectedRecycler = selectedRecycler.findViewById(ViewIds.selected_recycler);
        coverImage = selectionLayout.findViewById(ViewIds.done_image);
        previewCard = rootLayout.findViewById(ViewIds.preview_card);

        // Maps the layout family to a pick cap: SINGLE or SHAPES give 1, DOUBLE or MASK2FRAMES
        // give 2, and so on up to SEVEN or MASK7FRAMES, which give 7. For example, MASK4FRAMES
        // fails the first three tests and hits the fourth, giving 4.
        if (collageLayout != AppConstants.CollageLayout.SINGLE &&
                collageLayout != AppConstants.CollageLayout.SHAPES) {
            if (collageLayout != AppConstants.CollageLayout.DOUBLE &&
                    collageLayout != AppConstants.CollageLayout.MASK2FRAMES) {
                if (collageLayout != AppConstants.CollageLayout.TRIPLE &&
                        collageLayout != AppConstants.CollageLayout.MASK3FRAMES) {
                    if (collageLayout != AppConstants.CollageLayout.FOUR &&
                            collageLayout != AppConstants.CollageLayout.MASK4FRAMES) {
                        if (collageLayout != AppConstants.CollageLayout.FIVE &&
                                collageLayout != AppConstants.CollageLayout.MASK5FRAMES) {
                            if (collageLayout != AppConstants.CollageLayout.SIX &&
                                    collageLayout != AppConstants.CollageLayout.MASK6FRAMES) {
                                if (collageLayout == AppConstants.CollageLayout.SEVEN ||
                                        collageLayout == AppConstants.CollageLayout.MASK7FRAMES) {
                                    maxSelection = 7;
                                }
                            } else {
                                maxSelection = 6;
                            }
                        } else {
                            maxSelection = 5;
                        }
                    } else {
                        maxSelection = 4;
                    }
                } else {
                    maxSelection = 3;
                }
            } else {
                maxSelection = 2;
            }
        } else {
            maxSelection = 1;
        }

        // Created before loadBuckets, because queryBuckets adds to it on the worker thread.
        uniqueBucketNames = new HashSet<>();
        // Strings are parsed as they are, with no check and no deduplication. An entry that
        // matches no MediaStore row is removed later by queryBuckets.
        for (String path : selectedList) {
            Uri uri = Uri.parse(path);
            selectedUris.add(uri);
        }

        // Called last so the worker thread sees every field assigned above.
        loadBuckets();
    }

    /**
     * The cap check and the toast live in addPhotoIfRoom. This needs selectedAdapter, which is
     * created only in loadBuckets' completion runnable.
     */
    private void addSelectedPhoto(Uri uri) {
        selectedAdapter.addPhotoIfRoom(uri);
    }

    // Decodes the image into the slot's shared bitmap, retrying at a smaller size on OOM, then applies the stored rotation.
    private void loadSlotBitmap(int slotIndex, Uri imageUri) {
        // All seven cases share one flow and differ only in the target field and the error
        // callback. The flow decodes at the current ImageLoader.maxDimension and, on
        // OutOfMemoryError, retries at 256. Once the retry is over, the limit is set back to 512
        // whether or not it worked. Only 90, 180 and 270 degrees trigger a rotated copy.
        switch (slotIndex) {
            case 0:
                try {
                    overlayBitmap1 = ImageLoader.loadBitmap(activity, imageUri);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    // Lowering the static cap affects any ImageLoader.loadBitmap call made before
                    // it is reset just below.
                    ImageLoader.maxDimension = 256;
                    try {
                        overlayBitmap1 = ImageLoader.loadBitmap(activity, imageUri);
                    } catch (OutOfMemoryError e2) {
                        e2.printStackTrace();
                        ImageLoader.maxDimension = 512;
                        // runOnUiThread shows the toast at once when already on the main thread
                        // and posts it otherwise. The slot keeps its earlier photo, unrotated.
                        activity.runOnUiThread(this::showSlotLoadError0);
                        return;
                    }
                    // Reached only after a successful retry. Either way the cap ends at 512, so
                    // any earlier value other than 512 is not kept.
                    ImageLoader.maxDimension = 512;
                }
                // A null result from loadBitmap skips rotation and leaves the slot field null.
                if (overlayBitmap1 != null) {
                    int rotationDegrees = ImageLoader.getRotation(activity, imageUri);
                    // Any other value, such as 0, leaves the decoded bitmap as it is.
                    if (rotationDegrees == 270 || rotationDegrees == 180 || rotationDegrees == 90) {
                        Matrix matrix = new Matrix();
                        matrix.setRotate((float) rotationDegrees);
                        try {
                            overlayBitmap1 = Bitmap.createBitmap(overlayBitmap1, 0, 0, overlayBitmap1.getWidth(), overlayBitmap1.getHeight(), matrix, true);
                            return;
                        } catch (OutOfMemoryError e3) {
                            e3.printStackTrace();
                            try {
                                // The half scale is applied after the rotation, so both sides of
                                // the output shrink. A 4000 x 3000 image turned 90 degrees becomes
                                // 3000 x 4000, then 1500 x 2000.
                                matrix.postScale(0.5f, 0.5f);
                                overlayBitmap1 = Bitmap.createBitmap(overlayBitmap1, 0, 0, overlayBitmap1.getWidth(), overlayBitmap1.getHeight(), matrix, true);
                                return;
                            } catch (OutOfMemoryError e4) {
                                // Two failed rotation attempts leave the slot holding the
                                // unrotated decoded bitmap.
                                e4.printStackTrace();
                                return;
                            }
                        } catch (Exception e5) {
                            e5.printStackTrace();
                            return;
                        }
                    }
                    return;
                }
                return;
            // Same steps as slot 0, writing overlayBitmap2 and reporting through
            // showSlotLoadError1.
            case 1:
                try {
                    overlayBitmap2 = ImageLoader.loadBitmap(activity, imageUri);
                } catch (OutOfMemoryError e6) {
                    e6.printStackTrace();
                    ImageLoader.maxDimension = 256;
                    try {
                        overlayBitmap2 = ImageLoader.loadBitmap(activity, imageUri);
                    } catch (OutOfMemoryError e7) {
                        e7.printStackTrace();
                        ImageLoader.maxDimension = 512;
                        activity.runOnUiThread(this::showSlotLoadError1);
                        return;
                    }
                    ImageLoader.maxDimension = 512;
                }
                if (overlayBitmap2 != null) {
                    int rotationDegrees2 = ImageLoader.getRotation(activity, imageUri);
                    if (rotationDegrees2 == 270 || rotationDegrees2 == 180 || rotationDegrees2 == 90) {
                        Matrix matrix2 = new Matrix();
                        matrix2.setRotate((float) rotationDegrees2);
                        try {
                            overlayBitmap2 = Bitmap.createBitmap(overlayBitmap2, 0, 0, overlayBitmap2.getWidth(), overlayBitmap2.getHeight(), matrix2, true);
                            return;
                        } catch (OutOfMemoryError e8) {
                            e8.printStackTrace();
                            try {
                                matrix2.postScale(0.5f, 0.5f);
                                overlayBitmap2 = Bitmap.createBitmap(overlayBitmap2, 0, 0, overlayBitmap2.getWidth(), overlayBitmap2.getHeight(), matrix2, true);
                                return;
                            } catch (OutOfMemoryError e9) {
                                e9.printStackTrace();
                                return;
                            }
                        } catch (Exception e10) {
                            e10.printStackTrace();
                            return;
                        }
                    }
                    return;
                }
                return;
            // Same steps as slot 0, writing overlayBitmap3 and reporting through
            // showSlotLoadError2.
            case 2:
                try {
                    overlayBitmap3 = ImageLoader.loadBitmap(activity, imageUri);
                } catch (OutOfMemoryError e11) {
                    e11.printStackTrace();
                    ImageLoader.maxDimension = 256;
                    try {
                        overlayBitmap3 = ImageLoader.loadBitmap(activity, imageUri);
                    } catch (OutOfMemoryError e12) {
                        e12.printStackTrace();
                        ImageLoader.maxDimension = 512;
                        activity.runOnUiThread(this::showSlotLoadError2);
                        return;
                    }
                    ImageLoader.maxDimension = 512;
                }
                if (overlayBitmap3 != null) {
                    int rotationDegrees3 = ImageLoader.getRotation(activity, imageUri);
                    if (rotationDegrees3 == 270 || rotationDegrees3 == 180 || rotationDegrees3 == 90) {
                        Matrix matrix3 = new Matrix();
                        matrix3.setRotate((float) rotationDegrees3);
                        try {
                            overlayBitmap3 = Bitmap.createBitmap(overlayBitmap3, 0, 0, overlayBitmap3.getWidth(), overlayBitmap3.getHeight(), matrix3, true);
                            return;
                        } catch (OutOfMemoryError e13) {
                            e13.printStackTrace();
                            try {
                                matrix3.postScale(0.5f, 0.5f);
                                overlayBitmap3 = Bitmap.createBitmap(overlayBitmap3, 0, 0, overlayBitmap3.getWidth(), overlayBitmap3.getHeight(), matrix3, true);
                                return;
                            } catch (OutOfMemoryError e14) {
                                e14.printStackTrace();
                                return;
                            }
                        } catch (Exception e15) {
                            e15.printStackTrace();
                            return;
                        }
                    }
                    return;
                }
                return;
            // Same steps as slot 0, writing overlayBitmap4 and reporting through
            // showSlotLoadError3.
            case 3:
                try {
                    overlayBitmap4 = ImageLoader.loadBitmap(activity, imageUri);
                } catch (OutOfMemoryError e16) {
                    e16.printStackTrace();
                    ImageLoader.maxDimension = 256;
                    try {
                        overlayBitmap4 = ImageLoader.loadBitmap(activity, imageUri);
                    } catch (OutOfMemoryError e17) {
                        e17.printStackTrace();
                        ImageLoader.maxDimension = 512;
                        activity.runOnUiThread(this::showSlotLoadError3);
                        return;
                    }
                    ImageLoader.maxDimension = 512;
                }
                if (overlayBitmap4 != null) {
                    int rotationDegrees4 = ImageLoader.getRotation(activity, imageUri);
                    if (rotationDegrees4 == 270 || rotationDegrees4 == 180 || rotationDegrees4 == 90) {
                        Matrix matrix4 = new Matrix();
                        matrix4.setRotate((float) rotationDegrees4);
                        try {
                            overlayBitmap4 = Bitmap.createBitmap(overlayBitmap4, 0, 0, overlayBitmap4.getWidth(), overlayBitmap4.getHeight(), matrix4, true);
                            return;
                        } catch (OutOfMemoryError e18) {
                            e18.printStackTrace();
                            try {
                                matrix4.postScale(0.5f, 0.5f);
                                overlayBitmap4 = Bitmap.createBitmap(overlayBitmap4, 0, 0, overlayBitmap4.getWidth(), overlayBitmap4.getHeight(), matrix4, true);
                                return;
                            } catch (OutOfMemoryError e19) {
                                e19.printStackTrace();
                                return;
                            }
                        } catch (Exception e20) {
                            e20.printStackTrace();
                            return;
                        }
                    }
                    return;
                }
                return;
            // Same steps as slot 0, writing overlayBitmap5 and reporting through
            // showSlotLoadError4.
            case 4:
                try {
                    overlayBitmap5 = ImageLoader.loadBitmap(activity, imageUri);
                } catch (OutOfMemoryError e21) {
                    e21.printStackTrace();
                    ImageLoader.maxDimension = 256;
                    try {
                        overlayBitmap5 = ImageLoader.loadBitmap(activity, imageUri);
                    } catch (OutOfMemoryError e22) {
                        e22.printStackTrace();
                        ImageLoader.maxDimension = 512;
                        activity.runOnUiThread(this::showSlotLoadError4);
                        return;
                    }
                    ImageLoader.maxDimension = 512;
                }
                if (overlayBitmap5 != null) {
                    int rotationDegrees5 = ImageLoader.getRotation(activity, imageUri);
                    if (rotationDegrees5 == 270 || rotationDegrees5 == 180 || rotationDegrees5 == 90) {
                        Matrix matrix5 = new Matrix();
                        matrix5.setRotate((float) rotationDegrees5);
                        try {
                            overlayBitmap5 = Bitmap.createBitmap(overlayBitmap5, 0, 0, overlayBitmap5.getWidth(), overlayBitmap5.getHeight(), matrix5, true);
                            return;
                        } catch (OutOfMemoryError e23) {
                            e23.printStackTrace();
                            try {
                                matrix5.postScale(0.5f, 0.5f);
                                overlayBitmap5 = Bitmap.createBitmap(overlayBitmap5, 0, 0, overlayBitmap5.getWidth(), overlayBitmap5.getHeight(), matrix5, true);
                                return;
                            } catch (OutOfMemoryError e24) {
                                e24.printStackTrace();
                                return;
                            }
                        } catch (Exception e25) {
                            e25.printStackTrace();
                            return;
                        }
                    }
                    return;
                }
                return;
            // Same steps as slot 0, writing overlayBitmap6 and reporting through
            // showSlotLoadError5.
            case 5:
                try {
                    overlayBitmap6 = ImageLoader.loadBitmap(activity, imageUri);
                } catch (OutOfMemoryError e26) {
                    e26.printStackTrace();
                    ImageLoader.maxDimension = 256;
                    try {
                        overlayBitmap6 = ImageLoader.loadBitmap(activity, imageUri);
                    } catch (OutOfMemoryError e27) {
                        e27.printStackTrace();
                        ImageLoader.maxDimension = 512;
                        activity.runOnUiThread(this::showSlotLoadError5);
                        return;
                    }
                    ImageLoader.maxDimension = 512;
                }
                if (overlayBitmap6 != null) {
                    int rotationDegrees6 = ImageLoader.getRotation(activity, imageUri);
                    if (rotationDegrees6 == 270 || rotationDegrees6 == 180 || rotationDegrees6 == 90) {
                        Matrix matrix6 = new Matrix();
                        matrix6.setRotate((float) rotationDegrees6);
                        try {
                            overlayBitmap6 = Bitmap.createBitmap(overlayBitmap6, 0, 0, overlayBitmap6.getWidth(), overlayBitmap6.getHeight(), matrix6, true);
                            return;
                        } catch (OutOfMemoryError e28) {
                            e28.printStackTrace();
                            try {
                                matrix6.postScale(0.5f, 0.5f);
                                overlayBitmap6 = Bitmap.createBitmap(overlayBitmap6, 0, 0, overlayBitmap6.getWidth(), overlayBitmap6.getHeight(), matrix6, true);
                                return;
                            } catch (OutOfMemoryError e29) {
                                e29.printStackTrace();
                                return;
                            }
                        } catch (Exception e30) {
                            e30.printStackTrace();
                            return;
                        }
                    }
                    return;
                }
                return;
            // Same steps as slot 0, writing overlayBitmap7 and reporting through
            // showSlotLoadError6.
            case 6:
                try {
                    overlayBitmap7 = ImageLoader.loadBitmap(activity, imageUri);
                } catch (OutOfMemoryError e31) {
                    e31.printStackTrace();
                    ImageLoader.maxDimension = 256;
                    try {
                        overlayBitmap7 = ImageLoader.loadBitmap(activity, imageUri);
                    } catch (OutOfMemoryError e32) {
                        e32.printStackTrace();
                        ImageLoader.maxDimension = 512;
                        activity.runOnUiThread(this::showSlotLoadError6);
                        return;
                    }
                    ImageLoader.maxDimension = 512;
                }
                if (overlayBitmap7 != null) {
                    int rotationDegrees7 = ImageLoader.getRotation(activity, imageUri);
                    if (rotationDegrees7 == 270 || rotationDegrees7 == 180 || rotationDegrees7 == 90) {
                        Matrix matrix7 = new Matrix();
                        matrix7.setRotate((float) rotationDegrees7);
                        try {
                            overlayBitmap7 = Bitmap.createBitmap(overlayBitmap7, 0, 0, overlayBitmap7.getWidth(), overlayBitmap7.getHeight(), matrix7, true);
                            return;
                        } catch (OutOfMemoryError e33) {
                            e33.printStackTrace();
                            try {
                                matrix7.postScale(0.5f, 0.5f);
                                overlayBitmap7 = Bitmap.createBitmap(overlayBitmap7, 0, 0, overlayBitmap7.getWidth(), overlayBitmap7.getHeight(), matrix7, true);
                                return;
                            } catch (OutOfMemoryError e34) {
                                e34.printStackTrace();
                                return;
                            }
                        } catch (Exception e35) {
                            e35.printStackTrace();
                            return;
                        }
                    }
                    return;
                }
                return;
            // A slot index outside 0 to 6 returns without decoding anything.
            default:
                return;
        }
    }

    /**
     * Runs on the main thread inside loadBuckets' completion runnable, after photoLayoutParams is
     * set, so the grid built here gets square cells. bucketPhotoUris stays null when buckets is
     * empty or bucketIndex is out of range, because queryBucketPhotos either skips or throws
     * before assigning it. In that case the empty text is shown.
     */
    private void updatePhotoVisibility() {
        try {
            if (bucketRecycler != null) {
                ArrayList<Uri> imageList = bucketPhotoUris;
                if (imageList == null || imageList.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    photoRecycler.setVisibility(View.INVISIBLE);
                } else {
                    // Marks the opening bucket so its card binds with the selected background. An
                    // out-of-range index throws, the exception is logged, and the grid is not
                    // built.
                    buckets.get(bucketIndex).setSelected(true);
                    emptyView.setVisibility(View.GONE);
                    photoRecycler.setVisibility(View.VISIBLE);
                    // The grid is built 50 ms later on the main looper, after the visibility
                    // change here has been applied.
                    new Handler(Looper.getMainLooper()).postDelayed(this::restorePhotoRecycler, 50);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a two-column grid over a copy of bucketPhotoUris. The saved state is restored after
     * the adapter is attached, so the layout manager has items to scroll to.
     */
    private void restorePhotoRecycler() {
        try {
            photoRecycler.setHasFixedSize(true);
            LinearLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
            photoRecycler.setLayoutManager(gridLayoutManager);
            photoAdapter = new PhotoAdapter(bucketPhotoUris);
            photoRecycler.setAdapter(photoAdapter);
            if (savedPhotoState != null) {
                gridLayoutManager.onRestoreInstanceState(savedPhotoState);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Called through runOnUiThread from queryBuckets, because that method runs on the io thread
     * and this reports to the activity.
     */
    private void updateSelectedCount() {
        activity.updateSelectedCount(selectedUris.size());
    }

    /**
     * Clears the old highlight and sets the new one, redrawing only those two rows. When both
     * indexes are equal, the row ends up selected. For example, old 2 and new 5 turn row 2 off and
     * row 5 on.
     */
    private void updateBucketSelection(int newBucketIndex, int oldBucketIndex) {
        try {
            if (buckets.size() > 0) {
                buckets.get(oldBucketIndex).setSelected(false);
                bucketAdapter.notifyItemChanged(oldBucketIndex);
                buckets.get(newBucketIndex).setSelected(true);
                bucketAdapter.notifyItemChanged(newBucketIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the io thread through loadBuckets' map step. It reads every external image newest
     * first, keeps the first row of each bucket name as that bucket's entry and collects every
     * photo Uri. It then prunes the selection to photos that still exist and fills the grid list
     * by calling queryBucketPhotos on the same thread. It returns an empty string, and all results
     * are left in fields.
     */
    private String queryBuckets(String str) {
        try {
            Cursor cursorQuery = rootLayout.getContext().getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{"_id", "bucket_display_name", "bucket_id"},
                    null, null,
                    "datetaken DESC ");
            if (cursorQuery != null) {
                ArrayList<Uri> storeUris = new ArrayList<>();
                for (int i = 0; i < cursorQuery.getCount(); i++) {
                    BucketItem bucketItem = new BucketItem();
                    cursorQuery.moveToPosition(i);
                    int nameColumn = cursorQuery.getColumnIndex("bucket_display_name");
                    int bucketIdColumn = cursorQuery.getColumnIndex("bucket_id");
                    // The photo's content Uri is built from this row id and doubles as the bucket
                    // cover when the row is kept.
                    int photoId = cursorQuery.getInt(cursorQuery.getColumnIndexOrThrow("_id"));
                    Uri uriWithAppendedId = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photoId);
                    storeUris.add(uriWithAppendedId);
                    String bucketName = cursorQuery.getString(nameColumn);
                    bucketItem.setBucketName(bucketName);
                    bucketItem.setCoverUri(uriWithAppendedId);
                    bucketItem.bucketId = cursorQuery.getString(bucketIdColumn);

                    // HashSet.add returns false for a name already seen, so later, older rows of
                    // that bucket are skipped.
                    if (uniqueBucketNames.add(bucketName)) {
                        // Only a kept row is compared with the requested id. If no kept bucket
                        // matches, bucketIndex keeps the constructor's value.
                        if (bucketItem.bucketId != null && bucketItem.bucketId.equals(bucketId)) {
                            bucketIndex = buckets.size();
                        }
                        buckets.add(bucketItem);
                    }
                }
                // Iterating over a copy lets entries be removed from selectedUris during the loop.
                // For example, selected [a, b, c] with b no longer in the store leaves [a, c].
                // Matching relies on Uri equality with the rebuilt content Uris.
                if (selectedUris.size() > 0 && storeUris.size() > 0) {
                    try {
                        ArrayList<Uri> selectedCopy = new ArrayList<>(selectedUris);
                        for (int i = 0; i < selectedCopy.size(); i++) {
                            Uri uri = selectedCopy.get(i);
                            if (!storeUris.contains(uri)) {
                                selectedUris.remove(uri);
                            }
                        }
                        // Posted because this method runs on the io thread.
                        activity.runOnUiThread(this::updateSelectedCount);
                        selectedCopy.clear();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    selectedUris.clear();
                }
                storeUris.clear();
                cursorQuery.close();
                // Fills bucketPhotoUris before this worker step ends, so the completion callback
                // finds the first bucket's photos ready.
                queryBucketPhotos("");
            }
        } catch (Exception e) {
            // Exceptions are caught here, so the Rx stream still completes and onComplete builds
            // views from whatever was gathered.
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Runs queryBuckets once on a worker thread and builds every view on the main thread in
     * onComplete. onNext and onError do nothing, so results travel through the controller's fields
     * rather than the emitted value. The subscription joins the CompositeDisposable that release
     * disposes.
     */
    private void loadBuckets() {
        disposable.add(
                createSource()
                        .map(value -> queryBuckets((String) value))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(
                                new DisposableObserver<Object>() {
                                    @Override
                                    protected void onStart() {
                                        super.onStart();
                                    }

                                    @Override
                                    public void onNext(Object obj) {
                                        handleResult((String) obj);
                                    }

                                    @Override
                                    public void onError(Throwable th) {
                                    }

                                    @Override
                                    public void onComplete() {
                                        // Posting to previewCard waits until it has been measured,
                                        // so getMeasuredWidth is no longer zero. Each grid cell is
                                        // a square half the card's width; a card 720 px wide gives
                                        // 360 x 360 cells.
                                        previewCard.post(() -> {
                                            int measuredWidth = previewCard.getMeasuredWidth();
                                            int cellSize = measuredWidth / 2;
                                            photoLayoutParams = new LinearLayout.LayoutParams(cellSize, cellSize);
                                            photoLayoutParams.gravity = Gravity.CENTER;

                                            // The adapter keeps the same list object as buckets,
                                            // so setSelected calls on these items show up when
                                            // rows are rebound.
                                            bucketAdapter = new BucketAdapter(buckets);
                                            LinearLayoutManager bucketLayoutManager = new GridLayoutManager(activity, 1);
                                            ((SimpleItemAnimator) Objects.requireNonNull(bucketRecycler.getItemAnimator())).setSupportsChangeAnimations(false);
                                            bucketRecycler.setLayoutManager(bucketLayoutManager);
                                            // The state is restored before the adapter is
                                            // attached. The layout manager holds it as pending and
                                            // applies it at the next layout.
                                            if (savedBucketState != null) {
                                                bucketLayoutManager.onRestoreInstanceState(savedBucketState);
                                            }
                                            bucketRecycler.setAdapter(bucketAdapter);

                                            // Called after photoLayoutParams is set, because the
                                            // grid it builds reads those params when binding
                                            // cells.
                                            updatePhotoVisibility();
                                            if (selectedUris.size() > 0) {
                                                // The adapter adds the Uris one by one through
                                                // addPhotoIfRoom, so the cap applies. For example, 9
                                                // incoming Uris with a cap of 4 keep the first 4 and
                                                // show the limit toast 5 times.
                                                selectedAdapter = new SelectedPhotosAdapter(selectedUris);
                                            } else {
                                                selectedAdapter = new SelectedPhotosAdapter(new ArrayList<>());
                                            }
                                            LinearLayoutManager selectedLayoutManager = new LinearLayoutManager(
                                                    activity, LinearLayoutManager.HORIZONTAL, false);
                                            selectedRecycler.setLayoutManager(selectedLayoutManager);
                                            selectedRecycler.setAdapter(selectedAdapter);
                                            if (savedSelectedState != null) {
                                                selectedLayoutManager.onRestoreInstanceState(savedSelectedState);
                                            }
                                            // The done listener is attached only here, after
                                            // selectedAdapter exists, so onClick can read its
                                            // list.
                                            coverImage.setOnClickListener(
                                                    new DoneClickListener(activity));
                                        });

                                        // Runs at once in onComplete, before the posted runnable,
                                        // and sets the count to zero when no buckets were found.
                                        if (buckets.isEmpty()) {
                                            activity.updateSelectedCount(0);
                                        }
                                    }

                                    public void handleResult(String str) {
                                    }
                                }));
    }

    /**
     * Runs on the io thread, called from queryBuckets or loadPhotoGrid. It queries only the bucket
     * at bucketIndex, newest first, into a new list. It returns an empty string, and with no
     * buckets nothing is assigned.
     */
    private String queryBucketPhotos(String str) {
        if (buckets.size() > 0) {
            try {
                // Refreshing the field here keeps getBucketId in step with the bucket being
                // queried.
                bucketId = buckets.get(bucketIndex).bucketId;
                Cursor cursorQuery = null;
                if (bucketId != null) {
                    cursorQuery = rootLayout.getContext().getContentResolver().query(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            new String[]{"_id"},
                            "bucket_id=?",
                            new String[]{bucketId},
                            "datetaken DESC");
                }
                // A new empty list is assigned even when bucketId is null, so a bucket without an
                // id shows the empty text.
                bucketPhotoUris = new ArrayList<>();
                if (cursorQuery != null) {
                    for (int i = 0; i < cursorQuery.getCount(); i++) {
                        cursorQuery.moveToPosition(i);
                        bucketPhotoUris.add(
                                ContentUris.withAppendedId(
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                        cursorQuery.getInt(cursorQuery.getColumnIndexOrThrow("_id"))));
                    }
                    cursorQuery.close();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Started by a bucket tap. It reruns only the photo query on the io thread, and the grid is
     * rebuilt in onNext through showResult rather than in onComplete.
     */
    private void loadPhotoGrid() {
        disposable.add(
                createSource()
                        .map(value -> queryBucketPhotos((String) value))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(
                                new DisposableObserver<Object>() {
                                    @Override
                                    protected void onStart() {
                                        super.onStart();
                                    }

                                    @Override
                                    public void onNext(Object obj) {
                                        showResult((String) obj);
                                    }

                                    @Override
                                    public void onError(Throwable th) {
                                    }

                                    @Override
                                    public void onComplete() {
                                    }

                                    public void showResult(String str) {
                                        try {
                                            // The grid is shown first and rebuilt 50 ms later. For
                                            // an empty bucket the check below switches straight to
                                            // the empty text, and the delayed rebuild still
                                            // attaches an empty adapter.
                                            emptyView.setVisibility(View.GONE);
                                            photoRecycler.setVisibility(View.VISIBLE);
                                            new Handler(Looper.getMainLooper()).postDelayed(
                                                    () -> {
                                                        try {
                                                            photoRecycler.setHasFixedSize(true);
                                                            LinearLayoutManager gridLayoutManager =
                                                                    new GridLayoutManager(activity, 2);
                                                            photoRecycler.setLayoutManager(gridLayoutManager);
                                                            photoAdapter = new PhotoAdapter(bucketPhotoUris);
                                                            photoRecycler.setAdapter(photoAdapter);
                                                            if (savedPhotoState != null) {
                                                                gridLayoutManager.onRestoreInstanceState(savedPhotoState);
                                                            }
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }, 50);
                                            // Checked after the rebuild is posted, so an empty
                                            // bucket ends with the empty text visible and the grid
                                            // invisible.
                                            if (bucketPhotoUris == null || bucketPhotoUris.size() <= 0) {
                                                emptyView.setVisibility(View.VISIBLE);
                                                photoRecycler.setVisibility(View.INVISIBLE);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }));
    }

    /**
     * Emits one empty string so the map step runs once on the scheduler chosen by subscribeOn. The
     * query methods ignore the value.
     */
    private static Observable<Object> createSource() {
        return Observable.just("");
    }

    /**
     * Runs on the UI thread through runOnUiThread after both decode attempts for slot 0 ran out of
     * memory.
     */
    private void showSlotLoadError0() {
        try {
            Toast.makeText(activity, activity.getString(StringIds.image_load_failed), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same toast, used for slot 1.
     */
    private void showSlotLoadError1() {
        try {
            Toast.makeText(activity, activity.getString(StringIds.image_load_failed), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same toast, used for slot 2.
     */
    private void showSlotLoadError2() {
        try {
            Toast.makeText(activity, activity.getString(StringIds.image_load_failed), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same toast, used for slot 3.
     */
    private void showSlotLoadError3() {
        try {
            Toast.makeText(activity, activity.getString(StringIds.image_load_failed), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same toast, used for slot 4.
     */
    private void showSlotLoadError4() {
        try {
            Toast.makeText(activity, activity.getString(StringIds.image_load_failed), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same toast, used for slot 5.
     */
    private void showSlotLoadError5() {
        try {
            Toast.makeText(activity, activity.getString(StringIds.image_load_failed), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same toast, used for slot 6.
     */
    private void showSlotLoadError6() {
        try {
            Toast.makeText(activity, activity.getString(StringIds.image_load_failed), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Disposing stops pending loads from delivering onNext or onComplete to a gone screen.
     * Afterward disposable and activity are null, and loadPhotoGrid and the click handlers both
     * use them, so no further interaction should reach this controller.
     */
    public void release() {
        try {
            if (disposable != null) {
                disposable.dispose();
                disposable = null;
            }
            activity = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the id of the last queried bucket, or the constructor's value if no query has run
     * yet.
     */
    public String getBucketId() {
        return bucketId;
    }

    /**
     * Reads the adapter's list rather than selectedUris, so it reflects picks and removals made on
     * screen. It is empty before the adapter exists.
     */
    public ArrayList<String> getSelectedPhotoPaths() {
        ArrayList<String> paths = new ArrayList<>();
        if (selectedAdapter != null && selectedAdapter.selectedUris != null) {
            for (Uri uri : selectedAdapter.selectedUris) {
                paths.add(uri.toString());
            }
        }
        return paths;
    }

    /**
     * Returns null until the bucket list's layout manager is set in loadBuckets' completion
     * runnable.
     */
    public Parcelable getBucketRecyclerState() {
        return bucketRecycler.getLayoutManager() != null
                ? bucketRecycler.getLayoutManager().onSaveInstanceState()
                : null;
    }

    /**
     * Returns null until the grid is first built, which happens 50 ms after the bucket list is
     * wired.
     */
    public Parcelable getPhotoRecyclerState() {
        return photoRecycler.getLayoutManager() != null
                ? photoRecycler.getLayoutManager().onSaveInstanceState()
                : null;
    }

    /**
     * Returns null until the strip's layout manager is set in the completion runnable.
     */
    public Parcelable getSelectedRecyclerState() {
        return selectedRecycler.getLayoutManager() != null
                ? selectedRecycler.getLayoutManager().onSaveInstanceState()
                : null;
    }

    /**
     * Returns the shown bucket's position, which the host can pass back as bucketIndex on the next
     * construction.
     */
    public int getSelectedBucketIndex() {
        return bucketIndex;
    }

    /**
     * Row model for the bucket list. bucketId is package-visible so the queries can read and write
     * it directly.
     */
    private static class BucketItem {

        String bucketId;
        private String bucketName;
        private Uri coverUri;
        private boolean selected;

        void setBucketName(String str) {
            bucketName = str;
        }

        void setCoverUri(Uri uri) {
            coverUri = uri;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selection) {
            this.selected = selection;
        }

        static String getBucketName(BucketItem bucketItem) {
            return bucketItem.bucketName;
        }

        static Uri getCoverUri(BucketItem bucketItem) {
            return bucketItem.coverUri;
        }
    }

    /**
     * Its buckets field shadows the outer one but refers to the same list, as passed in
     * loadBuckets.
     */
    private class BucketAdapter extends RecyclerView.Adapter {

        ArrayList<BucketItem> buckets;

        BucketAdapter(ArrayList<BucketItem> buckets) {
            this.buckets = buckets;
        }

        @Override
        public int getItemCount() {
            return buckets.size();
        }

        public class BucketViewHolder extends RecyclerView.ViewHolder {

            ImageView coverImage;
            TextView nameText;
            CardView card;

            BucketViewHolder(View v) {
                super(v);
                coverImage = v.findViewById(ViewIds.photo_image);
                nameText = v.findViewById(ViewIds.bucket_name_text);
                card = v.findViewById(ViewIds.bucket_card);
            }
        }

        @Override
        public BucketViewHolder onCreateViewHolder(
                ViewGroup parent, int viewType) {
            View v =
                    LayoutInflater.from(parent.getContext())
                            .inflate(LayoutIds.item_bucket, parent, false);
            return new BucketViewHolder(v);
        }

        @Override
        public void onBindViewHolder(
                RecyclerView.ViewHolder holder, int position) {
            bindBucket((BucketViewHolder) holder, position);
        }

        /**
         * Looks rows up by binding adapter position. The background reflects the selected flag set
         * by updateBucketSelection or updatePhotoVisibility.
         */
        public void bindBucket(BucketViewHolder holder, int position) {
            try {
                if (buckets.get(holder.getBindingAdapterPosition()).isSelected()) {
                    holder.card.setBackgroundResource(DrawableIds.bucket_selected_background);
                } else {
                    holder.card.setBackgroundResource(DrawableIds.bucket_background);
                }
                PictureSelectionConfig.imageEngine.loadImage(activity,
                        BucketItem.getCoverUri(buckets.get(holder.getBindingAdapterPosition())),
                        holder.coverImage);
                holder.nameText.setText(
                        BucketItem.getBucketName(buckets.get(holder.getBindingAdapterPosition())));
                // The listener is set again on each bind, replacing the one from the holder's
                // previous row.
                holder.card.setOnClickListener(view -> onBucketClick(holder, view));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * For example, showing bucket 0 and tapping bucket 3 sets previousPosition to 0 and
         * bucketIndex to 3, moves the highlight, and queries bucket 3's photos. Tapping the
         * current bucket reruns its query.
         */
        private void onBucketClick(BucketViewHolder holder, View view) {
            try {
                previousPosition = bucketIndex;
                bucketIndex = holder.getBindingAdapterPosition();
                updateBucketSelection(bucketIndex, previousPosition);
                loadPhotoGrid();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    class DoneClickListener implements View.OnClickListener {

        private final Context context;

        DoneClickListener(Context context) {
            this.context = context;
        }

        /**
         * Layouts with a fixed count need exactly that many picks; for example, MASK3FRAMES with 2
         * picks shows "please select 3 images". SINGLE, SHAPES and any unlisted layout pass with
         * one or more picks. On success, the adapter's Uris are sent as strings to MainActivity
         * with the pass-through extras.
         */
        @Override
        public void onClick(View view) {
            try {
                if (selectedAdapter.selectedUris.size() == 0) {
                    Toast.makeText(activity, "please select the images", Toast.LENGTH_SHORT).show();
                }
                else if ((frameType == AppConstants.CollageLayout.DOUBLE || frameType == AppConstants.CollageLayout.MASK2FRAMES) && selectedAdapter.selectedUris.size() != 2) {
                    Toast.makeText(activity, "please select 2 images", Toast.LENGTH_SHORT).show();
                }
                else if ((frameType == AppConstants.CollageLayout.TRIPLE || frameType == AppConstants.CollageLayout.MASK3FRAMES) && selectedAdapter.selectedUris.size() != 3) {
                    Toast.makeText(activity, "please select 3 images", Toast.LENGTH_SHORT).show();
                }
                else if ((frameType == AppConstants.CollageLayout.FOUR || frameType == AppConstants.CollageLayout.MASK4FRAMES) && selectedAdapter.selectedUris.size() != 4) {
                    Toast.makeText(activity, "please select 4 images", Toast.LENGTH_SHORT).show();
                }
                else if ((frameType == AppConstants.CollageLayout.FIVE || frameType == AppConstants.CollageLayout.MASK5FRAMES) && selectedAdapter.selectedUris.size() != 5) {
                    Toast.makeText(activity, "please select 5 images", Toast.LENGTH_SHORT).show();
                }
                else if ((frameType == AppConstants.CollageLayout.SIX || frameType == AppConstants.CollageLayout.MASK6FRAMES) && selectedAdapter.selectedUris.size() != 6) {
                    Toast.makeText(activity, "please select 6 images", Toast.LENGTH_SHORT).show();
                }
                else if ((frameType == AppConstants.CollageLayout.SEVEN || frameType == AppConstants.CollageLayout.MASK7FRAMES) && selectedAdapter.selectedUris.size() != 7) {
                    Toast.makeText(activity, "please select 7 images", Toast.LENGTH_SHORT).show();
                }
                else {
                    // Paths are taken in strip order, which is the order of picking minus
                    // removals.
                    selectedPaths.clear();
                    for (int i = 0; i < selectedAdapter.selectedUris.size(); i++) {
                        selectedPaths.add(selectedAdapter.selectedUris.get(i).toString());
                    }
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.putExtra("selected_photos_list", selectedPaths);
                    intent.putExtra("pos", position);
                    intent.putExtra("key_frame_type", frameType);
                    intent.putExtra("clicked_collage_position", collagePosition);
                    intent.putExtra("Fragment_Type", fragmentType);
                    // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity forward and finishes
                    // the activities above it in the task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Owns its own list. The constructor adds the initial Uris through addPhotoIfRoom, so the cap
     * applies, and it reports the count only when that list was non-empty.
     */
    private class SelectedPhotosAdapter extends RecyclerView.Adapter {

        /**
         * Shadows the outer selectedUris. Later picks and removals change only this list.
         */
        ArrayList<Uri> selectedUris = new ArrayList<>();

        SelectedPhotosAdapter(ArrayList<Uri> initialUris) {

            try {
                if (initialUris.size() > 0) {
                    Iterator<Uri> it = initialUris.iterator();
                    while (it.hasNext()) {
                        addPhotoIfRoom(it.next());
                    }
                    activity.updateSelectedCount(getItemCount());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Ids equal positions, so an item's id changes when an earlier item is removed.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return selectedUris.size();
        }

        public class SelectedViewHolder extends RecyclerView.ViewHolder {

            ImageView photoImage;
            FrameLayout removeOverlay;

            SelectedViewHolder(View v) {
                super(v);
                photoImage = v.findViewById(ViewIds.selected_photo_image);
                removeOverlay = v.findViewById(ViewIds.remove_overlay);
            }
        }

        @Override
        public SelectedViewHolder onCreateViewHolder(
                ViewGroup parent, int viewType) {
            View v =
                    LayoutInflater.from(parent.getContext())
                            .inflate(LayoutIds.item_selected_photo, parent, false);
            return new SelectedViewHolder(v);
        }

        @Override
        public void onBindViewHolder(
                RecyclerView.ViewHolder holder, int position) {
            bindPhoto((SelectedViewHolder) holder, position);
        }

        /**
         * The tapped position is captured at bind time. Removals rebind the shifted rows, so their
         * listeners get current positions.
         */
        public void bindPhoto(SelectedViewHolder holder, int position) {
            try {
                PictureSelectionConfig.imageEngine.loadImage(activity,
                        selectedUris.get(position),
                        holder.photoImage);
                holder.removeOverlay.setOnClickListener(view -> onRemoveClick(position, view));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Does not check for duplicates, so the same Uri can take two slots. For example, with a
         * cap of 3 and 3 picks, a fourth tap shows "Maximum 3 photos can be selected." and changes
         * nothing.
         */
        private void addPhotoIfRoom(Uri uri) {
            try {
                if (selectedUris.size() < maxSelection) {
                    selectedUris.add(uri);
                    notifyItemInserted(selectedUris.size() - 1);
                } else {
                    Toast.makeText(
                            activity.getApplicationContext(),
                            "Maximum " + maxSelection + " photos can be selected.",
                            Toast.LENGTH_SHORT)
                            .show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void onRemoveClick(int position, View view) {
            try {
                removeAndRefresh(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * After the item is removed, the adapter is fully redrawn and the new count is reported.
         * For example, removing index 1 from [a, b, c] leaves [a, c], and c is rebound with
         * position 1.
         */
        private void removeAndRefresh(int position) {
            selectedAdapter.removeAt(position);
            selectedAdapter.notifyDataSetChanged();
            activity.updateSelectedCount(getItemCount());
        }

        /**
         * An out-of-range position throws inside the try, so the exception is logged and the list
         * stays the same.
         */
        private void removeAt(int position) {
            try {
                selectedUris.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, selectedUris.size());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies the list it is given, so replacing bucketPhotoUris later does not change the grid
     * until a new adapter is built.
     */
    private class PhotoAdapter extends RecyclerView.Adapter {

        private final ArrayList<Uri> photoUris = new ArrayList<>();

        PhotoAdapter(ArrayList<Uri> imageList) {
            photoUris.addAll(imageList);
        }

        @Override
        public int getItemCount() {
            return photoUris.size();
        }

        public class PhotoViewHolder extends RecyclerView.ViewHolder {

            ImageView photoImage;
            LinearLayout itemContainer;

            PhotoViewHolder(View v) {
                super(v);
                itemContainer = v.findViewById(ViewIds.photo_container);
                photoImage = v.findViewById(ViewIds.photo_image);
            }
        }

        @Override
        public PhotoViewHolder onCreateViewHolder(
                ViewGroup parent, int viewType) {
            View v =
                    LayoutInflater.from(parent.getContext())
                            .inflate(LayoutIds.item_photo, parent, false);
            return new PhotoViewHolder(v);
        }

        @Override
        public void onBindViewHolder(
                RecyclerView.ViewHolder holder, int position) {
            bindPhoto((PhotoViewHolder) holder, position);
        }

        public void bindPhoto(PhotoViewHolder holder, int position) {
            try {
                // Every cell shares the one square params object sized from previewCard.
                if (photoLayoutParams != null) {
                    holder.itemContainer.setLayoutParams(photoLayoutParams);
                }
                PictureSelectionConfig.imageEngine.loadImage(activity,
                        photoUris.get(holder.getBindingAdapterPosition()),
                        holder.photoImage);
                holder.itemContainer.setOnClickListener(view -> onPhotoClick(position, view));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * In replace mode the photo is decoded on the main thread into a shared overlay bitmap,
         * RESULT_OK is set and the activity finishes. In collage mode, single-photo layouts go
         * straight to MainActivity and other layouts add the photo to the strip. With neither flag
         * set, a tap does nothing.
         */
        private void onPhotoClick(int position, final View view) {
            try {
                if (singleSelect) {

                    // The tapped position indexes bucketPhotoUris, the field, not this adapter's
                    // copy. The decoded image reaches the caller through the static overlay
                    // fields, not the result intent.
                    loadSlotBitmap(slotIndex, bucketPhotoUris.get(position));
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();

                } else if (multiSelect) {
                    if (frameType == AppConstants.CollageLayout.SINGLE || frameType == AppConstants.CollageLayout.SHAPES) {

                        selectedPaths.clear();
                        // A single-photo layout skips the strip and the done button, sending a
                        // one-element path list with the same extras as DoneClickListener.
                        selectedPaths.add(bucketPhotoUris.get(position).toString());
                        Intent intent = new Intent(activity, MainActivity.class);
                        intent.putExtra("selected_photos_list", selectedPaths);
                        intent.putExtra("pos", PhotoGalleryController.this.position);
                        intent.putExtra("key_frame_type", frameType);
                        intent.putExtra("clicked_collage_position", collagePosition);
                        intent.putExtra("Fragment_Type", fragmentType);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);

                    } else {
                        addSelectedPhoto(bucketPhotoUris.get(position));
                        // The count comes from the adapter after the add, so a full strip reports
                        // an unchanged number.
                        activity.updateSelectedCount(selectedAdapter.getItemCount());
                    }
                }
            } catch (Exception e) {
            }
        }
    }

}
