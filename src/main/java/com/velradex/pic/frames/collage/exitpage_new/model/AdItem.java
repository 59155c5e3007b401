/*
 * Adds setter aliases that forward to AppItem's own setters and store nothing of their own.
 */
package com.velradex.pic.frames.collage.exitpage_new.model;

import model.AppItem;

/** model.AppItem under the older home screen's names. */
public class AdItem extends AppItem {

    public void setIconLink(String iconLink) {
        setAppIconLink(iconLink);
    }

    public void setVersion(int version) {
        setVersionNumber(version);
    }
}
