package com.velradex.pic.frames.collage.activities;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;

import com.velradex.pic.frames.collage.application.PicFramesCollageApplication;

import common.TaskRunner;

/**
 * 创作检查任务
 * 异步检查是否存在已保存的创作内容
 */
class CreationsCheckTask extends TaskRunner.Task {
    final AdsReadyCallback adsReadyCallback;

    CreationsCheckTask(AdsReadyCallback cb) {
        adsReadyCallback = cb;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public void onPostExecute(Object hasMedia) {
        handleCheckResult((Boolean) hasMedia);
    }

    /**
     * Counts images in either app album. A failed query or a null cursor counts as zero, so the
     * creations page opens without an interstitial.
     */
    @Override
    public Boolean doInBackground() {
        int count = 0;
        try {

            String[] availableMedia_PROJECTION = {
                    MediaStore.Images.Media.DISPLAY_NAME
            };

            String SELECTION = MediaStore.Images.Media.BUCKET_DISPLAY_NAME
                    + "=? OR "
                    + MediaStore.Images.Media.BUCKET_DISPLAY_NAME
                    + "=? ";

            // Bound to the two "?" placeholders in SELECTION, in order.
            String foldername[] = {"Pic Frames Collage NL", "Pic Frames Collage"};

            Cursor c = adsReadyCallback.activity.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    availableMedia_PROJECTION,
                    SELECTION,
                    foldername,
                    MediaStore.MediaColumns.DATE_TAKEN + " DESC");

            if (c != null) {
                count = c.getCount();
                c.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count > 0;
    }

    /**
     * With saved images, an interstitial is shown first and the page opens when it closes.
     * Otherwise the page opens at once.
     */
    public void handleCheckResult(Boolean hasMedia) {
        try {
            //check async result and perform associated ui task
            if (hasMedia) {
                PicFramesCollageApplication.getInstance().getAdsManager().showInterstitial(new CreationsOpenListener(this), 1);
            } else {
                try {
                    Intent intent = new Intent(adsReadyCallback.activity.getApplicationContext(), ShowCreationsActivity.class);
                    adsReadyCallback.activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Clears the pending task in both branches, so the next tap on the card can start a
            // new check.
            LauncherActivity.setPendingAdTask(adsReadyCallback.activity, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
