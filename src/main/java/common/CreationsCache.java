/*
 * A process-wide holder of two raw lists, created by init and read through getInstance.
 * getInstance returns null until init has run, so init must come first. Both lists are null until
 * set and are stored by reference.
 */
package common;

import java.util.ArrayList;

/**
 * Keeps the creations list (ShowCreationsActivity's grid, CreationShareActivity's pager) and the
 * grid's selection across recreation.
 */
public class CreationsCache {

    private static CreationsCache instance;
    private ArrayList mediaList;
    private ArrayList selectedList;

    /**
     * Repeat calls keep the existing instance and its lists.
     */
    public static void init() {
        if (instance == null) {
            instance = new CreationsCache();
        }
    }

    public static CreationsCache getInstance() {
        return instance;
    }

    public ArrayList getMediaList() {
        return mediaList;
    }

    public void setMediaList(ArrayList mediaList) {
        this.mediaList = mediaList;
    }

    public ArrayList getSelectedList() {
        return selectedList;
    }

    public void setSelectedList(ArrayList selectedList) {
        this.selectedList = selectedList;
    }
}
