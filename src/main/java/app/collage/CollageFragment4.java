/*
 * Builds a four-slot collage screen from the fragment arguments. It inflates the chosen layout,
 * loads four frame pictures by resource id, rescales each into a 600x600 picture and rasterizes
 * that into a bitmap. Views, pictures, bitmaps and touch listeners are stored in inherited slot
 * fields rather than locals, so they outlive onCreateView. Order matters inside onCreateView: the
 * slot bitmaps must exist before the placeholder, which copies slotBitmap1's size, and the image
 * views must be found before the PixelTouchListeners that take them are built. The background and
 * zoom scale are read once, from static AppConstants and ZoomableRelativeLayout state.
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

import com.velradex.pic.frames.collage.ZoomableRelativeLayout;

import app.collage.base.CollageFragment;
import app.collage2.AppConstants;
import app.collage2.FrameIds;
import app.collage2.LayoutIds;
import app.collage2.LayoutIds2;
import app.collage3.PixelTouchListener;
import app.picture.BitmapLoader;
import app.picture.PictureSource;

public class CollageFragment4 extends CollageFragment {
    /**
     * Overlay views, one per slot, found by LayoutIds.slotTouchN. Each one receives that slot's
     * touch listener and the shared placeholder bitmap.
     */
    private ImageView firstSlotView;
    private ImageView secondSlotView;
    private ImageView thirdSlotView;
    private ImageView fourthSlotView;
    /**
     * A newly created, undrawn bitmap with slotBitmap1's dimensions. All four overlay views share
     * this one instance.
     */
    private Bitmap placeholder;

    /**
     * Rasterizes the drawable's picture at its intrinsic size, with no scaling. For pictures from
     * recordPicture that size is 600x600, so each result holds 600*600*4 = 1,440,000 bytes. A zero
     * intrinsic size makes createBitmap throw, and onCreateView catches that.
     */
    private Bitmap drawToBitmap(PictureDrawable pictureDrawable) {
        // Buat bitmap untuk menggambar PictureDrawable
        Bitmap bitmap = Bitmap.createBitmap(pictureDrawable.getIntrinsicWidth(),
                pictureDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // Menggambar PictureDrawable ke Canvas
        canvas.drawPicture(pictureDrawable.getPicture());

        // Kembalikan Bitmap yang sudah berisi gambar dari PictureDrawable
        return bitmap;
    }

    // Re-records the source picture scaled into a 600x600 picture
    private PictureDrawable recordPicture(PictureSource pictureSource) {
        // The destination Rect stretches the source to fill 600x600 without keeping its aspect
        // ratio. For example, a 300x150 source is scaled 2x across and 4x down.
        Picture picture = pictureSource.getPicture();
        Picture picture1 = new Picture();
        Canvas canvas1 = picture1.beginRecording(600, 600);
        canvas1.drawPicture(picture, new Rect(0, 0, 600,600));
        picture1.endRecording();
        return new PictureDrawable(picture1);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater,
                             ViewGroup viewGroup, Bundle savedInstanceState) {
        View loadLayout = null;
        try {
            Bundle bundle = getArguments();
            // Each key falls back to the four-slot default when absent. A null arguments Bundle
            // throws here, before inflation, so the method then returns null.
            int layout = bundle.getInt("layout", LayoutIds2.collageLayout4); /* 获取资源id */
            int bitmapId1 = bundle.getInt("frame1", FrameIds.frame4Slot1);
            int bitmapId2 = bundle.getInt("frame2", FrameIds.frame4Slot2);
            int bitmapId3 = bundle.getInt("frame3", FrameIds.frame4Slot3);
            int bitmapId4 = bundle.getInt("frame4", FrameIds.frame4Slot4);
            // Inflated without attaching to viewGroup, which only supplies layout parameters. If
            // any id looked up below is absent, a later call on the null view throws and the rest
            // of the setup is skipped.
            loadLayout = layoutInflater.inflate(layout, viewGroup, false); /* 加载自选框架 */
            slotView1 = (ImageView) loadLayout.findViewById(LayoutIds.slotImage1);
            slotView2 = (ImageView) loadLayout.findViewById(LayoutIds.slotImage2);
            slotView3 = (ImageView) loadLayout.findViewById(LayoutIds.slotImage3);
            slotView4 = (ImageView) loadLayout.findViewById(LayoutIds.slotImage4);
            View backgroundLayout = loadLayout.findViewById(LayoutIds.zoomContainer);
            firstSlotView = (ImageView) loadLayout.findViewById(LayoutIds.slotTouch1);
            secondSlotView = (ImageView) loadLayout.findViewById(LayoutIds.slotTouch2);
            thirdSlotView = (ImageView) loadLayout.findViewById(LayoutIds.slotTouch3);
            fourthSlotView = (ImageView) loadLayout.findViewById(LayoutIds.slotTouch4);

            // Stored in the inherited slotPictureN fields, then re-recorded and rasterized below
            // in the same slot order.
            slotPicture1 = BitmapLoader.loadFromResource(getResources(), bitmapId1);
            slotPicture2 = BitmapLoader.loadFromResource(getResources(), bitmapId2);
            slotPicture3 = BitmapLoader.loadFromResource(getResources(), bitmapId3);
            slotPicture4 = BitmapLoader.loadFromResource(getResources(), bitmapId4);

            slotBitmap1 = drawToBitmap(recordPicture(slotPicture1));


            slotBitmap2 = drawToBitmap(recordPicture(slotPicture2));

            slotBitmap3 = drawToBitmap(recordPicture(slotPicture3));

            slotBitmap4 = drawToBitmap(recordPicture(slotPicture4));

            // Must come after the slot bitmaps, because its size is copied from slotBitmap1
            // (600x600 when that came through recordPicture).
            placeholder = Bitmap.createBitmap(slotBitmap1.getWidth(), slotBitmap1.getHeight(), Bitmap.Config.ARGB_8888);

            // Page 0 uses AppConstants.selectedPosition as a color int. Any other page uses the
            // shared AppConstants.backgroundDrawable.
            if(AppConstants.pageIndex==0)
            {
                loadLayout.findViewById(LayoutIds.collageBackground).setBackgroundColor(AppConstants.selectedPosition);
            }
            else {
                loadLayout.findViewById(LayoutIds.collageBackground).setBackgroundDrawable(AppConstants.backgroundDrawable);
            }
            // Example: zoomLevel 50 gives 1 - 0.25 = 0.75, and zoomLevel 0 keeps full size. A
            // zoomLevel of 200 gives 0, and larger values give a negative, mirrored scale.
            float scale = 1 - ZoomableRelativeLayout.zoomLevel / 200f;
            // Calling findViewById on the container returns the container itself, because its own
            // id matches, so this scales backgroundLayout.
            backgroundLayout.findViewById(LayoutIds.zoomContainer).setScaleX(scale);
            backgroundLayout.findViewById(LayoutIds.zoomContainer).setScaleY(scale);

            // Each listener gets its 1-based slot index, this fragment twice, a fresh
            // ScaleListener and that slot's image view. It is then attached to the matching
            // overlay view, not to the image view.
            slotHelper1 = new PixelTouchListener(1, this, new ScaleListener(), slotView1, this, callback);
            slotHelper2 = new PixelTouchListener(2, this, new ScaleListener(), slotView2, this, callback);
            slotHelper3 = new PixelTouchListener(3, this, new ScaleListener(), slotView3, this, callback);
            slotHelper4 = new PixelTouchListener(4, this, new ScaleListener(), slotView4, this, callback);


            firstSlotView.setOnTouchListener(slotHelper1);

            secondSlotView.setOnTouchListener(slotHelper2);

            thirdSlotView.setOnTouchListener(slotHelper3);

            fourthSlotView.setOnTouchListener(slotHelper4);

            firstSlotView.setImageBitmap(placeholder);

            secondSlotView.setImageBitmap(placeholder);

            thirdSlotView.setImageBitmap(placeholder);

            fourthSlotView.setImageBitmap(placeholder);
            // CENTER_CROP makes each image fill its slot while keeping its aspect ratio, cropping
            // whatever overflows.
            slotView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
            slotView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
            slotView3.setScaleType(ImageView.ScaleType.CENTER_CROP);
            slotView4.setScaleType(ImageView.ScaleType.CENTER_CROP);

            slotView1.invalidate();
            slotView2.invalidate();
            slotView3.invalidate();
            slotView4.invalidate();

        } catch (Exception e) {
            // Any failure above is only logged. The partly set-up layout is still returned, or
            // null if inflation never ran.
            e.printStackTrace();
        }

        return loadLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }
}
