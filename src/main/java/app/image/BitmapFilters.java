/*
 * Produces a filtered copy of an Android bitmap, with the effect picked by an integer code from 1
 * to 21. applyFilter is the only entry point, and each switch case uses one of two patterns. Some
 * cases walk the pixels one at a time with getPixel and setPixel, doing the arithmetic inline or
 * through a ColorMatrix drawn on a Canvas. The others load all pixels into an int array, pass it
 * with the width and height to a filter object from the effects package, and write the returned
 * array into a new or copied bitmap. The static pixel and channel fields are scratch space for the
 * inline loops.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import app.collage2.ConvolutionFilter;
import effects.ArrayFilter;
import effects.BoxBlurFilter;
import effects.BrightnessFilter;
import effects.EdgeDetectFilter;
import effects.EmbossFilter;
import effects.LevelsFilter;
import effects.MedianFilter;
import effects.MosaicFilter;
import effects.NoiseFilter;
import effects.PixelFilter;
import effects.PixelTransform;
import effects.SimpleBlurFilter;
import effects.SmoothFilter;
import effects.UnsharpMaskFilter;
import imaging.PixelExtractor;

/**
 * Declared abstract and holding only static members, so it is used through the class and never
 * instantiated.
 */
public abstract class BitmapFilters {

	/**
	 * Per-pixel scratch values shared by every loop in applyFilter; each call overwrites them, so
	 * they carry no meaning between calls.
	 */
	private static int pixel;
	private static int pixelX;
	private static int pixelY;
	private static int alpha;
	private static int red;
	private static int green;
	private static int blue;

	/**
	 * Applies the filter of the given type. Returns the source bitmap when no
	 * result bitmap could be created; a failure while filtering returns the
	 * partly filtered result.
	 */
	public static Bitmap applyFilter(int type, Bitmap bitmap) {
		Bitmap bitmapFinal = null;
		try {
			// Every case assigns bitmapFinal before its pixel work starts, so an exception partway
			// through still leaves a partly written bitmap for the return below.
			switch (type) {
			case 1:
				// Even the unchanged result is a new mutable ARGB_8888 copy, so the caller always
				// gets a bitmap it can draw on.
				bitmapFinal = bitmap.copy(Bitmap.Config.ARGB_8888, true);
				break;
			case 2: {
				// The transform is called once per pixel with that pixel's coordinates, so the
				// filter can vary by position as well as by colour.
				bitmapFinal = Bitmap.createBitmap(bitmap.getWidth(),
						bitmap.getHeight(), bitmap.getConfig());
				PixelTransform pt = new PixelTransform();
				for (pixelY = 0; pixelY < bitmap.getHeight(); pixelY++)
					for (pixelX = 0; pixelX < bitmap.getWidth(); pixelX++) {
						bitmapFinal
								.setPixel(pixelX, pixelY, pt.filterRGB(pixelX, pixelY,
										bitmap.getPixel(pixelX, pixelY)));
					}
			}
				break;
			case 3:
				bitmapFinal = Bitmap.createBitmap(bitmap.getWidth(),
						bitmap.getHeight(), bitmap.getConfig());
				// Cases 3 and 4 differ only in which channel's high level is 127 (red here, green
				// in case 4), with every other level 0.
				LevelsFilter lf = new LevelsFilter();
				lf.setRedHigh(127);
				lf.setGreenHigh(0);
				lf.setBlueHigh(0);
				lf.setRedLow(0);
				lf.setGreenLow(0);
				lf.setBlueLow(0);
				for (pixelY = 0; pixelY < bitmap.getHeight(); pixelY++)
					for (pixelX = 0; pixelX < bitmap.getWidth(); pixelX++) {
						bitmapFinal
								.setPixel(pixelX, pixelY, lf.filterRGB(pixelX, pixelY,
										bitmap.getPixel(pixelX, pixelY)));
					}
				break;
			case 4:
				// Copying instead of creating a blank bitmap makes no difference to the output,
				// because the loop below overwrites every pixel.
				bitmapFinal = bitmap.copy(Bitmap.Config.ARGB_8888, true);
				LevelsFilter lf1 = new LevelsFilter();
				lf1.setRedHigh(0);
				lf1.setGreenHigh(127);
				lf1.setBlueHigh(0);
				lf1.setRedLow(0);
				lf1.setGreenLow(0);
				lf1.setBlueLow(0);
				for (pixelY = 0; pixelY < bitmap.getHeight(); pixelY++)
					for (pixelX = 0; pixelX < bitmap.getWidth(); pixelX++) {
						bitmapFinal
								.setPixel(pixelX, pixelY, lf1.filterRGB(pixelX, pixelY,
										bitmap.getPixel(pixelX, pixelY)));
					}
				break;
			case 5:
				// Three blur passes in a row, each feeding its output to the next, widen the blur;
				// the result is always ARGB_8888 whatever the source config was.
				BoxBlurFilter sbf = new SimpleBlurFilter();
				int pixelData[] = PixelExtractor.getPixels(bitmap);
				for (int i = 0; i < 3; i++)
					pixelData = sbf.blur(pixelData, bitmap.getWidth(),
							bitmap.getHeight());

				bitmapFinal = Bitmap.createBitmap(pixelData,
						bitmap.getWidth(), bitmap.getHeight(),
						Bitmap.Config.ARGB_8888);
				break;
			case 6: {
				// The emboss filter works on the whole pixel array at once, because each output
				// pixel depends on its neighbours.
				EmbossFilter emb = new EmbossFilter();
				int pixels[] = PixelExtractor.getPixels(bitmap);

				pixels = emb.filter(pixels, bitmap.getWidth(),
						bitmap.getHeight());
				bitmapFinal = Bitmap.createBitmap(pixels,
						bitmap.getWidth(), bitmap.getHeight(),
						Bitmap.Config.ARGB_8888);
			}
				break;
			case 7:
				// grayscale with raised green and blue
				bitmapFinal = Bitmap.createBitmap(bitmap.getWidth(),
						bitmap.getHeight(), bitmap.getConfig());
				for (pixelX = 0; pixelX < bitmap.getWidth(); pixelX++)
					for (pixelY = 0; pixelY < bitmap.getHeight(); pixelY++) {
						pixel = bitmap.getPixel(pixelX, pixelY);
						alpha = Color.alpha(pixel);
						red = Color.red(pixel);
						green = Color.green(pixel);
						blue = Color.blue(pixel);
						// Weighted luminance: pure red (255,0,0) gives (int) 76.5 = 76, and white
						// gives 255, so the gray value always stays within 0 to 255 before any
						// boost is added.
						red = green = blue = (int) (0.3 * red + 0.59 * green + 0.11 * blue);
						if ((red += 0) > 255) {
							red = 255;
						}
						// Gray 200 plus 110 is 310 and is clamped to 255, while gray 76 becomes
						// 186; red keeps the plain gray value, which tints the image toward cyan.
						if ((green += 110) > 255) {
							green = 255;
						}
						if ((blue += 110) > 255) {
							blue = 255;
						}
						bitmapFinal.setPixel(pixelX, pixelY,
								Color.argb(alpha, red, green, blue));
					}
				break;
			case 8:
				// grayscale with raised red and blue
				bitmapFinal = Bitmap.createBitmap(bitmap.getWidth(),
						bitmap.getHeight(), bitmap.getConfig());
				for (pixelX = 0; pixelX < bitmap.getWidth(); pixelX++)
					for (pixelY = 0; pixelY < bitmap.getHeight(); pixelY++) {
						pixel = bitmap.getPixel(pixelX, pixelY);
						alpha = Color.alpha(pixel);
						red = Color.red(pixel);
						green = Color.green(pixel);
						blue = Color.blue(pixel);
						red = green = blue = (int) (0.3 * red + 0.59 * green + 0.11 * blue);
						// Same scheme as case 7 with red and blue boosted by 110 instead, so gray
						// 76 becomes (186,76,186).
						if ((red += 110) > 255) {
							red = 255;
						}
						if ((green += 0) > 255) {
							green = 255;
						}
						if ((blue += 110) > 255) {
							blue = 255;
						}
						bitmapFinal.setPixel(pixelX, pixelY,
								Color.argb(alpha, red, green, blue));
					}
				break;
			case 9:
				// grayscale with raised green
				bitmapFinal = Bitmap.createBitmap(bitmap.getWidth(),
						bitmap.getHeight(), bitmap.getConfig());
				for (pixelX = 0; pixelX < bitmap.getWidth(); pixelX++)
					for (pixelY = 0; pixelY < bitmap.getHeight(); pixelY++) {
						pixel = bitmap.getPixel(pixelX, pixelY);
						alpha = Color.alpha(pixel);
						red = Color.red(pixel);
						green = Color.green(pixel);
						blue = Color.blue(pixel);
						red = green = blue = (int) (0.3 * red + 0.59 * green + 0.11 * blue);
						if ((red += 0) > 255) {
							red = 255;
						}
						// A smaller boost on green only: gray 76 becomes (76,126,76), and grays
						// from 206 up clamp green to 255.
						if ((green += 50) > 255) {
							green = 255;
						}
						if ((blue += 0) > 255) {
							blue = 255;
						}
						bitmapFinal.setPixel(pixelX, pixelY,
								Color.argb(alpha, red, green, blue));
					}
				break;
			case 10:
				// invert colours
				bitmapFinal = Bitmap.createBitmap(bitmap.getWidth(),
						bitmap.getHeight(), bitmap.getConfig());
				for (pixelX = 0; pixelX < bitmap.getWidth(); pixelX++)
					for (pixelY = 0; pixelY < bitmap.getHeight(); pixelY++) {
						pixel = bitmap.getPixel(pixelX, pixelY);
						red = Color.red(pixel);
						green = Color.green(pixel);
						blue = Color.blue(pixel);
						alpha = Color.alpha(pixel);
						// Alpha is kept and each colour channel is mirrored, so (10,200,255)
						// becomes (245,55,0).
						bitmapFinal.setPixel(pixelX, pixelY, Color.argb(alpha,
								255 - red, 255 - green, 255 - blue));
					}

				break;
			case 11: {
				bitmapFinal = Bitmap.createBitmap(bitmap.getWidth(),
						bitmap.getHeight(), bitmap.getConfig());
				for (pixelX = 0; pixelX < bitmap.getWidth(); pixelX++)
					for (pixelY = 0; pixelY < bitmap.getHeight(); pixelY++) {
						pixel = bitmap.getPixel(pixelX, pixelY);
						alpha = Color.alpha(pixel);
						red = Color.red(pixel);
						green = Color.green(pixel);
						blue = Color.blue(pixel);
						red = green = blue = (int) (0.3 * red + 0.59 * green + 0.11 * blue);
						bitmapFinal.setPixel(pixelX, pixelY,
								Color.argb(alpha, red, green, blue));
					}
				Canvas c = new Canvas(bitmapFinal);
				float redf = 1.0f;
				float greenf = 1.0f;
				float bluef = 0.8f;
				float alphaf = 0.0f;
				float rf = 0.0f;
				float gf = 0.0f;
				float bf = 0.0f;
				float af = 0.0f;
				// grayscale, then blue scaled down
				float colorVals[] = { redf, rf, gf, bf, alphaf, rf, greenf, bf,
						af, alphaf, rf, gf, bluef, bf, alphaf, 0.0F, 0.0F, 0.0F,
						1.0F, 0.0F };
				// The 4x5 matrix rows are R'=R, G'=G, B'=0.8B and A'=A, so after the grayscale
				// pass a gray of 200 becomes (200,200,160).
				ColorMatrix colorMatrix = new ColorMatrix();
				colorMatrix.setSaturation(0);
				// postConcat applies the desaturation first and the blue scaling after it, so the
				// tint acts on gray input.
				colorMatrix.postConcat(new ColorMatrix(colorVals));
				ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(
						colorMatrix);
				Paint paint = new Paint();
				paint.setAntiAlias(true);
				paint.setColorFilter(colorFilter);
				// Drawing the bitmap onto its own canvas through the colour filter is what applies
				// the matrix; the loop above only produced the gray base.
				c.drawBitmap(bitmapFinal, 0, 0, paint);
			}
				break;
			case 12: {
				bitmapFinal = Bitmap.createBitmap(bitmap.getWidth(),
						bitmap.getHeight(), bitmap.getConfig());
				for (pixelX = 0; pixelX < bitmap.getWidth(); pixelX++)
					for (pixelY = 0; pixelY < bitmap.getHeight(); pixelY++) {
						pixel = bitmap.getPixel(pixelX, pixelY);
						alpha = Color.alpha(pixel);
						red = Color.red(pixel);
						green = Color.green(pixel);
						blue = Color.blue(pixel);
						red = green = blue = (int) (0.3 * red + 0.59 * green + 0.11 * blue);
						bitmapFinal.setPixel(pixelX, pixelY,
								Color.argb(alpha, red, green, blue));
					}
				Canvas canvas = new Canvas(bitmapFinal);
				float redf = 255;
				float greenf = 255;
				float bluef = 255;
				float alphaf = 1.0f;
				float const_ = -32640;
				float rf = 0.0f;
				float gf = 0.0f;
				float bf = 0.0f;
				// grayscale, then thresholded to black and white
				float colorVals[] = { redf, rf, gf, alphaf, const_, rf, greenf, bf,
						alphaf, const_, rf, gf, bluef, alphaf, const_, 0.0F, 0.0F,
						0.0F, 1.0F, 0.0F };
				// Each colour row computes 255*C + A - 32640, and the result is clamped to 0..255.
				// For an opaque pixel (A=255), C=127 gives 32385+255-32640 = 0 and C=128 gives
				// 255. Every gray of 128 or more turns white and every lower gray turns black.
				ColorMatrix colorMatrix = new ColorMatrix();
				colorMatrix.setSaturation(0);
				colorMatrix.postConcat(new ColorMatrix(colorVals));
				ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(
						colorMatrix);
				Paint paint = new Paint();
				paint.setAntiAlias(true);
				paint.setColorFilter(colorFilter);
				canvas.drawBitmap(bitmapFinal, 0, 0, paint);
			}
				break;
			case 13:
				// A two-stage chain: the transform is applied to the source pixels into a mutable
				// copy, and that copy's pixels, not the original's, are then sharpened into
				// bitmapFinal.
				int w = bitmap.getWidth();
				int h = bitmap.getHeight();
				Bitmap source = bitmap.copy(Bitmap.Config.ARGB_8888, true);
				ArrayFilter tf = new PixelTransform();
				int p[] = new int[w * h];
				bitmap.getPixels(p, 0, w, 0, 0, w, h);
				source.setPixels(tf.filter(p, w, h), 0, w, 0, 0, w, h);
				bitmapFinal = source.copy(Bitmap.Config.ARGB_8888, true);
				UnsharpMaskFilter usf = new UnsharpMaskFilter();
				usf.setUseAlpha(false);
				usf.setPremultiplyAlpha(true);
				usf.setAmount(0.5f);
				usf.setRadius(4.5f);
				// A fresh array is read from source so the sharpen step sees the transformed
				// pixels rather than the array passed to the transform.
				p = new int[w * h];
				source.getPixels(p, 0, w, 0, 0, w, h);
				bitmapFinal.setPixels(usf.sharpen(p, w, h), 0, w, 0, 0, w, h);
				break;
			case 14:
				bitmapFinal = Bitmap.createBitmap(bitmap.getWidth(),
						bitmap.getHeight(), bitmap.getConfig());
				int width = bitmap.getWidth();
				int height = bitmap.getHeight();
				// gamma curve lookup tables
				int[] redGamma = new int[256];
				int[] greenGamma = new int[256];
				int[] blueGamma = new int[256];
				// All three tables hold the same curve, value = round(255 * (i/255)^(5/3)); i=128
				// maps to 81, while 0 and 255 map to themselves, so midtones darken and the ends
				// stay fixed.
				for (int i = 0; i < 256; i++) {
					double j = i / 255.0d;
					// Math.min caps the rounded value at 255, because 255 gives 255.5 before the
					// cast.
					redGamma[i] = Math.min(
							255,
							(int) (Math.pow(j, 5.0D / 3) * 255 + 0.5d));
					greenGamma[i] = Math.min(
							255,
							(int) (Math.pow(j, 5.0D / 3) * 255 + 0.5d));
					blueGamma[i] = Math.min(
							255,
							(int) (Math.pow(j, 5.0D / 3) * 255 + 0.5d));
				}
				for (int i = 0; i < width; i++)
					for (int j = 0; j < height; j++) {
						int pc = bitmap.getPixel(i, j);
						bitmapFinal.setPixel(i, j, Color.argb(Color.alpha(pc),
								redGamma[Color.red(pc)], greenGamma[Color.green(pc)],
								blueGamma[Color.blue(pc)]));
					}

				break;
			case 15:
				bitmapFinal = Bitmap.createBitmap(bitmap.getWidth(),
						bitmap.getHeight(), bitmap.getConfig());
				// Only two kernel cells are non-zero and they cancel out (-2 and +2), and 95 is
				// added as an offset.
				ConvolutionFilter cf = new ConvolutionFilter(3);
				cf.setAll(0.0);
				cf.matrix[0][0] = -2.0;
				cf.matrix[1][1] = 2.0;
				cf.factor = 1.0;
				cf.offset = 95.0;
				// apply returns nothing and leaves its output in the static
				// ConvolutionFilter.result, so that field must be read right after this call; the
				// bitmap created above is replaced.
				ConvolutionFilter.apply(bitmap, cf);
				bitmapFinal = ConvolutionFilter.result;
				break;
			case 16:
				// Cases 16 to 21 share one pattern: make a mutable ARGB_8888 copy, read the source
				// pixels row by row with stride equal to the width, filter them, and write the
				// array back over the copy.
				bitmapFinal = bitmap.copy(Bitmap.Config.ARGB_8888, true);
				SmoothFilter sf = new SmoothFilter();
				sf.setAmount(0.2f);
				// p1 is declared here and only reassigned in cases 17 to 21, which share the
				// switch scope, so removing this case means moving the declaration.
				int[] p1 = new int[bitmap.getWidth() * bitmap.getHeight()];
				bitmap.getPixels(p1, 0, bitmap.getWidth(), 0, 0,
						bitmap.getWidth(), bitmap.getHeight());
				bitmapFinal.setPixels(sf.smooth(p1, bitmap.getWidth(),
						bitmap.getHeight()), 0, bitmap.getWidth(), 0, 0,
						bitmap.getWidth(), bitmap.getHeight());
				break;
			case 17:
				bitmapFinal = bitmap.copy(Bitmap.Config.ARGB_8888, true);
				MedianFilter mf = new MedianFilter();
				mf.setRadius(2);
				p1 = new int[bitmap.getWidth() * bitmap.getHeight()];
				bitmap.getPixels(p1, 0, bitmap.getWidth(), 0, 0,
						bitmap.getWidth(), bitmap.getHeight());
				bitmapFinal.setPixels(
						mf.filter(p1, bitmap.getWidth(), bitmap.getHeight()),
						0, bitmap.getWidth(), 0, 0, bitmap.getWidth(),
						bitmap.getHeight());
				break;
			case 18:
				bitmapFinal = bitmap.copy(Bitmap.Config.ARGB_8888, true);
				NoiseFilter nf = new NoiseFilter();
				nf.setAmount(0.2f);
				p1 = new int[bitmap.getWidth() * bitmap.getHeight()];
				bitmap.getPixels(p1, 0, bitmap.getWidth(), 0, 0,
						bitmap.getWidth(), bitmap.getHeight());
				bitmapFinal.setPixels(
						nf.filter(p1, bitmap.getWidth(), bitmap.getHeight()),
						0, bitmap.getWidth(), 0, 0, bitmap.getWidth(),
						bitmap.getHeight());
				break;
			case 19:
				bitmapFinal = bitmap.copy(Bitmap.Config.ARGB_8888, true);
				PixelFilter ef = new EdgeDetectFilter();

				p1 = new int[bitmap.getWidth() * bitmap.getHeight()];
				bitmap.getPixels(p1, 0, bitmap.getWidth(), 0, 0,
						bitmap.getWidth(), bitmap.getHeight());
				bitmapFinal.setPixels(
						ef.filter(p1, bitmap.getWidth(), bitmap.getHeight()),
						0, bitmap.getWidth(), 0, 0, bitmap.getWidth(),
						bitmap.getHeight());
				break;
			case 20:
				bitmapFinal = bitmap.copy(Bitmap.Config.ARGB_8888, true);
				BrightnessFilter brightnessFilter = new BrightnessFilter();
				brightnessFilter.setBrightness(200.0f);
				p1 = new int[bitmap.getWidth() * bitmap.getHeight()];
				bitmap.getPixels(p1, 0, bitmap.getWidth(), 0, 0,
						bitmap.getWidth(), bitmap.getHeight());
				bitmapFinal.setPixels(
						brightnessFilter.filter(p1, bitmap.getWidth(), bitmap.getHeight()),
						0, bitmap.getWidth(), 0, 0, bitmap.getWidth(),
						bitmap.getHeight());
				break;
			case 21:
				bitmapFinal = bitmap.copy(Bitmap.Config.ARGB_8888, true);
				// No setters are called on the mosaic filter, so it runs with its constructor
				// defaults.
				ArrayFilter filter = new MosaicFilter();

				p1 = new int[bitmap.getWidth() * bitmap.getHeight()];
				bitmap.getPixels(p1, 0, bitmap.getWidth(), 0, 0,
						bitmap.getWidth(), bitmap.getHeight());
				bitmapFinal.setPixels(
						filter.filter(p1, bitmap.getWidth(), bitmap.getHeight()),
						0, bitmap.getWidth(), 0, 0, bitmap.getWidth(),
						bitmap.getHeight());
				break;
			}
		} catch (Exception e) {
			// The exception is only logged; the method still returns normally with whatever
			// bitmapFinal holds.
			e.printStackTrace();
		}
		// A code outside 1 to 21 matches no case, so the same source object comes back rather than
		// a copy.
		return bitmapFinal != null ? bitmapFinal : bitmap;
	}

}
