// Stands for ExoPlayer's MediaItem: the item the player plays, here just its URI.
package c2;

import android.net.Uri;

public class j1_2 {
    public final Uri a;

    public j1_2(Uri uri) {
        this.a = uri;
    }

    /** MediaItem.fromUri */
    public static j1_2 fromUri(String uri) {
        return new j1_2(Uri.parse(uri));
    }
}
