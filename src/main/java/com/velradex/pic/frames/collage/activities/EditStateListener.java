package com.velradex.pic.frames.collage.activities;

import collage.GridItem;
import collage.CollageView;

/**
 * 编辑状态监听器
 * 监听网格编辑状态的变化事件
 */
class EditStateListener implements CollageView.OnItemActionListener {
    final MainActivity activity;

    EditStateListener(MainActivity b) {
        activity = b;
    }

    @Override
    public void onItemAdded(GridItem grid) {
    }
    @Override
    public void onItemSelected(GridItem grid) {
    }
    @Override
    public void onItemRemoved(GridItem grid) {
    }

    /**
     * Releasing a grid item ends edit mode on the current editing view, if there is one. All other
     * callbacks are no-ops.
     */
    @Override
    public void onItemReleased(GridItem grid) {
        if (MainActivity.getEditingView(activity) != null) {
            MainActivity.getEditingView(activity).setInEdit(false);
        }
    }
    @Override
    public void onItemTouched(GridItem grid) {
    }

    @Override
    public void onItemScaled(GridItem grid) {
    }
    @Override
    public void onItemFlipped(GridItem grid) {
    }
    @Override
    public void onItemDoubleTapped(GridItem grid) {
    }
}
