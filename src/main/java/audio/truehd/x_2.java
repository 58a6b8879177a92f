package audio.truehd;

/**
 * Crypto data of a sample, passed through unchanged to the track output.
 */
public final class x_2 {
}
