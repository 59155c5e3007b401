/*
 * Mutable bean that fills the frame grid. Every field starts at zero or null until its setter
 * runs, so an item built without setLayout has a null layout.
 */
package app.collage2;

/**
 * One tile of the frame grid: the frame's drawable, its index (within its own group, or the global
 * index for a favourite), the favourite flag (1 or 0), its title and its layout.
 */
public class FrameItem {
    private int drawableId;
    private int position;
    /**
     * The same 1-or-0 int flag that FavouriteFrame stores, so it copies across without conversion.
     */
    private int favourite;
    private String title;
    private AppConstants.CollageLayout layout;

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getFavourite() {
        return favourite;
    }

    public void setFavourite(int favourite) {
        this.favourite = favourite;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public AppConstants.CollageLayout getLayout() {
        return layout;
    }

    public void setLayout(AppConstants.CollageLayout layout) {
        this.layout = layout;
    }
}
