/*
 * Loads the background SVG resource once and renders it at its native document size. Callers apply
 * their own scaling and rotation to the canvas before drawing.
 */
package svg;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.mitetec.altitude.R;

/**
 * The altitude screen's background drawing (res/raw/background.svg), parsed and rendered by
 * androidsvg. Sizes are in document units.
 */
public class SvgDocument {
	public final SVG svg;
	public final float width;
	public final float height;

	public SvgDocument(Context context) {
		// A parse failure is rethrown unchecked, so a broken resource makes construction fail
		// outright instead of leaving svg unset.
		try {
			svg = SVG.getFromResource(context, R.raw.background);
		} catch (SVGParseException e) {
			throw new IllegalStateException(e);
		}
		width = svg.getDocumentWidth();
		height = svg.getDocumentHeight();
	}

	/**
	 * The cast truncates toward zero. A document width of 300.7 gives 300 pixels.
	 */
	public int getPixelWidth() {
		return (int) width;
	}

	public int getPixelHeight() {
		return (int) height;
	}

	/**
	 * Draws the whole document at the origin of a canvas the caller has already scaled and
	 * rotated. The drawing has no subtrees, and the spare room is left to the right and bottom,
	 * where BackgroundView's line expects it.
	 */
	public void draw(Canvas canvas, String subtree, float offsetX, float offsetY, int orientation, boolean clip) {
		// The target rectangle matches the document's own size, so one document unit maps to one
		// canvas unit before the caller's transforms. The other parameters are ignored.
		svg.renderToCanvas(canvas, new RectF(0, 0, width, height));
	}
}
