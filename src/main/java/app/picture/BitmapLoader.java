/*
 * Parses a raw SVG resource with AndroidSVG and wraps the result for rendering. A parse error
 * becomes the unchecked SvgLoadException, so callers need no throws clause or catch.
 */
package app.picture;

import android.content.res.Resources;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

/**
 * Loads the SVG masks kept in res/raw.
 */
public class BitmapLoader {

    public static PictureSource loadFromResource(Resources resources, int rawId) {
        try {
            return new PictureSource(SVG.getFromResource(resources, rawId));
        } catch (SVGParseException e) {
            throw new SvgLoadException(e);
        }
    }
}
