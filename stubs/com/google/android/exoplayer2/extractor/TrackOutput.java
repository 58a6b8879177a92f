// Stands for ExoPlayer's TrackOutput: sampleMetadata reports one sample's metadata (time, flags,
// size, and the offset of its end from the end of the data written so far).
package com.google.android.exoplayer2.extractor;

public interface TrackOutput {

  void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData);

  /**
   * Crypto data of a sample, passed through unchanged.
   */
  final class CryptoData {
  }
}
