/*
 * Renders circle posts. Each row shows the title, comment count, a type label with cover image, a
 * formatted time, a like count and a like icon, and offers like and play taps. A like tap passes
 * the row's views to clickZan, which posts the stored user id and the post id. On code "200" it
 * switches the icon and shows the old count plus one; any other code shows an already-liked toast.
 * The item itself is not updated, so a later rebind draws the count and icon from the unchanged
 * item.
 */
package com.example.administrator.hua_young.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.base.CommonAdapter;
import com.example.administrator.hua_young.base.ViewHolder;
import com.example.administrator.hua_young.bean.CodeBean;
import com.example.administrator.hua_young.bean.QuanBean;
import com.example.administrator.hua_young.httpuitls.HttpCallBack;
import com.example.administrator.hua_young.httpuitls.HttpClient;
import com.example.administrator.hua_young.httpuitls.JSONUtils;
import com.example.administrator.hua_young.uitls.SharedPreferencesUtil;
import com.example.administrator.hua_young.uitls.ToastUtils;
import com.luck.picture.lib.PictureSelector;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuanAdapter extends CommonAdapter<QuanBean.Data> {
    private final Context context;
    private String userid;
    /**
     * This field is written on each bind and read only within that bind, so it holds the flag of
     * the row bound last.
     */
    String whethercircle;

    public QuanAdapter(Context context, int layoutId, List<QuanBean.Data> data) {
        super(context, layoutId, data);
        this.context=context;

        // The user id is read once from the "huayoung" preferences when the adapter is built and
        // then used for every like request.
        userid = (String) SharedPreferencesUtil.getSharePreStr(mContext,"huayoung","userid");

    }

    @Override
    protected void convert(ViewHolder holder, final QuanBean.Data item, int position) {
        holder.setText(R.id.tv_name,item.getHeadline());
        holder.setText(R.id.tv_pinglun,item.getCommentnumbre());

        String status = item.getStatus();
        ImageView imageView = holder.getConvertView().findViewById(R.id.iv);
        final TextView tv_zan_num = holder.getConvertView().findViewById(R.id.tv_zan_num);
        final ImageView iv_zan = holder.getConvertView().findViewById(R.id.iv_zan);
        // status "1" marks an article, which uses photo1 as its cover and hides the play icon. Any
        // other non-null value is treated as a video, which uses diyizhen. A null status throws
        // NullPointerException.
        if (status.equals("1")) {
            //文章
            holder.setText(R.id.tv_all,"文章");
            holder.setVisible(R.id.iv_paly,false);
            Glide.with(mContext).load("http://203.0.113.1:8080/photo/"+item.getPhoto1()).asBitmap().placeholder(R.mipmap.zwt_c).into(imageView);

        }else {
            //视频
            holder.setText(R.id.tv_all,"视频");
            holder.setVisible(R.id.iv_paly,true);
            Glide.with(mContext).load("http://203.0.113.1:8080/photo/"+item.getDiyizhen()).asBitmap().placeholder(R.mipmap.zwt_c).into(imageView);
        }

        String time = item.getTime();
        String nowtime = stampToDate(time);
        holder.setText(R.id.tv_time, nowtime);
        //点赞
        if (item.getPraise() == 0) {
            // A count of zero hides the count view, and any other number is shown. Both branches
            // set visibility, so a reused row does not keep its last state.
            holder.setVisible(R.id.tv_zan_num,false);
        }else {
            holder.setVisible(R.id.tv_zan_num,true);
            holder.setText(R.id.tv_zan_num,""+item.getPraise());
        }
        if((""+item.getPraise()).equals("0")){
            // The count text is set to black only at zero; other counts keep whatever color the
            // view already has.
            tv_zan_num.setTextColor(Color.parseColor("#000000"));
        }
        /**
         * 判断是否点赞过
         */
         whethercircle = item.getWhethercircle();
        iv_zan.setVisibility(View.VISIBLE);
        // whethercircle "2" draws the dianzan icon and "1" draws dtweidianzan. Any other value
        // leaves the icon from the previous bind, and a null value throws.
        if (whethercircle.equals("2")) {
            iv_zan.setImageResource(R.mipmap.dianzan);
        } else if (whethercircle.equals("1")) {
            iv_zan.setImageResource(R.mipmap.dtweidianzan);

        }
        //圈子点赞
        holder.setOnClickListener(R.id.iv_zan, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The post id and current count are read at tap time, from the item this row was
                // bound with.
                int yougid = item.getYoungid();
                int praise = item.getPraise();
                clickZan(userid,yougid,iv_zan,tv_zan_num,praise);

            }
        });
        holder.setOnClickListener(R.id.iv_paly, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              //查看视频
                PictureSelector.create((Activity) context).externalPictureVideo("http://203.0.113.1:8080/photo/"+item.getVideo());

            }
        });


    }
    /**
     * 点赞请求
     */
    private void clickZan(String userid, int yougid, final ImageView iv_zan, final TextView tv_zan_num, final int praise) {
        Map<String, Object> map = new HashMap<>();
        map.put("userid",userid);
        map.put("youngid",yougid);

        // On success the response is parsed as CodeBean, and only code "200" counts as a new like.
        HttpClient.postHttp(context, "http://203.0.113.1:8080/Young_user/user2/circlepraise", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                CodeBean codeBean = JSONUtils.parserObject(s,CodeBean.class);
                if (codeBean.getCode().equals("200")) {
                    iv_zan.setImageResource(R.mipmap.dtdianzan);
                     tv_zan_num.setVisibility(View.VISIBLE);
                     // The count shown is the captured praise plus one, so a count of 4 becomes 5.
                     tv_zan_num.setText(""+(praise+1));

                }else{
                    // Every code other than "200" gets the same already-liked toast.
                    ToastUtils.showToast(mContext,"已经点过赞了!");
                }
            }

            // Request errors are ignored: no toast and no change to the views.
            @Override
            public void onError(String s) {

            }
        });

    }


    /**
     * long型时间转化为string
     * @param s
     * @return
     */
    public static String stampToDate(String s) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // s must be decimal epoch milliseconds, or parseLong throws NumberFormatException. Here
        // "1000" gives 1970-01-01 00:00:01 on a UTC device. A new formatter is built on each call,
        // so no SimpleDateFormat instance is shared across calls.
        long lt = Long.parseLong(s);
        Date date = new Date(lt);
        String res = simpleDateFormat.format(date);
        return res;
    }
}
