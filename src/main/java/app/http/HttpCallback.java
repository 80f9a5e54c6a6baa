package app.http;

/**
 * Result of HttpClient.post2, delivered on the main thread.
 */
public interface HttpCallback {
    void onSuccess(String result);

    void onFail(String message);
}
