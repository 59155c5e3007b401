/*
 * Builds a six-slot collage page when its view is created. A layout id and six frame resource ids
 * are read from the arguments, with built-in defaults. Each frame picture is loaded, redrawn into
 * a 600 by 600 recording and rasterized into the inherited slot bitmaps. Every cell view shows one
 * shared transparent placeholder and forwards its touches to a PixelTouchListener bound to the
 * slot view of the same number. The background and the container scale are taken from shared
 * static settings at creation time.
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
import app.picture.SvgLoadException;

public class SixFrameFragment extends CollageFragment {
    // UI
    private ImageView cellView1;
    private ImageView cellView2;
    private ImageView cellView3;
    private ImageView cellView4;
    private ImageView cellView5;
    private ImageView cellView6;
    private Bitmap placeholderBitmap;

    /**
     * Rasterizes at the drawable's intrinsic size, which is 600 by 600 for drawables from
     * recordToDrawable, so each bitmap takes 600 x 600 x 4 = 1,440,000 bytes.
     */
    private Bitmap renderToBitmap(PictureDrawable pd) {
        Bitmap bmp = Bitmap.createBitmap(pd.getIntrinsicWidth(), pd.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawPicture(pd.getPicture());
        System.gc();
        return bmp;
    }

    /**
     * Normalizes any frame to 600 by 600. Drawing into the destination rect scales the source to
     * fill it, so a 300 by 150 source is stretched 2x wide and 4x tall.
     */
    private PictureDrawable recordToDrawable(PictureSource pictureSource) {
        Picture originalPicture = pictureSource.getPicture();

        Picture recordingPicture = new Picture();
        Canvas recordingCanvas = recordingPicture.beginRecording(600, 600);

        recordingCanvas.drawPicture(originalPicture, new Rect(0, 0, 600, 600));
        recordingPicture.endRecording();
        System.gc();
        return new PictureDrawable(recordingPicture);
    }

    /**
     * Steps run in order: inflate, find views, load and rasterize frames, size the placeholder,
     * set the background and scale, then wire the helpers. An SvgLoadException skips the remaining
     * steps, and the partly set-up view is still returned; other exceptions propagate.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = null;
        try {
            // get layout and frame info from arguments
            Bundle args = getArguments();
            // Any missing key falls back to its six-frame default, so callers may override single
            // entries.
            int layoutId = args.getInt("layout", LayoutIds2.sixFrameLayout);
            int frame1 = args.getInt("frame1", FrameIds.sixFrame1);
            int frame2 = args.getInt("frame2", FrameIds.sixFrame2);
            int frame3 = args.getInt("frame3", FrameIds.sixFrame3);
            int frame4 = args.getInt("frame4", FrameIds.sixFrame4);
            int frame5 = args.getInt("frame5", FrameIds.sixFrame5);
            int frame6 = args.getInt("frame6", FrameIds.sixFrame6);

            root = inflater.inflate(layoutId, container, false);

            slotView1 = (ImageView) root.findViewById(LayoutIds.slotImage1);
            slotView2 = (ImageView) root.findViewById(LayoutIds.slotImage2);
            slotView3 = (ImageView) root.findViewById(LayoutIds.slotImage3);
            slotView4 = (ImageView) root.findViewById(LayoutIds.slotImage4);
            slotView5 = (ImageView) root.findViewById(LayoutIds.slotImage5);
            slotView6 = (ImageView) root.findViewById(LayoutIds.slotImage6);

            // keep references to container (RelativeLayout) and preview/click views
            RelativeLayout bgLayout = (RelativeLayout) root.findViewById(LayoutIds.scaleContainer);

            // The cells take the touches and show the placeholder; the slot views of the same
            // number are what the helpers are bound to.
            cellView1 = (ImageView) root.findViewById(LayoutIds.cellImage1);
            cellView2 = (ImageView) root.findViewById(LayoutIds.cellImage2);
            cellView3 = (ImageView) root.findViewById(LayoutIds.cellImage3);
            cellView4 = (ImageView) root.findViewById(LayoutIds.cellImage4);
            cellView5 = (ImageView) root.findViewById(LayoutIds.cellImage5);
            cellView6 = (ImageView) root.findViewById(LayoutIds.cellImage6);
            // load frame pictures
            slotPicture1 = BitmapLoader.loadFromResource(getResources(), frame1);
            slotPicture2 = BitmapLoader.loadFromResource(getResources(), frame2);
            slotPicture3 = BitmapLoader.loadFromResource(getResources(), frame3);
            slotPicture4 = BitmapLoader.loadFromResource(getResources(), frame4);
            slotPicture5 = BitmapLoader.loadFromResource(getResources(), frame5);
            slotPicture6 = BitmapLoader.loadFromResource(getResources(), frame6);

            slotBitmap1 = renderToBitmap(recordToDrawable(slotPicture1));
            slotBitmap2 = renderToBitmap(recordToDrawable(slotPicture2));
            slotBitmap3 = renderToBitmap(recordToDrawable(slotPicture3));
            slotBitmap4 = renderToBitmap(recordToDrawable(slotPicture4));
            slotBitmap5 = renderToBitmap(recordToDrawable(slotPicture5));
            slotBitmap6 = renderToBitmap(recordToDrawable(slotPicture6));

            // A new ARGB_8888 bitmap is fully transparent. Sizing it from the first frame fits all
            // cells because every frame bitmap is 600 by 600.
            placeholderBitmap = Bitmap.createBitmap(slotBitmap1.getWidth(), slotBitmap1.getHeight(), Bitmap.Config.ARGB_8888);

            // background setup
            if (AppConstants.pageIndex == 0) {
                // Page 0 uses the solid color in selectedPosition; any other page uses the shared
                // drawable.
                root.findViewById(LayoutIds.background).setBackgroundColor(AppConstants.selectedPosition);
            } else {
                root.findViewById(LayoutIds.background).setBackgroundDrawable(AppConstants.backgroundDrawable);
            }
            // A zoomLevel of 40 gives 40 / 200 = 0.2 and a scale of 0.8. A zoomLevel of 0 keeps
            // full size, and 200 shrinks the container to nothing.
            float scale = ZoomableRelativeLayout.zoomLevel / 200.0f;
            float value = 1F - scale;

            // findViewById on a view matches the view itself first, so this scales bgLayout evenly
            // on both axes.
            bgLayout.findViewById(LayoutIds.scaleContainer).setScaleX(value);
            bgLayout.findViewById(LayoutIds.scaleContainer).setScaleY(value);

            slotHelper1 = new PixelTouchListener(1, this, new ScaleListener(), slotView1, this, callback);
            slotHelper2 = new PixelTouchListener(2, this, new ScaleListener(), slotView2, this, callback);
            slotHelper3 = new PixelTouchListener(3, this, new ScaleListener(), slotView3, this, callback);
            slotHelper4 = new PixelTouchListener(4, this, new ScaleListener(), slotView4, this, callback);
            slotHelper5 = new PixelTouchListener(5, this, new ScaleListener(), slotView5, this, callback);
            slotHelper6 = new PixelTouchListener(6, this, new ScaleListener(), slotView6, this, callback);

            // Cell n must stay paired with helper n, because that helper is bound to slot view n.
            cellView1.setOnTouchListener(slotHelper1);
            cellView2.setOnTouchListener(slotHelper2);
            cellView3.setOnTouchListener(slotHelper3);
            cellView4.setOnTouchListener(slotHelper4);
            cellView5.setOnTouchListener(slotHelper5);
            cellView6.setOnTouchListener(slotHelper6);

            cellView1.setImageBitmap(placeholderBitmap);
            cellView2.setImageBitmap(placeholderBitmap);
            cellView3.setImageBitmap(placeholderBitmap);
            cellView4.setImageBitmap(placeholderBitmap);
            cellView5.setImageBitmap(placeholderBitmap);
            cellView6.setImageBitmap(placeholderBitmap);

            // Each slot is covered with its aspect ratio kept and the overflow cropped; the
            // invalidate calls below redraw with this setting.
            slotView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
            slotView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
            slotView3.setScaleType(ImageView.ScaleType.CENTER_CROP);
            slotView4.setScaleType(ImageView.ScaleType.CENTER_CROP);
            slotView5.setScaleType(ImageView.ScaleType.CENTER_CROP);
            slotView6.setScaleType(ImageView.ScaleType.CENTER_CROP);

            slotView1.invalidate();
            slotView2.invalidate();
            slotView3.invalidate();
            slotView4.invalidate();
            slotView5.invalidate();
            slotView6.invalidate();

        } catch (SvgLoadException e) {
            // Only SVG load failures are caught here; the trace is printed and setup stops at the
            // failing frame.
            e.printStackTrace();
        }

        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests a garbage collection after the superclass teardown.
        System.gc();
    }
}
