/*
 * Drives TrueHdChunkBuffer by hand in a JUnit test. The header is peeked through a minimal
 * ExtractorInput, then 20 samples of 100 bytes go to addSample, with offsets that step down by 100
 * toward the end of the written data. Finally flushPending passes on whatever the buffer still
 * holds, and out prints each sampleMetadata call it gets.
 */
package examples;

import audio.truehd.TrueHdChunkBuffer;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.TrackOutput;

import org.junit.Test;

/**
 * Plays an extractor's part: sniffs a TrueHD sync header, then hands 20 samples of 100 bytes to the
 * chunk buffer and flushes. Run: mvn -q -B test -Dtest=TrueHdExample
 */
public class TrueHdExample {

  // Ten bytes: four of a frame header, the sync word F8726FBA, then the rate byte.
  public static final byte[] SYNC = {0, 0, 0, 0, (byte) 0xF8, 0x72, 0x6F, (byte) 0xBA, 0x00, 0x00};

  /**
   * Peeks copy from data at a cursor that each peekFully moves on and resetPeekPosition sets back
   * to 0; peeking past the array's end makes System.arraycopy throw.
   */
  public static ExtractorInput input(byte[] data) {
    return new ExtractorInput() {
      int peek;

      @Override
      public void peekFully(byte[] target, int offset, int length) {
        System.arraycopy(data, peek, target, offset, length);
        peek += length;
      }

      @Override
      public void resetPeekPosition() {
        peek = 0;
      }
    };
  }

  @Test
  public void run() throws Exception {
    TrueHdChunkBuffer chunks = new TrueHdChunkBuffer();
    chunks.sniffSyncHeader(input(SYNC));
    System.out.println("sync found: " + chunks.syncFound);
    TrackOutput out = (timeUs, flags, size, offset, cryptoData) -> System.out.println(
        "sampleMetadata(timeUs=" + timeUs + ", flags=" + flags + ", size=" + size + ", offset=" + offset + ")");
    // All 20 samples' data is written first, so sample k ends (19 - k) * 100 bytes before the end.
    for (int k = 0; k < 20; k++) {
      chunks.addSample(out, k * 833L, 1, 100, (19 - k) * 100, null);
    }
    chunks.flushPending(out, null);
  }
}
