/*
 * Mutable state of the PGS subtitle decoder that carries over between segments.
 */
package subtitle.pgs;

import com.google.android.exoplayer2.util.ParsableByteArray;

/**
 * The decoder's state between segments: the bitmap data, the palette (colors), whether a palette
 * was decoded, the video (plane) width and height, and the bitmap's x, y, width and height.
 */
public final class CueBuilder {

  public final ParsableByteArray bitmapData = new ParsableByteArray();
  /**
   * One ARGB entry for each possible 8-bit palette index.
   */
  public final int[] colors = new int[256];
  /**
   * Tells whether the colors array holds a decoded palette rather than leftover values.
   */
  public boolean colorsSet;
  public int planeWidth;
  public int planeHeight;
  public int bitmapX;
  public int bitmapY;
  public int bitmapWidth;
  public int bitmapHeight;
}
