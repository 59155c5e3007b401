/*
 * Adapts ScriptParser's callbacks to AdLoadListener: a successful parse is reported as two calls,
 * and a failure is dropped.
 */
package com.velradex.pic.frames.collage.exitpage_new;

import android.content.Context;

import com.velradex.pic.frames.collage.exitpage_new.listener.AdLoadListener;

import listeners.ScriptListener;
import scripts.ScriptParser;

/** scripts.ScriptParser under the older home screen's names. */
public class AdFetcher extends ScriptParser {
    /**
     * These point at the parser's own arrays, not copies, so a change through either name is seen
     * through both.
     */
    public static final String[] appNames = APP_NAMES;
    public static final String[] playStoreLinks = PLAY_STORE_LINKS;

    public AdFetcher(Context context, AdLoadListener listener) {
        super(context, new ScriptListener() {
            @Override
            public void onSuccess() {
                // Always in this order, the file update first and the fetch second.
                listener.onAdsFileUpdated();
                listener.onAdsFetched();
            }

            // A failed refresh produces no callback at all.
            @Override
            public void onFailure() {
            }
        });
    }
}
