/*
 * Opens the creations screen after an interstitial closes, reaching the launcher through the check
 * task's permission callback; a failed launch is caught and printed.
 */
package com.velradex.pic.frames.collage.activities;

import android.content.Intent;

import com.velradex.pic.frames.collage.ads.AdsManager;

/**
 * 广告关闭后打开作品页面
 */
class CreationsOpenListener implements AdsManager.AdCloseListener {

    final CreationsCheckTask checkTask;

    CreationsOpenListener(CreationsCheckTask checkTask) {
        this.checkTask = checkTask;
    }

    @Override
    public void onAdClosed() {
        try {
            Intent intent = new Intent(checkTask.permissionCallback.activity.getApplicationContext(), ShowCreationsActivity.class);
            checkTask.permissionCallback.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
