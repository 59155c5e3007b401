/*
 * Shows the photo picker. It reads the launch extras (position, collage layout type, replace mode,
 * indexes) and restores the album, scroll and selection state from a saved bundle. On Android 13
 * and later it shows a permission panel until image read access is granted. Everything is then
 * handed to a PhotoGalleryController, which does the listing. A grant from the permission dialog
 * or a return from the app settings page rebuilds the controller through loadPhotos and carries
 * the current selection over. onSaveInstanceState writes the controller's state back under the
 * keys onCreate reads.
 */
package com.velradex.pic.frames.collage.gallery;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velradex.pic.frames.collage.activities.FramesActivity;

import app.collage3.DefaultInstanceProvider;
import app.collage3.GlideImageLoader;

import imaging.ImageSetup;

import app.collage2.AppConstants;
import app.collage2.LayoutIds;
import common.Layouts;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import platform.VersionUtils;

public class PhotoSelectionActivity extends AppCompatActivity {
    /**
     * Only a RESULT_OK carrying this request code can forward the newFrameDownloaded flag to this
     * activity's own caller.
     */
    public int frameRequestCode = 10000;
    private PhotoGalleryController galleryController;
    private LinearLayout photoContainer;
    private ProgressBar progressBar;
    /**
     * Scroll states for the bucket list, photo grid and selected strip; they are restored under
     * rPosition, gridPosition and mHListPosition and passed to the controller.
     */
    private Parcelable bucketPositionState, gridPositionState, stripPositionState;
    private RecyclerView photoList;
    /**
     * Index of the chosen album, 0 when nothing was saved.
     */
    private int albumPosition = 0;
    private boolean fromMain;
    private boolean isCollage;
    private String fragmentType;
    private AppConstants.CollageLayout frameType;
    private int startPosition;
    private int clickedCollagePosition;
    private boolean isReplace;
    private int replaceFrom;
    private int currentIndex;
    /**
     * Cleared and nulled in onDestroy.
     */
    private WeakReference activityRef;
    /**
     * Selected photo paths for the controller; onCreate and loadPhotos replace null with an empty
     * list before building it.
     */
    private ArrayList selectedList = null;
    private int selectedPosition;
    /**
     * Bucket id restored from saved state or taken from the old controller in loadPhotos; null
     * when neither supplies one.
     */
    private String albumId = null;
    private LinearLayout selectionLayout;
    private TextView selectionText;
    private ConstraintLayout permissionLayout;


    /**
     * Requests the partial (user-selected) and full image permissions together under request code
     * 33, which onRequestPermissionsResult handles.
     */
    private void requestMediaPermission(View view) {
        ActivityCompat.requestPermissions(PhotoSelectionActivity.this, new String[]{"android.permission.READ_MEDIA_VISUAL_USER_SELECTED",
                "android.permission.READ_MEDIA_IMAGES"}, 33);
    }


    /**
     * Opens this app's system details page under request code 34, so onActivityResult re-checks
     * access on return; a launch failure is printed and ignored.
     */
    private void openAppSettings(View view) {
        try {
            Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            i.setData(Uri.fromParts("package", getPackageName(), null));
            startActivityForResult(i, 34);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the controller after access is granted. The selection and bucket id are read from
     * the old controller before it is released and replaced; a null or empty selection becomes a
     * new empty list.
     */
    private void loadPhotos() {
        if (galleryController.getSelectedPhotoPaths() != null) {
            if (!galleryController.getSelectedPhotoPaths().isEmpty()) {

                selectedList = galleryController.getSelectedPhotoPaths();

            } else {
                selectedList = new ArrayList();

            }
        } else {
            selectedList = new ArrayList();

        }

        albumId = galleryController.getBucketId();
        galleryController.release();
        // The new controller gets the same views, flags and positions as in onCreate, plus the
        // carried-over selection and bucket id.
        galleryController = new PhotoGalleryController(this, photoContainer, photoList, progressBar, albumPosition, bucketPositionState, gridPositionState, fromMain, isCollage, stripPositionState, selectedList, selectionLayout, currentIndex, selectedPosition, frameType, startPosition, clickedCollagePosition, fragmentType, isReplace, replaceFrom, albumId);

    }

    /**
     * Only counts above 1 use the plural wording, so 0 and 1 both get the singular; for example 3
     * gives "3 Photos are selected."
     */
    void updateSelectedCount(int count) {

        try {
            if (count > 1) {
                selectionText.setText(new StringBuilder().append(count).append(" Photos are selected.").toString());
            } else {
                selectionText.setText(new StringBuilder().append(count).append(" Photo is selected.").toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a frame screen returns RESULT_OK with newFrameDownloaded set, the same flag goes
        // into this activity's result for its caller; the activity is not finished here.
        if (requestCode == frameRequestCode && resultCode == RESULT_OK) {


            if (data != null) {
                Bundle b = data.getExtras();
                if (b != null) {
                    boolean isNewFrameAdded = b.getBoolean("newFrameDownloaded", false);
                    if (isNewFrameAdded) {
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("newFrameDownloaded", true);
                        setResult(RESULT_OK, returnIntent);


                    }
                }
            }


        } else if (requestCode == 34) {


            // On return from app settings the result code is ignored and only READ_MEDIA_IMAGES is
            // checked. If it is granted, the panel hides and the controller is rebuilt; a grant of
            // just the user-selected permission leaves the panel up.
            int selfPermission = ContextCompat.checkSelfPermission(getApplicationContext(),

                    Manifest.permission.READ_MEDIA_IMAGES);

            if (selfPermission == PackageManager.PERMISSION_GRANTED) {
                try {
                    permissionLayout.setVisibility(View.GONE);
                    loadPhotos();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        }
    }

    /**
     * Resets FramesActivity's selectedOffset to 0 before the default back handling.
     */
    @Override
    public void onBackPressed() {
        (new FramesActivity()).selectedOffset = 0;
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activityPhotoSelection);
        Bundle b;
        // The whole setup sits in one try. An exception, for example from absent extras leaving b
        // null, is printed and leaves later fields unset, galleryController included.
        try {
            progressBar = findViewById(LayoutIds.progressBar);

            activityRef = new WeakReference(this);

            b = getIntent().getExtras();

            startPosition = b.getInt("pos");
            clickedCollagePosition = b.getInt("clicked_collage_position");
            frameType = (AppConstants.CollageLayout) b.getSerializable("key_frame_type");
            fragmentType = b.getString("Fragment_Type");
            isReplace = b.getBoolean("replace", false);
            // replaceFrom is read only in replace mode; otherwise it stays 0.
            if (isReplace) {
                replaceFrom = b.getInt("from");
            }
            fromMain = b.getBoolean("from_main", false);
            currentIndex = b.getInt("current", 0);
            selectedPosition = b.getInt("position", 0);
            isCollage = b.getBoolean("collage", false);


            // A restored instance takes album, scroll states, selection and album id from the
            // bundle, and its isCollage overrides the extra read above; a fresh start reads the
            // collage extra from the intent again.
            if (savedInstanceState != null) {
                albumPosition = savedInstanceState.getInt("albumPosition", 0);
                bucketPositionState = savedInstanceState.getParcelable("rPosition");
                gridPositionState = savedInstanceState.getParcelable("gridPosition");
                stripPositionState = savedInstanceState.getParcelable("mHListPosition");
                isCollage = savedInstanceState.getBoolean("isCollage", false);
                selectedList = savedInstanceState.getStringArrayList("selectedList");
                albumId = savedInstanceState.getString("albumId");


            } else {
                isCollage = getIntent().getBooleanExtra("collage", false);
            }
            CardView bPermission = findViewById(LayoutIds.permissionButton);
            CardView bAppSettings = findViewById(LayoutIds.appSettingsButton);
            permissionLayout = findViewById(LayoutIds.permissionLayout);
            // On Android 13 and later the panel stays visible until READ_MEDIA_IMAGES is granted;
            // on earlier versions it is always hidden.
            if (VersionUtils.isTiramisuOrLater()) {
                int selfPermission = ContextCompat.checkSelfPermission(this.getApplicationContext(),
                        Manifest.permission.READ_MEDIA_IMAGES);

                if (selfPermission == PackageManager.PERMISSION_GRANTED) {
                    permissionLayout.setVisibility(View.GONE);
                }

            } else {
                permissionLayout.setVisibility(View.GONE);

            }


            bPermission.setOnClickListener(v -> {
                requestMediaPermission(v);
            });
            bAppSettings.setOnClickListener(v -> {
                openAppSettings(v);
            });
            // Gives the controller an empty list when no selection was restored.
            if (selectedList == null) {
                selectedList = new ArrayList();
            }
            photoList = (RecyclerView) findViewById(LayoutIds.photoList);
            photoContainer = (LinearLayout) findViewById(LayoutIds.photoContainer);
            selectionLayout = (LinearLayout) findViewById(LayoutIds.selectionLayout);
            // The selection bar shows only in collage mode and only for layouts other than SINGLE
            // and SHAPES.
            if (isCollage) {
                if (frameType == AppConstants.CollageLayout.SINGLE || frameType == AppConstants.CollageLayout.SHAPES) {
                    selectionLayout.setVisibility(View.GONE);
                } else {
                    selectionLayout.setVisibility(View.VISIBLE);
                }
            } else {
                selectionLayout.setVisibility(View.GONE);
            }
            selectionText = (TextView) findViewById(LayoutIds.selectionText);

            // Registers the Glide loader and the default instance provider with ImageSetup before
            // the controller is created.
            ImageSetup.setup(GlideImageLoader.getInstance(), DefaultInstanceProvider.getInstance());
            galleryController = new PhotoGalleryController(this, photoContainer, photoList, progressBar, albumPosition, bucketPositionState, gridPositionState, fromMain, isCollage, stripPositionState, selectedList, selectionLayout, currentIndex, selectedPosition, frameType, startPosition, clickedCollagePosition, fragmentType, isReplace, replaceFrom, albumId);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {


            // If onCreate never created the controller, this throws; the catch prints it and the
            // reference clearing below is skipped.
            galleryController.release();

            if (activityRef != null) {
                activityRef.clear();
                activityRef = null;
            }
            // Both calls only ask the runtime to collect garbage.
            System.gc();
            Runtime.getRuntime().gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back goes through onBackPressed and consumes the event; other keys keep their default.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        onBackPressed();
        return true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 33) {

            // Results follow the requested order: index 0 is the user-selected permission, index 1
            // is READ_MEDIA_IMAGES. With [GRANTED, DENIED] photos reload but the panel stays; with
            // [DENIED, GRANTED] the panel hides and photos reload. A single-entry result only
            // reloads.
            if (grantResults.length == 1) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadPhotos();
                }
            } else if (grantResults.length == 2) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadPhotos();

                    if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        permissionLayout.setVisibility(View.GONE);

                    }

                } else {
                    if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        permissionLayout.setVisibility(View.GONE);
                        loadPhotos();

                    }
                }
            }


        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {

            outState.putBoolean("isCollage", isCollage);
            // Keys match those read in onCreate; scroll states are put only when the controller
            // has them, so absent keys restore as null.
            outState.putInt("albumPosition", galleryController.getSelectedBucketIndex());
            if (galleryController.getBucketRecyclerState() != null) {
                outState.putParcelable("rPosition", galleryController.getBucketRecyclerState());
            }
            if (galleryController.getPhotoRecyclerState() != null) {
                outState.putParcelable("gridPosition", galleryController.getPhotoRecyclerState());
            }
            if (galleryController.getSelectedRecyclerState() != null) {
                outState.putParcelable("mHListPosition", galleryController.getSelectedRecyclerState());
            }
            // An empty selection is not saved, so onCreate restores null and swaps it for a new
            // empty list.
            if (galleryController.getSelectedPhotoPaths().size() > 0) {
                outState.putStringArrayList("selectedList", galleryController.getSelectedPhotoPaths());
            }
            // The album shown now, as the controller holds it, so it matches albumPosition.
            outState.putString("albumId", galleryController.getBucketId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
