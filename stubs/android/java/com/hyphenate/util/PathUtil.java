// Stand-in for the Hyphenate chat SDK's PathUtil (the SDK needs native libraries that can't load here): a folder for images.
package com.hyphenate.util;

import android.os.Environment;

import java.io.File;

public class PathUtil {

    private static final PathUtil instance = new PathUtil();

    public static PathUtil getInstance() {
        return instance;
    }

    public File getImagePath() {
        File path = new File(Environment.getExternalStorageDirectory(), "hyphenate/image");
        path.mkdirs();
        return path;
    }
}
