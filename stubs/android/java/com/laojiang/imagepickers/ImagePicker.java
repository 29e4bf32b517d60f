// Stand-in for the image picker library: ImagePickerActivity hands on to the system's document picker.
package com.laojiang.imagepickers;

import android.app.Activity;
import android.content.Intent;

import com.laojiang.imagepickers.data.ImagePickType;
import com.laojiang.imagepickers.utils.GlideImagePickerDisplayer;

public class ImagePicker {

    private final Builder builder;

    private ImagePicker(Builder builder) {
        this.builder = builder;
    }

    /** Opens the picker; it answers the caller with resultCode and the extra "ImageBeans". */
    public void start(Activity activity, int requestCode, int resultCode) {
        Intent intent = new Intent(activity, ImagePickerActivity.class);
        intent.putExtra("maxNum", builder.maxNum);
        intent.putExtra("needVideo", builder.needVideo);
        intent.putExtra("cachePath", builder.cachePath);
        intent.putExtra("resultCode", resultCode);
        activity.startActivityForResult(intent, requestCode);
    }

    public static class Builder {
        int maxNum = 1;
        boolean needVideo;
        String cachePath;

        /**
         * This stub drops the pick type, and needCamera, doCrop and displayer below likewise keep
         * nothing, while the library's builder applies each of these settings.
         */
        public Builder pickType(ImagePickType type) {
            return this;
        }

        public Builder maxNum(int maxNum) {
            this.maxNum = maxNum;
            return this;
        }

        public Builder needCamera(boolean needCamera) {
            return this;
        }

        public Builder cachePath(String cachePath) {
            this.cachePath = cachePath;
            return this;
        }

        public Builder doCrop(int aspectX, int aspectY, int outputX, int outputY) {
            return this;
        }

        public Builder displayer(GlideImagePickerDisplayer displayer) {
            return this;
        }

        public Builder needVideo(boolean needVideo) {
            this.needVideo = needVideo;
            return this;
        }

        public ImagePicker build() {
            return new ImagePicker(this);
        }
    }
}
