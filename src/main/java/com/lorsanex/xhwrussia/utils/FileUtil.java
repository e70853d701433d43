package com.lorsanex.xhwrussia.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.foundao.library.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;

public class FileUtil {

    /**
     * 获取文件保存路径
     */
    public static String getFileDir(Context context) {
        // Order is external storage root, then the internal files dir, then the cache dir. The
        // files-dir fallback runs only when getExternalStorageDirectory throws; an empty path that
        // comes back without an exception goes straight to the cache dir.
        String fileDir = null;

        try {
            fileDir = Environment.getExternalStorageDirectory().getPath();
        } catch (Exception e) {
            e.printStackTrace();
            if (TextUtils.isEmpty(fileDir)) {
                //当sd卡不可用时，使用内部存储文件夹
                fileDir = context.getFilesDir().getPath();
            }
        }
        if (TextUtils.isEmpty(fileDir)) {
            //当SD卡和内部存储文件夹都不可用是，使用缓存地址
            fileDir = context.getCacheDir().getPath();
        }
        return fileDir;
    }


    /**
     * 保存图片
     *
     * @return true:保存成功
     */
    public static boolean saveImg(Context context, Bitmap bmp, String filePath, String fileName) {

        try {
            LogUtils.e("filePath--" + filePath);
            LogUtils.e("fileName--" + fileName);

            if (checkDirectory(filePath)) {
                // The name is the current time in millis plus ".jpg". fileName is only logged and
                // never used in the name. The content is written as JPEG at quality 100.
                File imageFile = new File(filePath, System.currentTimeMillis() + ".jpg");
                String fileFullPath = imageFile.toString();
                try (FileOutputStream fos = new FileOutputStream(fileFullPath)) {
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                } finally {
                    // Runs whether or not writing succeeded; a failed write returns false.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(imageFile);
                    intent.setData(uri);
                    context.sendBroadcast(intent);
                    LogUtils.e("getAbsolutePath--" + imageFile.getAbsolutePath());
                    LogUtils.e("getPath--" + imageFile.getPath());
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 创建文件夹
     *
     * @param dirFile 文件夹名称或目录
     * @return true:创建成功或文件夹已存在；false:创建失败
     */
    public static boolean checkDirectory(File dirFile) {
        // An existing entry with this path counts as success, even if it is a plain file.
        if (dirFile.exists()) {
            return true;
        } else {
            return dirFile.mkdirs();
        }
    }

    /**
     * 创建文件夹
     *
     * @param dirPathName 文件夹名称或目录
     * @return true:创建成功或文件夹已存在；false:创建失败
     */
    public static boolean checkDirectory(String dirPathName) {
        File dirFile = new File(dirPathName);
        return checkDirectory(dirFile);
    }

}
