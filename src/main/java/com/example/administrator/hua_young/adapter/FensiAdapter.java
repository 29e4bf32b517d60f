/*
 * Binds each fan entry to a list row and handles the row's two click targets. Each row shows the
 * fan's nickname, a round avatar loaded through Glide with a placeholder, and a follow-state label
 * taken from isatt ("1" shows not followed, "2" followed). Tapping the row opens
 * DaRenInfoActivity2 with the fan's id and a follow flag. Tapping the follow area posts a follow
 * request, but only while isatt is "1". On code "200" it sets the item to "2", updates the label
 * and broadcasts "refreshLogo".
 */
package com.example.administrator.hua_young.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.activity.DaRenInfoActivity2;
import com.example.administrator.hua_young.base.CommonAdapter;
import com.example.administrator.hua_young.base.ViewHolder;
import com.example.administrator.hua_young.bean.CodeBean;
import com.example.administrator.hua_young.bean.FensiBean;
import com.example.administrator.hua_young.httpuitls.HttpCallBack;
import com.example.administrator.hua_young.httpuitls.HttpClient;
import com.example.administrator.hua_young.httpuitls.JSONUtils;
import com.example.administrator.hua_young.uitls.SharedPreferencesUtil;
import com.example.administrator.hua_young.uitls.ToastUtils;
import com.example.administrator.hua_young.view.XCRoundImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FensiAdapter extends CommonAdapter<FensiBean.Data> {
    private Context context;
    private String userid;
    public FensiAdapter(Context context, int layoutId, List<FensiBean.Data> datas) {
        super(context, layoutId, datas);
        this.context=context;
        // Read once when the adapter is built; every follow request sent from convert uses this
        // value.
        userid = SharedPreferencesUtil.getSharePreStr(context, "huayoung","userid");
    }

    @Override
    protected void convert(final ViewHolder holder, final FensiBean.Data item, int position) {
        holder.setText(R.id.tv_name,item.getPetname());
        XCRoundImageView imageView = (XCRoundImageView) holder.getConvertView().findViewById(R.id.iv_logo);
        Glide.with(mContext).load("http://203.0.113.1:8080/photo/touxiang/"+item.getTouxiang()).asBitmap().placeholder(R.mipmap.zwt_c).into(imageView);
        // Any isatt other than "1" or "2" leaves the label with whatever text the reused row last
        // held.
        String isatt = item.getIsatt();
        if(isatt.equals("1")){
            holder.setText(R.id.tv_state,"未关注");
        }else if(isatt.equals("2")){
            holder.setText(R.id.tv_state,"已关注");
        }
        holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-read at click time rather than captured at bind time, so a follow that
                // succeeded after binding (isatt now "2") already passes the followed flag.
                String isatt = item.getIsatt();
                Intent intent = new Intent(context,DaRenInfoActivity2.class);
                // The flag sent is not isatt itself: "1" maps to "0", and any other value, such as
                // "2", maps to "1".
                if(isatt.equals("1")){
                    intent.putExtra("whetherattention","0");//未关注
                }else{
                    intent.putExtra("whetherattention","1");//已关注
                }
                intent.putExtra("otherUserid",""+item.getFansid());
                context.startActivity(intent);

            }
        });
        //未关注时，点关注按钮把对方添加进关注列表
        holder.setOnClickListener(R.id.rl_guanzhu, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only on not-followed fans, so a second tap on an already followed fan sends
                // no request.
                if (!item.getIsatt().equals("1")) {
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("userid", userid);
                map.put("attentionid", item.getFansid());
                HttpClient.postHttp(context, "http://203.0.113.10:8080/Young_user/user2/insertattention", map, new HttpCallBack() {
                    @Override
                    public void onSuccess(String str) {
                        Log.e("s", str);
                        CodeBean codeBean = JSONUtils.parserObject(str, CodeBean.class);
                        // Only "200" and "500" are handled; any other code, and onError, leave the
                        // row unchanged.
                        if (codeBean.getCode().equals("200")) {
                            // Updating the bean keeps a later rebind of this position and the row
                            // click in step with the new state.
                            item.setIsatt("2");
                            holder.setText(R.id.tv_state, "已关注");
                            Intent intent = new Intent();
                            // Tells receivers registered for "refreshLogo" that the follow list
                            // changed.
                            intent.setAction("refreshLogo");
                            context.sendBroadcast(intent);
                        } else if (codeBean.getCode().equals("500")) {
                            ToastUtils.showToast(context, codeBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(String str) {
                        Log.e("s", str);
                    }
                });
            }
        });
    }
}
