/*
 * Builds a three-slot collage page. The arguments select the layout and three frame resources, and
 * each frame is normalized to a 600 by 600 picture and rasterized into the inherited slot bitmaps.
 * Each cell view gets a transparent placeholder and a touch helper bound to the slot view of the
 * same number.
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

public class ThreeFrameFragment extends CollageFragment {
    private ImageView cellView1;
    private ImageView cellView2;
    private ImageView cellView3;
    private Bitmap placeholderBitmap;
    /**
     * Draws the picture unscaled at the drawable's intrinsic size, which is 600 by 600 for
     * drawables built by recordToDrawable.
     */
    private Bitmap renderToBitmap(PictureDrawable pd) {
        Bitmap bmp = Bitmap.createBitmap(pd.getIntrinsicWidth(), pd.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawPicture(pd.getPicture());
        return bmp;
    }
    /**
     * Drawing into a 600 by 600 destination rect stretches any source picture to exactly that
     * size, so all three frame bitmaps match; a 1200 by 600 source is halved in width only.
     */
    private PictureDrawable recordToDrawable(PictureSource pictureSource) {
        Picture originalPicture = pictureSource.getPicture();

        Picture recordingPicture = new Picture();
        Canvas recordingCanvas = recordingPicture.beginRecording(600, 600);

        recordingCanvas.drawPicture(originalPicture, new Rect(0, 0, 600, 600));
        recordingPicture.endRecording();

        return new PictureDrawable(recordingPicture);
    }
    /**
     * Any exception is caught and printed, and root is returned anyway: null if the failure came
     * before inflation, otherwise a view whose setup stopped at the failing step.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = null;
        try {
            // get layout and frame info from arguments
            Bundle args = getArguments();
            // Absent keys fall back to the three-frame defaults.
            int layoutId = args.getInt("layout", LayoutIds2.threeFrameLayout);
            int frame1 = args.getInt("frame1", FrameIds.threeFrame1);
            int frame2 = args.getInt("frame2", FrameIds.threeFrame2);
            int frame3 = args.getInt("frame3", FrameIds.threeFrame3);

            root = inflater.inflate(layoutId, container, false);

            slotView1 = (ImageView) root.findViewById(LayoutIds.slotImage1);
            slotView2 = (ImageView) root.findViewById(LayoutIds.slotImage2);
            slotView3 = (ImageView) root.findViewById(LayoutIds.slotImage3);

            // keep references to container (RelativeLayout) and preview/click views
            RelativeLayout bgLayout = (RelativeLayout) root.findViewById(LayoutIds.scaleContainer);
            cellView1 = (ImageView) root.findViewById(LayoutIds.cellImage1);
            cellView2 = (ImageView) root.findViewById(LayoutIds.cellImage2);
            cellView3 = (ImageView) root.findViewById(LayoutIds.cellImage3);

            // load frame pictures
            slotPicture1 = BitmapLoader.loadFromResource(getResources(), frame1);
            slotPicture2 = BitmapLoader.loadFromResource(getResources(), frame2);
            slotPicture3 = BitmapLoader.loadFromResource(getResources(), frame3);

            slotBitmap1 = renderToBitmap(recordToDrawable(slotPicture1));
            slotBitmap2 = renderToBitmap(recordToDrawable(slotPicture2));
            slotBitmap3 = renderToBitmap(recordToDrawable(slotPicture3));
            // Sized from frame 1, which fits every cell since all frame bitmaps are 600 by 600; a
            // new ARGB_8888 bitmap holds only transparent pixels.
            placeholderBitmap = Bitmap.createBitmap(slotBitmap1.getWidth(), slotBitmap1.getHeight(), Bitmap.Config.ARGB_8888);

            // background setup
            if (AppConstants.pageIndex == 0) {
                // Page index 0 selects a plain color from selectedPosition; any other index uses
                // the shared background drawable.
                root.findViewById(LayoutIds.background).setBackgroundColor(AppConstants.selectedPosition);
            } else {
                root.findViewById(LayoutIds.background).setBackgroundDrawable(AppConstants.backgroundDrawable);
            }
            // A zoomLevel of 100 gives 100 / 200 = 0.5 and halves the container; a zoomLevel of 0
            // leaves it at 1.
            float scale = ZoomableRelativeLayout.zoomLevel / 200.0f;
            float value = 1F - scale;

            // bgLayout itself carries the scaleContainer id, so findViewById returns bgLayout and
            // the scale lands on it.
            bgLayout.findViewById(LayoutIds.scaleContainer).setScaleX(value);
            bgLayout.findViewById(LayoutIds.scaleContainer).setScaleY(value);
            // Each helper gets the slot number and the slot view with the same index, plus this
            // fragment twice, a fresh ScaleListener and the inherited callback.
            slotHelper1 = new PixelTouchListener(1, this, new ScaleListener(), slotView1, this, callback);
            slotHelper2 = new PixelTouchListener(2, this, new ScaleListener(), slotView2, this, callback);
            slotHelper3 = new PixelTouchListener(3, this, new ScaleListener(), slotView3, this, callback);

            cellView1.setOnTouchListener(slotHelper1);
            cellView2.setOnTouchListener(slotHelper2);
            cellView3.setOnTouchListener(slotHelper3);

            cellView1.setImageBitmap(placeholderBitmap);
            cellView2.setImageBitmap(placeholderBitmap);
            cellView3.setImageBitmap(placeholderBitmap);


            // Slot images fill their views, keeping their aspect ratio and cropping the overflow;
            // the invalidate calls below redraw them.
            slotView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
            slotView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
            slotView3.setScaleType(ImageView.ScaleType.CENTER_CROP);


            slotView1.invalidate();
            slotView2.invalidate();
            slotView3.invalidate();


        } catch (Exception e) {
            e.printStackTrace();
        }
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Asks the runtime for a collection once the fragment is destroyed.
        System.gc();
    }
}
