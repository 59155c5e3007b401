package common;

import java.util.ArrayList;

/**
 * Keeps CreationShareActivity's pager list across recreation.
 */
public class MediaCache {

    private static MediaCache instance;
    private ArrayList mediaList;

    public static void init() {
        if (instance == null) {
            instance = new MediaCache();
        }
    }

    public static MediaCache getInstance() {
        return instance;
    }

    public ArrayList getMediaList() {
        return mediaList;
    }

    public void setMediaList(ArrayList mediaList) {
        this.mediaList = mediaList;
    }
}
