/*
 * Builds a two-slot collage page. The arguments pick the layout and two frame resources, which are
 * normalized to 600 by 600 bitmaps in the inherited slot fields. It also stores the root and
 * content layouts and the two preview views. Each preview gets a transparent placeholder, the
 * touch helper of the matching slot and that helper's matrix. showSlotDialog is overridden to
 * remember which slot and view asked for the dialog.
 */
package app.collage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.Rect;
import android.graphics.drawable.PictureDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velradex.pic.frames.collage.ZoomableRelativeLayout;

import app.collage.base.CollageFragment;
import app.collage2.AppConstants;
import app.collage2.FrameIds;
import app.collage2.LayoutIds;
import app.collage2.LayoutIds2;
import app.collage3.PixelTouchListener;
import app.picture.BitmapLoader;
import app.picture.PictureSource;

public class TwoFrameFragment extends CollageFragment {
    /**
     * Transparent placeholder shared by both preview views.
     */
    private Bitmap placeholderBitmap;

    private Bitmap renderToBitmap(PictureDrawable pd) {
        Bitmap bmp = Bitmap.createBitmap(pd.getIntrinsicWidth(), pd.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawPicture(pd.getPicture());
        return bmp;
    }

    /**
     * The 600 by 600 destination rect stretches the source picture to exactly 600 by 600; a 600 by
     * 300 source is doubled in height.
     */
    private PictureDrawable recordToDrawable(PictureSource pictureSource) {
        Picture originalPicture = pictureSource.getPicture();

        Picture recordingPicture = new Picture();
        Canvas recordingCanvas = recordingPicture.beginRecording(600, 600);

        recordingCanvas.drawPicture(originalPicture, new Rect(0, 0, 600, 600));
        recordingPicture.endRecording();

        return new PictureDrawable(recordingPicture);
    }



    // remember the slot and its view, then show the dialog
    @Override
    public void showSlotDialog(int slot, ImageView clickedView) {
        // The slot and view are stored before show, so they stay set even if show throws; the
        // exception is only printed.
        try {
            pendingSlot = slot;
            targetView = clickedView;
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * Any exception is printed and root is returned regardless; it is null if the failure came
     * before inflation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = null;
        try {
            // get layout and frame info from arguments
            Bundle args = getArguments();
            // Missing keys fall back to the two-frame defaults.
            int layoutId = args.getInt("layout", LayoutIds2.twoFrameLayout);
            int frame1 = args.getInt("frame1", FrameIds.twoFrame1);
            int frame2 = args.getInt("frame2", FrameIds.twoFrame2);

            root = inflater.inflate(layoutId, container, false);
            // These are stored in inherited fields; this method uses neither of them further.
            rootLayout = (RelativeLayout) root.findViewById(LayoutIds.rootLayout);
            contentLayout = (RelativeLayout) root.findViewById(LayoutIds.contentLayout);
            slotView1 = (ImageView) root.findViewById(LayoutIds.slotImage1);
            slotView2 = (ImageView) root.findViewById(LayoutIds.slotImage2);
            // keep references to container (RelativeLayout) and preview/click views
            RelativeLayout bgLayout = (RelativeLayout) root.findViewById(LayoutIds.scaleContainer);
            previewView1 = (ImageView) root.findViewById(LayoutIds.cellImage1);
            previewView2 = (ImageView) root.findViewById(LayoutIds.cellImage2);
            // load frame pictures
            slotPicture1 = BitmapLoader.loadFromResource(getResources(), frame1);
            slotPicture2 = BitmapLoader.loadFromResource(getResources(), frame2);
            slotBitmap1 = renderToBitmap(recordToDrawable(slotPicture1));
            slotBitmap2 = renderToBitmap(recordToDrawable(slotPicture2));
            // Frame 1 sets the size, which every frame bitmap shares at 600 by 600; the pixels of
            // a new ARGB_8888 bitmap are all transparent.
            placeholderBitmap = Bitmap.createBitmap(slotBitmap1.getWidth(), slotBitmap1.getHeight(), Bitmap.Config.ARGB_8888);
            // background setup
            if (AppConstants.pageIndex == 0) {
                // Page 0 paints the solid color held in selectedPosition; other pages use the
                // shared drawable.
                root.findViewById(LayoutIds.background).setBackgroundColor(AppConstants.selectedPosition);
            } else {
                root.findViewById(LayoutIds.background).setBackgroundDrawable(AppConstants.backgroundDrawable);
            }
            // A zoomLevel of 50 gives 50 / 200 = 0.25, so the container is drawn at 0.75 of its
            // size.
            float scale = ZoomableRelativeLayout.zoomLevel / 200.0f;
            float value = 1F - scale;

            // The lookup matches bgLayout itself, so the scale is applied to it.
            bgLayout.findViewById(LayoutIds.scaleContainer).setScaleX(value);
            bgLayout.findViewById(LayoutIds.scaleContainer).setScaleY(value);
            slotHelper1 = new PixelTouchListener(1, this, new ScaleListener(), slotView1, this, callback);
            slotHelper2 = new PixelTouchListener(2, this, new ScaleListener(), slotView2, this, callback);
            // Preview n forwards its touches to the helper bound to slot view n.
            previewView1.setOnTouchListener(slotHelper1);
            previewView2.setOnTouchListener(slotHelper2);
            previewView1.setImageBitmap(placeholderBitmap);
            previewView2.setImageBitmap(placeholderBitmap);
            // Each preview starts with its helper's current matrix; this only affects drawing when
            // the preview uses the MATRIX scale type.
            previewView1.setImageMatrix(slotHelper1.getMatrix());
            previewView2.setImageMatrix(slotHelper2.getMatrix());
            // Slot images cover their views with their aspect ratio kept; the invalidate calls
            // below request a redraw.
            slotView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
            slotView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
            slotView1.invalidate();
            slotView2.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }
}
