/*
 * Sends one JSON POST per call. The request is serialised and signed on the caller's thread, a
 * shared cached thread pool does the connection, and the outcome comes back to HttpCallback
 * through a main-looper Handler. The token header comes from UserSession and the base address from
 * ApiConfig, both read at call time. Callbacks therefore always run on the main thread, once per
 * call.
 */
package app.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import zalvolio.vsajz8.lly.core.R;
import zalvolio.vsajz8.lly.core.app.App;
import zalvolio.vsajz8.lly.core.model.request.BaseRequest;

import app.config.ApiConfig;
import app.util.UserSession;
import tools.SignUtil;

/**
 * Posts a request as JSON to the server on a background thread and reports on the main thread.
 */
public class HttpClient {
    /**
     * Idle threads are reused and new ones are made as needed, so concurrent posts never queue
     * behind each other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /**
     * The URL, body and headers are read on the calling thread; only the connection runs in the
     * background. A 2xx status gives onSuccess with the body; any other status or an I/O error
     * gives onFail with a message.
     */
    public static void post(String path, BaseRequest request, final HttpCallback callback) {
        final String url = ApiConfig.getBaseUrl() + path;
        // Serialised before the hand-off, so later changes to the request object don't change what
        // is sent.
        final byte[] body = new Gson().toJson(request).getBytes(StandardCharsets.UTF_8);
        final String token = UserSession.getInstance().getUserToken();
        // The signature is computed over the same request object that becomes the body.
        final String sppid = SignUtil.sign(request);
        final String sysname = App.getContext().getString(R.string.sysname);
        final Handler main = new Handler(Looper.getMainLooper());

        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String result = null;
                String error;
                HttpURLConnection conn = null;
                // Connection, write and read failures, timeouts included, throw IOException and
                // end in the catch below.
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setRequestMethod("POST");
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(15000);
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    conn.setRequestProperty("token", token);
                    conn.setRequestProperty("sppid", sppid);
                    conn.setRequestProperty("sysname", sysname);
                    OutputStream out = conn.getOutputStream();
                    out.write(body);
                    out.close();
                    int code = conn.getResponseCode();
                    if (code >= 200 && code < 300) {
                        // If reading the body fails, the exception skips the assignments and turns
                        // this 2xx into onFail.
                        result = read(conn.getInputStream());
                        error = null;
                    } else {
                        error = "HTTP " + code;
                    }
                } catch (IOException e) {
                    // Some IOExceptions carry no message, so toString supplies the class name
                    // instead.
                    error = e.getMessage() == null ? e.toString() : e.getMessage();
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                // Copied to finals so the main-thread Runnable can capture them; a null error is
                // what selects onSuccess.
                final String finalResult = result;
                final String finalError = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (finalError == null) {
                            callback.onSuccess(finalResult);
                        } else {
                            callback.onFail(finalError);
                        }
                    }
                });
            }
        });
    }

    /**
     * Reads to end of stream in 4 KB chunks and decodes as UTF-8; the stream is closed even when
     * reading fails.
     */
    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
