/*
 * Opens an image picker straight from onCreate, with no layout of its own, limited to one picture
 * and allowing the camera. It then uploads the chosen file as multipart form data together with
 * the user id. Control runs onCreate → picker → onActivityResult → HTTP post → finish in both
 * callbacks, so each instance lives for one pick-and-upload round. Cancelling the picker, or any
 * result code other than RESULT_CODE, closes the activity without uploading.
 */
package com.example.administrator.hua_young.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.example.administrator.hua_young.base.BaseActivity;
import com.example.administrator.hua_young.dialog.ProgressDialogHttp;
import com.example.administrator.hua_young.httpuitls.Constant;
import com.example.administrator.hua_young.uitls.ToastUtils;
import com.laojiang.imagepickers.ImagePicker;
import com.laojiang.imagepickers.data.ImagePickType;
import com.laojiang.imagepickers.data.MediaDataBean;
import com.laojiang.imagepickers.utils.GlideImagePickerDisplayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

/**
 * 添加照片：选一张图片上传到相册
 */
public class AddPhotoActivity extends BaseActivity {

    /**
     * Request code handed to the picker; onActivityResult does not check it.
     */
    private static final int REQUEST_CODE = 101;
    /**
     * The picker must reply with this result code for the upload to run; any other code, including
     * a cancel, just finishes.
     */
    private static final int RESULT_CODE = 202;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ImagePicker.Builder()
                .pickType(ImagePickType.MUTIL)
                .maxNum(1)
                .needCamera(true)
                .displayer(new GlideImagePickerDisplayer())
                .needVideo(false)
                .build()
                .start(this, REQUEST_CODE, RESULT_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is matched, not the request code; a null Intent also ends the
        // screen before the "ImageBeans" list is read.
        if (resultCode != RESULT_CODE || data == null) {
            finish();
            return;
        }
        List<MediaDataBean> beans = data.getParcelableArrayListExtra("ImageBeans");
        List<File> files = new ArrayList<>();
        // Each picked item becomes a File from its media path. maxNum(1) means the list normally
        // holds one entry, but the loop sends whatever the picker returns.
        for (MediaDataBean bean : beans) {
            files.add(new File(bean.getMediaPath()));
        }
        RequestParams params = new RequestParams();
        params.addFormDataPart("userid", userid);
        params.addFormDataPartFiles("photo", files);
        // The dialog is shown before the post and dismissed first in both callbacks, so every path
        // closes it before finish().
        ProgressDialogHttp.showProgressDialog(this);
        HttpRequest.post(Constant.addphotoUrl, params, new BaseHttpRequestCallback<String>() {
            @Override
            protected void onSuccess(String s) {
                ProgressDialogHttp.disMissDialog();
                ToastUtils.showToast(AddPhotoActivity.this, "上传成功");
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogHttp.disMissDialog();
                // A failed upload is only logged; the user sees no message before the activity
                // closes.
                Log.e("s", msg);
                finish();
            }
        });
    }
}
