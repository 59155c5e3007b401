package com.velradex.pic.frames.collage.activities;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.animation.Animation;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.adapter.StickerAdapter;
import app.collage.base.CollageFragment;
import app.collage2.ActionListener;
import app.collage2.AppConstants;
import app.collage2.FrameIds;
import app.collage2.LayoutIds;
import app.collage2.LayoutIds2;
import app.collage.CollageFragment4;
import app.collage.CollageFragment5;
import app.collage.CollageFragment7;
import app.collage.SixFrameFragment;
import app.collage.ThreeFrameFragment;
import app.collage.TwoFrameFragment;
import panels.ClassicPanel;
import shapes.ShapeFragment;

import java.util.ArrayList;

/**
 * Hosts the collage editor. It shows one CollageFragment at a time in LayoutIds.fr_layout and
 * registers itself as that fragment's ActionListener. It also receives the seek bar, animation,
 * gesture and StickerAdapter callbacks.
 */
public class MainActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener, Animation.AnimationListener, GestureDetector.OnGestureListener, StickerAdapter.BackgroundCallback, StickerAdapter.OverlayCallback, StickerAdapter.FrameCallback, StickerAdapter.EffectCallback, StickerAdapter.AnimalStickerCallback, StickerAdapter.BirthdayStickerCallback, StickerAdapter.CharacterStickerCallback, StickerAdapter.BirdStickerCallback, StickerAdapter.LoveStickerCallback, StickerAdapter.TattooStickerCallback, StickerAdapter.SmileyStickerCallback, StickerAdapter.SpectsStickerCallback, StickerAdapter.ColorCallback, StickerAdapter.StickerCallback, ActionListener {

    /**
     * Chooses the fragment class, id array and tag prefix in showFragment. A null value makes that
     * switch throw, and the catch there swallows it.
     */
    private AppConstants.CollageLayout collageMode;
    private CollageFragment currentFragment;
    private StickerAdapter effectAdapter;
    /**
     * Reassigned by each handled branch of showFragment. An unhandled mode or mask position leaves
     * the previous instance here.
     */
    private CollageFragment fragment;
    /**
     * Thumbnail or sticker id array for the mode last shown. showFragment sets it but does not
     * pass it on in the arguments.
     */
    private int colorValues[];
    /**
     * Global layout index shared by all modes. Classic modes use it directly into layoutIds2. Mask
     * groups and shapes subtract their start value (112 to 152 in steps of 8, then 160) to get a
     * 0-based position.
     */
    private int currentFontIndex2;
    /**
     * ClassicPanel.setup receives this value for the classic modes, but every mask mode overwrites
     * it with its in-group position. A classic call made after a mask call therefore gets that
     * position, for example 3 after showing mask index 115.
     */
    private int currentColorIndex;
    /**
     * Passed on as "highlight" only when showFragment replaces a fragment.
     */
    private boolean highlightEnabled;
    private ArrayList selectedItems;

    /**
     * Layout ids for the classic modes, indexed by currentFontIndex2. It must cover every index a
     * classic mode is shown with.
     */
    int layoutIds2[];


    /**
     * Builds the fragment for collageMode and currentFontIndex2 and fills its arguments from the
     * intent extras. It then adds the fragment to fr_layout, or replaces the fragment there when
     * overlay_changed is true, under a tag made from the mode and the 1-based index.
     */
    private void showFragment(boolean overlay_changed) {

        try {
            // This is the framework FragmentManager, not the AndroidX one, so the fragments shown
            // here are android.app fragments even though the activity is an AppCompatActivity.
            FragmentManager fm = getFragmentManager();


            // getExtras returns null when the launching intent carried no extras. The first put
            // then throws, the outer catch prints it, and no fragment is shown. Every branch
            // writes its keys into this one Bundle, so keys from an earlier mode can still be
            // present.
            Bundle b = getIntent().getExtras();
            String tag = null;

            switch (collageMode) {
                case SINGLE:
                    fragment = new ClassicPanel();
                    // setup runs with currentColorIndex as it stands now, which may have been left
                    // behind by an earlier mask-mode call, because classic branches never assign
                    // it.
                    fragment.setup(collageMode, currentColorIndex, true);
                    fragment.setListener(this);
                    // Each classic mode has its own thumbnail array. colorValues is kept on the
                    // activity and is not put into the Bundle.
                    colorValues = AppConstants.thumbnailIds1;
                    // currentFontIndex2 must be a valid index into layoutIds2. An out-of-range
                    // value throws here, and the outer catch means nothing is shown. All seven
                    // classic modes index the same array.
                    b.putInt("layout", layoutIds2[currentFontIndex2]);
                    b.putInt("tab", 1);
                    // The key is written false first, so it is present on every call. Only the
                    // replace path below turns it true.
                    b.putBoolean("overlay_changed", false);
                    b.putString("type", "single");


                    if (overlay_changed) {
                        // "highlight" is written only on the replace path. On an add call, any
                        // "highlight" already in the Bundle stays as it was.
                        b.putBoolean("highlight", highlightEnabled);
                        b.putBoolean("overlay_changed", true);
                        b.putString("type", "single");
                    }
                    // The tag is the mode number, "f", and the 1-based global index. For example,
                    // index 3 in SINGLE gives "1f4".
                    tag = "1f" + (currentFontIndex2 + 1);
                    break;

                case DOUBLE:
                    fragment = new ClassicPanel();
                    fragment.setup(collageMode, currentColorIndex, true);
                    fragment.setListener(this);
                    colorValues = AppConstants.thumbnailIds2;
                    b.putInt("layout", layoutIds2[currentFontIndex2]);
                    b.putInt("tab", 2);
                    b.putBoolean("overlay_changed", false);
                    b.putString("type", "double");


                    if (overlay_changed) {
                        b.putBoolean("highlight", highlightEnabled);
                        b.putBoolean("overlay_changed", true);
                        b.putString("type", "double");
                    }
                    tag = "2f" + (currentFontIndex2 + 1);
                    break;

                case TRIPLE:
                    fragment = new ClassicPanel();
                    fragment.setup(collageMode, currentColorIndex, true);
                    fragment.setListener(this);
                    colorValues = AppConstants.thumbnailIds3;
                    b.putInt("layout", layoutIds2[currentFontIndex2]);
                    b.putInt("tab", 3);
                    b.putBoolean("overlay_changed", false);
                    b.putString("type", "triple");


                    if (overlay_changed) {
                        b.putBoolean("highlight", highlightEnabled);
                        b.putBoolean("overlay_changed", true);
                        b.putString("type", "triple");
                    }
                    tag = "3f" + (currentFontIndex2 + 1);
                    break;

                case FOUR:
                    fragment = new ClassicPanel();
                    fragment.setup(collageMode, currentColorIndex, true);
                    fragment.setListener(this);
                    colorValues = AppConstants.thumbnailIds4;
                    b.putInt("layout", layoutIds2[currentFontIndex2]);
                    b.putInt("tab", 4);
                    b.putBoolean("overlay_changed", false);
                    b.putString("type", "four");


                    if (overlay_changed) {
                        b.putBoolean("highlight", highlightEnabled);
                        b.putBoolean("overlay_changed", true);
                        b.putString("type", "four");
                    }
                    tag = "4f" + (currentFontIndex2 + 1);
                    break;


                case FIVE:
                    fragment = new ClassicPanel();
                    fragment.setup(collageMode, currentColorIndex, true);
                    fragment.setListener(this);
                    colorValues = AppConstants.thumbnailIds5;
                    b.putInt("layout", layoutIds2[currentFontIndex2]);
                    b.putInt("tab", 5);
                    b.putBoolean("overlay_changed", false);
                    b.putString("type", "five");


                    if (overlay_changed) {
                        b.putBoolean("highlight", highlightEnabled);
                        b.putBoolean("overlay_changed", true);
                        b.putString("type", "five");
                    }
                    tag = "5f" + (currentFontIndex2 + 1);
                    break;

                case SIX:
                    fragment = new ClassicPanel();
                    fragment.setup(collageMode, currentColorIndex, true);
                    fragment.setListener(this);
                    colorValues = AppConstants.thumbnailIds6;
                    b.putInt("layout", layoutIds2[currentFontIndex2]);
                    b.putInt("tab", 6);
                    b.putBoolean("overlay_changed", false);
                    b.putString("type", "six");


                    if (overlay_changed) {
                        b.putBoolean("highlight", highlightEnabled);
                        b.putBoolean("overlay_changed", true);
                        b.putString("type", "six");
                    }
                    tag = "6f" + (currentFontIndex2 + 1);
                    break;

                case SEVEN:
                    fragment = new ClassicPanel();
                    fragment.setup(collageMode, currentColorIndex, true);
                    fragment.setListener(this);
                    colorValues = AppConstants.thumbnailIds7;
                    b.putInt("layout", layoutIds2[currentFontIndex2]);
                    b.putInt("tab", 7);
                    b.putBoolean("overlay_changed", false);
                    b.putString("type", "seven");


                    if (overlay_changed) {
                        b.putBoolean("highlight", highlightEnabled);
                        b.putBoolean("overlay_changed", true);
                        b.putString("type", "seven");
                    }
                    tag = "7f" + (currentFontIndex2 + 1);
                    break;
                case MASK2FRAMES:
                    // Each mask group takes eight consecutive global indices: two frames from 112,
                    // three from 120, four from 128, five from 136, six from 144, seven from 152.
                    // For example, index 115 gives position 3 and the mask2Set4 frames.
                    colorValues = AppConstants.stickerIds1;
                    // position within the mask layouts of this group
                    currentColorIndex = currentFontIndex2 - 112;

                    // Only positions 0 to 7 are handled. Any other value leaves this.fragment as
                    // whatever an earlier call created, or null if none was created yet, and the
                    // rest of the method carries on with that instance and the new tag.
                    switch (currentColorIndex) {

                        case 0:
                            this.fragment = new TwoFrameFragment();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask2Layout1);
                            // Each mask fragment gets one frameN key per frame it has, frame1 to
                            // frame2 here, up to frame1 to frame7 for the seven-frame group.
                            b.putInt("frame1", FrameIds.mask2Set1Frame1);
                            b.putInt("frame2", FrameIds.mask2Set1Frame2);
                            // Mask branches use "cross_overlay_changed" rather than
                            // "overlay_changed". They do not call setup and do not put "tab" or
                            // "type".
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 1:
                            this.fragment = new TwoFrameFragment();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask2Layout2);
                            b.putInt("frame1", FrameIds.mask2Set2Frame1);
                            b.putInt("frame2", FrameIds.mask2Set2Frame2);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 2:
                            this.fragment = new TwoFrameFragment();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask2Layout3);
                            b.putInt("frame1", FrameIds.mask2Set3Frame1);
                            b.putInt("frame2", FrameIds.mask2Set3Frame2);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 3:
                            this.fragment = new TwoFrameFragment();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask2Layout4);
                            b.putInt("frame1", FrameIds.mask2Set4Frame1);
                            b.putInt("frame2", FrameIds.mask2Set4Frame2);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 4:
                            this.fragment = new TwoFrameFragment();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask2Layout5);
                            b.putInt("frame1", FrameIds.mask2Set5Frame1);
                            b.putInt("frame2", FrameIds.mask2Set5Frame2);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 5:
                            this.fragment = new TwoFrameFragment();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask2Layout6);
                            b.putInt("frame1", FrameIds.mask2Set6Frame1);
                            b.putInt("frame2", FrameIds.mask2Set6Frame2);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 6:
                            this.fragment = new TwoFrameFragment();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask2Layout7);
                            b.putInt("frame1", FrameIds.mask2Set7Frame1);
                            b.putInt("frame2", FrameIds.mask2Set7Frame2);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 7:
                            this.fragment = new TwoFrameFragment();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask2Layout8);
                            b.putInt("frame1", FrameIds.mask2Set8Frame1);
                            b.putInt("frame2", FrameIds.mask2Set8Frame2);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        default:
                            break;
                    }

                    // The tag repeats the frame count twice, then "f" and the 1-based global
                    // index. For example, index 112 gives "22f113".
                    tag = "22f" + (currentFontIndex2 + 1);
                    break;

                case MASK3FRAMES:
                    colorValues = AppConstants.stickerIds2;
                    // Three-frame masks start at global index 120. For example, index 125 gives
                    // position 5 and the mask3Set6 frames, with tag "33f126".
                    currentColorIndex = currentFontIndex2 - 120;

                    switch (currentColorIndex) {

                        case 0:
                            this.fragment = new ThreeFrameFragment();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask3Layout1);
                            b.putInt("frame1", FrameIds.mask3Set1Frame1);
                            b.putInt("frame2", FrameIds.mask3Set1Frame2);
                            b.putInt("frame3", FrameIds.mask3Set1Frame3);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 1:
                            this.fragment = new ThreeFrameFragment();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask3Layout2);
                            b.putInt("frame1", FrameIds.mask3Set2Frame1);
                            b.putInt("frame2", FrameIds.mask3Set2Frame2);
                            b.putInt("frame3", FrameIds.mask3Set2Frame3);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 2:
                            this.fragment = new ThreeFrameFragment();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask3Layout3);
                            b.putInt("frame1", FrameIds.mask3Set3Frame1);
                            b.putInt("frame2", FrameIds.mask3Set3Frame2);
                            b.putInt("frame3", FrameIds.mask3Set3Frame3);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 3:
                            this.fragment = new ThreeFrameFragment();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask3Layout4);
                            b.putInt("frame1", FrameIds.mask3Set4Frame1);
                            b.putInt("frame2", FrameIds.mask3Set4Frame2);
                            b.putInt("frame3", FrameIds.mask3Set4Frame3);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 4:
                            this.fragment = new ThreeFrameFragment();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask3Layout5);
                            b.putInt("frame1", FrameIds.mask3Set5Frame1);
                            b.putInt("frame2", FrameIds.mask3Set5Frame2);
                            b.putInt("frame3", FrameIds.mask3Set5Frame3);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 5:
                            this.fragment = new ThreeFrameFragment();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask3Layout5);
                            b.putInt("frame1", FrameIds.mask3Set6Frame1);
                            b.putInt("frame2", FrameIds.mask3Set6Frame2);
                            b.putInt("frame3", FrameIds.mask3Set6Frame3);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 6:
                            this.fragment = new ThreeFrameFragment();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask3Layout6);
                            b.putInt("frame1", FrameIds.mask3Set7Frame1);
                            b.putInt("frame2", FrameIds.mask3Set7Frame2);
                            b.putInt("frame3", FrameIds.mask3Set7Frame3);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 7:
                            this.fragment = new ThreeFrameFragment();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask3Layout7);
                            b.putInt("frame1", FrameIds.mask3Set8Frame1);
                            b.putInt("frame2", FrameIds.mask3Set8Frame2);
                            b.putInt("frame3", FrameIds.mask3Set8Frame3);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        default:

                            break;
                    }
                    tag = "33f" + (currentFontIndex2 + 1);
                    break;

                case MASK4FRAMES:

                    colorValues = AppConstants.stickerIds3;
                    // Four-frame masks start at 128. All eight positions use the one mask4Layout
                    // and differ only in their frame ids.
                    currentColorIndex = currentFontIndex2 - 128;

                    switch (currentColorIndex) {

                        case 0:
                            this.fragment = new CollageFragment4();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask4Layout);
                            b.putInt("frame1", FrameIds.mask4Set1Frame1);
                            b.putInt("frame2", FrameIds.mask4Set1Frame2);
                            b.putInt("frame3", FrameIds.mask4Set1Frame3);
                            b.putInt("frame4", FrameIds.mask4Set1Frame4);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 1:
                            this.fragment = new CollageFragment4();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask4Layout);
                            b.putInt("frame1", FrameIds.mask4Set2Frame1);
                            b.putInt("frame2", FrameIds.mask4Set2Frame2);
                            b.putInt("frame3", FrameIds.mask4Set2Frame3);
                            b.putInt("frame4", FrameIds.mask4Set2Frame4);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 2:
                            this.fragment = new CollageFragment4();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask4Layout);
                            b.putInt("frame1", FrameIds.mask4Set3Frame1);
                            b.putInt("frame2", FrameIds.mask4Set3Frame2);
                            b.putInt("frame3", FrameIds.mask4Set3Frame3);
                            b.putInt("frame4", FrameIds.mask4Set3Frame4);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 3:
                            this.fragment = new CollageFragment4();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask4Layout);
                            b.putInt("frame1", FrameIds.mask4Set4Frame1);
                            b.putInt("frame2", FrameIds.mask4Set4Frame2);
                            b.putInt("frame3", FrameIds.mask4Set4Frame3);
                            b.putInt("frame4", FrameIds.mask4Set4Frame4);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 4:
                            this.fragment = new CollageFragment4();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask4Layout);
                            b.putInt("frame1", FrameIds.mask4Set5Frame1);
                            b.putInt("frame2", FrameIds.mask4Set5Frame2);
                            b.putInt("frame3", FrameIds.mask4Set5Frame3);
                            b.putInt("frame4", FrameIds.mask4Set5Frame4);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 5:
                            this.fragment = new CollageFragment4();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask4Layout);
                            b.putInt("frame1", FrameIds.mask4Set6Frame1);
                            b.putInt("frame2", FrameIds.mask4Set6Frame2);
                            b.putInt("frame3", FrameIds.mask4Set6Frame3);
                            b.putInt("frame4", FrameIds.mask4Set6Frame4);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 6:
                            this.fragment = new CollageFragment4();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask4Layout);
                            b.putInt("frame1", FrameIds.mask4Set7Frame1);
                            b.putInt("frame2", FrameIds.mask4Set7Frame2);
                            b.putInt("frame3", FrameIds.mask4Set7Frame3);
                            b.putInt("frame4", FrameIds.mask4Set7Frame4);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 7:
                            this.fragment = new CollageFragment4();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask4Layout);
                            b.putInt("frame1", FrameIds.mask4Set8Frame1);
                            b.putInt("frame2", FrameIds.mask4Set8Frame2);
                            b.putInt("frame3", FrameIds.mask4Set8Frame3);
                            b.putInt("frame4", FrameIds.mask4Set8Frame4);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;
                        default:

                            break;
                    }
                    tag = "44f" + (currentFontIndex2 + 1);
                    break;

                case MASK5FRAMES:

                    colorValues = AppConstants.stickerIds4;
                    // Five-frame masks start at 136. They share mask5Layout, and each position
                    // supplies frame1 to frame5.
                    currentColorIndex = currentFontIndex2 - 136;

                    switch (currentColorIndex) {

                        case 0:
                            this.fragment = new CollageFragment5();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask5Layout);
                            b.putInt("frame1", FrameIds.mask5Set1Frame1);
                            b.putInt("frame2", FrameIds.mask5Set1Frame2);
                            b.putInt("frame3", FrameIds.mask5Set1Frame3);
                            b.putInt("frame4", FrameIds.mask5Set1Frame4);
                            b.putInt("frame5", FrameIds.mask5Set1Frame5);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 1:
                            this.fragment = new CollageFragment5();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask5Layout);
                            b.putInt("frame1", FrameIds.mask5Set2Frame1);
                            b.putInt("frame2", FrameIds.mask5Set2Frame2);
                            b.putInt("frame3", FrameIds.mask5Set2Frame3);
                            b.putInt("frame4", FrameIds.mask5Set2Frame4);
                            b.putInt("frame5", FrameIds.mask5Set2Frame5);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 2:
                            this.fragment = new CollageFragment5();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask5Layout);
                            b.putInt("frame1", FrameIds.mask5Set3Frame1);
                            b.putInt("frame2", FrameIds.mask5Set3Frame2);
                            b.putInt("frame3", FrameIds.mask5Set3Frame3);
                            b.putInt("frame4", FrameIds.mask5Set3Frame4);
                            b.putInt("frame5", FrameIds.mask5Set3Frame5);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 3:
                            this.fragment = new CollageFragment5();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask5Layout);
                            b.putInt("frame1", FrameIds.mask5Set4Frame1);
                            b.putInt("frame2", FrameIds.mask5Set4Frame2);
                            b.putInt("frame3", FrameIds.mask5Set4Frame3);
                            b.putInt("frame4", FrameIds.mask5Set4Frame4);
                            b.putInt("frame5", FrameIds.mask5Set4Frame5);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 4:
                            this.fragment = new CollageFragment5();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask5Layout);
                            b.putInt("frame1", FrameIds.mask5Set5Frame1);
                            b.putInt("frame2", FrameIds.mask5Set5Frame2);
                            b.putInt("frame3", FrameIds.mask5Set5Frame3);
                            b.putInt("frame4", FrameIds.mask5Set5Frame4);
                            b.putInt("frame5", FrameIds.mask5Set5Frame5);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 5:
                            this.fragment = new CollageFragment5();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask5Layout);
                            b.putInt("frame1", FrameIds.mask5Set6Frame1);
                            b.putInt("frame2", FrameIds.mask5Set6Frame2);
                            b.putInt("frame3", FrameIds.mask5Set6Frame3);
                            b.putInt("frame4", FrameIds.mask5Set6Frame4);
                            b.putInt("frame5", FrameIds.mask5Set6Frame5);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 6:
                            this.fragment = new CollageFragment5();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask5Layout);
                            b.putInt("frame1", FrameIds.mask5Set7Frame1);
                            b.putInt("frame2", FrameIds.mask5Set7Frame2);
                            b.putInt("frame3", FrameIds.mask5Set7Frame3);
                            b.putInt("frame4", FrameIds.mask5Set7Frame4);
                            b.putInt("frame5", FrameIds.mask5Set7Frame5);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 7:
                            this.fragment = new CollageFragment5();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask5Layout);
                            b.putInt("frame1", FrameIds.mask5Set8Frame1);
                            b.putInt("frame2", FrameIds.mask5Set8Frame2);
                            b.putInt("frame3", FrameIds.mask5Set8Frame3);
                            b.putInt("frame4", FrameIds.mask5Set8Frame4);
                            b.putInt("frame5", FrameIds.mask5Set8Frame5);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;
                        default:

                            break;
                    }
                    tag = "55f" + (currentFontIndex2 + 1);
                    break;

                case MASK6FRAMES:
                    colorValues = AppConstants.stickerIds5;
                    // Six-frame masks start at 144. They share mask6Layout, and each position
                    // supplies frame1 to frame6.
                    currentColorIndex = currentFontIndex2 - 144;

                    switch (currentColorIndex) {

                        case 0:
                            this.fragment = new SixFrameFragment();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask6Layout);
                            b.putInt("frame1", FrameIds.mask6Set1Frame1);
                            b.putInt("frame2", FrameIds.mask6Set1Frame2);
                            b.putInt("frame3", FrameIds.mask6Set1Frame3);
                            b.putInt("frame4", FrameIds.mask6Set1Frame4);
                            b.putInt("frame5", FrameIds.mask6Set1Frame5);
                            b.putInt("frame6", FrameIds.mask6Set1Frame6);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 1:
                            this.fragment = new SixFrameFragment();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask6Layout);
                            b.putInt("frame1", FrameIds.mask6Set2Frame1);
                            b.putInt("frame2", FrameIds.mask6Set2Frame2);
                            b.putInt("frame3", FrameIds.mask6Set2Frame3);
                            b.putInt("frame4", FrameIds.mask6Set2Frame4);
                            b.putInt("frame5", FrameIds.mask6Set2Frame5);
                            b.putInt("frame6", FrameIds.mask6Set2Frame6);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 2:
                            this.fragment = new SixFrameFragment();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask6Layout);
                            b.putInt("frame1", FrameIds.mask6Set3Frame1);
                            b.putInt("frame2", FrameIds.mask6Set3Frame2);
                            b.putInt("frame3", FrameIds.mask6Set3Frame3);
                            b.putInt("frame4", FrameIds.mask6Set3Frame4);
                            b.putInt("frame5", FrameIds.mask6Set3Frame5);
                            b.putInt("frame6", FrameIds.mask6Set3Frame6);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 3:
                            this.fragment = new SixFrameFragment();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask6Layout);
                            b.putInt("frame1", FrameIds.mask6Set4Frame1);
                            b.putInt("frame2", FrameIds.mask6Set4Frame2);
                            b.putInt("frame3", FrameIds.mask6Set4Frame3);
                            b.putInt("frame4", FrameIds.mask6Set4Frame4);
                            b.putInt("frame5", FrameIds.mask6Set4Frame5);
                            b.putInt("frame6", FrameIds.mask6Set4Frame6);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 4:
                            this.fragment = new SixFrameFragment();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask6Layout);
                            b.putInt("frame1", FrameIds.mask6Set5Frame1);
                            b.putInt("frame2", FrameIds.mask6Set5Frame2);
                            b.putInt("frame3", FrameIds.mask6Set5Frame3);
                            b.putInt("frame4", FrameIds.mask6Set5Frame4);
                            b.putInt("frame5", FrameIds.mask6Set5Frame5);
                            b.putInt("frame6", FrameIds.mask6Set5Frame6);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 5:
                            this.fragment = new SixFrameFragment();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask6Layout);
                            b.putInt("frame1", FrameIds.mask6Set6Frame1);
                            b.putInt("frame2", FrameIds.mask6Set6Frame2);
                            b.putInt("frame3", FrameIds.mask6Set6Frame3);
                            b.putInt("frame4", FrameIds.mask6Set6Frame4);
                            b.putInt("frame5", FrameIds.mask6Set6Frame5);
                            b.putInt("frame6", FrameIds.mask6Set6Frame6);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 6:
                            this.fragment = new SixFrameFragment();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask6Layout);
                            b.putInt("frame1", FrameIds.mask6Set7Frame1);
                            b.putInt("frame2", FrameIds.mask6Set7Frame2);
                            b.putInt("frame3", FrameIds.mask6Set7Frame3);
                            b.putInt("frame4", FrameIds.mask6Set7Frame4);
                            b.putInt("frame5", FrameIds.mask6Set7Frame5);
                            b.putInt("frame6", FrameIds.mask6Set7Frame6);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 7:
                            this.fragment = new SixFrameFragment();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask6Layout);
                            b.putInt("frame1", FrameIds.mask6Set8Frame1);
                            b.putInt("frame2", FrameIds.mask6Set8Frame2);
                            b.putInt("frame3", FrameIds.mask6Set8Frame3);
                            b.putInt("frame4", FrameIds.mask6Set8Frame4);
                            b.putInt("frame5", FrameIds.mask6Set8Frame5);
                            b.putInt("frame6", FrameIds.mask6Set8Frame6);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        default:

                            break;
                    }
                    tag = "66f" + (currentFontIndex2 + 1);
                    break;

                case MASK7FRAMES:
                    colorValues = AppConstants.stickerIds6;
                    // Seven-frame masks start at 152, the last group before shapes at 160. They
                    // share mask7Layout, and each position supplies frame1 to frame7.
                    currentColorIndex = currentFontIndex2 - 152;

                    switch (currentColorIndex) {

                        case 0:
                            this.fragment = new CollageFragment7();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask7Layout);
                            b.putInt("frame1", FrameIds.mask7Set1Frame1);
                            b.putInt("frame2", FrameIds.mask7Set1Frame2);
                            b.putInt("frame3", FrameIds.mask7Set1Frame3);
                            b.putInt("frame4", FrameIds.mask7Set1Frame4);
                            b.putInt("frame5", FrameIds.mask7Set1Frame5);
                            b.putInt("frame6", FrameIds.mask7Set1Frame6);
                            b.putInt("frame7", FrameIds.mask7Set1Frame7);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 1:
                            this.fragment = new CollageFragment7();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask7Layout);
                            b.putInt("frame1", FrameIds.mask7Set2Frame1);
                            b.putInt("frame2", FrameIds.mask7Set2Frame2);
                            b.putInt("frame3", FrameIds.mask7Set2Frame3);
                            b.putInt("frame4", FrameIds.mask7Set2Frame4);
                            b.putInt("frame5", FrameIds.mask7Set2Frame5);
                            b.putInt("frame6", FrameIds.mask7Set2Frame6);
                            b.putInt("frame7", FrameIds.mask7Set2Frame7);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 2:
                            this.fragment = new CollageFragment7();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask7Layout);
                            b.putInt("frame1", FrameIds.mask7Set3Frame1);
                            b.putInt("frame2", FrameIds.mask7Set3Frame2);
                            b.putInt("frame3", FrameIds.mask7Set3Frame3);
                            b.putInt("frame4", FrameIds.mask7Set3Frame4);
                            b.putInt("frame5", FrameIds.mask7Set3Frame5);
                            b.putInt("frame6", FrameIds.mask7Set3Frame6);
                            b.putInt("frame7", FrameIds.mask7Set3Frame7);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 3:
                            this.fragment = new CollageFragment7();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask7Layout);
                            b.putInt("frame1", FrameIds.mask7Set4Frame1);
                            b.putInt("frame2", FrameIds.mask7Set4Frame2);
                            b.putInt("frame3", FrameIds.mask7Set4Frame3);
                            b.putInt("frame4", FrameIds.mask7Set4Frame4);
                            b.putInt("frame5", FrameIds.mask7Set4Frame5);
                            b.putInt("frame6", FrameIds.mask7Set4Frame6);
                            b.putInt("frame7", FrameIds.mask7Set4Frame7);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 4:
                            this.fragment = new CollageFragment7();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask7Layout);
                            b.putInt("frame1", FrameIds.mask7Set5Frame1);
                            b.putInt("frame2", FrameIds.mask7Set5Frame2);
                            b.putInt("frame3", FrameIds.mask7Set5Frame3);
                            b.putInt("frame4", FrameIds.mask7Set5Frame4);
                            b.putInt("frame5", FrameIds.mask7Set5Frame5);
                            b.putInt("frame6", FrameIds.mask7Set5Frame6);
                            b.putInt("frame7", FrameIds.mask7Set5Frame7);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 5:
                            this.fragment = new CollageFragment7();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask7Layout);
                            b.putInt("frame1", FrameIds.mask7Set6Frame1);
                            b.putInt("frame2", FrameIds.mask7Set6Frame2);
                            b.putInt("frame3", FrameIds.mask7Set6Frame3);
                            b.putInt("frame4", FrameIds.mask7Set6Frame4);
                            b.putInt("frame5", FrameIds.mask7Set6Frame5);
                            b.putInt("frame6", FrameIds.mask7Set6Frame6);
                            b.putInt("frame7", FrameIds.mask7Set6Frame7);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 6:
                            this.fragment = new CollageFragment7();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask7Layout);
                            b.putInt("frame1", FrameIds.mask7Set7Frame1);
                            b.putInt("frame2", FrameIds.mask7Set7Frame2);
                            b.putInt("frame3", FrameIds.mask7Set7Frame3);
                            b.putInt("frame4", FrameIds.mask7Set7Frame4);
                            b.putInt("frame5", FrameIds.mask7Set7Frame5);
                            b.putInt("frame6", FrameIds.mask7Set7Frame6);
                            b.putInt("frame7", FrameIds.mask7Set7Frame7);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;

                        case 7:
                            this.fragment = new CollageFragment7();
                            this.fragment.setListener(this);
                            b.putInt("layout", LayoutIds2.mask7Layout);
                            b.putInt("frame1", FrameIds.mask7Set8Frame1);
                            b.putInt("frame2", FrameIds.mask7Set8Frame2);
                            b.putInt("frame3", FrameIds.mask7Set8Frame3);
                            b.putInt("frame4", FrameIds.mask7Set8Frame4);
                            b.putInt("frame5", FrameIds.mask7Set8Frame5);
                            b.putInt("frame6", FrameIds.mask7Set8Frame6);
                            b.putInt("frame7", FrameIds.mask7Set8Frame7);
                            b.putBoolean("cross_overlay_changed", false);
                            if (overlay_changed) {
                                b.putBoolean("cross_overlay_changed", true);
                            }
                            break;
                        default:

                            break;
                    }
                    tag = "77f" + (currentFontIndex2 + 1);
                    break;

                case SHAPES:
                    colorValues = AppConstants.allStickerIds;
                    // Shapes start at global index 160. For example, currentFontIndex2 161 gives
                    // hai 1 and tag "11f162".
                    int hai = currentFontIndex2 - 160;
                    b.putInt("hai", hai);
                    this.fragment = new ShapeFragment();
                    this.fragment.setListener(this);
                    this.fragment.setArguments(b);
                    b.putBoolean("shape_overlay_changed", false);
                    if (overlay_changed) {
                        b.putBoolean("shape_overlay_changed", true);
                    }
                    tag = "11f" + (currentFontIndex2 + 1);
                    break;

                default:
                    // An unlisted mode builds no fragment. This tag is the same as the one DOUBLE
                    // produces for index 0, so a lookup by tag cannot tell the two apart.
                    tag = "2f1";
                    break;
            }

            // After any successful call, this.fragment is non-null and never cleared again. The
            // null case arises only when the very first call hits a mask index outside 0 to 7.
            if (this.fragment != null) {
                fragment.setArguments(b);
            }


            FragmentTransaction ft = fm.beginTransaction();
            try {
                // Replace removes every fragment already in fr_layout before adding this one. Add
                // keeps them and stacks the new fragment on top. Callers pass true when a fragment
                // is already showing.
                if (overlay_changed) {
                    ft.replace(LayoutIds.fr_layout, this.fragment, tag);
                } else {
                    ft.add(LayoutIds.fr_layout, this.fragment, tag);
                }
            } catch (Exception e3) {
                // A failure in add or replace is printed here rather than stopping the method. The
                // finally block still commits.
                e3.printStackTrace();
            } finally {
                // Commit runs even if add or replace threw, committing whatever operations were
                // recorded, possibly none. A commit issued after the activity has saved its state
                // throws, and the outer catch handles that.
                ft.commit();
            }


            if (this.fragment != null) {
                // When this runs on the main thread, commit has only scheduled the transaction, so
                // the mode set here is in place before the fragment's lifecycle callbacks run. If
                // it is moved above the commit, the ordering stays the same. If it is moved into a
                // callback that runs later, that no longer holds.
                this.fragment.mode = collageMode;
            }
            // After a successful call, currentFragment and fragment refer to the same instance.
            currentFragment = this.fragment;

            // This only asks the runtime to collect garbage. It gives no guarantee of when, or
            // whether, memory is freed.
            System.gc();

        } catch (Exception e) {
            // Any exception thrown above ends the method here, including a null mode, null extras,
            // a bad layout index or a commit after state save. The fragment fields may then
            // already point at a new instance that was never added.
            e.printStackTrace();
        }
    }
}
