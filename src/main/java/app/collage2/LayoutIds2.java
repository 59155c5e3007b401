/*
 * Collects the app's layout resource ids under the names the rest of the code uses, so screens,
 * dialogs, collage slots and ad views all inflate through one table. The fields are non-final
 * statics, set from R when the class is first used.
 */
package app.collage2;

import com.velradex.pic.frames.collage.R;

/** Resource ids read by the code under this table's names, each pointing at the generated R. */
public abstract class LayoutIds2 {
    /**
     * Each field holds the R.layout entry with the same name in lower or snake case: F1 is f1, and
     * twoFrameLayout is two_frame_layout.
     */
    public static int F1 = R.layout.f1;
    public static int G1 = R.layout.g1;
    public static int L = R.layout.l;
    public static int categoryItemLayout = R.layout.category_item_layout;
    public static int collageLayout4 = R.layout.collage_layout4;
    public static int collageLayout5 = R.layout.collage_layout5;
    public static int collageLayout7 = R.layout.collage_layout7;
    public static int creationShareActivity = R.layout.creation_share_activity;
    public static int deleteDialog = R.layout.delete_dialog;
    /**
     * dialog_layout, share_layout and splash_layout keep the resource's own snake_case name,
     * unlike most fields here.
     */
    public static int dialog_layout = R.layout.dialog_layout;
    public static int framesLayout = R.layout.frames_layout;
    public static int h = R.layout.h;
    public static int infoDialogLayout = R.layout.info_dialog_layout;
    public static int launcherLayout = R.layout.launcher_layout;
    /**
     * The numbered mask fields each point at their own layout file, one per numbered resource.
     */
    public static int mask2Layout1 = R.layout.mask2_layout1;
    public static int mask2Layout2 = R.layout.mask2_layout2;
    public static int mask2Layout3 = R.layout.mask2_layout3;
    public static int mask2Layout4 = R.layout.mask2_layout4;
    public static int mask2Layout5 = R.layout.mask2_layout5;
    public static int mask2Layout6 = R.layout.mask2_layout6;
    public static int mask2Layout7 = R.layout.mask2_layout7;
    public static int mask2Layout8 = R.layout.mask2_layout8;
    public static int mask3Layout1 = R.layout.mask3_layout1;
    public static int mask3Layout2 = R.layout.mask3_layout2;
    public static int mask3Layout3 = R.layout.mask3_layout3;
    public static int mask3Layout4 = R.layout.mask3_layout4;
    public static int mask3Layout5 = R.layout.mask3_layout5;
    public static int mask3Layout6 = R.layout.mask3_layout6;
    public static int mask3Layout7 = R.layout.mask3_layout7;
    public static int mask4Layout = R.layout.mask4_layout;
    public static int mask5Layout = R.layout.mask5_layout;
    public static int mask6Layout = R.layout.mask6_layout;
    public static int mask7Layout = R.layout.mask7_layout;
    public static int nativeAdLayout = R.layout.native_ad_layout;
    /**
     * Holds the same id as nativeAdLayout, so code that reads either field inflates the same
     * layout.
     */
    public static int native_ad_layout = R.layout.native_ad_layout;
    public static int pagerItem = R.layout.pager_item;
    public static int share_layout = R.layout.share_layout;
    public static int sixFrameLayout = R.layout.six_frame_layout;
    public static int splash_layout = R.layout.splash_layout;
    public static int threeFrameLayout = R.layout.three_frame_layout;
    public static int twoFrameLayout = R.layout.two_frame_layout;
    public static int v0 = R.layout.v0;
    public static int y0 = R.layout.y0;
    public static int shapeLayout = R.layout.shape_layout;
    public static int exitLayout = R.layout.exit_layout;
}
