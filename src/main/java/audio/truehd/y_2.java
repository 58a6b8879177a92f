package audio.truehd;

/**
 * Track output: a reports one sample's metadata (time, flags, size, and the offset of its end from
 * the end of the data written so far).
 */
public interface y_2 {

  void a(long timeUs, int flags, int size, int offset, x_2 cryptoData);
}
