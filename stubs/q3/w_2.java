// Stands for ExoPlayer's ParsableByteArray (com.google.android.exoplayer2.util): a byte array read
// from position b up to limit c.
package q3;

public final class w_2 {

  public byte[] a;
  public int b;
  public int c;

  public w_2() {
    a = new byte[0];
  }

  // reset(data, limit)
  public void E(byte[] data, int limit) {
    a = data;
    c = limit;
    b = 0;
  }

  // reset(limit): a new zeroed buffer of that size
  public void D(int limit) {
    E(new byte[limit], limit);
  }

  // setPosition
  public void G(int position) {
    b = position;
  }

  // skipBytes
  public void H(int bytes) {
    b += bytes;
  }

  // readUnsignedByte
  public int v() {
    return a[b++] & 0xFF;
  }

  // readUnsignedShort
  public int A() {
    return v() << 8 | v();
  }

  // readUnsignedInt24
  public int x() {
    return v() << 16 | v() << 8 | v();
  }

  // readBytes
  public void d(byte[] buffer, int offset, int length) {
    System.arraycopy(a, b, buffer, offset, length);
    b += length;
  }
}
