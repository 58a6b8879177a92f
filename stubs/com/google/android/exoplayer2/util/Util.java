// Stands for ExoPlayer's Util: SDK level, clamping, inflating.
package com.google.android.exoplayer2.util;

import android.os.Build;

import java.util.Arrays;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class Util {

  public static final int SDK_INT = Build.VERSION.SDK_INT;

  // input's remaining bytes, inflated, go to output (position 0, limit the inflated size).
  // False when the input is empty or not a complete zlib stream.
  public static boolean inflate(ParsableByteArray input, ParsableByteArray output, Inflater inflater) {
    int length = input.limit - input.position;
    if (length <= 0) {
      return false;
    }
    if (output.data.length < length) {
      output.data = new byte[2 * length];
    }
    // A null inflater throws here; ExoPlayer's inflate makes its own Inflater when it is given
    // null.
    inflater.setInput(input.data, input.position, length);
    try {
      int size = 0;
      while (true) {
        size += inflater.inflate(output.data, size, output.data.length - size);
        if (inflater.finished()) {
          output.limit = size;
          output.position = 0;
          return true;
        }
        if (inflater.needsDictionary() || inflater.needsInput()) {
          return false;
        }
        if (size == output.data.length) {
          output.data = Arrays.copyOf(output.data, size * 2);
        }
      }
    } catch (DataFormatException e) {
      return false;
    } finally {
      inflater.reset();
    }
  }

  public static int constrainValue(int value, int min, int max) {
    return Math.max(min, Math.min(value, max));
  }
}
