// Stands for ExoPlayer's ExtractorInput: peekFully peeks length bytes into target at offset,
// resetPeekPosition moves the peek position back to the read position.
package com.google.android.exoplayer2.extractor;

import java.io.IOException;

public interface ExtractorInput {

  void peekFully(byte[] target, int offset, int length) throws IOException;

  void resetPeekPosition();
}
