/*
 * Launches the system camera immediately, and on return decodes a QR code from the thumbnail
 * bitmap in the "data" extra using ZXing. Decoded text goes back to the caller under "content"
 * with RESULT_OK. If no code is found, a tip is shown and the retry button starts the camera
 * again. A cancelled capture finishes without setting a result.
 */
package com.example.administrator.hua_young.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.base.BaseActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * 扫二维码：用相机拍一张照片，识别其中的二维码，结果放在 content 里返回
 */
public class MyCaptureActivity extends BaseActivity {

    private static final int TAKE_PICTURE = 1;
    private TextView tv_tip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        tv_tip = (TextView) findViewById(R.id.tv_tip);
        findViewById(R.id.tv_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takePicture();
            }
        });
        takePicture();
    }

    private void takePicture() {
        // No output URI is given, so the camera returns a small bitmap in the "data" extra.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != TAKE_PICTURE) {
            return;
        }
        // On a cancel or missing data the activity finishes without setResult, so the caller sees
        // RESULT_CANCELED.
        if (resultCode != RESULT_OK || data == null) {
            finish();
            return;
        }
        String content = decode((Bitmap) data.getParcelableExtra("data"));
        // The activity stays open here, and the retry button starts another capture.
        if (content == null) {
            tv_tip.setText("没有识别到二维码，请重新拍照");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("content", content);
        setResult(RESULT_OK, intent);
        finish();
    }

    //识别图片中的二维码，没有时返回 null
    private static String decode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // There is one ARGB int per pixel; for example, a 160×120 thumbnail needs 19200 ints. The
        // stride equals the width.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // RGBLuminanceSource converts the pixels to luminance, and HybridBinarizer thresholds them
        // to black and white before decoding.
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            return new QRCodeReader().decode(binaryBitmap).getText();
        } catch (NotFoundException | ChecksumException | FormatException e) {
            return null;
        }
    }
}
