/*
 * Decodes one PGS subtitle sample into bitmap cues. f first inflates the data when it starts like
 * a zlib stream. It then walks segments of a 1-byte type, a 2-byte length and a body. Four segment
 * types feed one shared CueBuilder: plane size and position, palette, run-length bitmap fragments,
 * and a final segment that builds a Cue from everything collected and clears the state. The state
 * is also cleared at the start of each call, so nothing carries over between samples.
 */
package subtitle.pgs;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.SimpleSubtitleDecoder;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.text.pgs.PgsSubtitle;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.zip.Inflater;

public final class PgsSubtitleDecoder extends SimpleSubtitleDecoder {

  /**
   * Holds the current sample. After inflation it is re-pointed at inflatedBuffer's array, so both
   * must stay alive together.
   */
  public final ParsableByteArray rawBuffer;
  public final ParsableByteArray inflatedBuffer;
  public final CueBuilder paletteState;

  /**
   * Created lazily on the first compressed sample and reused for later ones.
   */
  public Inflater inflater;

  public PgsSubtitleDecoder() {
    rawBuffer = new ParsableByteArray();
    inflatedBuffer = new ParsableByteArray();
    paletteState = new CueBuilder();
  }

  @Override
  public final Subtitle f(byte[] data, int size, boolean reset)  {
    rawBuffer.reset(data, size);
    // A first byte of 0x78, the usual zlib header start, triggers inflation. If inflating fails,
    // the raw bytes are parsed as they are.
    if (rawBuffer.limit - rawBuffer.position > 0
        && (rawBuffer.data[rawBuffer.position] & 0xFF) == 0x78) {
      if (inflater == null) {
        inflater = new Inflater();
      }
      if (Util.inflate(rawBuffer, inflatedBuffer, inflater)) {
        rawBuffer.reset(inflatedBuffer.data, inflatedBuffer.limit);
      }
    }

    paletteState.planeWidth = 0;
    paletteState.planeHeight = 0;
    paletteState.bitmapX = 0;
    paletteState.bitmapY = 0;
    paletteState.bitmapWidth = 0;
    paletteState.bitmapHeight = 0;
    paletteState.bitmapData.reset(0);
    paletteState.colorsSet = false;

    ArrayList<Cue> cues = new ArrayList<>();
    // Each pass needs at least the 3 header bytes. Leftover trailing bytes shorter than that are
    // ignored.
    while (rawBuffer.limit - rawBuffer.position >= 3) {
      int limit = rawBuffer.limit;
      int segmentType = rawBuffer.readUnsignedByte();
      int segmentLength = rawBuffer.readUnsignedShort();
      int nextSegmentPosition = rawBuffer.position + segmentLength;
      Cue cue = null;
      // A length running past the data is treated as truncation: the position jumps to the end,
      // which ends the loop with no cue.
      if (nextSegmentPosition > limit) {
        rawBuffer.setPosition(limit);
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
            decodeBitmap(rawBuffer, paletteState.bitmapData, segmentLength);
            break;
          default:
            break;
        }
        // Always resumes at the declared segment end, so decoders may read less than the body.
        // Unknown types are skipped this way.
        rawBuffer.setPosition(nextSegmentPosition);
      }

      if (cue != null) {
        cues.add(cue);
      }
    }

    return new PgsSubtitle(2, Collections.unmodifiableList(cues));
  }

  // Builds the cue from the collected state and clears the state afterwards.
  Cue decodeBitmapState(CueBuilder paletteState) {
    ParsableByteArray bitmapData = paletteState.bitmapData;
    int limit;
    Cue cue = null;
    // A cue is only made when both sizes are nonzero, the pixel count fits in an int, and a
    // palette was set. The bitmap data must also be non-empty and fully received, meaning every
    // fragment up to the declared total length was copied in.
    if (paletteState.planeWidth != 0 && paletteState.planeHeight != 0
        && paletteState.bitmapWidth != 0 && paletteState.bitmapHeight != 0
        && (long) paletteState.bitmapWidth * paletteState.bitmapHeight <= Integer.MAX_VALUE
        && (limit = bitmapData.limit) != 0 && bitmapData.position == limit
        && paletteState.colorsSet) {
      bitmapData.setPosition(0);

      int[] pixels = new int[paletteState.bitmapWidth * paletteState.bitmapHeight];
      int i = 0;
      // Decoding stops at whichever ends first, the pixel array or the data. Pixels not written
      // stay 0.
      while (i < pixels.length && bitmapData.position < limit) {
        int colorIndex = bitmapData.readUnsignedByte();
        if (colorIndex != 0) {
          pixels[i++] = paletteState.colors[colorIndex];
        } else {
          // A zero byte starts an escape. A following zero byte produces no pixels and is skipped.
          int switchBits = bitmapData.readUnsignedByte();
          if (switchBits == 0) {
            continue;
          }
          // Bit 0x40 selects a 14-bit length made from the low 6 bits and the next byte, and bit
          // 0x80 says a palette index follows. For example, 00 C1 02 07 gives a run of (1 << 8) |
          // 2 = 258 pixels of colors[7]. 00 05 gives 5 pixels of plain 0.
          int runLength = (switchBits & 0x40) == 0 ? (switchBits & 0x3F)
              : ((switchBits & 0x3F) << 8 | bitmapData.readUnsignedByte());
          int color =
              (switchBits & 0x80) == 0 ? 0 : paletteState.colors[bitmapData.readUnsignedByte()];
          // Runs are clipped to the array end, so an oversized run cannot overflow it.
          int end = Math.min(i + runLength, pixels.length);
          Arrays.fill(pixels, i, end, color);
          i = end;
        }
      }

      Bitmap bitmap =
          Bitmap.createBitmap(pixels, paletteState.bitmapWidth, paletteState.bitmapHeight,
              Bitmap.Config.ARGB_8888);
      // Position and size are fractions of the plane: bitmapX = 960 with planeWidth = 1920 gives
      // 0.5.
      cue = new Cue(
          null,
          null,
          null,
          bitmap,
          paletteState.bitmapY / (float) paletteState.planeHeight,
          0,
          0,
          paletteState.bitmapX / (float) paletteState.planeWidth,
          0,
          Integer.MIN_VALUE,
          -Float.MAX_VALUE,
          paletteState.bitmapWidth / (float) paletteState.planeWidth,
          paletteState.bitmapHeight / (float) paletteState.planeHeight,
          false,
          Color.BLACK,
          Integer.MIN_VALUE,
          0.0F);
    }

    // Reset runs whether or not a cue was built, so a failed sample cannot leak state into the
    // next one.
    paletteState.planeWidth = 0;
    paletteState.planeHeight = 0;
    paletteState.bitmapX = 0;
    paletteState.bitmapY = 0;
    paletteState.bitmapWidth = 0;
    paletteState.bitmapHeight = 0;
    paletteState.bitmapData.reset(0);
    paletteState.colorsSet = false;
    return cue;
  }

  Cue decodePaletteState(ParsableByteArray buffer, CueBuilder paletteState, int segmentLength) {
    // Needs 19 bytes. Only the plane size and the bitmap position are taken, and the caller skips
    // anything left over.
    if (segmentLength < 19) {
      return null;
    }
    paletteState.planeWidth = buffer.readUnsignedShort();
    paletteState.planeHeight = buffer.readUnsignedShort();
    buffer.skipBytes(11);
    paletteState.bitmapX = buffer.readUnsignedShort();
    paletteState.bitmapY = buffer.readUnsignedShort();
    return null;
  }

  void decodePalette(ParsableByteArray buffer, CueBuilder paletteState, int segmentLength) {
    // After 2 leading bytes, each entry is 5 bytes: index, Y, Cr, Cb, alpha. A length of 12
    // passes, as 12 % 5 == 2, and gives 12 / 5 = 2 entries.
    if (segmentLength % 5 != 2) {
      return;
    }

    buffer.skipBytes(2);

    int[] palette = paletteState.colors;
    // The palette is cleared first, so indices the segment leaves out become fully transparent
    // black.
    Arrays.fill(palette, 0);

    int entryCount = segmentLength / 5;
    for (int i = 0; i < entryCount; i++) {
      int index = buffer.readUnsignedByte();
      int y = buffer.readUnsignedByte();
      int cr = buffer.readUnsignedByte();
      int cb = buffer.readUnsignedByte();
      int a = buffer.readUnsignedByte();

      // Standard YCbCr-to-RGB coefficients. Results are clamped to 0 to 255 below, and alpha is
      // placed in the top byte.
      int r = (int) (y + 1.402 * (cr - 128));
      int g = (int) (y - 0.34414 * (cb - 128) - 0.71414 * (cr - 128));
      int b = (int) (y + 1.772 * (cb - 128));

      palette[index] =
          (a << 24)
              | (Util.constrainValue(r, 0, 255) << 16)
              | (Util.constrainValue(g, 0, 255) << 8)
              | Util.constrainValue(b, 0, 255);
    }
    paletteState.colorsSet = true;
  }

  void decodeBitmap(ParsableByteArray buffer, ParsableByteArray bitmapData, int segmentLength) {
    if (segmentLength < 4) {
      return;
    }

    buffer.skipBytes(3);

    // Bit 0x80 of the sequence byte marks the first fragment, which carries the total length and
    // the bitmap size. Later fragments only append data.
    boolean bitmapHeaderAvailable = (buffer.readUnsignedByte() & 0x80) != 0;
    segmentLength -= 4;

    if (bitmapHeaderAvailable) {
      if (segmentLength < 7) {
        return;
      }

      // The total length includes the 4 bytes of width and height. For example, 1004 reserves 1000
      // bytes of run-length data, and position resets to 0.
      int totalLength = buffer.readUnsignedInt24();
      if (totalLength < 4) {
        return;
      }

      paletteState.bitmapWidth = buffer.readUnsignedShort();
      paletteState.bitmapHeight = buffer.readUnsignedShort();

      bitmapData.reset(totalLength - 4);
      segmentLength -= 7;
    }

    int position = bitmapData.position;
    int limit = bitmapData.limit;
    // Fragments arriving with no first fragment, or after the buffer is full, are dropped.
    if (position >= limit || segmentLength <= 0) {
      return;
    }

    // Copies only up to the reserved space. Excess bytes are left for the caller to skip when it
    // moves to the segment end.
    int bytesToCopy = Math.min(segmentLength, limit - position);
    buffer.readBytes(bitmapData.data, position, bytesToCopy);
    bitmapData.setPosition(position + bytesToCopy);
  }
}
