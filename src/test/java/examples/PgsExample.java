/*
 * Builds a PGS subtitle sample by hand and decodes it with PgsSubtitleDecoder, printing each cue's
 * placement and the colour of every bitmap pixel. payload() concatenates four segments through
 * segment(), and run() passes the bytes with their full length and false to the decoder's f, then
 * reads the cues at time 0.
 */
package examples;

import android.app.Application;
import android.graphics.Bitmap;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.Subtitle;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import subtitle.pgs.PgsSubtitleDecoder;

/**
 * Plays a player's part: decodes one PGS sample (presentation 0x16, palette 0x14, object 0x15,
 * end 0x80) and prints the cue. Run: mvn -q -B test -Dtest=PgsExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PgsExample {

  // A 1920x1080 video with a 4x2 bitmap at (960, 540); palette 1 is opaque white, 2 half-transparent grey.
  public static byte[] payload() {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // width, height, 11 bytes skipped by the decoder, x, y
    segment(out, 0x16, 0x07, 0x80, 0x04, 0x38, 0x10, 0, 1, 0x80, 0, 0, 1, 0, 0, 0, 0, 0x03, 0xC0, 0x02, 0x1C);
    // id, version, then index, Y, Cr, Cb, alpha per entry
    segment(out, 0x14, 0, 0, 1, 255, 128, 128, 255, 2, 128, 128, 128, 128);
    // id, version, first fragment 0x80, total length (rle + 4), width, height, then the rle lines:
    // 1 1 2 2 | two of colour 0, two of palette 2
    segment(out, 0x15, 0, 0, 0, 0x80, 0, 0, 17, 0, 4, 0, 2, 1, 1, 2, 2, 0, 0, 0, 2, 0, 0x82, 2, 0, 0);
    segment(out, 0x80);
    return out.toByteArray();
  }

  /**
   * Each segment is a type byte, a two-byte big-endian body length, then the body; write keeps
   * only the low 8 bits of each int, so body.length >> 8 is the high byte, and the end segment
   * comes out as 0x80, 0, 0.
   */
  static void segment(ByteArrayOutputStream out, int type, int... body) {
    out.write(type);
    out.write(body.length >> 8);
    out.write(body.length);
    for (int b : body) {
      out.write(b);
    }
  }

  @Test
  public void run() {
    byte[] data = payload();
    Subtitle subtitle = new PgsSubtitleDecoder().f(data, data.length, false);
    // The cues at time 0 are the ones the sample shows from its start.
    for (Cue cue : subtitle.getCues(0)) {
      Bitmap bitmap = cue.bitmap;
      System.out.println("cue: position " + cue.position + ", line " + cue.line + ", size " + cue.size
          + ", bitmapHeight " + cue.bitmapHeight + ", bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight());
      for (int y = 0; y < bitmap.getHeight(); y++) {
        StringBuilder row = new StringBuilder("row " + y + ":");
        for (int x = 0; x < bitmap.getWidth(); x++) {
          // Each pixel prints as eight hex digits of ARGB, so transparency shows in the top byte.
          row.append(String.format(" %08X", bitmap.getPixel(x, y)));
        }
        System.out.println(row);
      }
    }
  }
}
