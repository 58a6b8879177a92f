/*
 * Tests PgsSubtitleDecoder on the payload PgsExample builds. The plain bytes and the same bytes
 * deflated to zlib both give one bitmap cue with the checked placement and pixels, while a segment
 * whose length runs past the data gives no cues. decode passes the whole array to the decoder and
 * takes the cues at time 0 of the result.
 */
package subtitle.pgs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;

import com.google.android.exoplayer2.text.Cue;

import examples.PgsExample;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.zip.DeflaterOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PgsSubtitleDecoderTest {

  static List<Cue> decode(byte[] data) {
    return new PgsSubtitleDecoder().f(data, data.length, false).getCues(0);
  }

  static void assertCue(List<Cue> cues) {
    assertEquals(1, cues.size());
    Cue cue = cues.get(0);
    assertEquals(0.5f, cue.position, 0);
    assertEquals(0.5f, cue.line, 0);
    // Size and bitmap height are the 4 by 2 bitmap as fractions of 1920 by 1080, e.g. 4/1920 ≈
    // 0.00208.
    assertEquals(4 / 1920f, cue.size, 0);
    assertEquals(2 / 1080f, cue.bitmapHeight, 0);
    Bitmap bitmap = cue.bitmap;
    assertEquals(4, bitmap.getWidth());
    assertEquals(2, bitmap.getHeight());
    assertEquals(0xFFFFFFFF, bitmap.getPixel(1, 0));
    assertEquals(0x80808080, bitmap.getPixel(2, 0));
    assertEquals(0, bitmap.getPixel(1, 1));
    assertEquals(0x80808080, bitmap.getPixel(3, 1));
  }

  @Test
  public void decodesPaletteObjectAndWindowIntoOneCue() {
    assertCue(decode(PgsExample.payload()));
  }

  @Test
  public void inflatesZlibInput() throws Exception {
    ByteArrayOutputStream zlib = new ByteArrayOutputStream();
    try (DeflaterOutputStream out = new DeflaterOutputStream(zlib)) {
      out.write(PgsExample.payload());
    }
    // DeflaterOutputStream writes zlib format, whose first byte this checks, so the decoder must
    // inflate before it can parse.
    assertEquals(0x78, zlib.toByteArray()[0]);
    assertCue(decode(zlib.toByteArray()));
  }

  @Test
  public void segmentLongerThanTheDataEndsDecoding() {
    byte[] data = PgsExample.payload();
    // The object segment (after 22 + 15 bytes) claims 0xFFFF bytes, so the end segment is never read.
    data[38] = (byte) 0xFF;
    data[39] = (byte) 0xFF;
    assertTrue(decode(data).isEmpty());
  }
}
