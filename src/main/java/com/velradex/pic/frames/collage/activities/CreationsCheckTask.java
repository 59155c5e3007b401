/*
 * Counts the images the media store lists in either of two album folders, then opens the creations
 * screen. doInBackground returns true when at least one matching image exists. onPostExecute
 * passes that result to handleCheckResult. If images exist, it shows an interstitial whose
 * CreationsOpenListener opens the screen once the ad closes; otherwise it opens the screen
 * directly. Either way it then clears the launcher's pending-task slot, so a later tap can start a
 * new check.
 */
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
    /**
     * Gives access to the launcher activity whose content resolver is queried and whose
     * pending-task slot is cleared afterwards.
     */
    final CreationsPermissionCallback permissionCallback;

    CreationsCheckTask(CreationsPermissionCallback cb) {
        permissionCallback = cb;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public void onPostExecute(Object hasMedia) {
        handleCheckResult((Boolean) hasMedia);
    }

    @Override
    public Boolean doInBackground() {
        int count = 0;
        try {

            // Only one column is requested because just the row count is read.
            String[] projection = {
                    MediaStore.Images.Media.DISPLAY_NAME
            };

            String selection = MediaStore.Images.Media.BUCKET_DISPLAY_NAME
                    + "=? OR "
                    + MediaStore.Images.Media.BUCKET_DISPLAY_NAME
                    + "=? ";

            // Bound to the two "?" placeholders in selection, in order.
            String[] folderNames = {"Pic Frames Collage NL", "Pic Frames Collage"};

            Cursor cursor = permissionCallback.activity.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    selection,
                    folderNames,
                    MediaStore.MediaColumns.DATE_TAKEN + " DESC");

            if (cursor != null) {
                count = cursor.getCount();
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null cursor or any exception leaves count at 0, so the task reports no media.
        return count > 0;
    }

    public void handleCheckResult(Boolean hasMedia) {
        try {
            //check async result and perform associated ui task
            if (hasMedia) {
                PicFramesCollageApplication.getInstance().getAdsManager().showInterstitial(new CreationsOpenListener(this), 1);
            } else {
                try {
                    Intent intent = new Intent(permissionCallback.activity.getApplicationContext(), ShowCreationsActivity.class);
                    permissionCallback.activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            LauncherActivity.setCreationsCheckTask(permissionCallback.activity, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
