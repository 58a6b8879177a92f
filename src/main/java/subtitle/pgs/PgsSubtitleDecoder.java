package subtitle.pgs;

import android.graphics.Bitmap;

import e3.g_2;
import e3.h_2;

import f3.j_2;

import subtitle.pgs.a_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.zip.Inflater;

import q3.e0_2;
import q3.w_2;

public final class PgsSubtitleDecoder extends g_2 {

  public final w_2 rawBuffer;
  public final w_2 inflatedBuffer;
  public final a_2 paletteState;

  public Inflater inflater;

  public PgsSubtitleDecoder() {
    rawBuffer = new w_2();
    inflatedBuffer = new w_2();
    paletteState = new a_2();
  }

  @Override
  public final h_2 f(byte[] data, int size, boolean reset)  {
    rawBuffer.E(data, size);
    // A first byte of 0x78 marks a zlib stream. The Inflater is created once and reused, and
    // inflated bytes replace the input only when inflation succeeds.
    if (rawBuffer.c - rawBuffer.b > 0 && (rawBuffer.a[rawBuffer.b] & 0xFF) == 0x78) {
      if (inflater == null) {
        inflater = new Inflater();
      }
      if (e0_2.D(rawBuffer, inflatedBuffer, inflater)) {
        rawBuffer.E(inflatedBuffer.a, inflatedBuffer.c);
      }
    }

    // State is cleared on every call, so nothing carries over from an earlier payload.
    paletteState.d = 0;
    paletteState.e = 0;
    paletteState.f = 0;
    paletteState.g = 0;
    paletteState.h = 0;
    paletteState.i = 0;
    paletteState.a.D(0);
    paletteState.c = false;

    ArrayList<e3.b_2> cues = new ArrayList<>();
    // A segment header needs at least three bytes, so a shorter tail is ignored.
    while (rawBuffer.c - rawBuffer.b >= 3) {
      int limit = rawBuffer.c;
      int segmentType = rawBuffer.v();
      int segmentLength = rawBuffer.A();
      int nextSegmentPosition = rawBuffer.b + segmentLength;
      e3.b_2 cue = null;
      // A segment claiming more bytes than remain moves the position to the limit, which ends the
      // loop.
      if (nextSegmentPosition > limit) {
        rawBuffer.G(limit);
      } else {
        switch (segmentType) {
          case 0x16:
            cue = decodePaletteState(rawBuffer, paletteState, segmentLength);
            break;
          case 0x80:
            cue = decodeBitmapState(paletteState);
            break;
          case 0x14:
            decodePalette(rawBuffer, paletteState, segmentLength);
            break;
          case 0x15:
            decodeBitmap(rawBuffer, paletteState.a, segmentLength);
            break;
          default:
            break;
        }
        // The position jumps to the segment end whatever the handler read, so a short or skipped
        // segment cannot shift the next one.
        rawBuffer.G(nextSegmentPosition);
      }

      if (cue != null) {
        cues.add(cue);
      }
    }

    return new j_2(2, Collections.unmodifiableList(cues));
  }

  // Builds the cue from the collected state and clears the state afterwards.
  e3.b_2 decodeBitmapState(a_2 paletteState) {
    w_2 bitmapData = paletteState.a;
    int limit;
    e3.b_2 cue = null;
    // A cue is built only if both sizes in each pair are nonzero, the pixel count fits in an int,
    // the bitmap buffer is non-empty and completely filled, and a palette was decoded. Otherwise
    // the state is still cleared and null is returned.
    if (paletteState.d != 0 && paletteState.e != 0 && paletteState.h != 0 && paletteState.i != 0
        && (long) paletteState.h * paletteState.i <= Integer.MAX_VALUE
        && (limit = bitmapData.c) != 0 && bitmapData.b == limit && paletteState.c) {
      bitmapData.G(0);

      int[] pixels = new int[paletteState.h * paletteState.i];
      int i = 0;
      // A nonzero byte is one pixel of that palette index. A zero byte starts a run, and zero
      // followed by zero is skipped.
      while (i < pixels.length && bitmapData.b < limit) {
        int colorIndex = bitmapData.v();
        if (colorIndex != 0) {
          pixels[i++] = paletteState.b[colorIndex];
        } else {
          int switchBits = bitmapData.v();
          if (switchBits == 0) {
            continue;
          }
          // With bit 0x40 set the length has 14 bits: 0x41 then 0x2C gives 300. Without bit 0x80
          // the run colour is 0, and runs are cut at the end of the array.
          int runLength = (switchBits & 0x40) == 0 ? (switchBits & 0x3F) : ((switchBits & 0x3F) << 8 | bitmapData.v());
          int color = (switchBits & 0x80) == 0 ? 0 : paletteState.b[bitmapData.v()];
          int end = Math.min(i + runLength, pixels.length);
          Arrays.fill(pixels, i, end, color);
          i = end;
        }
      }

      Bitmap bitmap =
          Bitmap.createBitmap(pixels, paletteState.h, paletteState.i, Bitmap.Config.ARGB_8888);
      // Position and size are fractions: f and h over d, g and i over e. For example, f = 960 with
      // d = 1920 gives 0.5.
      cue = new e3.b_2(
          null,
          null,
          null,
          bitmap,
          paletteState.g / (float) paletteState.e,
          0,
          0,
          paletteState.f / (float) paletteState.d,
          0,
          Integer.MIN_VALUE,
          -3.4028235E38F,
          paletteState.h / (float) paletteState.d,
          paletteState.i / (float) paletteState.e,
          false,
          -16777216,
          Integer.MIN_VALUE,
          0.0F);
    }

    paletteState.d = 0;
    paletteState.e = 0;
    paletteState.f = 0;
    paletteState.g = 0;
    paletteState.h = 0;
    paletteState.i = 0;
    paletteState.a.D(0);
    paletteState.c = false;
    return cue;
  }

  e3.b_2 decodePaletteState(w_2 buffer, a_2 paletteState, int segmentLength) {
    // Needs 19 bytes. Only d, e, f and g are taken, and the caller skips anything left over.
    if (segmentLength < 19) {
      return null;
    }
    paletteState.d = buffer.A();
    paletteState.e = buffer.A();
    buffer.H(11);
    paletteState.f = buffer.A();
    paletteState.g = buffer.A();
    return null;
  }

  void decodePalette(w_2 buffer, a_2 paletteState, int segmentLength) {
    // The length must be 2 plus 5 bytes per entry (index, Y, Cr, Cb, alpha). For example, 12 gives
    // 2 entries.
    if (segmentLength % 5 != 2) {
      return;
    }

    buffer.H(2);

    int[] palette = paletteState.b;
    // Indices missing from this segment end up fully transparent black.
    Arrays.fill(palette, 0);

    int entryCount = segmentLength / 5;
    for (int i = 0; i < entryCount; i++) {
      int index = buffer.v();
      int y = buffer.v();
      int cr = buffer.v();
      int cb = buffer.v();
      int a = buffer.v();

      // YCbCr to RGB with clamping to 0..255. Y = 128 with Cr = Cb = 128 gives grey 128.
      int r = (int) (y + 1.402 * (cr - 128));
      int g = (int) (y - 0.34414 * (cb - 128) - 0.71414 * (cr - 128));
      int b = (int) (y + 1.772 * (cb - 128));

      palette[index] =
          (a << 24)
              | (e0_2.g(r, 0, 255) << 16)
              | (e0_2.g(g, 0, 255) << 8)
              | e0_2.g(b, 0, 255);
    }
    // decodeBitmapState builds no cue until this flag is set.
    paletteState.c = true;
  }

  void decodeBitmap(w_2 buffer, w_2 bitmapData, int segmentLength) {
    if (segmentLength < 4) {
      return;
    }

    buffer.H(3);

    // Bit 0x80 marks a fragment that carries the total length and the two size values.
    boolean bitmapHeaderAvailable = (buffer.v() & 0x80) != 0;
    segmentLength -= 4;

    if (bitmapHeaderAvailable) {
      if (segmentLength < 7) {
        return;
      }

      int totalLength = buffer.x();
      // Four is subtracted for the buffer size, so a smaller total is dropped.
      if (totalLength < 4) {
        return;
      }

      paletteState.h = buffer.A();
      paletteState.i = buffer.A();

      bitmapData.D(totalLength - 4);
      segmentLength -= 7;
    }

    int position = bitmapData.b;
    int limit = bitmapData.c;
    if (position >= limit || segmentLength <= 0) {
      return;
    }

    // Copies no more than what is left in both the segment and the buffer. Later fragments append
    // at the advanced position, and any excess is dropped.
    int bytesToCopy = Math.min(segmentLength, limit - position);
    buffer.d(bitmapData.a, position, bytesToCopy);
    bitmapData.G(position + bytesToCopy);
  }
}
