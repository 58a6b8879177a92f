// Stands for ExoPlayer's PgsSubtitle (com.google.android.exoplayer2.text.pgs), merged by R8 with
// other subtitle kinds (kind 2 here): the same cues at every time.
package f3;

import e3.b_2;
import e3.h_2;

import java.util.List;

public final class j_2 implements h_2 {

  public final List<b_2> cues;

  public j_2(int kind, List<b_2> cues) {
    this.cues = cues;
  }

  @Override
  public List<b_2> getCues(long timeUs) {
    return cues;
  }
}
