/*
 * Minimal replacement for AsyncTask that runs jobs on a shared cached thread pool. No parameter or
 * result is passed: both are always null, and nothing here calls onCancelled.
 */
package util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base of the app's background jobs: onPreExecute on the calling thread, doInBackground on a
 * worker thread, then onPostExecute on the main thread.
 */
public abstract class BackgroundTask {

    /**
     * A cached pool grows a thread per concurrent job and reuses idle ones, so jobs never queue
     * behind each other.
     */
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public abstract void onPreExecute();

    public abstract void doInBackground(Object param);

    public abstract void onPostExecute(Object result);

    public abstract void onCancelled();

    public final void execute() {
        onPreExecute();
        // The handler is bound to the main looper here, before the job is queued, so onPostExecute
        // always runs on the main thread whatever thread called execute.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            doInBackground(null);
            // Posted only after doInBackground returns. If it throws, onPostExecute is never
            // posted.
            mainHandler.post(() -> onPostExecute(null));
        });
    }
}
