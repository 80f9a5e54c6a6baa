/*
 * Each HttpClient.post call receives exactly one of these two results.
 */
package app.http;

/**
 * Result of HttpClient.post, delivered on the main thread.
 */
public interface HttpCallback {
    void onSuccess(String result);

    void onFail(String message);
}
