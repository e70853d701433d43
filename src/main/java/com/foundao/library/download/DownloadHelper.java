/*
 * Each download runs as an asynchronous OkHttp call. On OkHttp's thread, the body is streamed to
 * the file in 8 KB chunks, and each chunk posts progress to the main thread before completion is
 * posted. Any failure deletes the file and posts onError unless the call was cancelled: a
 * transport error, a non-2xx status or a write error. Only the most recently started call is kept,
 * so stopDownload cancels that one; an earlier download keeps running.
 */
package com.foundao.library.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL to a file with OkHttp. Progress, completion and errors are posted to the main thread; a download
 * stopped with {@link #stopDownload()} reports nothing more.
 */
public class DownloadHelper {

    private static final OkHttpClient sClient = new OkHttpClient();
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Overwritten by every download call, so it holds only the latest one.
     */
    private static Call sCall;

    public static void download(String folderPath, String fileName, String url, DownloadListener listener) {
        // The folder need not exist; the parent directories are created once a response arrives.
        download(new File(folderPath, fileName).getPath(), url, listener);
    }

    public static void download(String filePath, String url, DownloadListener listener) {
        Call call = sClient.newCall(new Request.Builder().url(url).build());
        // Stored before enqueue so that stopDownload can cancel the call even before it responds.
        sCall = call;
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(call, new File(filePath), listener);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(filePath);
                // try-with-resources closes the body, which releases the connection, also when the
                // status check throws.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        // A non-2xx status becomes an IOException, so it takes the same
                        // delete-and-report path as a write failure.
                        throw new IOException("HTTP " + response.code());
                    }
                    file.getParentFile().mkdirs();
                    // OkHttp gives -1 when the length is unknown, and that value reaches
                    // onProgress as total.
                    long total = body.contentLength();
                    long current = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            current += read;
                            // Copied into an effectively final local so the lambda captures this
                            // chunk's count.
                            long progress = current;
                            // One post per read: a 1 MB body (1,048,576 bytes) posts at least 128
                            // updates, more when reads return fewer than 8192 bytes.
                            sMainHandler.post(() -> listener.onProgress(progress, total));
                        }
                    }
                    // Posted after the inner try has closed the output stream, so the file is
                    // complete on disk when the listener sees it.
                    sMainHandler.post(() -> listener.onCompleted(file.getAbsolutePath()));
                } catch (IOException e) {
                    // Cancelling mid-transfer makes the read throw, which lands here; the file is
                    // deleted and, since the call is cancelled, no error is posted.
                    fail(call, file, listener);
                }
            }
        });
    }

    public static void stopDownload() {
        if (sCall != null) {
            sCall.cancel();
            sCall = null;
        }
    }

    private static void fail(Call call, File file, DownloadListener listener) {
        file.delete();
        // Cancelled calls report nothing, which keeps stopDownload silent.
        if (!call.isCanceled()) {
            sMainHandler.post(listener::onError);
        }
    }
}
