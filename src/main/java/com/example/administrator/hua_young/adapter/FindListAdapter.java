/*
 * Binds feed posts to list rows and runs the row actions: like, share and opening the poster's
 * profile. convert URL-decodes the text twice, then branches on diyizhen. When it is present, the
 * post is drawn as a video: the first frame goes into the second grid, and a play button opens the
 * first picture entry as an external video. Otherwise every picture becomes a full URL in the main
 * nine-grid. Liking posts to the praise endpoint and broadcasts "zan". Sharing opens a dialog that
 * either fetches a share link and sends a WeChat webpage message, or broadcasts "zan" with a
 * "shareqq" extra.
 */
package com.example.administrator.hua_young.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.activity.DaRenInfoActivity2;
import com.example.administrator.hua_young.application.TheApplication;
import com.example.administrator.hua_young.base.CommonAdapter;
import com.example.administrator.hua_young.base.ViewHolder;
import com.example.administrator.hua_young.bean.CodeBean;
import com.example.administrator.hua_young.bean.DontTaiBean;
import com.example.administrator.hua_young.bean.ShareBean;
import com.example.administrator.hua_young.dialog.ProgressDialogHttp;
import com.example.administrator.hua_young.httpuitls.HttpCallBack;
import com.example.administrator.hua_young.httpuitls.HttpClient;
import com.example.administrator.hua_young.httpuitls.JSONUtils;
import com.example.administrator.hua_young.uitls.SharedPreferencesUtil;
import com.example.administrator.hua_young.uitls.TimeUtil;
import com.example.administrator.hua_young.uitls.ToastUtils;
import com.example.administrator.hua_young.view.PopWinView_share;
import com.example.administrator.hua_young.view.XCRoundImageView;
import com.example.administrator.hua_young.view.nineview.NineGridTestLayout;
import com.luck.picture.lib.PictureSelector;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindListAdapter extends CommonAdapter<DontTaiBean.Data>{
    private Context context;
    /**
     * Replaced by a new dialog on each showPop call; the option listeners dismiss whichever dialog
     * is current when they run.
     */
    private PopWinView_share  popWinView;
    /**
     * Reassigned on every bind. The click handlers act on the clicked view passed in, not on this
     * field, so a tap changes only that row's icon.
     */
    ImageView iv_zan;
    /**
     * Shared across rows. It is written only when content is non-null and read only under the same
     * condition, so a read sees the value decoded for the current item.
     */
    String recieve;
    ImageView imageView2;
    /**
     * Instance initializers run after the super constructor returns, so mContext already holds
     * what CommonAdapter's constructor assigned.
     */
    String userid=SharedPreferencesUtil.getSharePreStr(mContext, "huayoung", "userid");
    public FindListAdapter(Context context, int layoutId, List<DontTaiBean.Data> datas) {
        super(context, layoutId, datas);
        this.context=context;
    }
    @Override
    protected void convert(ViewHolder holder, final DontTaiBean.Data item, final int position) {
        String touxiang=item.getTouxiang();
        String content=item.getContent();
        String comment=item.getCommentnumber();
        String sex=item.getSex();
        final ImageView iv_sex=(ImageView)holder.getConvertView().findViewById(R.id.iv_sex);
        // Only "男" and "女" set an icon; any other value leaves the background from the reused row.
        switch (sex){
            case "男":
                iv_sex.setBackgroundResource(R.mipmap.man);
                break;
            case "女":
                iv_sex.setBackgroundResource(R.mipmap.women);
                break;
        }
        if(content!=null){
            try {
                // Decoded twice to undo double encoding. For example "%2541" becomes "%41" after
                // the first pass and "A" after the second. UTF-8 is a charset every Java platform
                // must support, so the catch is not reached in practice.
                recieve = URLDecoder.decode(content, "UTF-8");
                recieve = URLDecoder.decode(recieve, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        String publishtime=item.getPublishtime();
        String address = item.getAddress();
        final int praise=item.getPraise();
        // Shown as-is in tv_zan_num; it is only made visible when praise is 1.
        final String praisenumber=item.getPraisenumber();//点赞总数
        String fetchFrame=item.getDiyizhen();
        final int dynamicid=item.getDynamicid();
        // A count of "0" hides the comment label instead of showing zero.
        if(comment.equals("0")){//评论
            holder.setVisible(R.id.tv_comment,false);
        }else{
            holder.setVisible(R.id.tv_comment,true);
            holder.setText(R.id.tv_comment,comment+"");
        }
        // A non-null first frame marks a video post. Both branches set the visibility of all four
        // media views, so a reused row never keeps the other layout's state.
        if(fetchFrame!=null){//视频
            imageView2 = (ImageView)holder.getConvertView().findViewById(R.id.pic_iiv);
            holder.setVisible(R.id.frameLayout,true);
            holder.setVisible(R.id.layout_nine_grid,false);
            holder.setVisible(R.id.pic_iiv,true);
            holder.setVisible(R.id.start_iv,true);
            if(address!=null){//地址
                holder.setVisible(R.id.ll_address,true);
                holder.setText(R.id.tv_address,address);
            }else{
                holder.setVisible(R.id.ll_address,false);
            }
            iv_zan = (ImageView)holder.getConvertView().findViewById(R.id.iv_zan);
            // praise 0 shows the unliked icon and hides the count, and 1 shows the liked icon and
            // the count. Other values keep the reused row's icon.
            if(praise==0){
                iv_zan.setImageResource(R.mipmap.dtweidianzan);
                holder.setVisible(R.id.tv_zan_num,false);
            }else if(praise==1){
                iv_zan.setImageResource(R.mipmap.dtdianzan);
                holder.setVisible(R.id.tv_zan_num,true);
            }
            iv_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getZanData(dynamicid,userid,position,(ImageView) v);
                }
            });
            holder.setText(R.id.tv_zan_num,praisenumber);

            ArrayList<String> lists=new ArrayList<String>();
            // The list holds a single URL, the first frame, so the second grid shows just that
            // image.
            lists.add("http://203.0.113.1:8080/photo/"+fetchFrame);

            NineGridTestLayout layout = (NineGridTestLayout) holder.getConvertView().findViewById(R.id.layout_nine_grid2);
            layout.setIsShowAll(true);
            layout.setUrlList(lists);

            holder.setOnClickListener(R.id.start_iv, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The cast requires the adapter to be built with an Activity context. The
                    // video played is the first picture entry, so a video post needs at least one.
                    PictureSelector.create((Activity)context)
                            .externalPictureVideo("http://203.0.113.1:8080/photo/"+item.getPicture().get(0));
                }
            });

            // publishtime must be a numeric string of epoch milliseconds; TimeUtil then turns the
            // Date into display text.
            long time=Long.valueOf(publishtime);
            Date date=new Date(time);
            String timeStr= TimeUtil.getTimeFormatText(date);
            XCRoundImageView  imageView = (XCRoundImageView)holder.getConvertView().findViewById(R.id.iv_logo);
            holder.setText(R.id.tv_title,item.getPetname());
            holder.setText(R.id.tv_time,timeStr);
            if(content!=null){
                holder.setText(R.id.tv_content,recieve);
                holder.setVisible(R.id.tv_content,true);
            }else{
                holder.setText(R.id.tv_content,"");
                holder.setVisible(R.id.tv_content,false);
            }
            Glide.with(mContext).load("http://203.0.113.1:8080/photo/touxiang/"+touxiang).asBitmap().placeholder(R.mipmap.zwt_c).into(imageView);
            holder.setOnClickListener(R.id.iv_logo, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(mContext, DaRenInfoActivity2.class);
                    intent.putExtra("otherUserid",""+item.getUserid());
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when mContext is not
                    // an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });
            // A View holds one click listener, so this replaces the identical handler set above.
            iv_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getZanData(dynamicid,userid,position,(ImageView) v);
                }
            });
            ImageView iv_share = (ImageView)holder.getConvertView().findViewById(R.id.iv_share);
            iv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//分享
                    showPop(dynamicid,position);
                }
            });
            ImageView snsBtn=(ImageView)holder.getConvertView().findViewById(R.id.snsBtn);
        }else{
            holder.setVisible(R.id.frameLayout,false);
            holder.setVisible(R.id.layout_nine_grid,true);
            holder.setVisible(R.id.pic_iiv,false);
            holder.setVisible(R.id.start_iv,false);
            // Each stored path is turned into a full URL; an empty list yields an empty grid.
            List<String> picture = item.getPicture();
            ArrayList<String> imageUrl = new ArrayList<>();
            for(int i=0;i<picture.size();i++){
                imageUrl.add("http://203.0.113.1:8080/photo/"+picture.get(i));
            }
            long time=Long.valueOf(publishtime);
            Date date=new Date(time);
            String timeStr= TimeUtil.getTimeFormatText(date);
            XCRoundImageView  imageView = (XCRoundImageView)holder.getConvertView().findViewById(R.id.iv_logo);
            holder.setText(R.id.tv_title,item.getPetname());//昵称
            holder.setText(R.id.tv_time,timeStr);
            if(content!=null){
                holder.setText(R.id.tv_content,recieve);
                holder.setVisible(R.id.tv_content,true);
            }else {
                holder.setText(R.id.tv_content,"");
                holder.setVisible(R.id.tv_content,false);
            }
            if(address!=null){//地址
                holder.setVisible(R.id.ll_address,true);
                holder.setText(R.id.tv_address,address);
            }else{
                holder.setVisible(R.id.ll_address,false);
            }
            iv_zan = (ImageView)holder.getConvertView().findViewById(R.id.iv_zan);
            if(praise==0){
                iv_zan.setImageResource(R.mipmap.dtweidianzan);
                holder.setVisible(R.id.tv_zan_num,false);
            }else if(praise==1){
                iv_zan.setImageResource(R.mipmap.dtdianzan);
                holder.setVisible(R.id.tv_zan_num,true);
            }
            holder.setText(R.id.tv_zan_num,praisenumber);
            // Image posts use layout_nine_grid, while video posts use layout_nine_grid2.
            NineGridTestLayout layout = (NineGridTestLayout) holder.getConvertView().findViewById(R.id.layout_nine_grid);
            layout.setIsShowAll(true);
            layout.setUrlList(imageUrl);
            Glide.with(mContext).load("http://203.0.113.1:8080/photo/touxiang/"+touxiang).asBitmap().placeholder(R.mipmap.zwt_c).into(imageView);
            iv_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getZanData(dynamicid,userid,position,(ImageView) v);
                }
            });
            ImageView iv_share = (ImageView)holder.getConvertView().findViewById(R.id.iv_share);
            iv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//分享
                    showPop(dynamicid,position);
                }
            });
            ImageView snsBtn=(ImageView)holder.getConvertView().findViewById(R.id.snsBtn);
            holder.setOnClickListener(R.id.iv_logo, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(mContext, DaRenInfoActivity2.class);
                    intent.putExtra("otherUserid",""+item.getUserid());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });
        }
    }
    /**
     * Builds a fresh share dialog and wires its four options. Each option starts its action and
     * dismisses the dialog at once, without waiting for the network reply of the WeChat shares.
     */
    private void showPop(final int dynamicid, final int position) {
        popWinView = new PopWinView_share(context, R.style.Dialog);
        popWinView.show();
        RelativeLayout rl_wx=(RelativeLayout)popWinView.findViewById(R.id.rl_wx);
        RelativeLayout rl_cycle=(RelativeLayout)popWinView.findViewById(R.id.rl_cycle);
        RelativeLayout rl_qq=(RelativeLayout)popWinView.findViewById(R.id.rl_qq);
        RelativeLayout rl_cancel=(RelativeLayout)popWinView.findViewById(R.id.rl_cancel);
        rl_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWX(dynamicid);
                popWinView.dismiss();
            }
        });
        rl_cycle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToCycle(dynamicid);
                popWinView.dismiss();
            }
        });
        rl_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToQQ(dynamicid,position);
                popWinView.dismiss();
            }
        });
        rl_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWinView.dismiss();
            }
        });
    }

    /**
     * Sends no share itself: it broadcasts the "zan" action with "index", "dynamicid" and a
     * "shareqq" extra. A receiver can tell it apart from a like broadcast, which carries
     * "position" instead of "index".
     */
    private void shareToQQ(int dynamicid,int position) {
        Intent intent = new Intent();
        intent.putExtra("index", position);
        intent.putExtra("dynamicid", dynamicid);
        intent.putExtra("shareqq", "shareqq");
        intent.setAction("zan");
        mContext.sendBroadcast(intent);
    }
    /**
     * Posts the dynamic id to the share endpoint. On "200" it sends the returned link and content
     * as a webpage message to WeChat Moments (WXSceneTimeline). Other codes and errors do nothing.
     */
    private void shareToCycle(final int dynamicid) {
        Map<String,Object> map=new HashMap<>();
        map.put("dynamicid",dynamicid);
        HttpClient.postHttp(context, "http://203.0.113.1:8080/Young_user/user2/fenxiang", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                ShareBean shareBean = JSONUtils.parserObject(s, ShareBean.class);
                String code=shareBean.getCode();
                if(code.equals("200")){
                    String content=shareBean.getData().getContent();
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = shareBean.getData().getFenxing();
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = "花young";
                    // A null description is replaced by an empty string before the message is
                    // sent.
                    if(content!=null){
                        msg.description = content;
                    }else{
                        msg.description = "";
                    }
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    TheApplication.mWxApi.sendReq(req);
                }
            }
            @Override
            public void onError(String s) {

            }
        });

    }

    /**
     * Same request and message as shareToCycle, but sent to a WeChat chat (WXSceneSession) instead
     * of Moments.
     */
    private void shareToWX(final int dynamicid) {
        Map<String,Object> map=new HashMap<>();
        map.put("dynamicid",dynamicid);
        HttpClient.postHttp(context, "http://203.0.113.1:8080/Young_user/user2/fenxiang", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                ShareBean shareBean = JSONUtils.parserObject(s, ShareBean.class);
                String code=shareBean.getCode();
                if(code.equals("200")){
                    String data=shareBean.getData().getFenxing();
                    String content=shareBean.getData().getContent();
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = data;
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = "花young";
                    if(content!=null){
                        msg.description = content;
                    }else{
                        msg.description = "";
                    }

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    TheApplication.mWxApi.sendReq(req);
                }
            }
            @Override
            public void onError(String s) {
            }
        });
    }
    /**
     * Makes a transaction tag from the type and the current milliseconds, e.g. "webpage" with
     * 12345 gives "webpage12345". A null type gives just the digits.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
    /**
     * Posts the user id and dynamic id to the praise endpoint. On "200" it switches the tapped
     * icon to zan2, broadcasts "zan" with the position and dynamic id, and shows the server
     * message. On "500" it closes the progress dialog and shows the message. The item's praise
     * field is not changed here, so a later rebind draws the icon from the data as it then stands.
     */
    private void getZanData(final int dynamicid, final String userid, final int position, final ImageView iv_zan) {
        Map<String,Object> map=new HashMap<>();
        map.put("userid",userid);
        map.put("dynamicid",dynamicid);
        HttpClient.postHttp(context, "http://203.0.113.1:8080/Young_user/user2/praise", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("s",s);
                CodeBean codeBean = JSONUtils.parserObject(s, CodeBean.class);
                String code=codeBean.getCode();
                if(code.equals("200")){
                    iv_zan.setImageResource(R.mipmap.zan2);
                    Intent intent = new Intent();
                    intent.putExtra("position", position);
                    intent.putExtra("dynamicid", dynamicid);
                    intent.setAction("zan");
                    mContext.sendBroadcast(intent);
                    ToastUtils.showToast(mContext,codeBean.getMsg());
                }else if(code.equals("500")){
                    ProgressDialogHttp.disMissDialog();
                    ToastUtils.showToast(mContext,codeBean.getMsg());
                }
            }

            @Override
            public void onError(String s) {
                Log.e("s",s);
            }
        });
    }
    /**
     * Compresses the bitmap as PNG and returns it as Base64 text. PNG is lossless, so the quality
     * value of 100 has no effect. Base64.DEFAULT inserts line breaks into the output.
     */
    public static String convertIconToString(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] appicon = baos.toByteArray();
        return Base64.encodeToString(appicon, Base64.DEFAULT);
    }
}
