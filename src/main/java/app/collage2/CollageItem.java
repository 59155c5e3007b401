/*
 * A mutable, serializable record of one collage element's placement and look: position, size,
 * rotation, scale, opacity, alpha, stacking order, name and id. It holds no logic. Most fields
 * have a plain getter and setter, and implementing Serializable lets the whole object, including
 * its list, be written with Java serialization.
 */
package app.collage2;

import java.io.Serializable;
import java.util.ArrayList;

public class CollageItem implements Serializable {
    /**
     * Opacity (float) and alpha (int) are stored separately, and neither setter updates the other.
     */
    private float opacity;
    private int alpha;
    private int zIndex;
    private int order;
    private String name;
    /**
     * A raw list with no accessor in this class. It is created empty for each instance and is
     * written along with the object when serialized, so any element put in it must itself be
     * serializable.
     */
    private ArrayList linkedItems = new ArrayList();
    private int id;
    private int x;
    private int y;
    private int width;
    private int height;
    private int rotation;
    private float scaleY;
    private float scaleX;

    /**
     * The rotation is stored as whole degrees with no normalization, so 370 stays 370 and -90
     * stays -90.
     */
    public void setRotation(int deg) {
        rotation = deg;
        return;
    }

    public int getRotation() {
        return rotation;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getY() {
        return y;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public int getAlpha() {
        return alpha;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getOrder() {
        return this.order;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getX() {
        return x;
    }

    public void setScaleY(float y) {
        this.scaleY = y;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public float getOpacity() {
        return opacity;
    }

    public void setScaleX(float x) {
        this.scaleX = x;
    }

    public float getScaleX() {
        return scaleX;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    public int getZIndex() {
        return zIndex;
    }

}
