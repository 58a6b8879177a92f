/*
 * Unit tests of TrueHdChunkBuffer. After a sync header is sniffed, it groups consecutive samples
 * into one sampleMetadata call per sixteen and flushes the remainder on flushPending. With no sync
 * header it records nothing. It rejects a sample whose offset breaks the chain.
 */
package audio.truehd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import com.google.android.exoplayer2.extractor.TrackOutput;

import examples.TrueHdExample;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class TrueHdChunkBufferTest {

  final List<String> calls = new ArrayList<>();
  final TrackOutput out = (timeUs, flags, size, offset, cryptoData) ->
      calls.add(timeUs + "/" + flags + "/" + size + "/" + offset);
  final TrueHdChunkBuffer chunks = new TrueHdChunkBuffer();

  void feed(int count) {
    for (int k = 0; k < count; k++) {
      // Each offset is 100 bytes smaller than the one before, equal to the sample size, so the
      // samples lie back to back. Times step by 833 µs.
      chunks.addSample(out, k * 833L, 1, 100, (count - 1 - k) * 100, null);
    }
  }

  @Test
  public void mergesSamplesBehindASyncHeader() throws Exception {
    chunks.sniffSyncHeader(TrueHdExample.input(TrueHdExample.SYNC));
    feed(20);
    chunks.flushPending(out, null);
    // With 20 samples, the first 16 merge into size 1600 at time 0, with the 16th sample's offset
    // (19 − 15) × 100 = 400. The last 4 merge into size 400 at time 16 × 833 = 13328, with offset
    // 0.
    assertEquals(List.of("0/1/1600/400", "13328/1/400/0"), calls);
  }

  @Test
  public void withoutSyncNothingIsRecorded() throws Exception {
    // Input without the sync header leaves syncFound false.
    chunks.sniffSyncHeader(TrueHdExample.input(new byte[10]));
    feed(20);
    chunks.flushPending(out, null);
    assertFalse(chunks.syncFound);
    assertEquals(0, calls.size());
  }

  @Test
  public void sixteenSamplesMakeOneCall() throws Exception {
    chunks.sniffSyncHeader(TrueHdExample.input(TrueHdExample.SYNC));
    feed(16);
    chunks.flushPending(out, null);
    // Exactly sixteen samples fill one chunk, so one call is made and nothing is left for
    // flushPending. The offset is that of sample 15, which is 0.
    assertEquals(List.of("0/1/1600/0"), calls);
  }

  @Test
  public void sampleBeforeTheLastOffsetIsRejected() throws Exception {
    chunks.sniffSyncHeader(TrueHdExample.input(TrueHdExample.SYNC));
    chunks.addSample(out, 0, 1, 100, 1900, null);
    // In feed the offset falls by exactly the 100-byte size. Here it falls by 900, and addSample
    // throws.
    assertThrows(IllegalStateException.class, () -> chunks.addSample(out, 833, 1, 100, 1000, null));
  }
}
