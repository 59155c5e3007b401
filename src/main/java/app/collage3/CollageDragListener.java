/*
 * Swaps the images of two collage slot views when one is dragged onto the other, and moves the
 * matching bitmaps between the statically imported overlay fields and slot flags. Here the low
 * overlays are overlayBitmap1 to 7 and the high overlays are overlayBitmap9 to 15, one of each per
 * collageImage1 to 7 id. On a drop, onDrag reads both views' bitmaps and matrices and snapshots
 * the low and high overlays of the source slot (fromSlot) and the drop slot. It then calls
 * swapSlot once per slot. The two passes share state through instance fields, so the snapshots
 * must be taken before either pass, and the dragged-view pass must come first.
 */
package app.collage3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.velradex.pic.frames.collage.activities.MainActivity;

import app.collage2.DrawableIds;

import static app.collage2.AppConstants.*;
import static app.collage2.SlotFlags.*;
import static app.collage2.ViewIds.*;

public class CollageDragListener implements View.OnDragListener {
	/**
	 * The view this listener was built with; every drop it handles uses it as the target view,
	 * whichever view the event arrives on.
	 */
	private final ImageView ownerView;
	/**
	 * Set by ACTION_DRAG_STARTED and cleared halfway through a drop; swapSlot takes its
	 * dragged-view branch only while it is true, so a drop with no prior start event takes the
	 * target branch on both passes.
	 */
	private boolean dragStarted = false;
	/**
	 * Chooses whether loadSlotBitmaps writes leftSlotBitmap (true) or rightSlotBitmap (false).
	 */
	private boolean sourceActive;
    /**
     * draggedBitmap comes from the target view's drawable and targetBitmap from the dragged
     * view's; they are read at drop time and stay until the next drop.
     */
    private Bitmap draggedBitmap;
    private Bitmap targetBitmap;
	private ImageView draggedView;
	private ImageView targetView;
	/**
	 * High overlays of the source slot (firstBitmap) and the drop slot (secondBitmap), captured by
	 * stashBitmap before swapSlot writes those fields; swapSlot tests each for null to decide
	 * whether a slot keeps a high overlay.
	 */
	private Bitmap firstBitmap;
	private Bitmap secondBitmap;
	/**
	 * Chooses which of firstBitmap and secondBitmap stashBitmap writes.
	 */
	private boolean firstPass = true;
	/**
	 * Matrices of the two views as read at drop time, used for the temporary swap and put back
	 * after both passes.
	 */
	private Matrix draggedMatrix;
	private Matrix targetMatrix;
	/**
	 * Shared by both swapSlot passes of one drop; once either pass takes its non-null branch it
	 * stays true, so the other pass skips its nulling block.
	 */
	private boolean restored;
	/**
	 * fromSlot must be set through setFromSlot before the drop arrives; toSlot is replaced with
	 * the receiving view's id on every drop.
	 */
	public int fromSlot;
	public int toSlot;
	/**
	 * Low overlays of the source slot (left) and the drop slot (right), captured by
	 * loadSlotBitmaps; swapSlot writes each one into the other slot's low overlay field.
	 */
	private Bitmap leftSlotBitmap;
	private Bitmap rightSlotBitmap;
	/**
	 * Cast to MainActivity on every drop, so it must be that activity.
	 */
	Context context;

	public CollageDragListener(ImageView owner, Context context) {
        ownerView = owner;
		this.context=context;
    }

	/**
	 * Copies the high overlay for the slot id which, overlayBitmap(N+8) for collageImageN (for
	 * example overlayBitmap11 for collageImage3), into firstBitmap on the first pass and into
	 * secondBitmap otherwise. An id matching none of the seven writes nothing, so the field keeps
	 * its value from an earlier drop.
	 */
	private void stashBitmap(int which) {
		if (which == collageImage1) {
			if (firstPass) firstBitmap = overlayBitmap9;
			else secondBitmap = overlayBitmap9;
		} else if (which == collageImage2) {
			if (firstPass) firstBitmap = overlayBitmap10;
			else secondBitmap = overlayBitmap10;
		} else if (which == collageImage3) {
			if (firstPass) firstBitmap = overlayBitmap11;
			else secondBitmap = overlayBitmap11;
		} else if (which == collageImage4) {
			if (firstPass) firstBitmap = overlayBitmap12;
			else secondBitmap = overlayBitmap12;
		} else if (which == collageImage5) {
			if (firstPass) firstBitmap = overlayBitmap13;
			else secondBitmap = overlayBitmap13;
		} else if (which == collageImage6) {
			if (firstPass) firstBitmap = overlayBitmap14;
			else secondBitmap = overlayBitmap14;
		} else if (which == collageImage7) {
			if (firstPass) firstBitmap = overlayBitmap15;
			else secondBitmap = overlayBitmap15;
		}
	}

	// first call (dragStarted set) updates the dragged view, second call the target view
	public void swapSlot(int which) {
		// Each call handles one slot: which picks overlayBitmapN, overlayBitmap(N+8) and
		// slotNFilled for collageImageN, and an id outside collageImage1 to 7 changes nothing. All
		// seven branches below repeat the same steps with their own fields.
		if (which == collageImage1) {
			if (dragStarted) {
				// On the dragged pass the drop slot's captured high overlay decides the case:
				// non-null gives the source slot a high overlay and sets its flag, null clears the
				// flag.
				if (secondBitmap != null) {
					draggedView.setImageBitmap((overlayBitmap9 = draggedBitmap));
					slot1Filled = true;
					// Only the first pass of a drop that reaches here nulls an overlay field,
					// chosen by toSlot in this branch. Each drop clears restored again.
					if (!restored) {
						// Example with distinct ids, dragging slot 1 onto slot 3 with
						// overlayBitmap9 = A and overlayBitmap11 = B: this pass sets
						// overlayBitmap9 to draggedBitmap, nulls overlayBitmap11 and sets
						// restored; the target pass then sets overlayBitmap11 to targetBitmap and
						// skips its block, so both high fields end up holding the swapped bitmaps.
						if (toSlot == collageImage1) overlayBitmap9 = null;
						else if (toSlot == collageImage2) overlayBitmap10 = null;
						else if (toSlot == collageImage3) overlayBitmap11 = null;
						else if (toSlot == collageImage4) overlayBitmap12 = null;
						else if (toSlot == collageImage5) overlayBitmap13 = null;
						else if (toSlot == collageImage6) overlayBitmap14 = null;
						else if (toSlot == collageImage7) overlayBitmap15 = null;
					}
					restored = true;
				} else {
					// Only the image and the flag outlast this branch, since overlayBitmap1 is
					// assigned again right after the if.
					draggedView.setImageBitmap((overlayBitmap1 = draggedBitmap));
					slot1Filled = false;
				}
				// Runs after either branch, so overlayBitmap1 ends up as the drop slot's low
				// overlay read before the swap, for example the old overlayBitmap3 when the drop
				// lands on collageImage3.
				overlayBitmap1 = rightSlotBitmap;
			} else {
				// On the target pass the source slot's captured high overlay decides whether the
				// drop slot gets a high overlay and a set flag.
				if (firstBitmap != null) {
					targetView.setImageBitmap((overlayBitmap9 = targetBitmap));
					slot1Filled = true;
					// Same once-per-drop clearing, chosen by fromSlot.
					if (!restored) {
						if (fromSlot == collageImage1) overlayBitmap9 = null;
						else if (fromSlot == collageImage2) overlayBitmap10 = null;
						else if (fromSlot == collageImage3) overlayBitmap11 = null;
						else if (fromSlot == collageImage4) overlayBitmap12 = null;
						else if (fromSlot == collageImage5) overlayBitmap13 = null;
						else if (fromSlot == collageImage6) overlayBitmap14 = null;
						else if (fromSlot == collageImage7) overlayBitmap15 = null;
					}
					restored = true;
				} else {
					targetView.setImageBitmap((overlayBitmap1 = targetBitmap));
					slot1Filled = false;
				}
				// Gives the drop slot the source slot's earlier low overlay, so with the dragged
				// pass the two low overlays trade places.
				overlayBitmap1 = leftSlotBitmap;
			}
		} else if (which == collageImage2) {
			if (dragStarted) {
				if (secondBitmap != null) {
					// Same steps as the collageImage1 branch, using overlayBitmap2,
					// overlayBitmap10 and slot2Filled.
					draggedView.setImageBitmap((overlayBitmap10 = draggedBitmap));
					slot2Filled = true;
					if (!restored) {
						if (toSlot == collageImage1) overlayBitmap9 = null;
						else if (toSlot == collageImage2) overlayBitmap10 = null;
						else if (toSlot == collageImage3) overlayBitmap11 = null;
						else if (toSlot == collageImage4) overlayBitmap12 = null;
						else if (toSlot == collageImage5) overlayBitmap13 = null;
						else if (toSlot == collageImage6) overlayBitmap14 = null;
						else if (toSlot == collageImage7) overlayBitmap15 = null;
					}
					restored = true;
				} else {
					draggedView.setImageBitmap((overlayBitmap2 = draggedBitmap));
					slot2Filled = false;
				}
				overlayBitmap2 = rightSlotBitmap;
			} else {
				if (firstBitmap != null) {
					targetView.setImageBitmap((overlayBitmap10 = targetBitmap));
					slot2Filled = true;
					if (!restored) {
						if (fromSlot == collageImage1) overlayBitmap9 = null;
						else if (fromSlot == collageImage2) overlayBitmap10 = null;
						else if (fromSlot == collageImage3) overlayBitmap11 = null;
						else if (fromSlot == collageImage4) overlayBitmap12 = null;
						else if (fromSlot == collageImage5) overlayBitmap13 = null;
						else if (fromSlot == collageImage6) overlayBitmap14 = null;
						else if (fromSlot == collageImage7) overlayBitmap15 = null;
					}
					restored = true;
				} else {
					targetView.setImageBitmap((overlayBitmap2 = targetBitmap));
					slot2Filled = false;
				}
				overlayBitmap2 = leftSlotBitmap;
			}
		} else if (which == collageImage3) {
			if (dragStarted) {
				if (secondBitmap != null) {
					draggedView.setImageBitmap((overlayBitmap11 = draggedBitmap));
					slot3Filled = true;
					if (!restored) {
						if (toSlot == collageImage1) overlayBitmap9 = null;
						else if (toSlot == collageImage2) overlayBitmap10 = null;
						else if (toSlot == collageImage3) overlayBitmap11 = null;
						else if (toSlot == collageImage4) overlayBitmap12 = null;
						else if (toSlot == collageImage5) overlayBitmap13 = null;
						else if (toSlot == collageImage6) overlayBitmap14 = null;
						else if (toSlot == collageImage7) overlayBitmap15 = null;
					}
					restored = true;
				} else {
					draggedView.setImageBitmap((overlayBitmap3 = draggedBitmap));
					slot3Filled = false;
				}
				overlayBitmap3 = rightSlotBitmap;
			} else {
				if (firstBitmap != null) {
					targetView.setImageBitmap((overlayBitmap11 = targetBitmap));
					slot3Filled = true;
					if (!restored) {
						if (fromSlot == collageImage1) overlayBitmap9 = null;
						else if (fromSlot == collageImage2) overlayBitmap10 = null;
						else if (fromSlot == collageImage3) overlayBitmap11 = null;
						else if (fromSlot == collageImage4) overlayBitmap12 = null;
						else if (fromSlot == collageImage5) overlayBitmap13 = null;
						else if (fromSlot == collageImage6) overlayBitmap14 = null;
						else if (fromSlot == collageImage7) overlayBitmap15 = null;
					}
					restored = true;
				} else {
					targetView.setImageBitmap((overlayBitmap3 = targetBitmap));
					slot3Filled = false;
				}
				overlayBitmap3 = leftSlotBitmap;
			}
		} else if (which == collageImage4) {
			if (dragStarted) {
				if (secondBitmap != null) {
					draggedView.setImageBitmap((overlayBitmap12 = draggedBitmap));
					slot4Filled = true;
					if (!restored) {
						if (toSlot == collageImage1) overlayBitmap9 = null;
						else if (toSlot == collageImage2) overlayBitmap10 = null;
						else if (toSlot == collageImage3) overlayBitmap11 = null;
						else if (toSlot == collageImage4) overlayBitmap12 = null;
						else if (toSlot == collageImage5) overlayBitmap13 = null;
						else if (toSlot == collageImage6) overlayBitmap14 = null;
						else if (toSlot == collageImage7) overlayBitmap15 = null;
					}
					restored = true;
				} else {
					draggedView.setImageBitmap((overlayBitmap4 = draggedBitmap));
					slot4Filled = false;
				}
				overlayBitmap4 = rightSlotBitmap;
			} else {
				if (firstBitmap != null) {
					targetView.setImageBitmap((overlayBitmap12 = targetBitmap));
					slot4Filled = true;
					if (!restored) {
						if (fromSlot == collageImage1) overlayBitmap9 = null;
						else if (fromSlot == collageImage2) overlayBitmap10 = null;
						else if (fromSlot == collageImage3) overlayBitmap11 = null;
						else if (fromSlot == collageImage4) overlayBitmap12 = null;
						else if (fromSlot == collageImage5) overlayBitmap13 = null;
						else if (fromSlot == collageImage6) overlayBitmap14 = null;
						else if (fromSlot == collageImage7) overlayBitmap15 = null;
					}
					restored = true;
				} else {
					targetView.setImageBitmap((overlayBitmap4 = targetBitmap));
					slot4Filled = false;
				}
				overlayBitmap4 = leftSlotBitmap;
			}
		} else if (which == collageImage5) {
			if (dragStarted) {
				if (secondBitmap != null) {
					draggedView.setImageBitmap((overlayBitmap13 = draggedBitmap));
					slot5Filled = true;
					if (!restored) {
						if (toSlot == collageImage1) overlayBitmap9 = null;
						else if (toSlot == collageImage2) overlayBitmap10 = null;
						else if (toSlot == collageImage3) overlayBitmap11 = null;
						else if (toSlot == collageImage4) overlayBitmap12 = null;
						else if (toSlot == collageImage5) overlayBitmap13 = null;
						else if (toSlot == collageImage6) overlayBitmap14 = null;
						else if (toSlot == collageImage7) overlayBitmap15 = null;
					}
					restored = true;
				} else {
					draggedView.setImageBitmap((overlayBitmap5 = draggedBitmap));
					slot5Filled = false;
				}
				overlayBitmap5 = rightSlotBitmap;
			} else {
				// Example, dragging slot 2 onto slot 5 with overlayBitmap10 = A and
				// overlayBitmap13 null: the dragged pass took its null branch and left restored
				// false, so here overlayBitmap13 becomes targetBitmap and the block below nulls
				// overlayBitmap10, moving the high overlay from slot 2 to slot 5.
				if (firstBitmap != null) {
					targetView.setImageBitmap((overlayBitmap13 = targetBitmap));
					slot5Filled = true;
					if (!restored) {
						if (fromSlot == collageImage1) overlayBitmap9 = null;
						else if (fromSlot == collageImage2) overlayBitmap10 = null;
						else if (fromSlot == collageImage3) overlayBitmap11 = null;
						else if (fromSlot == collageImage4) overlayBitmap12 = null;
						else if (fromSlot == collageImage5) overlayBitmap13 = null;
						else if (fromSlot == collageImage6) overlayBitmap14 = null;
						else if (fromSlot == collageImage7) overlayBitmap15 = null;
					}
					restored = true;
				} else {
					targetView.setImageBitmap((overlayBitmap5 = targetBitmap));
					slot5Filled = false;
				}
				overlayBitmap5 = leftSlotBitmap;
			}
		} else if (which == collageImage6) {
			if (dragStarted) {
				if (secondBitmap != null) {
					draggedView.setImageBitmap((overlayBitmap14 = draggedBitmap));
					slot6Filled = true;
					if (!restored) {
						if (toSlot == collageImage1) overlayBitmap9 = null;
						else if (toSlot == collageImage2) overlayBitmap10 = null;
						else if (toSlot == collageImage3) overlayBitmap11 = null;
						else if (toSlot == collageImage4) overlayBitmap12 = null;
						else if (toSlot == collageImage5) overlayBitmap13 = null;
						else if (toSlot == collageImage6) overlayBitmap14 = null;
						else if (toSlot == collageImage7) overlayBitmap15 = null;
					}
					restored = true;
				} else {
					draggedView.setImageBitmap((overlayBitmap6 = draggedBitmap));
					slot6Filled = false;
				}
				overlayBitmap6 = rightSlotBitmap;
			} else {
				if (firstBitmap != null) {
					targetView.setImageBitmap((overlayBitmap14 = targetBitmap));
					slot6Filled = true;
					if (!restored) {
						if (fromSlot == collageImage1) overlayBitmap9 = null;
						else if (fromSlot == collageImage2) overlayBitmap10 = null;
						else if (fromSlot == collageImage3) overlayBitmap11 = null;
						else if (fromSlot == collageImage4) overlayBitmap12 = null;
						else if (fromSlot == collageImage5) overlayBitmap13 = null;
						else if (fromSlot == collageImage6) overlayBitmap14 = null;
						else if (fromSlot == collageImage7) overlayBitmap15 = null;
					}
					restored = true;
				} else {
					targetView.setImageBitmap((overlayBitmap6 = targetBitmap));
					slot6Filled = false;
				}
				overlayBitmap6 = leftSlotBitmap;
			}
		} else if (which == collageImage7) {
			if (dragStarted) {
				if (secondBitmap != null) {
					draggedView.setImageBitmap((overlayBitmap15 = draggedBitmap));
					slot7Filled = true;
					if (!restored) {
						if (toSlot == collageImage1) overlayBitmap9 = null;
						else if (toSlot == collageImage2) overlayBitmap10 = null;
						else if (toSlot == collageImage3) overlayBitmap11 = null;
						else if (toSlot == collageImage4) overlayBitmap12 = null;
						else if (toSlot == collageImage5) overlayBitmap13 = null;
						else if (toSlot == collageImage6) overlayBitmap14 = null;
						else if (toSlot == collageImage7) overlayBitmap15 = null;
					}
					restored = true;
				} else {
					draggedView.setImageBitmap((overlayBitmap7 = draggedBitmap));
					slot7Filled = false;
				}
				overlayBitmap7 = rightSlotBitmap;
			} else {
				if (firstBitmap != null) {
					targetView.setImageBitmap((overlayBitmap15 = targetBitmap));
					slot7Filled = true;
					if (!restored) {
						if (fromSlot == collageImage1) overlayBitmap9 = null;
						else if (fromSlot == collageImage2) overlayBitmap10 = null;
						else if (fromSlot == collageImage3) overlayBitmap11 = null;
						else if (fromSlot == collageImage4) overlayBitmap12 = null;
						else if (fromSlot == collageImage5) overlayBitmap13 = null;
						else if (fromSlot == collageImage6) overlayBitmap14 = null;
						else if (fromSlot == collageImage7) overlayBitmap15 = null;
					}
					restored = true;
				} else {
					targetView.setImageBitmap((overlayBitmap7 = targetBitmap));
					slot7Filled = false;
				}
				overlayBitmap7 = leftSlotBitmap;
			}
		}
	}

	/**
	 * Must be called with the drag source's slot id before that drag's drop reaches this listener;
	 * onDrag uses the value as it finds it.
	 */
	public void setFromSlot(int fromSlot) {
		this.fromSlot = fromSlot;
	}

	/**
	 * Reads the low overlay for the slot id which, overlayBitmapN for collageImageN, into
	 * leftSlotBitmap while sourceActive is true and into rightSlotBitmap otherwise. onDrag calls
	 * it for the source slot and then the drop slot, before any swap writes those fields; unknown
	 * ids leave the field unchanged.
	 */
	public void loadSlotBitmaps(int which) {
		if (which == collageImage1) {
			if (sourceActive) leftSlotBitmap = overlayBitmap1;
			else rightSlotBitmap = overlayBitmap1;
		} else if (which == collageImage2) {
			if (sourceActive) leftSlotBitmap = overlayBitmap2;
			else rightSlotBitmap = overlayBitmap2;
		} else if (which == collageImage3) {
			if (sourceActive) leftSlotBitmap = overlayBitmap3;
			else rightSlotBitmap = overlayBitmap3;
		} else if (which == collageImage4) {
			if (sourceActive) leftSlotBitmap = overlayBitmap4;
			else rightSlotBitmap = overlayBitmap4;
		} else if (which == collageImage5) {
			if (sourceActive) leftSlotBitmap = overlayBitmap5;
			else rightSlotBitmap = overlayBitmap5;
		} else if (which == collageImage6) {
			if (sourceActive) leftSlotBitmap = overlayBitmap6;
			else rightSlotBitmap = overlayBitmap6;
		} else if (which == collageImage7) {
			if (sourceActive) leftSlotBitmap = overlayBitmap7;
			else rightSlotBitmap = overlayBitmap7;
		}
	}
    /**
     * Sends the view a synthetic ACTION_UP at (0, 0), stamped 100 ms after its down time, then
     * recycles the event, which must not be used after that; returns the same view.
     */
    public ImageView simulateTap(ImageView v) {
		MotionEvent up = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis()+100, MotionEvent.ACTION_UP, 0, 0, 0);
		v.dispatchTouchEvent(up);
		up.recycle();
		return v;
	}

	/**
	 * Returning true for every event, including ACTION_DRAG_STARTED, keeps this view receiving the
	 * rest of the drag's events; only ACTION_DROP changes images or overlay state.
	 */
	@Override
	public boolean onDrag(View view, DragEvent dragEvent) {
		int action = dragEvent.getAction();

		switch(action) {
			case DragEvent.ACTION_DRAG_STARTED:
				dragStarted = true;
				break;
			case DragEvent.ACTION_DRAG_ENTERED:
				// Highlights the slot under the drag; DRAG_EXITED and DRAG_ENDED clear it by
				// passing resource id 0, which removes the background.
				view.setBackgroundResource(DrawableIds.slotHighlight);
				break;
			case DragEvent.ACTION_DRAG_EXITED:
				view.setBackgroundResource(0);
				break;
			case DragEvent.ACTION_DROP:
				targetView = ownerView;
				// The drag must have been started with the source ImageView as its local state, or
				// this cast throws.
				draggedView = (ImageView)dragEvent.getLocalState();

				// Both drawables must be BitmapDrawable instances; a null or other drawable makes
				// the casts below throw, aborting the drop before any overlay field changes.
				Drawable target = targetView.getDrawable();
				Drawable dragged = draggedView.getDrawable();
				// each view receives the other view's bitmap
				draggedBitmap = ((BitmapDrawable) target).getBitmap();
				targetBitmap = ((BitmapDrawable)dragged).getBitmap();
				draggedMatrix = draggedView.getImageMatrix();
				targetMatrix = targetView.getImageMatrix();
				draggedView.setImageMatrix(targetMatrix);
				targetView.setImageMatrix(draggedMatrix);
				draggedView.invalidate();
				targetView.invalidate();
				// The id of the view that got the event becomes the drop slot.
				toSlot = view.getId();

				// Both snapshots must come before swapSlot, which overwrites the overlay fields
				// they read.
				sourceActive = true;
				loadSlotBitmaps(fromSlot);

				sourceActive = false;
				loadSlotBitmaps(toSlot);
				// Every drop starts with firstPass set, so the dragged slot's overlay goes to
				// firstBitmap and the drop slot's to secondBitmap.
				firstPass = true;
				restored = false;
				stashBitmap(fromSlot);

				firstPass = false;
				stashBitmap(toSlot);
				// Dragged pass first, while dragStarted is still true from ACTION_DRAG_STARTED.
				swapSlot(fromSlot);

				dragStarted=false; //second call updates the target view
				swapSlot(toSlot);

				//put the original matrices back
				draggedView.setImageMatrix(draggedMatrix);
				targetView.setImageMatrix(targetMatrix);
				((MainActivity)context).selectMenuIndex(fromSlot,toSlot);
				// Delivers the synthetic ACTION_UP to the dragged view first, then to the target
				// view, after the activity call above.
				simulateTap(draggedView);
				simulateTap(targetView);
				break;
			case DragEvent.ACTION_DRAG_LOCATION:
				break;
			case DragEvent.ACTION_DRAG_ENDED:
				// No exit event follows a drop, so the highlight is removed here.
				view.setBackgroundResource(0);
				break;
			default:
				break;
		}
		return true;
	}
}
