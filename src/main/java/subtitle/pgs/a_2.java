package subtitle.pgs;

import q3.w_2;

/**
 * The decoder's state between segments: a the bitmap data, b the palette, c whether a palette was
 * decoded, d and e the video width and height, f and g the bitmap's x and y, h and i its width and
 * height.
 */
public final class a_2 {

  public final w_2 a = new w_2();
  public final int[] b = new int[256];
  public boolean c;
  public int d;
  public int e;
  public int f;
  public int g;
  public int h;
  public int i;
}
