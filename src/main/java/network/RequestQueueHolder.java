/*
 * Lazily creates one process-wide Volley request queue and hands the same queue to every caller.
 */
package network;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * The app's one volley queue: a disk cache in the app's cache folder and HttpURLConnection.
 */
public final class RequestQueueHolder {

    private static RequestQueue queue;

    /**
     * The method is synchronized so that two first callers cannot each build and start a separate
     * queue.
     */
    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (queue == null) {
            queue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")), new BasicNetwork(new HurlStack()));
            // A Volley queue dispatches nothing until it is started, so the queue is started once,
            // right after it is created.
            queue.start();
        }
        return queue;
    }
}
