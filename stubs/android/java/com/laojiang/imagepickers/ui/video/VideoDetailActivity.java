// Stand-in for the image picker library's video page: hands on to the system's player (ACTION_VIEW, video/*).
package com.laojiang.imagepickers.ui.video;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.laojiang.imagepickers.data.MediaDataBean;

import java.io.File;

public class VideoDetailActivity {

    public static void start(Activity activity, MediaDataBean bean) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(bean.getMediaPath())), "video/*");
        activity.startActivity(intent);
    }
}
