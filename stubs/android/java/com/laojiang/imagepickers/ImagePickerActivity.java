// Stand-in for the image picker library's picking screen: asks the system's document picker (ACTION_GET_CONTENT)
// for images (and videos when asked), copies what was picked into the cache folder and answers the caller's
// resultCode with the list "ImageBeans" of MediaDataBean.
package com.laojiang.imagepickers;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.laojiang.imagepickers.data.MediaDataBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImagePickerActivity extends Activity {

    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        if (getIntent().getBooleanExtra("needVideo", false)) {
            pick.setType("*/*");
            pick.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        } else {
            pick.setType("image/*");
        }
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra("maxNum", 1) > 1);
        startActivityForResult(pick, PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            finish();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        int maxNum = getIntent().getIntExtra("maxNum", 1);
        ArrayList<MediaDataBean> beans = new ArrayList<>();
        // The system picker takes no upper count, so extra picks are cut off here, keeping the
        // first maxNum in the order returned; the library's own screen stops the selection at
        // maxNum instead.
        for (Uri uri : uris.subList(0, Math.min(maxNum, uris.size()))) {
            String mime = getContentResolver().getType(uri);
            if (mime == null) {
                mime = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                        android.webkit.MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
            }
            boolean video = mime != null && mime.startsWith("video");
            try {
                MediaDataBean bean = new MediaDataBean();
                bean.setType(video ? 1 : 0);
                bean.setMediaPath(copy(uri, video ? ".mp4" : ".jpg").getPath());
                beans.add(bean);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        setResult(getIntent().getIntExtra("resultCode", RESULT_OK), new Intent().putParcelableArrayListExtra("ImageBeans", beans));
        finish();
    }

    private File copy(Uri uri, String suffix) throws IOException {
        String cachePath = getIntent().getStringExtra("cachePath");
        File dir = cachePath != null ? new File(cachePath) : getCacheDir();
        dir.mkdirs();
        File file = new File(dir, "pick_" + System.nanoTime() + suffix);
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }
}
