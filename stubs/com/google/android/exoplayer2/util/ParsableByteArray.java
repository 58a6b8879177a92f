// Stands for ExoPlayer's ParsableByteArray: a byte array read from position up to limit.
package com.google.android.exoplayer2.util;

public final class ParsableByteArray {

  public byte[] data;
  public int position;
  public int limit;

  public ParsableByteArray() {
    data = new byte[0];
  }

  public void reset(byte[] data, int limit) {
    this.data = data;
    this.limit = limit;
    position = 0;
  }

  // a new zeroed buffer of that size
  public void reset(int limit) {
    reset(new byte[limit], limit);
  }

  public void setPosition(int position) {
    // There is no range check here; ExoPlayer's setPosition and skipBytes reject a position
    // outside 0..limit.
    this.position = position;
  }

  public void skipBytes(int bytes) {
    position += bytes;
  }

  public int readUnsignedByte() {
    return data[position++] & 0xFF;
  }

  public int readUnsignedShort() {
    return readUnsignedByte() << 8 | readUnsignedByte();
  }

  public int readUnsignedInt24() {
    return readUnsignedByte() << 16 | readUnsignedByte() << 8 | readUnsignedByte();
  }

  public void readBytes(byte[] buffer, int offset, int length) {
    System.arraycopy(data, position, buffer, offset, length);
    position += length;
  }
}
