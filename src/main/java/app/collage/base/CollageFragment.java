/*
 * Base fragment for a collage editor with up to seven photo slots, each holding an image view, a
 * mask bitmap, a touch helper with its own matrix, and margin params. setup fills the margin
 * tables from a shared border width for the SINGLE to SEVEN layouts. onActivityCreated paints each
 * slot that layoutMode uses, either by compositing a picture through the slot's mask or by setting
 * an overlay bitmap directly. showSlotDialog records a slot and opens a dialog whose pick button
 * starts the photo picker with that slot as request code, and onActivityResult repaints the slot
 * afterwards. The filled flags and overlay bitmaps are static fields of SlotFlags and
 * AppConstants, so every instance shares them.
 */
package app.collage.base;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.DragEvent;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velradex.pic.frames.collage.Vector2D;
import com.velradex.pic.frames.collage.gallery.PhotoSelectionActivity;

import app.collage2.ActionListener;
import app.collage2.AppConstants;
import app.collage2.AppConstants.CollageLayout;
import app.collage2.GestureState;
import app.collage2.LayoutIds;
import app.collage2.StringIds;
import app.collage2.ThemeRes;
import app.collage2.ViewIds;

import app.collage3.PixelTouchListener;

import app.collage.actions.ActionHandler;

import app.picture.PictureSource;

import static app.collage2.AppConstants.borderWidth;
import static app.collage2.AppConstants.overlayBitmap1;
import static app.collage2.AppConstants.overlayBitmap2;
import static app.collage2.AppConstants.overlayBitmap3;
import static app.collage2.AppConstants.overlayBitmap4;
import static app.collage2.AppConstants.overlayBitmap5;
import static app.collage2.AppConstants.overlayBitmap6;
import static app.collage2.AppConstants.overlayBitmap7;
import static app.collage2.AppConstants.overlayBitmap9;
import static app.collage2.AppConstants.overlayBitmap10;
import static app.collage2.AppConstants.overlayBitmap11;
import static app.collage2.AppConstants.overlayBitmap12;
import static app.collage2.AppConstants.overlayBitmap13;
import static app.collage2.AppConstants.overlayBitmap14;
import static app.collage2.AppConstants.overlayBitmap15;
import static app.collage2.SlotFlags.slot1Filled;
import static app.collage2.SlotFlags.slot2Filled;
import static app.collage2.SlotFlags.slot3Filled;
import static app.collage2.SlotFlags.slot4Filled;
import static app.collage2.SlotFlags.slot5Filled;
import static app.collage2.SlotFlags.slot6Filled;
import static app.collage2.SlotFlags.slot7Filled;

/**
 * Abstract, and nothing in this class assigns the slotView, slotBitmap or previewView fields, so
 * they hold whatever other code puts there before the lifecycle methods read them. The
 * GestureDetector and drag callbacks at the end of the class do nothing and return false, so the
 * interfaces add no behaviour of their own here.
 */
public abstract class CollageFragment extends Fragment
		implements GestureDetector.OnGestureListener,ActionHandler,View.OnDragListener {
	
	// ============================================
	// SLOT HELPERS AND BITMAPS
	// ============================================
	public PixelTouchListener slotHelper1, slotHelper2, slotHelper3, slotHelper4;
	/**
	 * One helper for each slot from 1 to 7, all built in onCreate, each with its slot number and
	 * its own ScaleListener. drawMaskedSlot and onActivityCreated take each helper's getMatrix()
	 * as the transform for that slot's picture, and drawMaskedSlot may add a cover scale to that
	 * matrix.
	 */
	public PixelTouchListener slotHelper5, slotHelper6, slotHelper7;
	
	/**
	 * Mask bitmaps, one per slot. In both composite methods the mask's width and height set the
	 * size of the result, and its alpha decides what survives: under DST_IN a fully transparent
	 * mask pixel clears the picture there, an opaque one keeps it, and a pixel of alpha 128 leaves
	 * an opaque picture pixel at roughly half alpha.
	 */
	public Bitmap slotBitmap1, slotBitmap2, slotBitmap3, slotBitmap4;
	public Bitmap slotBitmap5, slotBitmap6, slotBitmap7;
	
	/**
	 * Views that receive each slot's output. Mask and SHAPES modes give them a freshly composited
	 * bitmap on each redraw; the other layouts set an overlay bitmap straight onto them and use
	 * CENTER_CROP.
	 */
	public ImageView slotView1, slotView2, slotView3, slotView4;
	public ImageView slotView5, slotView6, slotView7;

	public ImageView previewView1, previewView2, previewView3, previewView4;
	public ImageView previewView5, previewView6, previewView7;

	/**
	 * Created by setup when called with initial true. Later calls with initial false
	 * edit these same objects.
	 */
	public RelativeLayout.LayoutParams slotParams1, slotParams2, slotParams3, slotParams4;
	/**
	 * Only the params for the slots a layout uses are created: FIVE creates 1 to 5, SIX 1 to 6,
	 * SEVEN all seven. After the initial call for a smaller layout the higher fields stay null, or
	 * keep whatever objects an earlier call made.
	 */
	public RelativeLayout.LayoutParams slotParams5, slotParams6, slotParams7;

	// ============================================
	// DIALOG
	// ============================================
	public Dialog dialog;
	/**
	 * Slot number counted from 1, defaulting to 1. showSlotDialog sets it; startPhotoSelection
	 * reads it when its delayed call runs, both for the zero-based "from" extra and as the
	 * one-based request code.
	 */
	public int pendingSlot = 1;

	// ============================================
	// LAYOUT STATE
	// ============================================
	public AppConstants.CollageLayout layoutMode = CollageLayout.SINGLE;
	/**
	 * Read only on the filled path of drawMaskedSlot, where true adds the cover scale to an
	 * identity matrix. onActivityCreated sets it to true in every mask mode and in SHAPES before
	 * drawing, and nothing in this class sets it back to false.
	 */
	public boolean scaleToFill;

	// ============================================
	// CALLBACK
	// ============================================
	public ActionListener callback;
	/**
	 * Stores the listener, replacing any earlier one; a null argument is stored as given.
	 */
	public void setListener(ActionListener listener) {
		this.callback = listener;
	}

	// ============================================
	// PICTURE SOURCE LISTENERS
	// ============================================
	public PictureSource slotPicture1, slotPicture2, slotPicture3, slotPicture4;
	public PictureSource slotPicture5, slotPicture6, slotPicture7;
	/**
	 * The image view passed to the last showSlotDialog call. onActivityResult sets its tag to 0 on
	 * a successful pick, so it must have been set by then or that call throws
	 * NullPointerException.
	 */
	public ImageView targetView;
	
	public RelativeLayout rootLayout, contentLayout;

	/**
	 * Overrides the ActionHandler method, the only supertype here that can declare it. The dialog
	 * is built in onCreate, so a call before onCreate throws on the null dialog. The slot should
	 * be 1 to 7, since it later becomes the request code that onActivityResult switches on.
	 */
	@Override
	public void showSlotDialog(int slot, ImageView view) {
		pendingSlot = slot;
		dialog.show();
		targetView = view;
	}

	// ============================================
	// APPLY MASK BITMAP
	// ============================================
	public void applyMaskBitmap(ImageView imageView, Bitmap maskBitmap, 
			Matrix matrix, boolean slotFilled, Bitmap userPhoto, Bitmap placeholder) {
		// Composites one slot: the picture is drawn through matrix onto a transparent ARGB_8888
		// canvas the size of the mask, then the mask is drawn over it with DST_IN. Unlike
		// drawMaskedSlot, nothing is scaled and no exception is caught here, so the matrix is used
		// exactly as given and a null bitmap throws to the caller.
		Bitmap resultBitmap = Bitmap.createBitmap(maskBitmap.getWidth(), maskBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas resultCanvas = new Canvas(resultBitmap);
		Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		
		// Callers in this class pass overlayBitmap9 to 15 as userPhoto and overlayBitmap1 to 7 as
		// placeholder; the flag alone picks which one is drawn.
		if (slotFilled) {
			resultCanvas.drawBitmap(userPhoto, matrix, null);
		} else {
			resultCanvas.drawBitmap(placeholder, matrix, null);
		}
		
		// Drawn at 0,0 with no matrix, so the mask stays fixed to the output while only the
		// picture underneath moves with matrix. DST_IN keeps what is already on the canvas scaled
		// by the mask's alpha, so the picture has to be drawn first.
		resultCanvas.drawBitmap(maskBitmap, 0f, 0f, maskPaint);
		maskPaint.setXfermode(null);
		imageView.setImageBitmap(resultBitmap);
		imageView.invalidate();
		// System.gc() is only a request to the runtime; it runs after every composite, so repeated
		// redraws make repeated requests.
		System.gc();
	}
	
	// ============================================
	// HIGHLIGHT SLOT
	// ============================================
	public void highlightSlot(int slot) {
		
		// In SHAPES mode the slot argument is ignored: slot 1 is recomposited with its current
		// flag and no flag is set. In every other mode, mask modes included, the chosen slot's
		// flag is set to true and its view shows overlayBitmap9 to 15 directly, without a mask;
		// numbers outside 1 to 7 change nothing.
		if (layoutMode == CollageLayout.SHAPES) {
			drawMaskedSlot(slotBitmap1, slotView1, slotHelper1.getMatrix(), 
							overlayBitmap1, overlayBitmap9, slot1Filled);
		} else {
			switch (slot) {
			case 1:
				// The flags are static fields imported from SlotFlags, so setting one here is seen
				// by every CollageFragment instance and by the next onActivityCreated or redraw
				// that reads it.
				slot1Filled = true;
				slotView1.setImageBitmap( overlayBitmap9);
				slotView1.invalidate();
				break;
			case 2:
				slot2Filled = true;
				slotView2.setImageBitmap(overlayBitmap10);
				slotView2.invalidate();
				break;
			case 3:
				slot3Filled = true;
				slotView3.setImageBitmap( overlayBitmap11);
				slotView3.invalidate();
				break;
			case 4:
				slot4Filled = true;
				slotView4.setImageBitmap(overlayBitmap12);
				slotView4.invalidate();
				break;
			case 5:
				slot5Filled = true;
				slotView5.setImageBitmap( overlayBitmap13);
				slotView5.invalidate();
				break;
			case 6:
				slot6Filled = true;
				slotView6.setImageBitmap( overlayBitmap14);
				slotView6.invalidate();
				break;
			case 7:
				slot7Filled = true;
				slotView7.setImageBitmap( overlayBitmap15);
				slotView7.invalidate();
				break;
			}
		}
	}
	
	// ============================================
	// DRAW MASKED SLOT
	// ============================================
	public void drawMaskedSlot(Bitmap maskBitmap, ImageView imageView,
				Matrix matrix, Bitmap placeholder, Bitmap userPhoto, boolean slotFilled) {
		// Note the parameter order: placeholder comes before userPhoto here, the reverse of
		// applyMaskBitmap. Empty slots, and filled slots while scaleToFill is on, get a cover
		// scale added to an identity matrix. Any exception inside the try, such as one from a null
		// bitmap, is printed and leaves the view showing its previous image.
		try {
			Bitmap resultBitmap = Bitmap.createBitmap(maskBitmap.getWidth(), maskBitmap.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas resultCanvas = new Canvas(resultBitmap);
			Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
			
			if (slotFilled) {
				if (scaleToFill) {
					// The cover scale is the larger of the mask-to-placeholder width and height
					// ratios, so the scaled placeholder reaches or overruns the mask on both axes.
					// Example: a 600x400 mask and a 300x300 placeholder give max(2.0, 1.33) = 2.0,
					// making the placeholder 600x600. The scale is about the origin, so the extra
					// 200 rows fall below the mask and are cut away. On this filled path the ratio
					// is still measured against the placeholder, not userPhoto.
					float scale = Math.max((float) maskBitmap.getWidth() / placeholder.getWidth(), (float) maskBitmap.getHeight() / placeholder.getHeight());
					// Same identity test as on the empty path, so a matrix that already holds a
					// scale or user movement is drawn unchanged.
					if (matrix.isIdentity()) matrix.postScale(scale, scale);
					resultCanvas.drawBitmap(userPhoto, matrix, null);
				} else {
					// Without scaleToFill the user photo is drawn with the helper's matrix exactly
					// as it stands.
					resultCanvas.drawBitmap(userPhoto, matrix, null);
				}
			} else {
				float scale = Math.max((float) maskBitmap.getWidth() / placeholder.getWidth(), (float) maskBitmap.getHeight() / placeholder.getHeight());
				// postScale changes the Matrix object that was passed in, the slot's live matrix,
				// so the cover scale is applied only while that matrix is still the identity. Later
				// redraws keep the scale and whatever the user's gestures added to it.
				if (matrix.isIdentity()) matrix.postScale(scale, scale);
				resultCanvas.drawBitmap(placeholder, matrix, null);
			}
			
			// The mask goes last so DST_IN cuts the picture already on the canvas. Drawn first
			// onto the empty transparent canvas it would leave nothing, and the picture drawn
			// after it would show unmasked.
			resultCanvas.drawBitmap(maskBitmap, 0f, 0f, maskPaint);
			imageView.setImageBitmap(resultBitmap);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Outside the try, so the view is invalidated even when compositing failed; a null
		// imageView throws here rather than being caught.
		imageView.invalidate();
		System.gc();
	}
	
	// ============================================
	// APPLY MATRIX TO SLOT
	// ============================================
	public void applyMatrixToSlot(int slot, Matrix matrix) {
		// Redraws one slot with a given matrix, but only in the six mask modes and SHAPES; in any
		// other layout the call does nothing. It goes through applyMaskBitmap, so the matrix is
		// used without a cover scale or identity test. Slot numbers outside 1 to 7 are ignored,
		// and in SHAPES slots 2 to 7 are still handled if asked for.
		if (layoutMode == CollageLayout.MASK2FRAMES || layoutMode == CollageLayout.MASK3FRAMES ||
				layoutMode == CollageLayout.MASK4FRAMES || layoutMode == CollageLayout.MASK5FRAMES ||
				layoutMode == CollageLayout.MASK6FRAMES || layoutMode == CollageLayout.MASK7FRAMES ||
				layoutMode == CollageLayout.SHAPES) {
				
			if (slot == 1) {
				// Each slot N pairs overlayBitmapN as placeholder with overlayBitmap(N+8) as user
				// photo, here and everywhere else in this class; for slot 7 that is overlayBitmap7
				// and overlayBitmap15.
				applyMaskBitmap(slotView1, slotBitmap1, matrix, slot1Filled, overlayBitmap9, overlayBitmap1);
			} else if (slot == 2) {
				applyMaskBitmap(slotView2, slotBitmap2, matrix, slot2Filled, overlayBitmap10, overlayBitmap2);
			} else if (slot == 3) {
				applyMaskBitmap(slotView3, slotBitmap3, matrix, slot3Filled, overlayBitmap11, overlayBitmap3);
			} else if (slot == 4) {
				applyMaskBitmap(slotView4, slotBitmap4, matrix, slot4Filled, overlayBitmap12, overlayBitmap4);
			} else if (slot == 5) {
				applyMaskBitmap(slotView5, slotBitmap5, matrix, slot5Filled, overlayBitmap13, overlayBitmap5);
			} else if (slot == 6) {
				applyMaskBitmap(slotView6, slotBitmap6, matrix, slot6Filled, overlayBitmap14, overlayBitmap6);
			} else if (slot == 7) {
				applyMaskBitmap(slotView7, slotBitmap7, matrix, slot7Filled, overlayBitmap15, overlayBitmap7);
			}
		}
	}
	
	private void dismissDialog()   {
		dialog.dismiss();
	}
	
	/**
	 * Dismisses the dialog 150 ms after the click. new Handler() with no arguments binds to the
	 * calling thread's looper, which for a click listener is the main thread, so the dismissal
	 * runs there.
	 */
	private void dismissLater(View v)  {
		new Handler().postDelayed(()-> dismissDialog(), 150L);
	}
	
	/**
	 * Starts the photo picker for pendingSlot. The request code is the one-based slot and the
	 * "from" extra the zero-based one: for pendingSlot 3, "from" is 2 and the result returns to
	 * onActivityResult with requestCode 3. Starting through the fragment rather than its activity
	 * routes that result to this fragment's onActivityResult.
	 */
	private void startPhotoSelection() {
		Intent intent = new Intent(getActivity(), PhotoSelectionActivity.class);
		intent.putExtra("from", pendingSlot - 1);
		intent.putExtra("replace", true);
		startActivityForResult(intent, pendingSlot);
		dialog.dismiss();
	}
	
	/**
	 * Defers startPhotoSelection by 150 ms on the calling thread's looper, the same way
	 * dismissLater defers the dismissal. pendingSlot is read when the delayed call runs, not at
	 * click time.
	 */
	private void pickPhotoLater(View v)   {
		new Handler().postDelayed(()-> startPhotoSelection(), 150);
	}
	
	// ============================================
	// APPLY LAYOUT MARGINS
	// ============================================
	public void setup(AppConstants.CollageLayout count, int position, boolean initial) {
		// Sets each slot's margins for one layout and one position from 0 to 15. With initial true
		// it first creates fresh params for the slots that layout uses; with false it edits the
		// existing objects and asks the views to lay out again, throwing if those params are still
		// null. The mask modes, SHAPES and any other value outside SINGLE to SEVEN match no case
		// and change nothing, and a position outside 0 to 15 leaves the margins as they were.
		switch (count) {
			case SINGLE:
				if (initial) {
					// New params are MATCH_PARENT both ways with zero margins, and no
					// RelativeLayout rules are added here.
					slotParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				}
				
				// setMargins takes left, top, right, bottom in pixels. Full margins are
				// borderWidth cast to int, half ones borderWidth / 2 cast to int: for borderWidth
				// 7 these are 7 and 3, so two facing half margins add up to 6 rather than 7.
				switch (position) {
					// Twelve positions give the single slot the full border on all four sides;
					// positions 1 to 4 each halve one side instead, the right, left, bottom and
					// top in that order.
					case 0:
					case 5:
					case 6:
					case 7:
					case 8:
					case 9:
					case 10:
					case 11:
					case 12:
					case 13:
					case 14:
					case 15:
							slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) borderWidth, (int) borderWidth);
						break;
						case 1:
								slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) (borderWidth / 2), (int) borderWidth);
								break;
						case 2:
								slotParams1.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) borderWidth, (int) borderWidth);
							break;
						case 3:
							slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) borderWidth, (int) (borderWidth / 2));
							break;
						case 4:
								slotParams1.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) borderWidth, (int) borderWidth);
								break;
				}
	
				// Only edits to existing params need requestLayout. The views show the new margins
				// only if they hold these same params objects, and setup itself never calls
				// setLayoutParams.
				if (!initial) {
					slotView1.requestLayout();
				}
				break;
			
			case DOUBLE:
				if (initial) {
					slotParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
					slotParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				}
				
				// Positions 0, 7, 9 and 12 halve slot 1's right and slot 2's left margin; 1, 6, 8,
				// 13, 14 and 15 halve slot 1's bottom and slot 2's top. Positions 2, 3 and 4 halve
				// one side of slot 1 only, 5 and 11 only slot 2's left, and 10 keeps both slots at
				// the full border.
				switch (position) {
					case 0:
					case 7:
					case 9:
					case 12:
						slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) (borderWidth / 2), (int) borderWidth);
						slotParams2.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) borderWidth, (int) borderWidth);
						break;
					case 1:
					case 6:
					case 8:
					case 13:
					case 14:
					case 15:	slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) borderWidth, (int) (borderWidth / 2));
						slotParams2.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) borderWidth, (int) borderWidth);
						break;
					case 2:
						slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) borderWidth, (int) (borderWidth / 2));
						slotParams2.setMargins((int) borderWidth, (int) borderWidth, (int) borderWidth, (int) borderWidth);
						break;
					case 3:
						slotParams1.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) borderWidth, (int) borderWidth);
						slotParams2.setMargins((int) borderWidth, (int) borderWidth, (int) borderWidth, (int) borderWidth);
						break;
					case 4:
						slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) (borderWidth / 2), (int) borderWidth);
						slotParams2.setMargins((int) borderWidth, (int) borderWidth, (int) borderWidth, (int) borderWidth);
						break;
					case 5:
					case 11:	slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) borderWidth, (int) borderWidth);
						slotParams2.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) borderWidth, (int) borderWidth);
						break;
					case 10:
						slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) borderWidth, (int) borderWidth);
						slotParams2.setMargins((int) borderWidth, (int) borderWidth, (int) borderWidth, (int) borderWidth);
						break;
				}
	
				if (!initial) {
					slotView1.requestLayout();
					slotView2.requestLayout();
				}
				break;
			
			case TRIPLE:
				if (initial) {
					slotParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
					slotParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
					slotParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				}
				
				// Example, positions 0 and 10: slot 1 halves its bottom, slot 2 its top and right,
				// slot 3 its top and left. Positions 4, 7, 9 and 15 halve only left and right
				// margins, slot 2 on both sides; positions 5, 6 and 8 halve only top and bottom,
				// slot 2 on both.
				switch (position) {
					case 0:
					case 10:
						slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) borderWidth, (int) (borderWidth / 2));
						slotParams2.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
						slotParams3.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) borderWidth);
						break;
					case 1:
					case 14:
						slotParams1.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) borderWidth, (int) borderWidth);
						slotParams2.setMargins((int) borderWidth, (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
						slotParams3.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) borderWidth, (int) (borderWidth / 2));
						break;
					case 2:
						slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) (borderWidth / 2), (int) borderWidth);
						slotParams2.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) borderWidth, (int) (borderWidth / 2));
						slotParams3.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) borderWidth);
						break;
					case 3:
						slotParams1.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) borderWidth, (int) borderWidth);
						slotParams2.setMargins((int) borderWidth, (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
						slotParams3.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
						break;
					case 4:
					case 7:
					case 9:
					case 15:	slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) (borderWidth / 2), (int) borderWidth);
						slotParams2.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2), (int) borderWidth);
						slotParams3.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) borderWidth, (int) borderWidth);
						break;
					case 5:
					case 6:
					case 8:
						slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) borderWidth, (int) (borderWidth / 2));
						slotParams2.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2));
						slotParams3.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) borderWidth, (int) borderWidth);
						break;
					 case 11:
								slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
								slotParams2.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
								slotParams3.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) borderWidth, (int) borderWidth);
						break;
					case 12:
								slotParams1.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) borderWidth);
								slotParams2.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) borderWidth, (int) (borderWidth / 2));
								slotParams3.setMargins((int) borderWidth, (int) borderWidth, (int) (borderWidth / 2), (int) borderWidth);
						break;
					case 13:
								slotParams1.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) borderWidth, (int) (borderWidth / 2));
								slotParams2.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) borderWidth);
								slotParams3.setMargins((int) borderWidth, (int) borderWidth, (int) (borderWidth / 2), (int) borderWidth);
						break;
				}
				
				if (!initial) {
					slotView1.requestLayout();
					slotView2.requestLayout();
					slotView3.requestLayout();
				}
				break;
			
			case FOUR:
				if (initial) {
					slotParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
					slotParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
					slotParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
					slotParams4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				}
				
				// Positions 0, 7 and 11 give each slot exactly two half margins: slot 1 right and
				// bottom, slot 2 left and bottom, slot 3 top and right, slot 4 left and top.
				// Position 5 halves only tops and bottoms, with slots 2 and 3 halving both, and
				// position 6 only lefts and rights, with slots 2 and 3 halving both.
				switch (position) {
					case 0:
					case 7:
					case 11:
							slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
							slotParams2.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) borderWidth, (int) (borderWidth / 2));
							slotParams3.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
							slotParams4.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) borderWidth);
						break;
					case 1:
						slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) (borderWidth / 2), (int) borderWidth);
						slotParams2.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) borderWidth, (int) (borderWidth / 2));
						slotParams3.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2));
						slotParams4.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) borderWidth);
						break;
					case 2:
						slotParams1.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) borderWidth, (int) borderWidth);
						slotParams2.setMargins((int) borderWidth, (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
						slotParams3.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2), (int) (borderWidth / 2));
						slotParams4.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
						break;
					case 3:
						slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) (borderWidth / 2), (int) borderWidth);
						slotParams2.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
						slotParams3.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
						slotParams4.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) borderWidth, (int) borderWidth);
						break;
					case 4:
						slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) borderWidth, (int) (borderWidth / 2));
						slotParams2.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2), (int) (borderWidth / 2));
						slotParams3.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2));
						slotParams4.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) borderWidth, (int) borderWidth);
						break;
					case 5:
						slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) borderWidth, (int) (borderWidth / 2));
						slotParams2.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2));
						slotParams3.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2));
						slotParams4.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) borderWidth, (int) borderWidth);
						break;
					case 6:
						slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) (borderWidth / 2), (int) borderWidth);
						slotParams2.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2), (int) borderWidth);
						slotParams3.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2), (int) borderWidth);
						slotParams4.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) borderWidth, (int) borderWidth);
						break;
					case 8:
						slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
						slotParams2.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) borderWidth, (int) (borderWidth / 2));
						slotParams3.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2));
						slotParams4.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) borderWidth, (int) borderWidth);
						break;
					case 9:
								slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) borderWidth, (int) (borderWidth / 2));
								slotParams2.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2) );
								slotParams3.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
								slotParams4.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) borderWidth);
						break;
					case 10:
												slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) (borderWidth / 2), (int) borderWidth);
												slotParams2.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2), (int) borderWidth);
												slotParams3.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) borderWidth, (int) (borderWidth / 2));
												slotParams4.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) borderWidth);
							break;
					case 12:
												slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
												slotParams2.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
												slotParams3.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) borderWidth, (int) (borderWidth / 2));
												slotParams4.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) borderWidth, (int) borderWidth);
							break;
					case 13:
												slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) (borderWidth / 2), (int) borderWidth);
												slotParams2.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
												slotParams3.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) borderWidth, (int) (borderWidth / 2));
												slotParams4.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) borderWidth);
							break;
					case 14:
												slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
												slotParams2.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
												slotParams3.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2), (int) borderWidth);
												slotParams4.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) borderWidth, (int) borderWidth);
							break;
					case 15:
												slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
												slotParams2.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
												slotParams3.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
												slotParams4.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) borderWidth, (int) borderWidth);
							break;
				}
			
				if (!initial) {
					slotView1.requestLayout();
					slotView2.requestLayout();
					slotView3.requestLayout();
					slotView4.requestLayout();
				}
				break;
			
			case FIVE:
				if (initial) {
					slotParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
					slotParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
					slotParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
					slotParams4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
					slotParams5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				}
				
				// Each position row sets all five params, and positions 0 and 9 share one row.
				// Example, position 0 with borderWidth 8: slot 1 gets margins 8, 8, 4, 4 and slot
				// 5 gets 4, 4, 8, 8.
				switch (position) {
					case 0:
					case 9:	slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
									slotParams2.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
									slotParams3.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) borderWidth, (int) (borderWidth / 2));
									slotParams4.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2));
									slotParams5.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) borderWidth);
						break;
					case 1:
						slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
						slotParams2.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2), (int) (borderWidth / 2));
						slotParams3.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
						slotParams4.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) borderWidth, (int) (borderWidth / 2));
						slotParams5.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) borderWidth);
						break;
					case 2:
						slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
						slotParams2.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) borderWidth, (int) (borderWidth / 2));
						slotParams3.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
						slotParams4.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
						slotParams5.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) borderWidth);
						break;
					case 3:
						slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
						slotParams2.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
						slotParams3.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2), (int) borderWidth);
						slotParams4.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) borderWidth, (int) (borderWidth / 2));
						slotParams5.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) borderWidth);
						break;
					case 4:
						slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
						slotParams2.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) borderWidth, (int) (borderWidth / 2));
						slotParams3.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2));
						slotParams4.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
						slotParams5.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) borderWidth);
						break;
					case 5:
						slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) borderWidth, (int) (borderWidth / 2));
						slotParams2.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2), (int) (borderWidth / 2));
						slotParams3.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2));
						slotParams4.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
						slotParams5.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) borderWidth);
						break;
					case 6:
									slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) (borderWidth / 2), (int) borderWidth);
									slotParams2.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
									slotParams3.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
									slotParams4.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) borderWidth, (int) (borderWidth / 2));
									slotParams5.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) borderWidth);
						break;
					case 7:
									slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) (borderWidth / 2), (int) borderWidth);
									slotParams2.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2), (int) borderWidth);
									slotParams3.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) borderWidth, (int) (borderWidth / 2));
									slotParams4.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2));
									slotParams5.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) borderWidth);
						break;
					case 8:
									slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) borderWidth, (int) (borderWidth / 2));
									slotParams2.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2));
									slotParams3.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
									slotParams4.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
									slotParams5.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) borderWidth);
						break;
					case 10:
									slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) (borderWidth / 2), (int) borderWidth);
									slotParams2.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) borderWidth, (int) (borderWidth / 2));
									slotParams3.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2));
									slotParams4.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2));
									slotParams5.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) borderWidth);
						break;
					case 11:
									slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
									slotParams2.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) borderWidth, (int) (borderWidth / 2));
									slotParams3.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
									slotParams4.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2));
									slotParams5.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) borderWidth);
						break;
					case 12:
									slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
									slotParams2.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
									slotParams3.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) borderWidth, (int) (borderWidth / 2));
									slotParams4.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
									slotParams5.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) borderWidth);
						break;
					case 13:
									slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) (borderWidth / 2), (int) borderWidth);
									slotParams2.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
									slotParams3.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) (borderWidth / 2), (int) (borderWidth / 2));
									slotParams4.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
									slotParams5.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) borderWidth, (int) borderWidth);
						break;
					case 14:
									slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
									slotParams2.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2), (int) (borderWidth / 2));
									slotParams3.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2), (int) (borderWidth / 2));
									slotParams4.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
									slotParams5.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) borderWidth, (int) borderWidth);
						break;
					case 15:
				slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
				slotParams2.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
				slotParams3.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
				slotParams4.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
				slotParams5.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) borderWidth, (int) borderWidth);
								break;
								}
								
								if (!initial) {
				slotView1.requestLayout();
				slotView2.requestLayout();
				slotView3.requestLayout();
				slotView4.requestLayout();
				slotView5.requestLayout();
								}
								break;
			
			case SIX:
								if (initial) {
				slotParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				slotParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				slotParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				slotParams4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				slotParams5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				slotParams6 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
								}
								
								// Every position has its own row except 9 and 14, which share one.
								// Example, position 15 with borderWidth 6: slots 3 and 4 get 3 on
								// every side, while slot 1 keeps 6 on its left, top and bottom and
								// halves only its right.
								switch (position) {
					case 0:
										slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
										slotParams2.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
										slotParams3.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) borderWidth, (int) (borderWidth / 2));
										slotParams4.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2));
										slotParams5.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2));
										slotParams6.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) borderWidth);
						break;
					case 1:
										slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
										slotParams2.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2), (int) (borderWidth / 2));
										slotParams3.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2), (int) (borderWidth / 2));
										slotParams4.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
										slotParams5.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) borderWidth, (int) (borderWidth / 2));
										slotParams6.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) borderWidth);
						break;
					case 2:
										slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
										slotParams2.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) borderWidth, (int) (borderWidth / 2));
										slotParams3.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
										slotParams4.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
										slotParams5.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
										slotParams6.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) borderWidth);
						break;
					case 3:
										slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
										slotParams2.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
										slotParams3.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
										slotParams4.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
										slotParams5.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) borderWidth, (int) (borderWidth / 2));
										slotParams6.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) borderWidth);
						break;
					case 4:
										slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
										slotParams2.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) borderWidth, (int) (borderWidth / 2));
										slotParams3.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2), (int) (borderWidth / 2));
										slotParams4.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2));
										slotParams5.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
										slotParams6.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) borderWidth);
						break;
					case 5:
										slotParams1.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
										slotParams2.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) borderWidth);
										slotParams3.setMargins((int) borderWidth, (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
										slotParams4.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
										slotParams5.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
										slotParams6.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) borderWidth, (int) (borderWidth / 2));
						break;
					case 6:
										slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) (borderWidth / 2), (int) borderWidth);
										slotParams2.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
										slotParams3.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
										slotParams4.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
										slotParams5.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
										slotParams6.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) borderWidth, (int) borderWidth);
						break;
					case 7:
										slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) (borderWidth / 2), (int) borderWidth);
										slotParams2.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2), (int) borderWidth);
										slotParams3.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) borderWidth, (int) (borderWidth / 2));
										slotParams4.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2));
										slotParams5.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2));
										slotParams6.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) borderWidth);
						break;
					case 8:
										slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) borderWidth, (int) (borderWidth / 2));
										slotParams2.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2));
										slotParams3.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2));
										slotParams4.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
										slotParams5.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
										slotParams6.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) borderWidth);
						break;
					case 9:
					case 14:
										slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
										slotParams2.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2), (int) (borderWidth / 2));
										slotParams3.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
										slotParams4.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) borderWidth, (int) (borderWidth / 2));
										slotParams5.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2));
										slotParams6.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) borderWidth);
						break;
					case 10:
										slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
										slotParams2.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) borderWidth, (int) (borderWidth / 2));
										slotParams3.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2));
										slotParams4.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
										slotParams5.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
										slotParams6.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) borderWidth);
						break;
					case 11:
										slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
										slotParams2.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
										slotParams3.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) borderWidth, (int) (borderWidth / 2));
										slotParams4.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
										slotParams5.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2));
										slotParams6.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) borderWidth);
						break;
					case 12:
										slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
										slotParams2.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
										slotParams3.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
										slotParams4.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) borderWidth, (int) (borderWidth / 2));
										slotParams5.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2));
										slotParams6.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) borderWidth, (int) borderWidth);
						break;
					case 13:
										slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
										slotParams2.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2), (int) (borderWidth / 2));
										slotParams3.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2), (int) (borderWidth / 2));
										slotParams4.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
										slotParams5.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2), (int) borderWidth);
										slotParams6.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) borderWidth, (int) borderWidth);
						break;
					case 15:
										slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) (borderWidth / 2), (int) borderWidth);
										slotParams2.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
										slotParams3.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) (borderWidth / 2), (int) (borderWidth / 2));
										slotParams4.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) (borderWidth / 2), (int) (borderWidth / 2));
										slotParams5.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
										slotParams6.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) borderWidth, (int) borderWidth);
						break;
								}
								
								if (!initial) {
				slotView1.requestLayout();
				slotView2.requestLayout();
				slotView3.requestLayout();
				slotView4.requestLayout();
				slotView5.requestLayout();
				slotView6.requestLayout();
								}
								break;
			
			case SEVEN:
				if (initial) {
					slotParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
					slotParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
					slotParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
					slotParams4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
					slotParams5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
					slotParams6 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
					slotParams7 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				}
				
				// Positions 4 and 9 share a row. Positions 4, 5 and 9 give slot 4 half margins on
				// all four sides, 8 and 12 do the same for slot 5, and 15 for slot 3; in every
				// other position each slot keeps at least one full border.
				switch (position) {
					case 0:
						slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
						slotParams2.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
						slotParams3.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
						slotParams4.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) borderWidth, (int) (borderWidth / 2));
						slotParams5.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2));
						slotParams6.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
						slotParams7.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) borderWidth);
						break;
					case 1:
						slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
						slotParams2.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
						slotParams3.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
						slotParams4.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
						slotParams5.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) borderWidth, (int) (borderWidth / 2));
						slotParams6.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
						slotParams7.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) borderWidth);
						break;
					case 2:
						slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
						slotParams2.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) borderWidth, (int) (borderWidth / 2));
						slotParams3.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2));
						slotParams4.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2), (int) (borderWidth / 2));
						slotParams5.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2));
						slotParams6.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
						slotParams7.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) borderWidth);
						break;
					case 3:
						slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
						slotParams2.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2), (int) (borderWidth / 2));
						slotParams3.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
						slotParams4.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
						slotParams5.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
						slotParams6.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) borderWidth, (int) (borderWidth / 2));
						slotParams7.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) borderWidth);
						break;
					case 4:
					case 9:
						slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
						slotParams2.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
						slotParams3.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
						slotParams4.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) (borderWidth / 2), (int) (borderWidth / 2));
						slotParams5.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
						slotParams6.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) borderWidth, (int) (borderWidth / 2));
						slotParams7.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) borderWidth);
						break;
					case 5:
						slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
						slotParams2.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) borderWidth, (int) (borderWidth / 2));
						slotParams3.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2), (int) (borderWidth / 2));
						slotParams4.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) (borderWidth / 2), (int) (borderWidth / 2));
						slotParams5.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2));
						slotParams6.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
						slotParams7.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) borderWidth);
						break;
					case 6:
						slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
						slotParams2.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
						slotParams3.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) borderWidth, (int) (borderWidth / 2));
						slotParams4.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2));
						slotParams5.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2));
						slotParams6.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2));
						slotParams7.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) borderWidth);
						break;
					case 7:
						slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
						slotParams2.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
						slotParams3.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) borderWidth, (int) (borderWidth / 2));
						slotParams4.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
						slotParams5.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
						slotParams6.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
						slotParams7.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) borderWidth);
						break;
					case 8:
						slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
						slotParams2.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
						slotParams3.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2), (int) borderWidth);
						slotParams4.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
						slotParams5.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) (borderWidth / 2), (int) (borderWidth / 2));
						slotParams6.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
						slotParams7.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) borderWidth, (int) borderWidth);
						break;
					case 10:
						slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
						slotParams2.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
						slotParams3.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) borderWidth, (int) (borderWidth / 2));
						slotParams4.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2));
						slotParams5.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
						slotParams6.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
						slotParams7.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) borderWidth);
						break;
					case 11:
						slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) (borderWidth / 2), (int) borderWidth);
						slotParams2.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
						slotParams3.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
						slotParams4.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
						slotParams5.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
						slotParams6.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) borderWidth, (int) (borderWidth / 2));
						slotParams7.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) borderWidth);
						break;
					case 12:
						slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
						slotParams2.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
						slotParams3.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
						slotParams4.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) borderWidth, (int) (borderWidth / 2));
						slotParams5.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) (borderWidth / 2), (int) (borderWidth / 2));
						slotParams6.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2));
						slotParams7.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) borderWidth);
						break;
					case 13:
						slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
						slotParams2.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2), (int) (borderWidth / 2));
						slotParams3.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
						slotParams4.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
						slotParams5.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) borderWidth, (int) (borderWidth / 2));
						slotParams6.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
						slotParams7.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) borderWidth);
						break;
					case 14:
						slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
						slotParams2.setMargins((int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
						slotParams3.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
						slotParams4.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
						slotParams5.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) borderWidth, (int) (borderWidth / 2));
						slotParams6.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2));
						slotParams7.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) borderWidth);
						break;
					case 15:
						slotParams1.setMargins((int) borderWidth, (int) borderWidth, (int) (borderWidth / 2), (int) borderWidth);
						slotParams2.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2), (int) (borderWidth / 2));
						slotParams3.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) (borderWidth / 2), (int) (borderWidth / 2));
						slotParams4.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth);
						slotParams5.setMargins((int) (borderWidth / 2), (int) borderWidth, (int) borderWidth, (int) (borderWidth / 2));
						slotParams6.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) (borderWidth / 2));
						slotParams7.setMargins((int) (borderWidth / 2), (int) (borderWidth / 2), (int) borderWidth, (int) borderWidth);
						break;
				}
				
				if (!initial) {
					slotView1.requestLayout();
					slotView2.requestLayout();
					slotView3.requestLayout();
					slotView4.requestLayout();
					slotView5.requestLayout();
					slotView6.requestLayout();
					slotView7.requestLayout();
				}
				break;
			
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Paints the first image of each slot the current layoutMode uses. The six mask modes and
		// SHAPES turn scaleToFill on before drawing, because drawMaskedSlot reads it for filled
		// slots, then composite slots 1 to N through their masks, N being 2 to 7, or 1 for SHAPES.
		// Any other mode sets bitmaps directly on each non-null slot view from 1 to 7, whatever
		// the layout's slot count.
		super.onActivityCreated(savedInstanceState);
		
		if (layoutMode == CollageLayout.MASK2FRAMES) {
			scaleToFill = true;
			// For android.app.Fragment, onCreate runs before onActivityCreated, so slotHelper1 and
			// the others already exist here and getMatrix() can be called on them.
			drawMaskedSlot(slotBitmap1, slotView1, slotHelper1.getMatrix(),
			overlayBitmap1, overlayBitmap9, slot1Filled);
			drawMaskedSlot(slotBitmap2, slotView2, slotHelper2.getMatrix(),
			overlayBitmap2, overlayBitmap10, slot2Filled);
		} else if (layoutMode == CollageLayout.MASK3FRAMES) {
			scaleToFill = true;
			drawMaskedSlot(slotBitmap1, slotView1, slotHelper1.getMatrix(),
			overlayBitmap1, overlayBitmap9, slot1Filled);
			drawMaskedSlot(slotBitmap2, slotView2, slotHelper2.getMatrix(),
			overlayBitmap2, overlayBitmap10, slot2Filled);
			drawMaskedSlot(slotBitmap3, slotView3, slotHelper3.getMatrix(),
			overlayBitmap3, overlayBitmap11, slot3Filled);
		} else if (layoutMode == CollageLayout.MASK4FRAMES) {
			scaleToFill = true;
			drawMaskedSlot(slotBitmap1, slotView1, slotHelper1.getMatrix(),
			overlayBitmap1, overlayBitmap9, slot1Filled);
			drawMaskedSlot(slotBitmap2, slotView2, slotHelper2.getMatrix(),
			overlayBitmap2, overlayBitmap10, slot2Filled);
			drawMaskedSlot(slotBitmap3, slotView3, slotHelper3.getMatrix(),
			overlayBitmap3, overlayBitmap11, slot3Filled);
			drawMaskedSlot(slotBitmap4, slotView4, slotHelper4.getMatrix(),
			overlayBitmap4, overlayBitmap12, slot4Filled);
		} else if (layoutMode == CollageLayout.MASK5FRAMES) {
			scaleToFill = true;
			drawMaskedSlot(slotBitmap1, slotView1, slotHelper1.getMatrix(),
			overlayBitmap1, overlayBitmap9, slot1Filled);
			drawMaskedSlot(slotBitmap2, slotView2, slotHelper2.getMatrix(),
			overlayBitmap2, overlayBitmap10, slot2Filled);
			drawMaskedSlot(slotBitmap3, slotView3, slotHelper3.getMatrix(),
			overlayBitmap3, overlayBitmap11, slot3Filled);
			drawMaskedSlot(slotBitmap4, slotView4, slotHelper4.getMatrix(),
			overlayBitmap4, overlayBitmap12, slot4Filled);
			drawMaskedSlot(slotBitmap5, slotView5, slotHelper5.getMatrix(),
			overlayBitmap5, overlayBitmap13, slot5Filled);
		} else if (layoutMode == CollageLayout.MASK6FRAMES) {
			scaleToFill = true;
			drawMaskedSlot(slotBitmap1, slotView1, slotHelper1.getMatrix(),
			overlayBitmap1, overlayBitmap9, slot1Filled);
			drawMaskedSlot(slotBitmap2, slotView2, slotHelper2.getMatrix(),
			overlayBitmap2, overlayBitmap10, slot2Filled);
			drawMaskedSlot(slotBitmap3, slotView3, slotHelper3.getMatrix(),
			overlayBitmap3, overlayBitmap11, slot3Filled);
			drawMaskedSlot(slotBitmap4, slotView4, slotHelper4.getMatrix(),
			overlayBitmap4, overlayBitmap12, slot4Filled);
			drawMaskedSlot(slotBitmap5, slotView5, slotHelper5.getMatrix(),
			overlayBitmap5, overlayBitmap13, slot5Filled);
			drawMaskedSlot(slotBitmap6, slotView6, slotHelper6.getMatrix(),
			overlayBitmap6, overlayBitmap14, slot6Filled);
		} else if (layoutMode == CollageLayout.MASK7FRAMES) {
			scaleToFill = true;
			drawMaskedSlot(slotBitmap1, slotView1, slotHelper1.getMatrix(),
											overlayBitmap1, overlayBitmap9, slot1Filled);
			drawMaskedSlot(slotBitmap2, slotView2, slotHelper2.getMatrix(),
											overlayBitmap2, overlayBitmap10, slot2Filled);
			drawMaskedSlot(slotBitmap3, slotView3, slotHelper3.getMatrix(),
											overlayBitmap3, overlayBitmap11, slot3Filled);
			drawMaskedSlot(slotBitmap4, slotView4, slotHelper4.getMatrix(),
											overlayBitmap4, overlayBitmap12, slot4Filled);
			drawMaskedSlot(slotBitmap5, slotView5, slotHelper5.getMatrix(),
											overlayBitmap5, overlayBitmap13, slot5Filled);
			drawMaskedSlot(slotBitmap6, slotView6, slotHelper6.getMatrix(),
											overlayBitmap6, overlayBitmap14, slot6Filled);
			drawMaskedSlot(slotBitmap7, slotView7, slotHelper7.getMatrix(),
											overlayBitmap7, overlayBitmap15, slot7Filled);
		} else if (layoutMode == CollageLayout.SHAPES) {
			// SHAPES composites slot 1 only, through its mask, exactly as the mask modes composite
			// each of their slots.
			scaleToFill = true;
			drawMaskedSlot(slotBitmap1, slotView1, slotHelper1.getMatrix(),
											overlayBitmap1, overlayBitmap9, slot1Filled);
		} else {
			// Non-mask layouts: a filled slot shows overlayBitmap9 to 15, an empty one
			// overlayBitmap1 to 7 when that is non-null; otherwise the view keeps its current
			// drawable. Views left null are skipped entirely.
			if (slotView1 != null) {
				if (slot1Filled) {
					slotView1.setImageBitmap( overlayBitmap9);
				} else {
					if (overlayBitmap1 != null) {
						slotView1.setImageBitmap(overlayBitmap1);
					}
				}
				// CENTER_CROP scales the bitmap evenly until it covers the view and cuts the
				// overflow equally from both ends: a 1000x500 bitmap in a 300x300 view is scaled
				// by max(0.3, 0.6) = 0.6 to 600x300, and 150 pixels are cut from each side.
				slotView1.setScaleType(ScaleType.CENTER_CROP);
				slotView1.invalidate();
			}
			
			if (slotView2 != null) {
				if (slot2Filled) {
					slotView2.setImageBitmap(overlayBitmap10);
				} else {
					if (overlayBitmap2 != null) {
						slotView2.setImageBitmap(overlayBitmap2);
					}
				}
				slotView2.setScaleType(ScaleType.CENTER_CROP);
				slotView2.invalidate();
			}
			
			if (slotView3 != null) {
				if (slot3Filled) {
					slotView3.setImageBitmap(overlayBitmap11);
				} else {
					if (overlayBitmap3 != null) {
						slotView3.setImageBitmap( overlayBitmap3);
					}
				}
				slotView3.setScaleType(ScaleType.CENTER_CROP);
				slotView3.invalidate();
			}
			
			if (slotView4 != null) {
				if (slot4Filled) {
					slotView4.setImageBitmap( overlayBitmap12);
				} else {
					if (overlayBitmap4 != null) {
						slotView4.setImageBitmap(overlayBitmap4);
					}
				}
				slotView4.setScaleType(ScaleType.CENTER_CROP);
				slotView4.invalidate();
			}
			
			if (slotView5 != null) {
				if (slot5Filled) {
					slotView5.setImageBitmap( overlayBitmap13);
				} else {
					if (overlayBitmap5 != null) {
						slotView5.setImageBitmap(overlayBitmap5);
					}
				}
				slotView5.setScaleType(ScaleType.CENTER_CROP);
				slotView5.invalidate();
			}
			
			if (slotView6 != null) {
				if (slot6Filled) {
					slotView6.setImageBitmap( overlayBitmap14);
				} else {
					if (overlayBitmap6 != null) {
						slotView6.setImageBitmap(overlayBitmap6);
					}
				}
				slotView6.setScaleType(ScaleType.CENTER_CROP);
				slotView6.invalidate();
			}
			
			if (slotView7 != null) {
				if (slot7Filled) {
					slotView7.setImageBitmap( overlayBitmap15);
				} else {
					if (overlayBitmap7 != null) {
						slotView7.setImageBitmap(overlayBitmap7);
					}
				}
				slotView7.setScaleType(ScaleType.CENTER_CROP);
				slotView7.invalidate();
			}
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handles the picker's answer for the slot that started it. Any result other than
		// RESULT_OK, a cancel for instance, leaves the slot and its flag untouched. On success the
		// tag goes on targetView before the mode is checked, so every mode needs showSlotDialog to
		// have set it first; the repaint then depends on layoutMode.
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			targetView.setTag(0);
			if (layoutMode == CollageLayout.MASK2FRAMES || layoutMode == CollageLayout.MASK3FRAMES ||
			layoutMode == CollageLayout.MASK4FRAMES || layoutMode == CollageLayout.MASK5FRAMES ||
			layoutMode == CollageLayout.MASK6FRAMES || layoutMode == CollageLayout.MASK7FRAMES) {
				
				// Mask layouts: the slot's flag is cleared and the slot is recomposited through
				// drawMaskedSlot. With the flag false, that call takes the placeholder path through
				// the cover scale that slot's matrix already holds. Codes outside 1 to 7 match
				// no case.
				switch (requestCode) {
					case 1:

						// Example: a pick started with pendingSlot 1 returns request code 1 and
						// ends here, in any of the six mask modes, with slot 1 recomposited
						// through slotBitmap1.
						slot1Filled = false;
						drawMaskedSlot(slotBitmap1, slotView1, slotHelper1.getMatrix(),
																		overlayBitmap1, overlayBitmap9, slot1Filled);
						break;
						
					case 2:
						slot2Filled = false;
						drawMaskedSlot(slotBitmap2, slotView2, slotHelper2.getMatrix(),
																		overlayBitmap2, overlayBitmap10, slot2Filled);
						break;
					case 3:
						slot3Filled = false;
						drawMaskedSlot(slotBitmap3, slotView3, slotHelper3.getMatrix(),
																		overlayBitmap3, overlayBitmap11, slot3Filled);
						break;
						
					case 4:
						slot4Filled = false;
						drawMaskedSlot(slotBitmap4, slotView4, slotHelper4.getMatrix(),
																		overlayBitmap4, overlayBitmap12, slot4Filled);
						
						break;
					case 5:
						slot5Filled = false;
						drawMaskedSlot(slotBitmap5, slotView5, slotHelper5.getMatrix(),
																		overlayBitmap5, overlayBitmap13, slot5Filled);
						break;
					case 6:
						slot6Filled = false;
						drawMaskedSlot(slotBitmap6, slotView6, slotHelper6.getMatrix(),
																		overlayBitmap6, overlayBitmap14, slot6Filled);
												break;
					case 7:
						slot7Filled = false;
						drawMaskedSlot(slotBitmap7, slotView7, slotHelper7.getMatrix(),
																		overlayBitmap7, overlayBitmap15, slot7Filled);
												break;
				}
			} else {
				// SHAPES draws only slot 1 elsewhere in this class, and only request code 1 does
				// anything here; other codes go straight to the gc request.
				if (layoutMode == CollageLayout.SHAPES) {
					switch (requestCode) {
							case 1:
									slot1Filled = false;
									drawMaskedSlot(slotBitmap1, slotView1, slotHelper1.getMatrix(),
																		overlayBitmap1, overlayBitmap9, slot1Filled);
									break;
					}
				} else {
					// Other layouts: the flag is cleared and the view shows overlayBitmap1 to 7
					// directly, without a mask. Slots 1 to 5 are invalidated even when their
					// overlay is null, while slots 6 and 7 are invalidated only when it is set.
					switch (requestCode) {
						case 1:
						slot1Filled = false;
						if (overlayBitmap1 != null) {
																					slotView1.setImageBitmap(overlayBitmap1);
																				}
																				slotView1.invalidate();
																				break;
																				case 2:
						slot2Filled = false;
						if (overlayBitmap2 != null) {
																					slotView2.setImageBitmap(overlayBitmap2);
																				}
																				slotView2.invalidate();
																				break;
																				case 3:
						slot3Filled = false;
						if (overlayBitmap3 != null) {
																					slotView3.setImageBitmap(overlayBitmap3);
																				}
																				slotView3.invalidate();
																				break;
																				case 4:
						slot4Filled = false;
						if (overlayBitmap4 != null) {
																					slotView4.setImageBitmap(overlayBitmap4);
																				}
																				slotView4.invalidate();
																				break;
																				case 5:
						slot5Filled = false;
						if (overlayBitmap5 != null) {
																					slotView5.setImageBitmap(overlayBitmap5);
																				}
																				slotView5.invalidate();
																				break;
																				case 6:
						slot6Filled = false;
						if (overlayBitmap6 != null) {
																					slotView6.setImageBitmap(overlayBitmap6);
																					slotView6.invalidate();
																				}
																				break;
																				case 7:
																					slot7Filled = false;
																					if (overlayBitmap7 != null) {
																					slotView7.setImageBitmap(overlayBitmap7);
																					slotView7.invalidate();
																				}
																				break;
																				}
																				}
							}
							// Inside the RESULT_OK block, so a cancelled pick makes no collection
							// request.
							System.gc();
						}
					}
					
					// ============================================
					// SCALE LISTENER INNER CLASS
					// ============================================
					public class ScaleListener extends GestureState.SimpleOnScaleGestureListener {
					/**
					 * Each slot helper gets its own instance from onCreate, so these switches and
					 * the pivot and span state are per slot. The limits 0.1 and 10 are copied into
					 * each transform, but no clamping happens in this class.
					 */
					public boolean rotateEnabled = true;
					public boolean scaleEnabled = true;
					public boolean moveEnabled = true;
					public float minScale = 0.1f;
					public float maxScale = 10.0f;
					/**
					 * Start span and pivot captured in onScaleBegin; onScale measures rotation and
					 * drift against these rather than against the previous event.
					 */
					private Vector2D startSpan = new Vector2D();
					private float pivotX = 0.0f;
					private float pivotY = 0.0f;
					
					@Override
					public boolean onScaleBegin(View view, GestureState detector) {
						// Stores the gesture's starting focus as the pivot and the current span in
						// this listener's own Vector2D, which onScale compares against for the
						// rest of the gesture.
						pivotX = detector.getFocusX();
						pivotY = detector.getFocusY();
						startSpan.set(detector.getCurrentSpanVector());
						return true;
					}
					
					@Override
					public boolean onScale(View view, GestureState detector) {
						TransformState transform = new TransformState();
						transform.scale = scaleEnabled ? detector.getScaleFactor() : 1.0f;
						// startSpan is set only in onScaleBegin. The angle is therefore the total
						// rotation since the gesture began, not the change since the previous
						// event.
						transform.angle = rotateEnabled ? Vector2D.getAngle(startSpan, detector.getCurrentSpanVector()) : 0.0f;
						// dx and dy are the focus point's drift since onScaleBegin: with a pivot
						// of (100, 200) and a focus now at (130, 180), dx is 30 and dy is -20.
						// With moveEnabled off both are 0, just as scaleEnabled off fixes the
						// scale at 1 and rotateEnabled off fixes the angle at 0.
						transform.dx = moveEnabled ? detector.getFocusX() - pivotX : 0.0f;
						transform.dy = moveEnabled ? detector.getFocusY() - pivotY : 0.0f;
						// The pivot stays the starting focus for the whole gesture, so scale and
						// rotation are expressed about where the gesture began, not where the
						// fingers are now.
						transform.pivotX = pivotX;
						transform.pivotY = pivotY;
						transform.minScale = minScale;
						transform.maxScale = maxScale;
						return false;
					}
					}
					
					// ============================================
					// TRANSFORM STATE CLASS
					// ============================================
					private class TransformState {
					/**
					 * Plain holder for one scale event's translation, scale, angle, pivot and
					 * scale limits. The fields are public, but the class is private to
					 * CollageFragment, so only code in this file can create one.
					 */
					public float dx;
					public float dy;
					public float scale;
					public float angle;
					public float pivotX;
					public float pivotY;
					public float minScale;
					public float maxScale;
					}
					
					// ============================================
					// ON CREATE
					// ============================================
					@Override
					public void onCreate(Bundle savedInstanceState) {
					// Builds the slot dialog and the seven slot helpers once per fragment
					// creation. Dialog.requestWindowFeature must be called before setContentView,
					// which is why the no-title request comes first; the transparent window
					// background leaves only the inflated layout's own drawing visible.
					super.onCreate(savedInstanceState);
		dialog = new Dialog(getActivity(), ThemeRes.DIALOG_THEME);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogView = inflater.inflate(LayoutIds.DIALOG_LAYOUT, null);
		dialog.setContentView(dialogView);
		dialog.setCancelable(true);
		
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.getWindow().setGravity(Gravity.CENTER);
		
		// These views are looked up in the inflated dialog layout, not in a fragment view, which
		// does not exist yet during onCreate.
		FrameLayout pickPhotoButton = (FrameLayout) dialogView.findViewById(ViewIds.PICK_PHOTO_BUTTON);
		FrameLayout dismissButton = (FrameLayout) dialogView.findViewById(ViewIds.DISMISS_BUTTON);
		TextView messageTextView = (TextView) dialogView.findViewById(ViewIds.MESSAGE_TEXT);
		TextView titleTextView = (TextView) dialogView.findViewById(ViewIds.TITLE_TEXT);
		
		titleTextView.setText(getResources().getString(StringIds.TITLE));
		messageTextView.setText(getResources().getString(StringIds.MESSAGE));
		
		// Both buttons act after a 150 ms delay; the pick button's delayed call dismisses the
		// dialog itself, right after starting the picker.
		dismissButton.setOnClickListener((view) -> dismissLater(view));
		
		pickPhotoButton.setOnClickListener((view) -> pickPhotoLater(view));
		
		// slotViewN is read now, during onCreate, so each constructor receives whatever that field
		// holds at this moment. The fragment is passed as two of the arguments, and each helper's
		// number matches the slot numbering used throughout the class.
		slotHelper1 = new PixelTouchListener(1, this, new ScaleListener(), slotView1, this);
		slotHelper2 = new PixelTouchListener(2, this, new ScaleListener(), slotView2, this);
		slotHelper3 = new PixelTouchListener(3, this, new ScaleListener(), slotView3, this);
		slotHelper4 = new PixelTouchListener(4, this, new ScaleListener(), slotView4, this);
		slotHelper5 = new PixelTouchListener(5, this, new ScaleListener(), slotView5, this);
		slotHelper6 = new PixelTouchListener(6, this, new ScaleListener(), slotView6, this);
		slotHelper7 = new PixelTouchListener(7, this, new ScaleListener(), slotView7, this);
		}
		
		/**
		 * onDown returning false makes GestureDetector report the down event as not handled; the
		 * other gesture callbacks likewise do nothing.
		 */
		@Override public boolean onDown(MotionEvent e) {return false;}
		@Override public void onShowPress(MotionEvent e) {}
		@Override public boolean onSingleTapUp(MotionEvent e) {return false;}
		@Override public boolean onScroll(MotionEvent e, MotionEvent e2, float distanceX, float distanceY) {return false;}
		@Override public void onLongPress(MotionEvent e) {}
		@Override public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {return false;}
		/**
		 * Returning false, the drag start included, tells the system this view takes no part in
		 * the drag.
		 */
		@Override public boolean onDrag(View view, DragEvent e) {return false;}
																
}
