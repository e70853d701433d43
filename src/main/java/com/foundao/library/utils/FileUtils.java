package com.foundao.library.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * File names, app folders and the media scanner.
 */
public class FileUtils {

    /** @return the last path segment of the URL (without query) */
    public static String getFileNameByUrl(String url) {
        return Uri.parse(url).getLastPathSegment();
    }

    public static File getFileByPath(String path) {
        return new File(path);
    }

    /** Asks the media scanner to index the file, so the gallery shows it. */
    public static void notifyPhotoUpdate(Context context, File file) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    /** @return the app's folder {@code subDir} on external storage, or in internal storage without one; created */
    public static String getDiskFileDir(Context context, String subDir) {
        File dir = context.getExternalFilesDir(subDir);
        if (dir == null) {
            dir = new File(context.getFilesDir(), subDir);
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
