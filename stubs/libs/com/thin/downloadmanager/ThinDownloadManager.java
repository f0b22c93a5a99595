// Stand-in for ThinDownloadManager (not served): only what the app calls.
package com.thin.downloadmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Downloads the requests one after the other on a background thread. */
public class ThinDownloadManager {

    /**
     * Downloads run one at a time on this single thread in the stub, while the real
     * ThinDownloadManager spreads queued requests over several dispatcher threads.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient();
    private final AtomicInteger lastId = new AtomicInteger();

    /** Queues the request and gives its id. */
    public int add(DownloadRequest request) {
        executor.execute(() -> download(request));
        return lastId.incrementAndGet();
    }

    /** Stops the queue: downloads not started are dropped. */
    public void release() {
        executor.shutdownNow();
    }

    private void download(DownloadRequest request) {
        try (Response response = client.newCall(new Request.Builder().url(request.uri.toString()).build()).execute()) {
            if (!response.isSuccessful()) {
                mainHandler.post(() -> request.listener.onDownloadFailed(request, response.code(), response.message()));
                return;
            }
            ResponseBody body = response.body();
            long total = body.contentLength();
            long done = 0;
            int lastProgress = -2;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(new File(request.destination.getPath()))) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    int progress = total > 0 ? (int) (done * 100 / total) : -1;
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        long downloaded = done;
                        mainHandler.post(() -> request.listener.onProgress(request, total, downloaded, progress));
                    }
                }
            }
            mainHandler.post(() -> request.listener.onDownloadComplete(request));
        } catch (IOException | IllegalArgumentException e) {
            mainHandler.post(() -> request.listener.onDownloadFailed(request, -1, e.getMessage()));
        }
    }
}
