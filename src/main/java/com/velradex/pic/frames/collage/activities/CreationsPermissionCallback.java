/*
 * Connects the permission helper's ready signal to a background creations check. The pending task
 * is kept in the activity and reached through its static accessors, so every onReady sees the same
 * slot.
 */
package com.velradex.pic.frames.collage.activities;

import common.TaskRunner;

import permissions.PermissionHelper;

/**
 * 启动作品检查任务，若已有任务在运行则忽略
 */
class CreationsPermissionCallback implements PermissionHelper.Callback {
    final LauncherActivity activity;

    CreationsPermissionCallback(LauncherActivity activity) {
        this.activity = activity;
    }

    /**
     * Starts a creations check only when none is pending. The task clears the slot once it has
     * handled its result.
     */
    @Override
    public void onReady() {
        if (LauncherActivity.getCreationsCheckTask(activity) == null) {
            LauncherActivity.setCreationsCheckTask(activity, new CreationsCheckTask(this));
            TaskRunner.execute(LauncherActivity.getCreationsCheckTask(activity));
        }
    }
}
