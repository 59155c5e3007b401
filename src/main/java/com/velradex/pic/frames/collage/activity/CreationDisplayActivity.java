/*
 * Shows the image files saved in a folder on external storage as a two-column grid of square
 * cards. Tapping a card shows an interstitial ad and, once it closes, opens ShareActivity with
 * that image and the whole list. When ShareActivity returns OK, the grid either empties completely
 * or, after a short delay, drops each path reported as deleted. The list creationFiles is shared
 * by the adapter, the click handler and the removal step, so changes to it are what the grid
 * shows.
 */
package com.velradex.pic.frames.collage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import app.collage2.AppConstants;
import com.velradex.pic.frames.collage.R;
import com.velradex.pic.frames.collage.ads.AdsManager;
import com.velradex.pic.frames.collage.application.PicFramesCollageApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class CreationDisplayActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private ArrayList<File> creationFiles;
    private CreationAdapter adapter;
    private ArrayList<File> backupFiles;
    private File creationDir;
    /**
     * Identifies results coming back from ShareActivity in onActivityResult.
     */
    private final int requestCode = 12345;
    private ImageView noImagesView;
    /**
     * Kept as a field so the delayed removeDeletedImages call can read the paths after
     * onActivityResult has returned.
     */
    private ArrayList<String> deletedPaths;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.creation_display);

        try {
            recyclerView = findViewById(R.id.creation_recycle);
            noImagesView = findViewById(R.id.no_images);
            creationFiles = new ArrayList<>();
            backupFiles = new ArrayList<>();
            // If this folder does not exist, listFiles returns null and the null check below skips
            // the setup.
            creationDir = new File(Environment.getExternalStorageDirectory().toString() + "/" + AppConstants.folderName);
            // The extension match is case-sensitive, so a file named "photo.JPG" is not listed.
            File[] images = creationDir.listFiles((dir, name) -> isImageFile(dir, name));
            // With no images, the adapter stays null, no ad is loaded and the no-images view keeps
            // its layout visibility.
            if (images != null && images.length > 0) {
                try {
                    noImagesView.setVisibility(View.GONE);
                    // Load ad
                    AdView adView = findViewById(R.id.adView);
                    AdRequest adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.test_device)).build();
                    adView.loadAd(adRequest);

                    Collections.addAll(creationFiles, images);
                    Collections.addAll(backupFiles, images);
                    // Reversed so the last entry of the directory listing appears first in the
                    // grid.
                    Collections.reverse(creationFiles);
                    Collections.reverse(backupFiles);
                    GridLayoutManager layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
                    recyclerView.setLayoutManager(layoutManager);
                    // The adapter holds this same list object, so later removals from
                    // creationFiles change what it shows.
                    adapter = new CreationAdapter(creationFiles);
                    recyclerView.setAdapter(adapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The Home (up) button acts like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // Every item other than Home is reported as not handled here.
        return false;
    }

    private class CreationAdapter extends RecyclerView.Adapter<CreationAdapter.ImageViewHolder> {
        private ArrayList<File> files;

        CreationAdapter(ArrayList<File> files) {
            this.files = files;
        }

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(CreationDisplayActivity.this).inflate(R.layout.creations_view_layout, parent, false);
            return new ImageViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ImageViewHolder holder, int position) {
            try {
                // Bypassing Glide's memory cache means the file is decoded again on each bind
                // rather than taken from memory.
                Glide.with(CreationDisplayActivity.this).load(files.get(position)).skipMemoryCache(true).into(holder.image);
                // The position is captured at bind time, so shifted items must be rebound after a
                // removal to keep their click targets right.
                holder.cardView.setOnClickListener((v) -> showAdThenShare(position, v));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * ShareActivity starts only from the ad's close callback, about 200 ms after the tap.
         */
        private void showAdThenShare(final int position, View v) {
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    PicFramesCollageApplication.getInstance().getAdsManager().showInterstitial(new AdsManager.AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            try {
                                Intent intent = new Intent(getApplicationContext(), ShareActivity.class);
                                intent.putExtra("isCreation", true); //if it is a creation i.e that particular image is already saved
                                intent.putExtra("position", position);
                                // Reads from creationFiles, which is the same list as this
                                // adapter's files.
                                intent.putExtra("share_path", creationFiles.get(position).getAbsolutePath());
                                // The whole list goes along as a serializable extra so
                                // ShareActivity can work with every creation, not just the tapped
                                // one.
                                intent.putExtra("share_path_list", creationFiles);
                                startActivityForResult(intent, requestCode);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 1);
                }
            }, 200);
        }

        @Override
        public int getItemCount() {
            return files.size();
        }

        class ImageViewHolder extends RecyclerView.ViewHolder {
            private ImageView image;
            private CardView cardView;

            ImageViewHolder(View v) {
                super(v);
                image = v.findViewById(R.id.img);
                cardView = v.findViewById(R.id.creation_card_view);
                // Half the screen width makes two square cards fill each row; for example, 1080 px
                // gives 540 px cards.
                int cardSize = (int) (getResources().getDisplayMetrics().widthPixels / 2f);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(cardSize, cardSize);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                cardView.setLayoutParams(params);
            }
        }
    }

    private static boolean isImageFile(File dir, String name) {
        // Only the name's suffix is checked; the directory argument is ignored.
        return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and results that are not OK, such as a cancelled return, leave the
        // grid unchanged.
        if (requestCode == this.requestCode) {
            if (resultCode == RESULT_OK) {
                try {
                    // A null data intent or missing extras throws here and is caught below,
                    // leaving the grid as it was.
                    Bundle extras = data.getExtras();
                    // A missing flag reads as false, which leads to the deleted-paths branch.
                    boolean isLast = extras.getBoolean("last_child");
                    if (isLast) {
                        try {
                            // The list is cleared and a fresh adapter is set so the grid shows no
                            // cards at all.
                            creationFiles.clear();
                            adapter = new CreationAdapter(creationFiles);
                            recyclerView.setAdapter(adapter);
                            noImagesView.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    // A missing list gives null, which ends the handling below.
                    deletedPaths = (ArrayList<String>) extras.getSerializable("deleted_paths_list");
                    if (deletedPaths == null) {
                        return;
                    }
                    if (creationFiles == null) {
                        return;
                    }
                    // Removal runs 250 ms later on the main thread instead of immediately.
                    new Handler().postDelayed(() -> removeDeletedImages(), 250);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void removeDeletedImages() {
        // Each deleted path removes at most one matching entry because of the break, and paths not
        // in the list are skipped. For example, with [a, b, c] and deleted [b], index 1 is
        // removed, item 1 is reported removed, and items from 1 for 2 items are rebound, so c's
        // click handler now captures position 1.
        for (int i = 0; i < deletedPaths.size(); i++) {
            for (int j = 0; j < creationFiles.size(); j++) {
                if (deletedPaths.get(i).equals(creationFiles.get(j).getAbsolutePath())) {
                    creationFiles.remove(j);
                    adapter.notifyItemRemoved(j);
                    adapter.notifyItemRangeChanged(j, creationFiles.size());
                    break;
                }
            }
        }
        // Shows the placeholder once every listed image has been removed.
        if (creationFiles.size() == 0)
            noImagesView.setVisibility(View.VISIBLE);
    }
}
