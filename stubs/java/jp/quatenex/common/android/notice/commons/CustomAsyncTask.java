// Small working replacement for the notice SDK (not served by any registry): background task with a main-thread result.
package jp.quatenex.common.android.notice.commons;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** doInBackground runs on a worker thread; onPreExecute and onPostExecute on the main thread. */
public abstract class CustomAsyncTask<Params, Progress, Result> {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected void onPreExecute() {}

    protected abstract Result doInBackground(Params... params);

    protected void onPostExecute(Result result) {}

    @SafeVarargs
    public final CustomAsyncTask<Params, Progress, Result> execute(final Params... params) {
        onPreExecute();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Result result = doInBackground(params);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        onPostExecute(result);
                    }
                });
            }
        });
        return this;
    }
}
