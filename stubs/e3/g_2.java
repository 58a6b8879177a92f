// Stands for ExoPlayer's SimpleSubtitleDecoder (com.google.android.exoplayer2.text): decodes one
// sample's bytes into a subtitle.
package e3;

public abstract class g_2 {

  // decode(data, size, reset)
  public abstract h_2 f(byte[] data, int size, boolean reset);
}
