/*
 * Streams a URL into a file on a new worker thread. Every stage is reported through a main-looper
 * Handler, so callbacks never run on the worker. A failure at any step deletes the target file and
 * reports the exception.
 */
package net;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtil {

    /**
     * Downloads url to path on a background thread; the callback runs on the main thread.
     */
    public static void download(final String url, final String path, final DownloadCallback callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        // Posted before the thread starts, and posts run in order, so onStart always precedes any
        // progress, success or failure.
        handler.post(callback::onStart);
        new Thread(() -> {
            final File file = new File(path);
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                // 15 s to connect and 30 s between reads; a stall beyond either throws and ends in
                // onFailed.
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(30000);
                int code = conn.getResponseCode();
                // A non-2xx status fails before the file is opened, yet the catch still deletes
                // whatever already sits at path.
                if (code < 200 || code >= 300) {
                    throw new IOException("HTTP " + code);
                }
                // This is -1 when the server sends no length; then total > 0 fails and no progress
                // is reported at all.
                long total = conn.getContentLengthLong();
                File parent = file.getParentFile();
                if (parent != null && !parent.exists() && !parent.mkdirs()) {
                    throw new IOException("cannot create " + parent);
                }
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    // Starting at -1 makes the first percent, even 0, get posted; later ones are
                    // posted only when the integer changes, at most 101 times. Example: total
                    // 20000, after the first 8192 bytes percent is 819200 / 20000 = 40.
                    int last = -1;
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (total > 0) {
                            // done is a long, so done * 100 cannot overflow for large files; the
                            // result is copied into a final local for the lambda.
                            final int percent = (int) (done * 100 / total);
                            if (percent != last) {
                                last = percent;
                                handler.post(() -> callback.onDownload(percent));
                            }
                        }
                    }
                }
                // Posted only after try-with-resources closed both streams, so the file is
                // complete when onSuccess receives it.
                handler.post(() -> callback.onSuccess(file));
            } catch (final Exception e) {
                // Removes the partial or stale file; the result of delete is ignored.
                file.delete();
                handler.post(() -> callback.onFailed(e));
            } finally {
                // Runs on both paths, after onSuccess or onFailed has been posted.
                if (conn != null) conn.disconnect();
            }
        }).start();
    }
}
