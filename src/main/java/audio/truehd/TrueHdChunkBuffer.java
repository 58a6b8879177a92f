/*
 * Batches TrueHD sample metadata so that up to 16 consecutive samples are written to a TrackOutput
 * as one entry. sniffSyncHeader must succeed before addSample records anything. Until then,
 * samples are checked for order and then dropped. Each batch keeps the first sample's time and
 * flags, the summed size, and the latest offset. flushPending writes any partial batch and must be
 * called at the end, or the last samples are lost.
 */
package audio.truehd;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.TrackOutput;

import java.io.IOException;

/**
 * TrueHDチャンクバッファ
 */
public final class TrueHdChunkBuffer {

  private static final int HEADER_SIZE = 10;

  public boolean syncFound;

  public final byte[] headerBuffer = new byte[HEADER_SIZE];

  public int pendingOffset;
  public int pendingCount;
  public int pendingSize;
  public long pendingTimeUs;
  public int pendingFlags;

  public void flushPending(TrackOutput out, TrackOutput.CryptoData cryptoData) {
    if (pendingCount > 0) {
      out.sampleMetadata(pendingTimeUs, pendingFlags, pendingSize, pendingOffset, cryptoData);
      pendingCount = 0;
    }
  }

  public void addSample(
      TrackOutput out,
      long timeUs,
      int flags,
      int size,
      int offset,
      TrackOutput.CryptoData cryptoData)
      {

    // A sample ending before the previously recorded offset fails immediately, even before sync.
    // pendingOffset is never reset by a flush, so this ordering check spans batches.
    if (pendingOffset > offset + size) {
      throw new IllegalStateException("TrueHD chunk samples must be contiguous in the sample queue.");

    }
    if (!syncFound) {
      return;
    }
    // The first sample of a batch sets time and flags. For example, sizes 100, 120 and 90 give
    // pendingSize 310 and the third sample's offset.
    if (pendingCount++ == 0) {
      pendingTimeUs = timeUs;
      pendingFlags = flags;
      pendingSize = 0;
    }
    pendingSize += size;
    pendingOffset = offset;
    if (pendingCount >= 16) {
      flushPending(out, cryptoData);
    }
  }

  public void sniffSyncHeader(ExtractorInput input) throws IOException {

    if (syncFound) {
      return;
    }
    byte[] header = headerBuffer;
    input.peekFully(header, 0, HEADER_SIZE);
    input.resetPeekPosition();
    int sampleRate = 0;
    if (header[4] == (byte) 0xF8 && header[5] == (byte) 0x72 && header[6] == (byte) 0x6F
        && (header[7] & 0XFE) == 0xBA) {
      // Once bytes 4 to 7 match the pattern, the shift amount is 0 to 7, so the value is 40 to
      // 5120 and never zero. Only a failed match keeps syncFound false.
      sampleRate =
          (40 << ((header[(header[7] & 0xFF) == 0xBB ? 9 : 8] >> 4) & 0x07));
    }
    if (sampleRate == 0) {
      return;
    }

    syncFound = true;
  }
}
