package audio.truehd;

import java.io.EOFException;
import java.io.InterruptedIOException;

import p3.g0_2;
import p3.s0_2;
import p3.y0_2;

/**
 * Extractor input: m peeks length bytes into target at offset, a moves the peek position back to
 * the read position.
 */
public interface m_2 {

  void m(byte[] target, int offset, int length) throws EOFException,
      InterruptedIOException, p3.b_2, p3.d0_2, g0_2,
      p3.h_2, s0_2, y0_2;

  void a();
}
