// Stands for ExoPlayer's Subtitle (com.google.android.exoplayer2.text): the cues of a decoded sample.
package e3;

import java.util.List;

public interface h_2 {

  List<b_2> getCues(long timeUs);
}
