/*
 * Wraps an SVG so callers get a Picture without touching AndroidSVG; every getPicture call renders
 * the document again.
 */
package app.picture;

import android.graphics.Picture;

import com.caverock.androidsvg.SVG;

/**
 * A parsed SVG document that renders to a Picture at the document's own size.
 */
public class PictureSource {
    private final SVG svg;

    public PictureSource(SVG svg) {
        this.svg = svg;
    }

    public Picture getPicture() {
        return svg.renderToPicture();
    }
}
