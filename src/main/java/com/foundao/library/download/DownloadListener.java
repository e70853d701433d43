package com.foundao.library.download;

/**
 * Download callbacks, delivered on the main thread.
 */
public interface DownloadListener {

    void onProgress(long current, long total);

    void onCompleted(String path);

    void onError();
}
