/*
 * Builds the single-slot shape page: it renders the chosen SVG shape into a 600 x 600 mask bitmap
 * kept in the inherited slotBitmap1, paints the page background, shrinks the content by the shared
 * zoom level, and puts a PixelTouchListener on a separate touch view rather than on the photo slot
 * itself.
 */
package shapes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velradex.pic.frames.collage.ZoomableRelativeLayout;

import app.collage.base.CollageFragment;
import app.collage2.AppConstants;
import app.collage2.LayoutIds;
import app.collage2.LayoutIds2;
import app.collage3.PixelTouchListener;
import app.picture.BitmapLoader;

/**
 * One-slot collage cut to one of the 40 shapes. The "hai" argument (0 to 39) picks the SVG
 * res/raw/shape(hai + 1).
 */
public class ShapeFragment extends CollageFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int shape = getArguments().getInt("hai");
        // Looks the resource up by name: hai 0 gives shape1 and hai 39 gives shape40;
        // getIdentifier returns 0 when no such resource exists.
        int rawId = getResources().getIdentifier("shape" + (shape + 1), "raw", getActivity().getPackageName());
        View root = inflater.inflate(LayoutIds2.shapeLayout, container, false);
        slotView1 = (ImageView) root.findViewById(LayoutIds.slotImage1);
        ImageView touchView = (ImageView) root.findViewById(LayoutIds.cellImage1);
        // The shape is stretched to 600x600, the size every mask bitmap has.
        slotPicture1 = BitmapLoader.loadFromResource(getResources(), rawId);
        slotBitmap1 = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        // drawPicture scales the picture into the rectangle, whatever its own size.
        new Canvas(slotBitmap1).drawPicture(slotPicture1.getPicture(), new Rect(0, 0, 600, 600));
        if (AppConstants.pageIndex == 0) {
            root.findViewById(LayoutIds.background).setBackgroundColor(AppConstants.selectedPosition);
        } else {
            root.findViewById(LayoutIds.background).setBackgroundDrawable(AppConstants.backgroundDrawable);
        }
        View scaleContainer = root.findViewById(LayoutIds.scaleContainer);
        // zoomLevel is read once here; a level of 40 scales the content to 1 - 40 / 200 = 0.8.
        scaleContainer.setScaleX(1 - ZoomableRelativeLayout.zoomLevel / 200f);
        scaleContainer.setScaleY(1 - ZoomableRelativeLayout.zoomLevel / 200f);
        slotHelper1 = new PixelTouchListener(1, this, new ScaleListener(), slotView1, this, callback);
        touchView.setOnTouchListener(slotHelper1);
        // A new ARGB_8888 bitmap starts fully transparent, so the touch view shows nothing over
        // the photo.
        touchView.setImageBitmap(Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888));
        slotView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return root;
    }
}
