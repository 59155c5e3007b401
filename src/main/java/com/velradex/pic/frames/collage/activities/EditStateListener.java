/*
 * Listens to collage item events and acts only on release, switching off edit mode on
 * MainActivity's current editing view if there is one; the other seven events are ignored.
 */
package com.velradex.pic.frames.collage.activities;

import sticker.CollageView;
import sticker.Sticker;

/**
 * 编辑状态监听器
 * 监听网格编辑状态的变化事件
 */
class EditStateListener implements CollageView.OnItemActionListener {
    final MainActivity activity;

    EditStateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAdded(Sticker sticker) {
    }
    @Override
    public void onItemSelected(Sticker sticker) {
    }
    @Override
    public void onItemRemoved(Sticker sticker) {
    }

    @Override
    public void onItemReleased(Sticker sticker) {
        // The null check covers a release that happens while MainActivity has no editing view.
        if (MainActivity.getEditingView(activity) != null) {
            MainActivity.getEditingView(activity).setInEdit(false);
        }
    }
    @Override
    public void onItemTouched(Sticker sticker) {
    }

    @Override
    public void onItemScaled(Sticker sticker) {
    }
    @Override
    public void onItemFlipped(Sticker sticker) {
    }
    @Override
    public void onItemDoubleTapped(Sticker sticker) {
    }
}
