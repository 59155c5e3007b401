// Stand-in for the Google Mobile Ads SDK: a banner view. It never has an ad: a load does nothing,
// no listener call follows, and the view stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
    }

    /**
     * There is no check here; the SDK throws unless both size and unit id are set.
     */
    public void loadAd(AdRequest request) {
    }

    public void destroy() {
    }
}
