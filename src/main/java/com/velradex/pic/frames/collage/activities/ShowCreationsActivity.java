/*
 * Lists the JPEG and PNG images in two MediaStore buckets in a two-column grid, opens a tapped
 * image in CreationShareActivity, and deletes long-press selections after a confirmation dialog.
 * LoadMediaTask fills mediaList on a worker thread, and its onPostExecute either builds
 * CreationsAdapter or shows the empty view. Selection state is spread over selectedList (chosen
 * Media), deleteList (one Boolean per grid position), longClickApplied and the toolbar's
 * visibility swap, and every path that enters or leaves selection mode updates them together.
 * Deletions go through MediaDeleteHelper, either at once or after a system consent prompt whose
 * result comes back in onActivityResult under request code 10036 or 10055. Across recreation, the
 * lists pass through CreationsCache rather than the saved bundle.
 */
package com.velradex.pic.frames.collage.activities;

import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.velradex.pic.frames.collage.application.PicFramesCollageApplication;
import com.velradex.pic.frames.collage.media.Media;

import common.CreationsCache;
import common.MediaScanner;
import com.velradex.pic.frames.collage.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import utils.DeleteCompat;
import utils.MediaDeleteHelper;

public class ShowCreationsActivity extends androidx.appcompat.app.AppCompatActivity {

    // constants
    private final int noPosition = -1;
    /**
     * Request code for CreationShareActivity; onActivityResult passes a RESULT_OK with this code
     * to handleDeletedResult.
     */
    private final int shareRequestCode = 1234;

    // layouts
    private FrameLayout adContainer;
    /**
     * Shown only outside selection mode; tapping it runs closeActivity.
     */
    private FrameLayout backLayout;

    // views
    private ImageView emptyView;
    /**
     * Toolbar icons shown only in selection mode: delete opens the confirmation dialog, cancel
     * clears the selection.
     */
    private ImageView deleteButton, cancelButton;
    private RecyclerView recyclerView;
    /**
     * These two swap visibility with the mode: the title shows normally, and the count, set from
     * selectedList.size(), shows while selecting.
     */
    private TextView titleText, selectedCountText;

    // ad
    private AdView adView;

    // adapters
    private CreationsAdapter adapter;
    /**
     * Kept so onSaveInstanceState can tell whether the worker thread may still be writing
     * mediaList.
     */
    private LoadMediaTask loadTask;

    // data object lists
    private final ArrayList deleteList = new ArrayList();
    /**
     * Selected Media in the order they were picked, while deleteList above holds one Boolean per
     * mediaList index that drives each card's check icon; removals must drop the same index from
     * mediaList and deleteList.
     */
    private final ArrayList selectedList = new ArrayList();
    /**
     * Backing data for the adapter, filled by loadMediaFromStore or from CreationsCache; click
     * positions and deleteList indexes refer to it.
     */
    private final ArrayList mediaList = new ArrayList();

    // flags
    private boolean longClickApplied;

    // parcelable for restoring state of RecyclerView
    private Parcelable layoutState;

    /**
     * Applies deletions made in CreationShareActivity by removing each returned Media from the
     * grid by id. For example, with ids [7, 5, 3] and a returned id 5, position 1 is removed, then
     * rows 1 onward are notified.
     */
    private void handleDeletedResult(Intent data) {
        try {
            ArrayList<Media> deletedList = data.getParcelableArrayListExtra("deleted_list");
            // A missing or empty extra leaves the grid unchanged.
            if (deletedList != null && deletedList.size() > 0) {
                for (int i = 0; i < deletedList.size(); i++) {
                    int position = noPosition;
                    long id = deletedList.get(i).getId();
                    for (int j = 0; j < mediaList.size(); j++) {
                        // Compares the MediaStore row id that loadMediaFromStore stored. The first
                        // match wins, and returned items not found in the list are skipped.
                        if (((Media) mediaList.get(j)).getId() == id) {
                            position = j;
                            break;
                        }
                    }
                    if (position > noPosition) {
                        mediaList.remove(position);
                        adapter.notifyItemRemoved(position);
                        // Rebinding the shifted rows matters because each card's click lambdas
                        // hold the position they were bound with, which is one too high after a
                        // removal above them.
                        adapter.notifyItemRangeChanged(position, mediaList.size());
                    }
                }
                // Checked once after all removals, so the empty view appears only when the last
                // image went.
                if (mediaList.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                deletedList.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes 100 ms after the tap instead of at once; the view argument is unused.
     */
    private void closeActivity(View v) {
        new Handler().postDelayed(this::finish, 100L);
    }

    /**
     * Runs the MediaStore query off the main thread; the String type parameters and result are
     * unused, and doInBackground always returns null.
     */
    class LoadMediaTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                // A query failure is only printed, so onPostExecute then works from whatever rows
                // were added before it.
                loadMediaFromStore();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Overrides AsyncTask.onPostExecute by signature and runs on the main thread; the adapter
         * and the ad are created only when at least one image was found.
         */
        protected void onPostExecute(String file_url) {
            try {
                if (mediaList.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    adapter = new CreationsAdapter();
                    recyclerView.setAdapter(adapter);
                    if (PicFramesCollageApplication.getInstance().getAppSettings().isAdsEnabled()) {
                        // Posted to the container's queue so setupAd runs in a later main-thread
                        // pass.
                        adContainer.post(this::setupAd);
                    } else {
                        adContainer.setVisibility(View.GONE);
                    }
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Sizes the container to the banner height, then builds and loads an AdView; the view
         * joins the layout only from onAdLoaded. When the ads manager gives no size, the container
         * is hidden.
         */
        private void setupAd() {
            AdSize adSize = PicFramesCollageApplication.getInstance().getAdsManager().getBannerAdSize();
            if (adSize != null) {
                ViewGroup.LayoutParams layoutParams = adContainer.getLayoutParams();
                // Setting the height before loading reserves the banner's space, so the grid does
                // not jump when the ad appears.
                layoutParams.height = adSize.getHeightInPixels(getApplicationContext());
                adView = new AdView(ShowCreationsActivity.this);
                adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
                adView.setAdSize(adSize);
                adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // Skips view changes when the activity is finishing, being recreated for a
                        // configuration change, or already destroyed.
                        if (!isFinishing() && !isChangingConfigurations() && !isDestroyed()) {
                            // Clearing first avoids adding adView a second time if onAdLoaded
                            // fires again, since ViewGroup.addView throws for a child that already
                            // has a parent.
                            adContainer.removeAllViews();
                            adView.setVisibility(View.GONE);
                            adContainer.addView(adView);
                            Animation anim = AnimationUtils.loadAnimation(getBaseContext(), R.anim.ad_appear);
                            anim.setStartOffset(0);
                            adView.startAnimation(anim);
                            adView.setVisibility(View.VISIBLE);
                        }
                    }
                });
                Bundle extras = new Bundle();
                // An AdMob network extra that asks for a collapsible banner anchored at the
                // bottom.
                extras.putString("collapsible", "bottom");
                AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                adView.loadAd(adRequest);
            } else {
                adContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Renders mediaList as square cards and routes taps and long presses into the activity's
     * shared selection state; it owns no data of its own beyond the card size.
     */
    public class CreationsAdapter extends RecyclerView.Adapter {

        private float itemSize;

        CreationsAdapter() {
            initLayout();
        }

        private void initLayout() {
            try {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                // Each card side is the screen width over 2.07; on a 1080 px wide screen that is
                // 521.7, cast to 521 px when binding, so two columns use 1042 px.
                itemSize = (float) displayMetrics.widthPixels / 2.07f;
                // Adds one false flag per item present at construction, which is what aligns
                // deleteList with mediaList.
                for (int i = 0; i < mediaList.size(); i++) {
                    deleteList.add(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        class CreationViewHolder extends RecyclerView.ViewHolder {

            ImageView thumbnail, checkIcon;
            CardView cardView;

            CreationViewHolder(View itemView) {
                super(itemView);
                thumbnail = itemView.findViewById(R.id.thumbnail);
                cardView = itemView.findViewById(R.id.image_card);
                checkIcon = itemView.findViewById(R.id.check_icon);
            }
        }

        @Override
        public CreationViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_image_layout, viewGroup, false);
            return new CreationViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return mediaList.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindViewHolder((CreationViewHolder) holder, position);
        }

        /**
         * Applies the card size, loads the thumbnail through Glide, shows the check icon from
         * deleteList, and attaches listeners that capture this bind's position.
         */
        public void bindViewHolder(CreationViewHolder bindHolder, int position) {
            try {
                int size = (int) itemSize;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
                // 5 px above and below each card gives the vertical gap between rows.
                layoutParams.setMargins(0, 5, 0, 5);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                bindHolder.cardView.setLayoutParams(layoutParams);
                bindHolder.cardView.setContentDescription("Saved Image " + position);
                // The thumbnail comes from the content URI string that loadMediaFromStore built
                // from the row _ID.
                com.bumptech.glide.Glide.with(ShowCreationsActivity.this).load(Uri.parse(((Media)mediaList.get(position)).getUri())).into(bindHolder.thumbnail);
                if ((boolean)deleteList.get(position)) {
                    bindHolder.checkIcon.setVisibility(View.VISIBLE);
                } else {
                    bindHolder.checkIcon.setVisibility(View.GONE);
                }
                bindHolder.itemView.setOnClickListener(v -> onItemClick(position, bindHolder, v));
                bindHolder.itemView.setOnLongClickListener(v -> onItemLongClick(position, bindHolder, v));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Passes the whole mediaList and the tapped index to CreationShareActivity; items deleted
         * there come back through onActivityResult under shareRequestCode.
         */
        private void openCreation(final int position) {
            try {
                Intent intent = new Intent(getApplicationContext(), CreationShareActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putParcelableArrayList("media_list", mediaList);
                intent.putExtras(mBundle);
                intent.putExtra("imagePosition", position);
                startActivityForResult(intent, shareRequestCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * In selection mode a tap toggles the item, and deselecting the last one leaves selection
         * mode and restores the title bar. Otherwise the ads manager's showInterstitial receives
         * openCreation as its callback.
         */
        private void onItemClick(int position, CreationViewHolder holder, View v) {
            try {
                if (longClickApplied) {
                    // Membership is tested on the Media object stored at this position.
                    if (selectedList.contains(mediaList.get(position))) {
                        selectedList.remove(mediaList.get(position));
                        deleteList.set(position, false);
                        holder.checkIcon.setVisibility(View.GONE);
                        if (selectedList.size() == 0) {
                            longClickApplied = false;
                            deleteButton.setVisibility(View.GONE);
                            selectedCountText.setVisibility(View.GONE);
                            cancelButton.setVisibility(View.GONE);
                            titleText.setVisibility(View.VISIBLE);
                            backLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        selectedList.add((Media) mediaList.get(position));
                        deleteList.set(position, true);
                        holder.checkIcon.setVisibility(View.VISIBLE);
                    }
                    selectedCountText.setText(String.valueOf(selectedList.size()));
                } else {
                    PicFramesCollageApplication.getInstance().getAdsManager().showInterstitial(() -> openCreation(position), 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Works like a tap in selection mode, except that the first selection also turns selection
         * mode on. Returning true consumes the long press, so no tap is sent after it.
         */
        private boolean onItemLongClick(int position, CreationViewHolder holder, View v) {
            try {
                if (selectedList.contains(mediaList.get(position))) {
                    selectedList.remove(mediaList.get(position));
                    deleteList.set(position, false);
                    holder.checkIcon.setVisibility(View.GONE);
                    if (selectedList.size() == 0) {
                        longClickApplied = false;
                        deleteButton.setVisibility(View.GONE);
                        selectedCountText.setVisibility(View.GONE);
                        cancelButton.setVisibility(View.GONE);
                        titleText.setVisibility(View.VISIBLE);
                        backLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // An empty selection before this add means the mode is just starting, so the
                    // toolbar switches to delete, count and cancel.
                    if (selectedList.size() == 0) {
                        longClickApplied = true;
                        deleteButton.setVisibility(View.VISIBLE);
                        selectedCountText.setVisibility(View.VISIBLE);
                        cancelButton.setVisibility(View.VISIBLE);
                        titleText.setVisibility(View.GONE);
                        backLayout.setVisibility(View.GONE);
                    }
                    selectedList.add((Media) mediaList.get(position));
                    deleteList.set(position, true);
                    holder.checkIcon.setVisibility(View.VISIBLE);
                }
                selectedCountText.setText(String.valueOf(selectedList.size()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
    }

    /**
     * Finishes a single deletion: shows the empty view if nothing is left, builds a MediaScanner
     * with the deleted item's URI string and shows the success toast.
     */
    private void handleDeletedList(String key) {
        if (mediaList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        }
        new MediaScanner(ShowCreationsActivity.this, key);
        Toast.makeText(this, "Deleted successfully", Toast.LENGTH_SHORT).show();

    }

    /**
     * With one item, a null IntentSender from deleteMedia is taken as done and the row is removed
     * now; a non-null one is launched as a consent prompt (10036). With several items, one batch
     * request (10055) is used where DeleteCompat allows it, otherwise each item goes through
     * deleteMedia in turn.
     */
    private void confirmDelete(Dialog dialog, View v) {
        try {
            // Selection mode ends only where the selection is cleared, so it stays while a consent
            // prompt is open or after the user declines it.
            if (selectedList != null) {
                if (selectedList.size() == 1) {
                    Media selectedItem = (Media) selectedList.get(0);
                    IntentSender intentSender = MediaDeleteHelper.deleteMedia(this, selectedItem);
                    if (intentSender == null) {
                        try {
                            // indexOf finds the selected object's current index, and the same
                            // index is then removed from mediaList and deleteList to keep them
                            // aligned.
                            int removePosition = mediaList.indexOf(selectedList.get(0));
                            String key = ((Media) mediaList.get(removePosition)).getUri();
                            mediaList.remove(removePosition);
                            deleteList.remove(removePosition);
                            adapter.notifyItemRemoved(removePosition);
                            adapter.notifyItemRangeChanged(removePosition, mediaList.size());
                            selectedList.clear();
                            longClickApplied = false;
                            deleteButton.setVisibility(View.GONE);
                            selectedCountText.setVisibility(View.GONE);
                            cancelButton.setVisibility(View.GONE);
                            titleText.setVisibility(View.VISIBLE);
                            backLayout.setVisibility(View.VISIBLE);
                            handleDeletedList(key);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // The outcome arrives in onActivityResult under 10036, which retries
                        // deleteMedia for this item.
                        startIntentSenderForResult(intentSender, 10036, null, 0, 0, 0, null);
                    }
                } else if (selectedList.size() > 1) {
                    if (DeleteCompat.supportsDeleteRequest()) {
                        IntentSender sender = MediaDeleteHelper.createDeleteRequest(this, selectedList);
                        // If no batch request could be built, nothing is launched and the
                        // selection stays.
                        if (sender != null) startIntentSenderForResult(sender, 10055, null, 0, 0, 0, null);
                    } else {
                        for (int i = 0; i < selectedList.size(); i++) {
                            // The index is looked up again for each item, so earlier removals do
                            // not skew it: with [A, B, C, D] and B and D selected, B goes from
                            // index 1, then D is found at index 2.
                            int removePosition = mediaList.indexOf(selectedList.get(i));
                            Media toDelete = (Media) selectedList.get(i);
                            IntentSender intentSender = MediaDeleteHelper.deleteMedia(this, toDelete);
                            if (intentSender == null) {
                                String key = ((Media) mediaList.get(removePosition)).getUri();
                                mediaList.remove(removePosition);
                                deleteList.remove(removePosition);
                                adapter.notifyItemRemoved(removePosition);
                                adapter.notifyItemRangeChanged(removePosition, mediaList.size());
                                new MediaScanner(ShowCreationsActivity.this, key);
                            }
                        }
                        // The selection is cleared for every selected item, whether or not its row
                        // was removed.
                        selectedList.clear();
                        longClickApplied = false;
                        deleteButton.setVisibility(View.GONE);
                        selectedCountText.setVisibility(View.GONE);
                        cancelButton.setVisibility(View.GONE);
                        titleText.setVisibility(View.VISIBLE);
                        backLayout.setVisibility(View.VISIBLE);
                        if (mediaList.size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        Toast.makeText(this, "Deleted successfully", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses the dialog only if it is still showing; failures are only printed.
     */
    private static void dismissDialog(Dialog dialog, View v) {
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same behaviour as dismissDialog, wired to the dialog's cancel button.
     */
    private static void dismissDialogOnCancel(Dialog dialog, View v) {
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds an untitled dialog from delete_alert_layout with a transparent window background,
     * hides its optional section and wires delete, close and cancel. The dialog is shown only
     * while the activity is not finishing.
     */
    private void showDeleteDialog(View v) {
        try {
            final Dialog dialog = new Dialog(ShowCreationsActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            Objects.requireNonNull(inflater);
            View dialogView = inflater.inflate(R.layout.delete_alert_layout, null);
            dialog.setContentView(dialogView);
            dialog.setCancelable(true);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setGravity(Gravity.CENTER);
            // These locals are the dialog's buttons and shadow the toolbar fields with the same
            // names.
            Button deleteButton = dialogView.findViewById(R.id.delete_button);
            Button cancelButton = dialogView.findViewById(R.id.cancel_button);
            dialogView.findViewById(R.id.optional_layout).setVisibility(View.GONE);

            deleteButton.setOnClickListener(v1 -> confirmDelete(dialog, v1));
            dialogView.findViewById(R.id.close_button).setOnClickListener(v12 -> dismissDialog(dialog, v12));
            cancelButton.setOnClickListener(v13 -> dismissDialogOnCancel(dialog, v13));
            if (!isFinishing()) dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores the normal toolbar, resets only the flags that were true and notifies those
     * positions so only changed cards rebind, then empties the selection and leaves selection
     * mode.
     */
    private void clearSelection() {
        try {
            deleteButton.setVisibility(View.GONE);
            selectedCountText.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
            titleText.setVisibility(View.VISIBLE);
            backLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < deleteList.size(); i++) {
                if ((boolean) deleteList.get(i)) {
                    deleteList.set(i, false);
                    adapter.notifyItemChanged(i);
                }
            }
            if (selectedList != null) {
                selectedList.clear();
            }
            longClickApplied = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the selection 250 ms after the cancel tap.
     */
    private void cancelSelection(View v) {
        new Handler().postDelayed(this::clearSelection, 250L);
    }

    /**
     * Runs on the worker thread and rebuilds mediaList from the two buckets, newest DATE_TAKEN
     * first, keeping rows whose display name ends in .jpg, .jpeg or .png. Each kept row becomes a
     * Media holding the content URI built from its _ID.
     */
    private void loadMediaFromStore() {
        final String[] bucketArray = {"Pic Frames Collage NL", "Pic Frames Collage"};
        final Uri externalContentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        final String[] projection = {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DISPLAY_NAME
        };
        final String selection = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "=? OR "
                + MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "=? ";
        final String sortOrder = MediaStore.Images.Media.DATE_TAKEN + " DESC";

        Cursor cursor = getContentResolver().query(externalContentUri, projection, selection, bucketArray, sortOrder);
        if (cursor != null) {
            mediaList.clear();
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                // endsWith is case-sensitive, so a name like IMG.JPG is skipped; a null display
                // name throws, and doInBackground catches it, ending the load early.
                if (displayName.endsWith(".jpg") || displayName.endsWith(".jpeg") ||
                        displayName.endsWith(".png")) {
                    long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                    Uri uri = ContentUris.withAppendedId(externalContentUri, id);
                    Media media = new Media();
                    // Glide, the MediaScanner key and the restore-time selection match all read
                    // getUri.
                    media.setUri(uri.toString());
                    media.setFileName(displayName);
                    // handleDeletedResult matches returned items on the MediaStore row _ID.
                    media.setId(id);
                    mediaList.add(media);
                }
            }
            cursor.close();
        }
        if (mediaList.size() > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From Android Q on, the newest-first order is reversed, so those devices list the
                // oldest image first.
                Collections.reverse(mediaList);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == shareRequestCode && resultCode == RESULT_OK) {
            // Applied 250 ms after the result arrives instead of at once.
            new Handler().postDelayed(() -> handleDeletedResult(data), 250L);
        } else if (requestCode == 10036 && resultCode == RESULT_OK) {
            try {
                // After consent, deleteMedia is called again; only a null return removes the row,
                // matching the direct path in confirmDelete.
                IntentSender sender = MediaDeleteHelper.deleteMedia(this, (Media) selectedList.get(0));
                if (sender == null) {
                    try {
                        int removePosition = mediaList.indexOf(selectedList.get(0));
                        String key = ((Media) mediaList.get(removePosition)).getUri();
                        mediaList.remove(removePosition);
                        deleteList.remove(removePosition);
                        adapter.notifyItemRemoved(removePosition);
                        adapter.notifyItemRangeChanged(removePosition, mediaList.size());
                        selectedList.clear();
                        longClickApplied = false;
                        deleteButton.setVisibility(View.GONE);
                        selectedCountText.setVisibility(View.GONE);
                        cancelButton.setVisibility(View.GONE);
                        titleText.setVisibility(View.VISIBLE);
                        backLayout.setVisibility(View.VISIBLE);
                        handleDeletedList(key);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 10055 && resultCode == RESULT_OK) {
            try {
                // Once the batch request is granted, all selected rows are removed locally with no
                // further MediaDeleteHelper call, re-finding each index after the earlier
                // removals.
                for (int i = 0; i < selectedList.size(); i++) {
                    int removePosition = mediaList.indexOf(selectedList.get(i));
                    mediaList.remove(removePosition);
                    deleteList.remove(removePosition);
                    adapter.notifyItemRemoved(removePosition);
                    adapter.notifyItemRangeChanged(removePosition, mediaList.size());
                }
                selectedList.clear();
                longClickApplied = false;
                deleteButton.setVisibility(View.GONE);
                selectedCountText.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                titleText.setVisibility(View.VISIBLE);
                backLayout.setVisibility(View.VISIBLE);
                if (mediaList.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                Toast.makeText(this, "Deleted successfully", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        try {
            if (longClickApplied) {
                deleteButton.setVisibility(View.GONE);
                selectedCountText.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                titleText.setVisibility(View.VISIBLE);
                backLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < deleteList.size(); i++) {
                    if ((boolean) deleteList.get(i)) {
                        deleteList.set(i, false);
                        adapter.notifyItemChanged(i);
                    }
                }
                selectedList.clear();
                longClickApplied = false;
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_creations);

        // layouts
        adContainer = findViewById(R.id.ad_container);

        // views
        deleteButton = findViewById(R.id.delete_icon);
        cancelButton = findViewById(R.id.cancel_icon);
        selectedCountText = findViewById(R.id.selected_count);
        emptyView = findViewById(R.id.empty_view);

        backLayout = findViewById(R.id.back_layout);
        recyclerView = findViewById(R.id.recycler_view);
        titleText = findViewById(R.id.title_text);

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Runs before the cache is read on the recreation path below.
        CreationsCache.init();

        recyclerView.setHasFixedSize(true);
        // Two vertical columns; with GAP_HANDLING_NONE the manager does not shift items to fill
        // gaps between columns.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);

        // On recreation, the lists come from CreationsCache, which onSaveInstanceState fills, and
        // the MediaStore query is skipped unless no list was restored. Only the scroll state is
        // read from the bundle.
        if (savedInstanceState != null) {
            // Same key that onSaveInstanceState writes.
            layoutState = savedInstanceState.getParcelable("rPosition");
            ArrayList selectedMediaList = CreationsCache.getInstance().getSelectedList();
            ArrayList savedMediaList = CreationsCache.getInstance().getMediaList();
            if (savedMediaList != null && savedMediaList.size() > 0) {
                mediaList.addAll(savedMediaList);
            }
            if (selectedMediaList != null && selectedMediaList.size() > 0) {
                selectedList.addAll(selectedMediaList);
                // A non-empty restored selection resumes selection mode.
                longClickApplied = true;
            }
            if (mediaList.size() > 0) {
                emptyView.setVisibility(View.GONE);
                adapter = new CreationsAdapter();
                recyclerView.setAdapter(adapter);
                if (selectedList != null && selectedList.size() > 0) {
                    // Each position whose URI string matches a selected item's URI gets its check
                    // flag set, after the adapter has filled deleteList with false.
                    for (int i = 0; i < selectedList.size(); i++) {
                        Media media = (Media) selectedList.get(i);
                        for (int j = 0; j < mediaList.size(); j++) {
                            Media listedMedia = (Media) mediaList.get(j);
                            String listedUri = listedMedia.getUri();
                            String uri = media.getUri();
                            if (listedUri.equals(uri)) {
                                deleteList.set(j, true);
                            }
                        }
                    }
                    selectedCountText.setText(String.valueOf(selectedList.size()));
                    deleteButton.setVisibility(View.VISIBLE);
                    selectedCountText.setVisibility(View.VISIBLE);
                    cancelButton.setVisibility(View.VISIBLE);
                    titleText.setVisibility(View.GONE);
                    backLayout.setVisibility(View.GONE);
                } else {
                    titleText.setVisibility(View.VISIBLE);
                    backLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // Nothing was restored, for example when the earlier load had not finished, so
                // the query runs again and onPostExecute shows the grid or the empty view.
                (loadTask = new LoadMediaTask()).execute();
            }
        } else {
            (loadTask = new LoadMediaTask()).execute();
        }

        if (layoutState != null) {
            // Restores the scroll position saved under rPosition.
            layoutManager.onRestoreInstanceState(layoutState);
        }

        backLayout.setOnClickListener(this::closeActivity);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        // Raises the toolbar's elevation to 10 while content sits above the viewport and lowers it
        // to 1 at the top of the list.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                try {
                    // canScrollVertically(-1) is true when the list can still scroll up, that is,
                    // when it is not at the top.
                    if (recyclerView.canScrollVertically(-1)) {
                        toolbar.setElevation(10f);
                    } else {
                        toolbar.setElevation(1f);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The toolbar's delete icon opens the confirmation dialog, and cancel clears the selection
        // after a short delay.
        deleteButton.setOnClickListener(this::showDeleteDialog);
        cancelButton.setOnClickListener(this::cancelSelection);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (adContainer != null) {
                adContainer.removeAllViews();
            }
            if (adView != null) {
                adView.destroy();
                adView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("longClickApplied", longClickApplied);
        outState.putParcelableArrayList("deleteMediaList", selectedList);
        if (recyclerView.getLayoutManager() != null) {
            layoutState = recyclerView.getLayoutManager().onSaveInstanceState();
            outState.putParcelable("rPosition", layoutState);
        }
        // The lists go into CreationsCache as well as the bundle, and onCreate restores them from
        // the cache. The media list goes only once its load has finished, since the worker may
        // still be adding to it.
        CreationsCache.getInstance().setSelectedList(selectedList);
        CreationsCache.getInstance().setMediaList(loadTask == null
                || loadTask.getStatus() == AsyncTask.Status.FINISHED ? mediaList : null);
    }
}
