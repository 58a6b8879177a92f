// Stands for one of ExoPlayer's data-source I/O exceptions (an IOException) that an extractor
// input's reads declare; R8 named it p3.g0_2.
package p3;

import java.io.IOException;

public class g0_2 extends IOException {
}
