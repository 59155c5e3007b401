/*
 * Inflates the grid layout named by the argument, binds up to seven photo slots and their frame
 * views, and publishes them through the inherited slotView and previewView fields that the rest of
 * CollageFragment works with. Slots missing from a layout stay null. selectFrame maps a tapped
 * frame view back to its 1-based cell number through those same fields, so it only finds a match
 * after onCreateView has run.
 */
package panels;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.collage.base.CollageFragment;
import app.collage2.AppConstants;
import app.collage2.LayoutIds;
import app.collage3.MatrixTouchListener;

/**
 * Grid collage page for the classic layouts SINGLE to SEVEN. The "layout" argument is one of the
 * 112 grid layouts: the slot photos have the ids layoutId1..7 and the frame drawn over each slot
 * layoutId8..14. Each photo takes the margins that setup made for the layout, and moves, zooms and
 * rotates under its own MatrixTouchListener.
 */
public class ClassicPanel extends CollageFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The argument is a layout resource id, not an index.
        View root = inflater.inflate(getArguments().getInt("layout"), container, false);
        int[] slotIds = {LayoutIds.layoutId1, LayoutIds.layoutId2, LayoutIds.layoutId3, LayoutIds.layoutId4,
                LayoutIds.layoutId5, LayoutIds.layoutId6, LayoutIds.layoutId7};
        int[] frameIds = {LayoutIds.layoutId8, LayoutIds.layoutId9, LayoutIds.layoutId10, LayoutIds.layoutId11,
                LayoutIds.layoutId12, LayoutIds.layoutId13, LayoutIds.layoutId14};
        RelativeLayout.LayoutParams[] params = {slotParams1, slotParams2, slotParams3, slotParams4,
                slotParams5, slotParams6, slotParams7};
        ImageView[] slots = new ImageView[7];
        ImageView[] frames = new ImageView[7];
        for (int i = 0; i < 7; i++) {
            slots[i] = (ImageView) root.findViewById(slotIds[i]);
            frames[i] = (ImageView) root.findViewById(frameIds[i]);
            // Layouts with fewer than seven cells lack the higher ids; the slot is skipped, but
            // its frame reference, possibly null, is still stored.
            if (slots[i] == null) {
                continue;
            }
            // A null entry keeps the size and position the XML gives the slot.
            if (params[i] != null) {
                slots[i].setLayoutParams(params[i]);
            }
            // The listener gets the 1-based cell number of its slot.
            slots[i].setOnTouchListener(new MatrixTouchListener(i + 1, this, new ScaleListener(), slots[i], this, callback, slots[i]));
        }
        slotView1 = slots[0]; slotView2 = slots[1]; slotView3 = slots[2]; slotView4 = slots[3];
        slotView5 = slots[4]; slotView6 = slots[5]; slotView7 = slots[6];
        previewView1 = frames[0]; previewView2 = frames[1]; previewView3 = frames[2]; previewView4 = frames[3];
        previewView5 = frames[4]; previewView6 = frames[5]; previewView7 = frames[6];
        // Page 0 uses a plain colour held in selectedPosition; any other page uses the chosen
        // background drawable.
        if (AppConstants.pageIndex == 0) {
            root.setBackgroundColor(AppConstants.selectedPosition);
        } else {
            root.setBackgroundDrawable(AppConstants.backgroundDrawable);
        }
        return root;
    }

    /**
     * Marks the cell whose frame holder (layoutId8 to layoutId14, as the touch listeners pass it) was
     * tapped as AppConstants.selectedFrameIndex (1 to 7).
     */
    public void selectFrame(int holderId) {
        ImageView[] frames = {previewView1, previewView2, previewView3, previewView4,
                previewView5, previewView6, previewView7};
        for (int i = 0; i < frames.length; i++) {
            // No match leaves selectedFrameIndex unchanged; a tap on layoutId10 gives 3.
            if (frames[i] != null && frames[i].getId() == holderId) {
                AppConstants.selectedFrameIndex = i + 1;
            }
        }
    }
}
