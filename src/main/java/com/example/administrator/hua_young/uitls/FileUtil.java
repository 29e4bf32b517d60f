/*
 * Saves a bitmap as a JPEG at quality 80 under bjhj/file on external storage, naming it by the
 * current time in milliseconds, and returns the file.
 */
package com.example.administrator.hua_young.uitls;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    /**
     * 把图片压缩成 jpg 存到 bjhj/file 下
     */
    public static File compressImage(Bitmap bitmap) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), "bjhj/file");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        // try-with-resources closes the stream even when compress throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return file;
    }
}
