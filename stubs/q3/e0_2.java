// Stands for ExoPlayer's Util (com.google.android.exoplayer2.util): SDK level, clamping, inflating.
package q3;

import android.os.Build;

import java.util.Arrays;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class e0_2 {

  // SDK_INT
  public static final int a = Build.VERSION.SDK_INT;

  // inflate: input's remaining bytes, inflated, go to output (position 0, limit the inflated size).
  // False when the input is empty or not a complete zlib stream.
  public static boolean D(w_2 input, w_2 output, Inflater inflater) {
    int length = input.c - input.b;
    if (length <= 0) {
      return false;
    }
    if (output.a.length < length) {
      output.a = new byte[2 * length];
    }
    inflater.setInput(input.a, input.b, length);
    try {
      int size = 0;
      while (true) {
        size += inflater.inflate(output.a, size, output.a.length - size);
        if (inflater.finished()) {
          output.c = size;
          output.b = 0;
          return true;
        }
        if (inflater.needsDictionary() || inflater.needsInput()) {
          return false;
        }
        if (size == output.a.length) {
          output.a = Arrays.copyOf(output.a, size * 2);
        }
      }
    } catch (DataFormatException e) {
      return false;
    } finally {
      inflater.reset();
    }
  }

  // constrainValue
  public static int g(int value, int min, int max) {
    return Math.max(min, Math.min(value, max));
  }
}
