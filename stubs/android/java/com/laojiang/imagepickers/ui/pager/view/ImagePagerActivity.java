// Stand-in for the image picker library's image pager: shows the image at the given position, full screen;
// a path starting with http is loaded with Glide.
package com.laojiang.imagepickers.ui.pager.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.laojiang.imagepickers.data.MediaDataBean;

import java.util.ArrayList;

public class ImagePagerActivity extends Activity {

    public static void start(Activity activity, ArrayList<MediaDataBean> list, int position) {
        Intent intent = new Intent(activity, ImagePagerActivity.class);
        intent.putParcelableArrayListExtra("list", list);
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setContentView(imageView);
        ArrayList<MediaDataBean> list = getIntent().getParcelableArrayListExtra("list");
        // Only this one item is shown, with no swiping to the rest of the list as in the library's
        // pager.
        String path = list.get(getIntent().getIntExtra("position", 0)).getMediaPath();
        if (path.startsWith("http")) {
            Glide.with(this).load(path).into(imageView);
        } else {
            imageView.setImageBitmap(BitmapFactory.decodeFile(path));
        }
    }
}
