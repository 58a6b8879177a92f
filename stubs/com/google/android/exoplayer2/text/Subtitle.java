// Stands for ExoPlayer's Subtitle: the cues of a decoded sample.
package com.google.android.exoplayer2.text;

import java.util.List;

public interface Subtitle {

  List<Cue> getCues(long timeUs);
}
