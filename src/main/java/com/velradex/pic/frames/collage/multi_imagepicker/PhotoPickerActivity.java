/*
 * Lets the user pick gallery or camera photos for a collage frame and passes their paths to
 * MainActivity. onCreate reads the frame type and positions from the launching intent, uses the
 * grid fragment's adapter as the selection model, and fills a horizontal folder strip and a strip
 * of chosen photos. For single and shape frames one grid tap launches MainActivity at once. For
 * frames of two to seven images, grid taps are counted in selectedCount up to the frame's limit,
 * and the done area runs confirmSelection, which needs that exact count and then launches
 * MainActivity through the ads manager's interstitial callback. A camera result adds the new shot
 * to the folders and to the selection.
 */
package com.velradex.pic.frames.collage.multi_imagepicker;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.collage2.AppConstants;
import com.velradex.pic.frames.collage.R;
import com.velradex.pic.frames.collage.adapter.PhotoGridAdapter;
import com.velradex.pic.frames.collage.activity.FramesActivity;
import com.velradex.pic.frames.collage.activities.MainActivity;
import com.velradex.pic.frames.collage.application.PicFramesCollageApplication;

import java.util.ArrayList;

public class PhotoPickerActivity extends AppCompatActivity {
    /**
     * Request code that onActivityResult matches before it handles a camera shot.
     */
    private static final int REQUEST_CAMERA = 1;
    /**
     * Upper bound on selections checked only in the camera path of onActivityResult; onCreate
     * replaces it with the MAX_COUNT extra, or 5 when that extra is absent.
     */
    private int maxCount = 5;
    /**
     * Read from the Fragment_Type extra and only passed back unchanged to MainActivity.
     */
    private String fragmentType;
    private boolean showGif = false;
    /**
     * Paths sent to MainActivity; filled just before a launch, either with the one tapped path or
     * with the first N paths in confirmSelection.
     */
    private ArrayList<String> selectedPhotoPaths;
    private PhotoPickerFragment pickerFragment;
    private CameraHelper cameraHelper;
    private AppCompatImageView doneButton;
    private FrameLayout doneLayout;
    private SelectionManager selectionManager;
    /**
     * From the MULTI_CHOOSE extra; it decides which branch of the camera result applies the
     * maxCount limit.
     */
    private boolean multiChoose = false;
    /**
     * Chosen layout from the key_frame_type extra; it decides both the screen split in onCreate
     * and how many taps are accepted and required.
     */
    private AppConstants.CollageLayout frameType;
    /**
     * Like pickPosition, read in onCreate and returned to MainActivity unchanged; Bundle.getInt
     * gives 0 when the key is missing.
     */
    private int clickedCollagePosition;
    private int pickPosition;
    /**
     * Selected paths fetched from the grid adapter in confirmSelection; the first N entries are
     * copied in their list order.
     */
    private ArrayList<String> latestPaths;
    /**
     * Horizontal list of gallery folders; onBackPressed shows it again when it is invisible
     * instead of leaving the screen.
     */
    private RecyclerView folderRecyclerView;
    /**
     * Shows the selection manager's selected items in a horizontal strip where each one can be
     * removed.
     */
    private SelectedPhotosAdapter selectedAdapter;
    private RecyclerView selectedRecyclerView;
    /**
     * Counts accepted taps for multi-image frames, capped at the frame's image count. A camera
     * shot sets it to the size of the selection.
     * confirmSelection checks this count, not the size of the selection held by selectionManager.
     * onSelectedPhotoRemoved lowers it.
     */
    private int selectedCount;

    @SuppressLint("StringFormatMatches")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Everything after super.onCreate runs inside one try, so any exception during setup is
        // printed and the fields assigned after the failing step keep their defaults.
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // The GIF flag is read into a local and stored through setShowGif; nothing else in this
        // class reads it.
        boolean showGif = intent.getBooleanExtra("SHOW_GIF", false);
        multiChoose = intent.getBooleanExtra("MULTI_CHOOSE", false);

        setShowGif(showGif);

        setContentView(R.layout.activity_photo_picker);
        try {
            // The fragment is declared in activity_photo_picker, so the lookup only works after
            // setContentView above.
            pickerFragment = (PhotoPickerFragment) getSupportFragmentManager().findFragmentById(R.id.photoPickerFragment);
            RelativeLayout upperLayout = (RelativeLayout) findViewById(R.id.upper_recycler_view_layout);
            RelativeLayout lowerLayout = (RelativeLayout) findViewById(R.id.lower_fragment_layout);

            Bundle extras = intent.getExtras();
            pickPosition = extras.getInt("pos");
            clickedCollagePosition = extras.getInt("clicked_collage_position");

            frameType = (AppConstants.CollageLayout) extras.getSerializable("key_frame_type");
            fragmentType = extras.getString("Fragment_Type");
            selectedPhotoPaths = new ArrayList<>();
            folderRecyclerView = findViewById(R.id.gallery_folders_recycler_view);
            CardView cardView = findViewById(R.id.selected_photos_card_view);
            cameraHelper = new CameraHelper(getActivity());
            // MAX_COUNT falls back to 5 when the launching intent does not carry it.
            maxCount = getIntent().getIntExtra("MAX_COUNT", 5);
            doneButton = (AppCompatImageView) findViewById(R.id.done);
            doneLayout = (FrameLayout) findViewById(R.id.done_layout);


            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int height = displayMetrics.heightPixels;
            int width = displayMetrics.widthPixels;
            //handle frame size
            if (frameType == AppConstants.CollageLayout.SINGLE || frameType == AppConstants.CollageLayout.SHAPES) {
                cardView.setVisibility(View.GONE);
                double upperHeight = height / 4.7;
                double lowerInset = height / 3.9;
                LinearLayout.LayoutParams upperParams = new LinearLayout.LayoutParams(width, (int) upperHeight);
                LinearLayout.LayoutParams lowerParams = new LinearLayout.LayoutParams(width, (int) (height - lowerInset));
                upperLayout.setLayoutParams(upperParams);
                lowerLayout.setLayoutParams(lowerParams);
            }

            // The done image starts disabled and is enabled by updateDoneButton once something is
            // selected. The click listener sits on the surrounding layout, and confirmSelection
            // does its own count checks.
            if (doneButton != null) {
                doneButton.setEnabled(false);
                doneLayout.setOnClickListener(view -> onDoneClick(view));
            }

            // The grid adapter doubles as the selection model; every grid tap is routed to the
            // four-argument onPhotoSelected.
            selectionManager = pickerFragment.getAdapter();
            selectionManager.setOnPhotoClickListener((position, photo, row, column) -> onPhotoSelected(position, photo, row, column));

            // The strip is built from the selection manager's selected items, and removeSelectedAt
            // later edits those items through the manager before it notifies this adapter.
            selectedAdapter = new SelectedPhotosAdapter(getActivity(), selectionManager.getSelectedItems());
            selectedRecyclerView = findViewById(R.id.selected_photos);

            final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            selectedRecyclerView.setLayoutManager(layoutManager);
            selectedRecyclerView.setAdapter(selectedAdapter);
            DefaultItemAnimator animator = new DefaultItemAnimator();
            selectedRecyclerView.setItemAnimator(animator);
            selectedAdapter.setOnPhotoRemoveListener((position, photo) -> onSelectedPhotoRemoved(position, photo));

            folderRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            // A null folder adapter means there is nothing to list, so an error text is shown and
            // the method returns before anything further is set up.
            PhotoGridAdapter folderAdapter = pickerFragment.createFramesAdapter();
            if (folderAdapter != null) {
                folderRecyclerView.setAdapter(folderAdapter);
            } else {
                TextView noImageText = findViewById(R.id.no_images_text_view);
                noImageText.setVisibility(View.VISIBLE);
                noImageText.setText(getString(R.string.error_occurred));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onDoneClick(View view) {
        confirmSelection();
    }

    /**
     * A tap in the folder list: the grid shows that folder's photos.
     */
    public void onPhotoSelected(int index) {
        selectionManager.setCurrentFolder(index);
    }

    private void onPhotoSelected(int position, PhotoItem photo, int row, int column) {
        // The done area becomes visible on any grid tap; removeSelectedAt hides it again when the
        // strip becomes empty.
        doneLayout.setVisibility(View.VISIBLE);

        //handle frames work
        if (frameType == AppConstants.CollageLayout.SINGLE || frameType == AppConstants.CollageLayout.SHAPES) {
            // One tap is the whole choice here: the path list is reset to just this photo and
            // MainActivity is launched with the same extras startMainActivity sends, with no done
            // step and no ad call.
            try {
                selectedPhotoPaths.clear();
                selectedPhotoPaths.add(photo.getPath());
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("selected_photos_list", selectedPhotoPaths);
                intent.putExtra("pos", pickPosition);
                intent.putExtra("key_frame_type", frameType);
                intent.putExtra("clicked_collage_position", clickedCollagePosition);
                intent.putExtra("Fragment_Type", fragmentType);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (frameType == AppConstants.CollageLayout.DOUBLE || frameType == AppConstants.CollageLayout.MASK2FRAMES) {
            // Each multi-image branch below works the same way. The tap is counted first, it is
            // selected while the count stays within the frame's limit, and one tap past the limit
            // shows a toast and clamps the count back. For a two-image frame: taps one and two
            // select, the third makes the count 3, shows the toast and resets it to 2, so every
            // later tap repeats the toast.
            selectedCount++;
            if (selectedCount == 1) {
                selectionManager.selectPhoto(photo);
                selectionManager.notifyItemChanged(position);

            } else if (selectedCount == 2) {
                selectionManager.selectPhoto(photo);
                selectionManager.notifyItemChanged(position);
            } else if (selectedCount == 3) {
                Toast.makeText(getApplicationContext(), "Maximum 2 images only", Toast.LENGTH_SHORT).show();
            }
            if (selectedCount >= 3) {
                selectedCount = 2;
            }

        } else if (frameType == AppConstants.CollageLayout.TRIPLE || frameType == AppConstants.CollageLayout.MASK3FRAMES) {
            // Limit 3: the fourth tap is refused and the count drops back to 3.
            selectedCount++;
            if (selectedCount == 1) {
                selectionManager.selectPhoto(photo);
                selectionManager.notifyItemChanged(position);
            } else if (selectedCount == 2) {
                selectionManager.selectPhoto(photo);
                selectionManager.notifyItemChanged(position);
            } else if (selectedCount == 3) {
                selectionManager.selectPhoto(photo);
                selectionManager.notifyItemChanged(position);
            } else if (selectedCount == 4) {
                Toast.makeText(getApplicationContext(), "Maximum 3 images only", Toast.LENGTH_SHORT).show();
            }
            if (selectedCount >= 4) {
                selectedCount = 3;
            }

        } else if (frameType == AppConstants.CollageLayout.FOUR || frameType == AppConstants.CollageLayout.MASK4FRAMES) {
            // Limit 4: the fifth tap is refused and the count drops back to 4.
            selectedCount++;
            if (selectedCount == 1) {
                selectionManager.selectPhoto(photo);
                selectionManager.notifyItemChanged(position);
            } else if (selectedCount == 2) {
                selectionManager.selectPhoto(photo);
                selectionManager.notifyItemChanged(position);
            } else if (selectedCount == 3) {
                selectionManager.selectPhoto(photo);
                selectionManager.notifyItemChanged(position);
            } else if (selectedCount == 4) {
                selectionManager.selectPhoto(photo);
                selectionManager.notifyItemChanged(position);
            } else if (selectedCount == 5) {
                Toast.makeText(getApplicationContext(), "Maximum 4 images only", Toast.LENGTH_SHORT).show();
            }
            if (selectedCount >= 5) {
                selectedCount = 4;
            }

        } else if (frameType == AppConstants.CollageLayout.FIVE || frameType == AppConstants.CollageLayout.MASK5FRAMES) {
            // Limit 5: the sixth tap is refused and the count drops back to 5.
            selectedCount++;
            if (selectedCount == 1) {
                selectionManager.selectPhoto(photo);
                selectionManager.notifyItemChanged(position);
            } else if (selectedCount == 2) {
                selectionManager.selectPhoto(photo);
                selectionManager.notifyItemChanged(position);
            } else if (selectedCount == 3) {
                selectionManager.selectPhoto(photo);
                selectionManager.notifyItemChanged(position);
            } else if (selectedCount == 4) {
                selectionManager.selectPhoto(photo);
                selectionManager.notifyItemChanged(position);
            } else if (selectedCount == 5) {
                selectionManager.selectPhoto(photo);
                selectionManager.notifyItemChanged(position);
            } else if (selectedCount == 6) {
                Toast.makeText(getApplicationContext(), "Maximum 5 images only", Toast.LENGTH_SHORT).show();
            }
            if (selectedCount >= 6) {
                selectedCount = 5;
            }


        } else if (frameType == AppConstants.CollageLayout.SIX || frameType == AppConstants.CollageLayout.MASK6FRAMES) {
            // Limit 6: the seventh tap is refused and the count drops back to 6.
            selectedCount++;
            if (selectedCount == 1) {
                selectionManager.selectPhoto(photo);
                selectionManager.notifyItemChanged(position);
            } else if (selectedCount == 2) {
                selectionManager.selectPhoto(photo);
                selectionManager.notifyItemChanged(position);
            } else if (selectedCount == 3) {
                selectionManager.selectPhoto(photo);
                selectionManager.notifyItemChanged(position);
            } else if (selectedCount == 4) {
                selectionManager.selectPhoto(photo);
                selectionManager.notifyItemChanged(position);
            } else if (selectedCount == 5) {
                selectionManager.selectPhoto(photo);
                selectionManager.notifyItemChanged(position);
            } else if (selectedCount == 6) {
                selectionManager.selectPhoto(photo);
                selectionManager.notifyItemChanged(position);
            } else if (selectedCount == 7) {
                Toast.makeText(getApplicationContext(), "Maximum 6 images only", Toast.LENGTH_SHORT).show();
            }
            if (selectedCount >= 7) {
                selectedCount = 6;
            }


        } else if (frameType == AppConstants.CollageLayout.SEVEN || frameType == AppConstants.CollageLayout.MASK7FRAMES) {
            // Limit 7: the eighth tap is refused and the count drops back to 7. Frame types that
            // match no branch above fall through with no selection and only the refresh below.
            selectedCount++;
            if (selectedCount == 1) {
                selectionManager.selectPhoto(photo);
                selectionManager.notifyItemChanged(position);
            } else if (selectedCount == 2) {
                selectionManager.selectPhoto(photo);
                selectionManager.notifyItemChanged(position);
            } else if (selectedCount == 3) {
                selectionManager.selectPhoto(photo);
                selectionManager.notifyItemChanged(position);
            } else if (selectedCount == 4) {
                selectionManager.selectPhoto(photo);
                selectionManager.notifyItemChanged(position);
            } else if (selectedCount == 5) {
                selectionManager.selectPhoto(photo);
                selectionManager.notifyItemChanged(position);
            } else if (selectedCount == 6) {
                selectionManager.selectPhoto(photo);
                selectionManager.notifyItemChanged(position);
            } else if (selectedCount == 7) {
                selectionManager.selectPhoto(photo);
                selectionManager.notifyItemChanged(position);
            } else if (selectedCount == 8) {
                Toast.makeText(getApplicationContext(), "Maximum 7 images only", Toast.LENGTH_SHORT).show();
            }
            if (selectedCount >= 8) {
                selectedCount = 7;
            }

        }

        // The scroll is posted 200 ms ahead on the main thread, so it runs after the strip has
        // been notified below and can reach its new last item.
        Handler handler = new Handler();
        handler.postDelayed(() -> PhotoPickerActivity.this.scrollToLast(), 200);
        selectedAdapter.notifyDataSetChanged();
        updateDoneButton();
    }

    private void scrollToLast() {
        // Uses the strip's current item count, so the newest selection, which sits last, is
        // brought into view.
        selectedRecyclerView.scrollToPosition(selectedAdapter.getItemCount() - 1);
    }

    /**
     * Handles a remove tap in the selected strip. The path list is trimmed by index only when it
     * is not empty. The selection model is changed 200 ms later on the main thread, at the item's
     * index then, while selectedCount drops at once so the next grid tap is accepted.
     */
    private void onSelectedPhotoRemoved(final int position, MediaItem photoItem) {
        // selectedPhotoPaths is only filled right before a launch, so it is often empty here; the
        // size check stops remove(position) from being called on an empty list.
        if (selectedPhotoPaths.size() > 0)
            selectedPhotoPaths.remove(position);
        final Handler handler = new Handler();
        // The index is looked up when the delayed task runs, not now. If the item is no longer in
        // the list, indexOf gives -1, the get in removeSelectedAt throws, and its catch prints the
        // error with nothing changed.
        handler.postDelayed(() -> removeSelectedAt(selectionManager.getSelectedItems().indexOf(photoItem)), 200);

        updateDoneButton();
        //Decrement the selection count
        selectedCount--;
    }

    private void removeSelectedAt(int index) {
        try {
            // The photo is deselected before its entry is removed, because get(index) needs the
            // entry still in the list.
            selectionManager.getSelectedItems().get(index).getPhoto().deselect();
            selectionManager.getSelectedItems().remove(index);
            // The whole grid is refreshed so the deselected photo loses its mark wherever it
            // appears, and then the strip is told about the removal.
            selectionManager.notifyDataSetChanged();
            selectedAdapter.notifyItemRangeChanged(index, selectedAdapter.getItemCount());
            selectedAdapter.notifyItemRemoved(index);
            selectedAdapter.notifyDataSetChanged();

            // With no selections left the done area is hidden; onPhotoSelected shows it again on
            // the next tap.
            if (selectedAdapter.getItemCount() == 0) {
                doneLayout.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("StringFormatMatches")
    private void updateDoneButton() {
        try {
            // The count comes from the selection model, not from selectedCount, so any selection
            // at all enables the button, even below the frame's required number.
            int selectCount = selectionManager.getSelectedItemCount();

            doneButton.setEnabled(selectCount > 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Sets groupOffset on FramesActivity through a newly built instance before the back
            // press is handled.
            new FramesActivity().groupOffset = 0;
            // An invisible folder strip is brought back and the press is consumed; only when it is
            // already visible does the activity handle back as usual.
            if (folderRecyclerView.getVisibility() == View.INVISIBLE) {
                folderRecyclerView.setVisibility(View.VISIBLE);
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only a successful result for REQUEST_CAMERA is handled; a cancelled shot or another
        // request code is ignored.
        if (REQUEST_CAMERA == requestCode && RESULT_OK == resultCode) {
            try {
                cameraHelper.addToGallery(null);
                // The shot is added only when at least one folder exists; otherwise it is still
                // passed to addToGallery but is neither listed nor selected.
                if (selectionManager.getPhotoFolders().size() > 0) {
                    String filePath = cameraHelper.getCurrentPhotoPath();
                    PhotoFolder folder = selectionManager.getPhotoFolders().get(0);
                    // The path's hashCode serves as the item id, and the same item object is put
                    // into each folder it joins.
                    PhotoItem camera = new PhotoItem(filePath.hashCode(), filePath);
                    // The first folder gets the shot at its head and as its cover, so it shows
                    // first.
                    folder.getPhotos().add(0, camera);
                    folder.setCoverPath(filePath);

                    // The shot is also put at the head of the first folder whose name equals
                    // Environment.DIRECTORY_PICTURES; the loop stops at that match.
                    for (PhotoFolder pf : selectionManager.getPhotoFolders()) {
                        if (pf.getName().equals(Environment.DIRECTORY_PICTURES)) {
                            pf.getPhotos().add(0, camera);
                            pf.setCoverPath(filePath);
                            break;
                        }
                    }

                    // In multi-choose mode the shot is selected unless the selection already holds
                    // maxCount items, as when five are chosen and maxCount is 5.
                    if (multiChoose) {
                        if (selectionManager.getSelectedItemCount() >= maxCount) {
                            Toast.makeText(getActivity(), getString(R.string.over_max_count_tips, maxCount), Toast.LENGTH_LONG).show();
                        } else {
                            selectionManager.selectPhoto(camera);
                        }
                    } else {
                        // In single mode, a maxCount of 1 or less replaces the current selection
                        // with the shot; larger limits follow the same rule as multi-choose.
                        if (maxCount <= 1) {
                            selectionManager.clearSelection();
                            selectionManager.selectPhoto(camera);
                        } else if (selectionManager.getSelectedItemCount() >= maxCount) {
                            Toast.makeText(getActivity(), getString(R.string.over_max_count_tips, maxCount), Toast.LENGTH_LONG).show();
                        } else {
                            selectionManager.selectPhoto(camera);
                        }
                    }
                    // The shot counts like a grid tap, so confirmSelection sees it.
                    selectedCount = selectionManager.getSelectedItemCount();

                    selectedAdapter.notifyDataSetChanged();
                    updateDoneButton();
                    selectionManager.notifyDataSetChanged();
                    // The folder adapter is fetched from the fragment again and refreshed so the
                    // new cover and first photo are shown.
                    pickerFragment.createFramesAdapter().notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The camera helper writes its state into the bundle before the framework saves the
        // activity, so onRestoreInstanceState can hand it back after the activity is recreated.
        cameraHelper.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Hands the helper its saved state before the framework restores the views.
        cameraHelper.onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public boolean isShowGif() {
        return showGif;
    }

    public void setShowGif(boolean showGif) {
        this.showGif = showGif;
    }

    public void deselectPhoto(int position) {
        // Deselects by grid position through the fragment's adapter and redraws the whole grid;
        // any exception is printed and ignored.
        try {
            pickerFragment.getAdapter().deselectPhoto(position);
            pickerFragment.getAdapter().notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void confirmSelection() {
        try {

            // The path list is rebuilt from scratch on each confirm, so an earlier attempt that
            // was refused leaves nothing behind.
            selectedPhotoPaths.clear();
            latestPaths = pickerFragment.getAdapter().getSelectedPhotoPaths();
            // A count of zero stops here with a toast, for every frame type.
            if (selectedCount == 0) {
                Toast.makeText(getApplicationContext(), "please select the images", Toast.LENGTH_SHORT).show();
                return;
            }

            // Each multi-image branch requires the exact count for its frame and copies the first
            // N selected paths in order. A two-image frame with one pick gets a toast and returns.
            // If latestPaths holds fewer entries than the count, get throws and the catch below
            // ends the call without a launch.
            if (frameType == AppConstants.CollageLayout.DOUBLE || frameType == AppConstants.CollageLayout.MASK2FRAMES) {
                if (selectedCount == 2) {
                    selectedPhotoPaths.add(latestPaths.get(0));
                    selectedPhotoPaths.add(latestPaths.get(1));
                } else {
                    Toast.makeText(getApplicationContext(), "please select 2 images", Toast.LENGTH_SHORT).show();
                    return;
                }

            } else if (frameType == AppConstants.CollageLayout.TRIPLE || frameType == AppConstants.CollageLayout.MASK3FRAMES) {
                if (selectedCount == 3) {
                    selectedPhotoPaths.add(latestPaths.get(0));
                    selectedPhotoPaths.add(latestPaths.get(1));
                    selectedPhotoPaths.add(latestPaths.get(2));
                } else {
                    Toast.makeText(getApplicationContext(), "please select 3 images", Toast.LENGTH_SHORT).show();
                    return;
                }


            } else if (frameType == AppConstants.CollageLayout.FOUR || frameType == AppConstants.CollageLayout.MASK4FRAMES) {
                if (selectedCount == 4) {
                    selectedPhotoPaths.add(latestPaths.get(0));
                    selectedPhotoPaths.add(latestPaths.get(1));
                    selectedPhotoPaths.add(latestPaths.get(2));
                    selectedPhotoPaths.add(latestPaths.get(3));
                } else {
                    Toast.makeText(getApplicationContext(), "please select 4 images", Toast.LENGTH_SHORT).show();
                    return;
                }

            } else if (frameType == AppConstants.CollageLayout.FIVE || frameType == AppConstants.CollageLayout.MASK5FRAMES) {
                if (selectedCount == 5) {
                    selectedPhotoPaths.add(latestPaths.get(0));
                    selectedPhotoPaths.add(latestPaths.get(1));
                    selectedPhotoPaths.add(latestPaths.get(2));
                    selectedPhotoPaths.add(latestPaths.get(3));
                    selectedPhotoPaths.add(latestPaths.get(4));
                } else {
                    Toast.makeText(getApplicationContext(), "please select 5 images", Toast.LENGTH_SHORT).show();
                    return;
                }

            } else if (frameType == AppConstants.CollageLayout.SIX || frameType == AppConstants.CollageLayout.MASK6FRAMES) {
                if (selectedCount == 6) {
                    selectedPhotoPaths.add(latestPaths.get(0));
                    selectedPhotoPaths.add(latestPaths.get(1));
                    selectedPhotoPaths.add(latestPaths.get(2));
                    selectedPhotoPaths.add(latestPaths.get(3));
                    selectedPhotoPaths.add(latestPaths.get(4));
                    selectedPhotoPaths.add(latestPaths.get(5));
                } else {
                    Toast.makeText(getApplicationContext(), "please select 6 images", Toast.LENGTH_SHORT).show();
                    return;
                }

            } else if (frameType == AppConstants.CollageLayout.SEVEN || frameType == AppConstants.CollageLayout.MASK7FRAMES) {
                if (selectedCount == 7) {
                    selectedPhotoPaths.add(latestPaths.get(0));
                    selectedPhotoPaths.add(latestPaths.get(1));
                    selectedPhotoPaths.add(latestPaths.get(2));
                    selectedPhotoPaths.add(latestPaths.get(3));
                    selectedPhotoPaths.add(latestPaths.get(4));
                    selectedPhotoPaths.add(latestPaths.get(5));
                    selectedPhotoPaths.add(latestPaths.get(6));
                } else {
                    Toast.makeText(getApplicationContext(), "please select 7 images", Toast.LENGTH_SHORT).show();
                    return;
                }

            }

            // Frame types with no branch above, such as SINGLE, still reach this point with an
            // empty path list. startMainActivity is given as the callback to the ads manager's
            // showInterstitial.
            PicFramesCollageApplication.getInstance().getAdsManager().showInterstitial(PhotoPickerActivity.this::startMainActivity, 0);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void startMainActivity() {
        try {
            // Sends the same extras as the single-tap path. FLAG_ACTIVITY_CLEAR_TOP brings an
            // existing MainActivity in the task to the front and closes the activities above it.
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("selected_photos_list", selectedPhotoPaths);
            intent.putExtra("pos", pickPosition);
            intent.putExtra("key_frame_type", frameType);
            intent.putExtra("clicked_collage_position", clickedCollagePosition);
            intent.putExtra("Fragment_Type", fragmentType);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns this activity; onCreate uses it when it builds the camera helper and the strip
     * adapter, and the camera result uses it for its toasts.
     */
    public PhotoPickerActivity getActivity() {
        return this;
    }

}
