/*
 * Stages of HttpUtil.download: onStart, rising percents, then onSuccess or onFailed.
 */
package net;

import java.io.File;

/**
 * Download progress, called on the main thread.
 */
public interface DownloadCallback {

    void onStart();

    void onDownload(int percent);

    void onSuccess(File file);

    void onFailed(Throwable e);
}
