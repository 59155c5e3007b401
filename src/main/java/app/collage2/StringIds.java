/*
 * Seven string resource ids, each field named exactly like its R.string entry. AdsManager reads
 * nativeAdUnitId as the unit id for its native ad requests.
 */
package app.collage2;

import com.velradex.pic.frames.collage.R;

/** Resource ids read by the code under this table's names, each pointing at the generated R. */
public abstract class StringIds {
    public static int MESSAGE = R.string.MESSAGE;
    public static int TITLE = R.string.TITLE;
    public static int ad_unit_id = R.string.ad_unit_id;
    public static int image_load_failed = R.string.image_load_failed;
    public static int nativeAdUnitId = R.string.nativeAdUnitId;
    public static int permissionRationale = R.string.permissionRationale;
    public static int storeLink = R.string.storeLink;
}
