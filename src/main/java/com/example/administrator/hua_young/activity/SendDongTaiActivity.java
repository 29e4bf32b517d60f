/*
 * Lets the user compose a post of text, up to nine pictures or one chosen video, and an optional
 * address, then sends it as one multipart POST. Picks come back through onActivityResult, which
 * rebuilds the upload lists (picture files, video files, video cover frames) plus imageList and
 * videoList from selectedPhotos, the list the PhotoAdapter grid shows. The confirm button reads
 * those lists at send time, so they must stay in step with selectedPhotos; the close-button
 * callback removes from both. On success it broadcasts action "zan" and finishes. onCreate also
 * probes microphone access by briefly starting an AudioRecord.
 */
package com.example.administrator.hua_young.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.base.BaseActivity;
import com.example.administrator.hua_young.dialog.ProgressDialogHttp;
import com.example.administrator.hua_young.photo.CallBackCloseLisenter;
import com.example.administrator.hua_young.photo.CallBackItemLisenter;
import com.example.administrator.hua_young.photo.PhotoAdapter;
import com.example.administrator.hua_young.uitls.FileUtil;
import com.example.administrator.hua_young.uitls.SharedPreferencesUtil;
import com.example.administrator.hua_young.uitls.StatusUtil;
import com.example.administrator.hua_young.uitls.ToastUtils;
import com.example.administrator.hua_young.view.TitleWidget;
import com.hyphenate.util.PathUtil;
import com.laojiang.imagepickers.ImagePicker;
import com.laojiang.imagepickers.data.ImagePickType;
import com.laojiang.imagepickers.data.ImagePickerOptions;
import com.laojiang.imagepickers.data.MediaDataBean;
import com.laojiang.imagepickers.ui.pager.view.ImagePagerActivity;
import com.laojiang.imagepickers.ui.video.VideoDetailActivity;
import com.laojiang.imagepickers.utils.GlideImagePickerDisplayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class SendDongTaiActivity extends BaseActivity {
    private TitleWidget titleWidget;
    private EditText et_content;
    String sendString;
    private String userid;
    private String petname;
    private String cachePath;
    private ImageView imageView;
    private RecyclerView recyclerView;
    private ArrayList<MediaDataBean> selectedPhotos = new ArrayList<>();//当前选中的图片
    private PhotoAdapter photoAdapter;
    private AlertDialog.Builder builder;
    private List<MediaDataBean> resultList;
    /**
     * Running position counters used in onActivityResult: i numbers pictures and j numbers videos
     * in selection order, both reset to 0 before each rebuild.
     */
    private int j = 0;
    private int i = 0;
    /**
     * Picture files sent as the repeated "picture" form part; filled from selectedPhotos items of
     * type 0.
     */
    private List<File> list = new ArrayList<File>();
    /**
     * Video files sent as the "video" form part; the video picker allows one choice.
     */
    private List<File> listvideo = new ArrayList<File>();
    /**
     * JPEG cover frames taken from the video, sent as "fetchFrame" next to the video.
     */
    private List<File> listFirstPic = new ArrayList<File>();
    /**
     * Pictures only, each with setPosition equal to its index in this list, handed to
     * ImagePagerActivity so the pager opens on the tapped picture.
     */
    private ArrayList<MediaDataBean> imageList;
    private ArrayList<MediaDataBean> videoList;
    private LinearLayout ll_send_address;
    private TextView tv_address;
    String address;
    private ImagePickerOptions imagePickerOptions;
    /**
     * REQUEST_CODE and RESULT_CODE are passed to the image picker; onActivityResult treats
     * resultCode 202 with data as a finished pick.
     */
    private static final int REQUEST_CODE = 101;
    private static final int RESULT_CODE = 202;
    /**
     * Recording parameters for the permission probe: 44.1 kHz stereo 16-bit PCM from the
     * microphone; bufferSizeInBytes is recomputed on each probe from AudioRecord.getMinBufferSize.
     */
    public static int audioSource = MediaRecorder.AudioSource.MIC;
    public static int sampleRateInHz = 44100;
    public static int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
    public static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    public static int bufferSizeInBytes = 0;
    /**
     * Most recent cover frame written by FileUtil.compressImage; it is also appended to
     * listFirstPic.
     */
    File firstFramePicFile;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_dt);
        //设置状态栏颜色
        StatusUtil.setUseStatusBarColor(this,0, Color.parseColor("#33000000"));
        //设置状态栏全屏
        StatusUtil.setSystemStatus(this, true, true);
        initView();
        //检测是否开启录音权限
        isHasPermission(this);

    }

    private void initView() {
        // User id and nickname read from the "huayoung" preferences; both are sent with every
        // post.
        userid = SharedPreferencesUtil.getSharePreStr(this, "huayoung", "userid");
        petname = SharedPreferencesUtil.getSharePreStr(this, "huayoung", "petname");
        titleWidget = (TitleWidget) findViewById(R.id.menu_title);
        ll_send_address = (LinearLayout) findViewById(R.id.ll_send_address);
        tv_address = (TextView) findViewById(R.id.tv_address);
        imageView = (ImageView) findViewById(R.id.imageView);
        titleWidget.setBackMiv(R.mipmap.guanbi);
        //设置title的背景色
        titleWidget.setTitleBackground(Color.parseColor("#F8F8F8"));
        titleWidget.tv_title.setTextColor(Color.parseColor("#000000"));
        titleWidget.setRighttv3("确定");
        titleWidget.tvExplain.setTextSize(15);
        titleWidget.tvExplain.setTextColor(Color.parseColor("#FF9408"));
        titleWidget.tvExplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击完成，发布动态
                String content= et_content.getText().toString();
                // The address text is compared with the placeholder "所在位置" below, so an unchanged
                // label means no address part is sent.
                String tvaddress = tv_address.getText().toString().trim();
                try {
                    // The content is URL-encoded as UTF-8 before going into the form, e.g. "你好"
                    // becomes "%E4%BD%A0%E5%A5%BD"; the emptiness checks use the raw text.
                    sendString = URLEncoder.encode(content, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // A post needs at least one of text, a picture or a video; an address alone is
                // rejected.
                if (content.equals("") && list.size() <= 0 && listvideo.size() <= 0) {
                    ToastUtils.showToast(SendDongTaiActivity.this, "请输入有效信息");
                    return;
                }
                // The progress dialog is closed in both the success and failure callbacks.
                ProgressDialogHttp.showProgressDialog(SendDongTaiActivity.this);
                RequestParams params = new RequestParams();
                params.addFormDataPart("userid",userid);
                params.addFormDataPart("petname",petname);
                if (!content.equals("")) {
                    params.addFormDataPart("content",sendString);
                }
                if (list.size() > 0) {
                    params.addFormDataPartFiles("picture",list);
                }
                if (listvideo.size() > 0) {
                    params.addFormDataPartFiles("video",listvideo);
                }
                if (!tvaddress.equals("所在位置")) {
                    params.addFormDataPart("address",tvaddress);
                }
                // Cover frames go only when one was extracted; if extraction failed the video is
                // still sent, just without a cover.
                if (listFirstPic.size() > 0) {
                    params.addFormDataPartFiles("fetchFrame",listFirstPic);
                }
                // On success the response string is only logged, not parsed, so any reply that
                // reaches onSuccess counts as posted.
                HttpRequest.post("http://203.0.113.10:8080/Young_user/user2/insertdynamic", params, new BaseHttpRequestCallback<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        super.onSuccess(s);
                        ProgressDialogHttp.disMissDialog();
                        Log.e("发布动态",s);
                        Intent intent = new Intent();
                        intent.putExtra("dongtai","dongtai");
                        // Announces the new post with action "zan" and extra "dongtai"="dongtai"
                        // before the activity closes.
                        intent.setAction("zan");
                        sendBroadcast(intent);
                        finish();
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        ProgressDialogHttp.disMissDialog();
                        // On failure the dialog closes but the activity stays open with the draft
                        // intact, so confirm can be pressed again.
                        Log.e("s",msg);
                    }
                });

            }
        });
        et_content = (EditText) findViewById(R.id.et_content);
        //图片选择器保存文件的文件夹路径
        cachePath = Environment.getExternalStorageDirectory() + "/bjhj/file/";
        File file = new File(cachePath);
        if (!file.exists()) {//这里防止在储存卡没有的时候缓存路径不存在
            // 如果没有就创建
            file.mkdirs();
        }
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_picker);
        // Four-column vertical grid for the selected items plus the add tile.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        //最大可选9张
        photoAdapter = new PhotoAdapter(9, SendDongTaiActivity.this, selectedPhotos);
        recyclerView.setAdapter(photoAdapter);

        photoAdapter.setCallBackLisenter(new CallBackCloseLisenter() {
            @Override
            public void onColseButton(View v, int pos) {
                // pos indexes selectedPhotos, the adapter's list; type 0 is a picture and any
                // other type is treated as the video.
                MediaDataBean removed = selectedPhotos.remove(pos);
                //上传的列表和大图列表也去掉它；视频只能选一个
                if (removed.getType() == 0) {
                    // Removing by a new File finds the matching entry because File.equals compares
                    // path names.
                    list.remove(new File(removed.getMediaPath()));
                    imageList.remove(removed);
                    // Positions are renumbered so they again equal indexes in imageList, e.g.
                    // removing the second of three pictures turns positions 0,1,2 into 0,1.
                    for (int k = 0; k < imageList.size(); k++) {
                        imageList.get(k).setPosition(k);
                    }
                } else {
                    // With the single video removed, both the video list and its cover list are
                    // emptied.
                    listvideo.clear();
                    listFirstPic.clear();
                }
                photoAdapter.notifyDataSetChanged();
            }
        });
        imageList = new ArrayList<>();
        videoList = new ArrayList<>();
        photoAdapter.setCallBackItemLisenter(new CallBackItemLisenter() {
            @Override
            public void onItemLisenter(View v, int pos) {
                // View type 1 is the add tile; any other tap previews the item, pictures in the
                // pager starting at their stored position and the video in VideoDetailActivity.
                if (photoAdapter.getItemViewType(pos) == 1) {
                    selectedPhotos.clear();//每一次点击加号都清空列表，重新添加
                    addImage();
                } else {
                    MediaDataBean mediaDataBean = selectedPhotos.get(pos);
                    if (mediaDataBean.getType() == 0) {
                        ImagePagerActivity.start(SendDongTaiActivity.this, imageList, imageList.get(pos).getPosition());
                    } else {
                        VideoDetailActivity.start(SendDongTaiActivity.this, mediaDataBean);
                    }
                }
            }
        });


        ll_send_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到选择地址的界面
                Intent intent = new Intent(SendDongTaiActivity.this,ChooseAddressActivity.class);
                // Request code 101 equals REQUEST_CODE; the address comes back in onActivityResult
                // through a resultCode check against REQUEST_CODE.
                startActivityForResult(intent,101);
            }
        });
    }
    /**
     * Probes microphone access by starting a recording: startRecording may throw
     * IllegalStateException, which is caught, and if the state is then not RECORDSTATE_RECORDING
     * it opens the system application settings screen and returns false; otherwise it stops and
     * releases the recorder and returns true. It overwrites the static bufferSizeInBytes on every
     * call.
     */
    public static boolean isHasPermission(Context context){
        bufferSizeInBytes = 0;
        bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHz,
                channelConfig, audioFormat);
        AudioRecord audioRecord = new AudioRecord(audioSource, sampleRateInHz,
                channelConfig, audioFormat, bufferSizeInBytes);
        //开始录制音频
        try{

            audioRecord.startRecording();
        }catch (IllegalStateException e){
            e.printStackTrace();
        }
        /**
         * 根据开始录音判断是否有录音权限
         */
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {

            context.startActivity(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
            return false;
        }
        audioRecord.stop();
        audioRecord.release();
        audioRecord = null;
        return true;
    }
    private void addImage() {
        dialog();
    }

    private void dialog() {
        // The dialog preselects the first entry; choosing either entry starts the matching picker
        // and dismisses the dialog.
        final String[] items = new String[] {"上传照片","上传视频"};
        builder = new AlertDialog.Builder(SendDongTaiActivity.this);
        builder.setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (items[which].equals("上传照片")) {
                    testTakePhoto();
                } else if (items[which].equals("上传视频")) {
                    testTakeVideo();
                }
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 选择视频
     */
    private void testTakeVideo() {
        // Video picker: at most one item, camera offered, videos listed.
        ImagePicker.Builder imagePickerBuilder = new ImagePicker.Builder()
                //多选模式
                .pickType(ImagePickType.MUTIL)
                //设置最大选择数目
                .maxNum(1)
                //设置选择的时候是否显示相机
                .needCamera(true)
                .cachePath(cachePath)
                .displayer(new GlideImagePickerDisplayer())
                //配置是否需要显示视频
                .needVideo(true);
        ImagePicker imagePicker = imagePickerBuilder.build();
        imagePicker.start(this, REQUEST_CODE, RESULT_CODE);
        // The upload lists are emptied on opening the picker; onActivityResult refills them from
        // the new selection.
        listFirstPic.clear();
        videoList.clear();
        listvideo.clear();
        list.clear();
    }

    /**
     * 选择照片
     */
    private void testTakePhoto() {
        // Picture picker: up to nine items, camera offered, videos hidden, with a crop step
        // configured.
        ImagePicker.Builder imagePickerBuilder = new ImagePicker.Builder()
                //多选模式
                .pickType(ImagePickType.MUTIL)
                //设置最大选择数目
                .maxNum(9)
                //设置选择的时候是否显示相机
                .needCamera(true)
                .cachePath(cachePath)
                .doCrop(1, 1, 300, 300)
                .displayer(new GlideImagePickerDisplayer())
                //配置是否需要显示视频
                .needVideo(false);
        ImagePicker imagePicker = imagePickerBuilder.build();
        imagePicker.start(this, REQUEST_CODE, RESULT_CODE);
        listFirstPic.clear();
        videoList.clear();
        listvideo.clear();
        list.clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A pick is recognised by resultCode 202 with data, whatever the request code.
        if (resultCode == RESULT_CODE && data != null) {
            resultList = data.getParcelableArrayListExtra("ImageBeans");
            Log.i("获取到的图片数据===", resultList.toString());
            // New picks are appended to selectedPhotos, which the add tile emptied just before, so
            // the grid shows exactly this pick.
            selectedPhotos.addAll(resultList);
            photoAdapter.notifyDataSetChanged();
            if (imageList != null) {
                imageList.clear();
            }
            if (videoList != null) {
                videoList.clear();
            }
            // Everything below is rebuilt from the whole of selectedPhotos, so i and j restart at
            // 0 and list and listvideo are emptied; listFirstPic was already cleared when the
            // picker opened.
            i  = 0;
            j = 0;
            list.clear();
            listvideo.clear();

            // Example: picks [photo A, photo B] give list=[A,B] with positions 0 and 1 in
            // imageList; a video V gives listvideo=[V] and, if its frame is read,
            // listFirstPic=[cover] with position 0 in videoList.
            for (MediaDataBean mediaDataBean:selectedPhotos){
                if (mediaDataBean.getType() == 0) {
                    String mediaPath = mediaDataBean.getMediaPath();
                    File f = new File(mediaPath);
                    list.add(f);
                    mediaDataBean.setPosition(i);
                    imageList.add(mediaDataBean);
                    i++;
                } else {
                    //处理视频数据
                    String mediaPath = mediaDataBean.getMediaPath();
                    File f = new File(mediaPath);
                    listvideo.add(f);

                    //获取视频第一帧作为封面
                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                    try {
                        FileInputStream inputStream = new FileInputStream(mediaPath);
                        mmr.setDataSource(inputStream.getFD());
                        // The frame at 1000 microseconds with option 0 (OPTION_PREVIOUS_SYNC)
                        // becomes the cover, and FileUtil.compressImage turns it into a file.
                        Bitmap bitmap = mmr.getFrameAtTime(1000, 0);
                        firstFramePicFile = FileUtil.compressImage(bitmap);
                        listFirstPic.add(firstFramePicFile);
                        mediaDataBean.setPosition(j);
                        videoList.add(mediaDataBean);
                        j++;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        //选择地址返回
        if (resultCode == REQUEST_CODE) {
            address = data.getStringExtra("address");
            tv_address.setText(address);
        }

        // Request code 11 carries a video as "path" plus "dur"; it adds one video item to
        // selectedPhotos and replaces the video and cover lists.
        if (requestCode == 11 && data != null) {
            listFirstPic.clear();
            listvideo.clear();
            int dur = data.getIntExtra("dur", 0);//视频长度
            String videoPath = data.getStringExtra("path");//本地视频地址
            //视频的缩略图
            File file = new File(PathUtil.getInstance().getImagePath(), "thvideo" + System.currentTimeMillis());
            try {
                FileOutputStream fos = new FileOutputStream(file);
                Bitmap ThumbBitmap = ThumbnailUtils.createVideoThumbnail(videoPath, 3);
                ThumbBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Type 1 makes the grid, removal and tap handlers treat this item as a video.
            MediaDataBean mediaDataBean = new MediaDataBean();
            mediaDataBean.setMediaPath(videoPath);
            mediaDataBean.setType(1);

            resultList = new ArrayList<MediaDataBean>();//为了加入图片集合用
            resultList.add(mediaDataBean);
            selectedPhotos.addAll(resultList);
            photoAdapter.notifyDataSetChanged();
            listvideo.add(new File(videoPath));

            //获取视频第一帧作为封面
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            try {
                FileInputStream inputStream = new FileInputStream(videoPath);
                mmr.setDataSource(inputStream.getFD());
                Bitmap bitmap = mmr.getFrameAtTime(1000, 0);
                firstFramePicFile = FileUtil.compressImage(bitmap);
                listFirstPic.add(firstFramePicFile);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
