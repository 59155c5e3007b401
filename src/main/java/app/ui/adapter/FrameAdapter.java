/*
 * Shows collage frame thumbnails in a RecyclerView, each in a square cell one fifth of the screen
 * width, with a tinted badge on favourites. A tap waits 200 ms on a Handler, then reports the
 * frame and an index to the FrameClickListener given through setActivity. A long press toggles the
 * frame's favourite state in a FavouritesStore; in the favourites list it removes the row
 * outright. Both paths read the static FramesActivity.selectedCategory, where 1 selects favourites
 * behaviour. Every change ends in notifyDataSetChanged, so each row rebinds with fresh positions.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velradex.pic.frames.collage.activities.FramesActivity;

import app.collage2.AppConstants;
import app.collage2.ColorIds;
import app.collage2.DrawableIds;
import app.collage2.FavouriteFrame;
import app.collage2.FavouritesStore;
import app.collage2.FrameItem;
import app.collage2.LayoutIds;
import app.collage2.LayoutIds2;

import java.util.ArrayList;
import java.util.List;

public class FrameAdapter extends RecyclerView.Adapter {
    private FrameClickListener activity;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds FrameItem objects. The reference passed to the constructor is kept, so removing a
     * favourite also shrinks the caller's list.
     */
    private ArrayList frames;
    private FavouritesStore favouritesStore;
    /**
     * One Toast reused by every favourite toggle outside the favourites list; each long press
     * gives it a new TextView as its view.
     */
    private final Toast toast;

    /**
     * Index saved with a new favourite; it is recomputed from the position on each long press, so
     * its previous value never carries over.
     */
    private int favouriteOffset;

    /**
     * Badge colour, resolved once in the constructor and reused for every row.
     */
    private int favouriteTint;

    public interface FrameClickListener {
        void onFrameClicked(int position, AppConstants.CollageLayout collageLayout);
    }


    public FrameAdapter(Context context, ArrayList frames) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.frames = frames;
        this.favouritesStore = new FavouritesStore(context);
        toast = new Toast(context);
        favouriteTint = ContextCompat.getColor(context, ColorIds.A);

    }

    /**
     * Until this is called the listener is null. A delivered tap then throws NullPointerException
     * inside notifyFrameClick, where it is caught and printed, so the tap is lost.
     */
    public void setActivity(FrameClickListener activity) {
        this.activity = activity;
    }

    @Override
    public FrameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(LayoutIds2.y0, parent, false);
        return new FrameHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The adapter is raw, so holders arrive typed as the base class; the cast holds because
        // onCreateViewHolder only creates FrameHolder.
        bindView((FrameHolder) holder, position);
    }

    public void bindView(FrameHolder holder, int position) {
        try {
            int size = context.getResources().getDisplayMetrics().widthPixels;
            // Worked example: a 1080-pixel-wide display gives a 216 by 216 cell. The 15-pixel top
            // and bottom margins are raw pixels, not scaled by density.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size / 5, size / 5);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams.setMargins(0, 15, 0, 15);
            holder.frameContainer.setLayoutParams(layoutParams);

            FrameItem frameItem = (FrameItem) frames.get(position);
            Glide.with(context).load(frameItem.getDrawableId()).into(holder.image);

            // 1 marks a favourite. The long-press handler sets it to 1 or 0 through setFavourite().
            if (frameItem.getFavourite() == 1) {
                holder.favouriteIcon.setColorFilter(favouriteTint, PorterDuff.Mode.SRC_ATOP);
                holder.favouriteIcon.setVisibility(View.VISIBLE);
            } else {
                // Hiding is needed because holders are recycled: a badge left visible by an
                // earlier favourite would otherwise show on this row.
                holder.favouriteIcon.setVisibility(View.GONE);
            }

            // Both lambdas capture position as bound. They stay correct because each list change
            // calls notifyDataSetChanged, which rebinds every row and recaptures the position.
            holder.frameContainer.setOnClickListener(view -> onItemClick(frameItem, position, view));
            holder.frameContainer.setOnLongClickListener(view -> onItemLongClick(frameItem, position, view));

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public int getItemCount() {
        return this.frames.size();
    }

    /**
     * Always returns true: the long press is consumed, so no click follows it when the finger lifts.
     */
    private boolean onItemLongClick(FrameItem frameItem, int position, View view) {
        try {
            //deleting from favourites
            if (FramesActivity.selectedCategory == 1) {
                // In the favourites list a long press always deletes: first the store entry by
                // drawable id, then the row at the captured position.
                favouritesStore.deleteFavourite(frameItem.getDrawableId());
                frameItem.setFavourite(0);
                frames.remove(position);
                notifyDataSetChanged();
                Toast.makeText(context, "deleted successfully", Toast.LENGTH_SHORT).show();

            } else {
                TextView toastMessage = new TextView(context);
                toastMessage.setTextSize(16);
                toastMessage.setTextColor(Color.parseColor("#000000"));
                toastMessage.setBackground(ContextCompat.getDrawable(context, DrawableIds.H6));
                toastMessage.setPadding(20, 20, 20, 20);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setView(toastMessage);

                // A frame already stored under the same drawable id counts as a favourite, so
                // finding it turns this long press into a removal.
                List favourites = favouritesStore.getFavourites();

                for (int i = 0; i < favourites.size(); i++) {
                    FavouriteFrame favourite = (FavouriteFrame) favourites.get(i);
                    if (frameItem.getDrawableId() == favourite.getDrawableId()) {

                        favouritesStore.deleteFavourite(frameItem.getDrawableId());
                        frameItem.setFavourite(0);

                        notifyDataSetChanged();

                        toastMessage.setText("Frame removed from favourites");
                        toast.show();
                        // Returning here skips the add below, so one long press never both removes
                        // and re-adds the frame.
                        return true;
                    }
                }

                toastMessage.setText("Frame saved to favourites");
                toast.show();

                //offset the position by the frame's layout type
                favouriteOffset = position;
                if (FramesActivity.selectedCategory != 0) {
                    switch (frameItem.getLayout()) {
                        case SHAPES:
                            favouriteOffset += 160;
                            break;
                        case DOUBLE:
                            favouriteOffset += 16;
                            break;
                        case TRIPLE:
                            favouriteOffset += 32;
                            break;
                        case FOUR:
                            favouriteOffset += 48;
                            break;
                        case FIVE:
                            favouriteOffset += 64;
                            break;
                        case SIX:
                            favouriteOffset += 80;
                            break;
                        case SEVEN:
                            favouriteOffset += 96;
                            break;
                        case MASK2FRAMES:
                            favouriteOffset = 112 + (position - 16);
                            break;
                        case MASK3FRAMES:
                            favouriteOffset = 120 + (position - 16);
                            break;
                        case MASK4FRAMES:
                            favouriteOffset = 128 + (position - 16);
                            break;
                        case MASK5FRAMES:
                            favouriteOffset = 136 + (position - 16);
                            break;
                        case MASK6FRAMES:
                            favouriteOffset = 144 + (position - 16);
                            break;
                        case MASK7FRAMES:
                            favouriteOffset = 152 + (position - 16);
                            break;
                    }
                }

                //saving frame into favourites
                favouritesStore.addFavourite(new FavouriteFrame(frameItem.getDrawableId(), frameItem.getLayout().toString(), frameItem.getTitle(), favouriteOffset, 1));

                //mark the frame as favourite
                frameItem.setFavourite(1);

                notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    private void onItemClick(FrameItem frameItem, int position, View view) {
        try {
            Handler handler = new Handler();
            // The listener runs 200 ms after the tap on the current thread's Looper, using the
            // item and position captured at bind time.
            handler.postDelayed(() -> notifyFrameClick(frameItem, position), 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void notifyFrameClick(FrameItem frameItem, int position) {

        try {
            //display favourites frame
            if (FramesActivity.selectedCategory == 1) {
                // Favourites use the stored index from getPosition(), since their list position differs
                // from the frame's place in its own category.
                activity.onFrameClicked(frameItem.getPosition(), frameItem.getLayout());
            } else {
                // Outside the favourites list the row position is passed unchanged.
                activity.onFrameClicked(position, frameItem.getLayout());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Finds the image, badge and clickable container once per inflated row; bindView sizes the
     * container and attaches both listeners to it.
     */
    class FrameHolder extends RecyclerView.ViewHolder {
            ImageView image;
            AppCompatImageView favouriteIcon;
            FrameLayout frameContainer;

            public FrameHolder(View view) {
                super(view);
                image = view.findViewById(LayoutIds.O0);
                favouriteIcon = view.findViewById(LayoutIds.P0);
                frameContainer = view.findViewById(LayoutIds.T);
            }
        }
    }
