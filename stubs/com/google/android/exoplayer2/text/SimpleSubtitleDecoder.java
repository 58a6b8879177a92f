// Stands for ExoPlayer's SimpleSubtitleDecoder: decodes one sample's bytes into a subtitle.
package com.google.android.exoplayer2.text;

public abstract class SimpleSubtitleDecoder {

  // decode(data, size, reset)
  public abstract Subtitle f(byte[] data, int size, boolean reset);
}
