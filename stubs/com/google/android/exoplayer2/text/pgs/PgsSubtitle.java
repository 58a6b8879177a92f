// Stands for ExoPlayer's PgsSubtitle: the same cues at every time. `kind` tells which kind of
// subtitle it is (2: PGS).
package com.google.android.exoplayer2.text.pgs;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.Subtitle;

import java.util.List;

public final class PgsSubtitle implements Subtitle {

  public final List<Cue> cues;

  /**
   * kind is ignored; ExoPlayer's PgsSubtitle takes only the cues.
   */
  public PgsSubtitle(int kind, List<Cue> cues) {
    this.cues = cues;
  }

  @Override
  public List<Cue> getCues(long timeUs) {
    return cues;
  }
}
