/*
 * Immutable value that maps one-to-one onto a favourites table row. title is package-visible and
 * is read directly by the store when it inserts a row.
 */
package app.collage2;

/**
 * One stored favourite: the frame's drawable, its layout's enum name, its title, its global index
 * (the "pos" a frame tap sends) and the favourite flag.
 */
public class FavouriteFrame {
    private final int drawableId;
    private final String layoutName;
    final String title;
    private final int position;
    /**
     * An int flag rather than a boolean, matching the INTEGER column it is stored in.
     */
    private final int favourite;

    public FavouriteFrame(int drawableId, String layoutName, String title, int position, int favourite) {
        this.drawableId = drawableId;
        this.layoutName = layoutName;
        this.title = title;
        this.position = position;
        this.favourite = favourite;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public String getLayoutName() {
        return layoutName;
    }

    public int getPosition() {
        return position;
    }

    public int getFavourite() {
        return favourite;
    }
}
