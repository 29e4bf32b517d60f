/*
 * Binds feed posts into CommonAdapter rows and picks a video layout when the item has a frame
 * image, or a nine-grid image layout otherwise, then wires per-row actions. Like, share and delete
 * each post to the server through HttpClient. Their results go out as broadcasts ("zan",
 * "refreshLogo") and do not change the list here, so a receiver elsewhere must reload the data.
 * Sharing opens a PopWinView_share dialog: the two WeChat options fetch a share link and then send
 * a webpage message through TheApplication.mWxApi, and the third option only broadcasts. The
 * fields recieve and iv_zan are scratch state that each convert call overwrites, so they always
 * describe the row bound last.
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
import com.example.administrator.hua_young.activity.DongTaiDetailsActivity2;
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
import com.example.administrator.hua_young.view.wiget.SnsPopupWindow;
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

/**
 * 动态adapter
 */

public class DongTaiAdapter extends CommonAdapter<DontTaiBean.Data> {
    private Context context;
    private SnsPopupWindow snsPopupWindow;
    /**
     * True for the personal-center list, where a delete button appears. When false the button is
     * hidden explicitly, because a recycled row might still have it visible.
     */
    private boolean isMy;


    /**
     * layoutId goes to CommonAdapter and must contain every view id that convert looks up,
     * including both grid layouts, the like, share and comment buttons, and tv_detelte.
     */
    public DongTaiAdapter(Context context, int layoutId, List<DontTaiBean.Data> datas, boolean isMy) {
        super(context, layoutId, datas);
        this.context = context;
        snsPopupWindow = new SnsPopupWindow(context);
        this.isMy = isMy;
    }


    @Override
    protected void convert(ViewHolder holder, final DontTaiBean.Data item, final int position) {

        // Tapping anywhere on the row opens the details screen and passes only the id, as a
        // string; for example, id 42 becomes "42".
        holder.setOnClickListener(R.id.ll_one, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DongTaiDetailsActivity2.class);
                intent.putExtra("dynamicid", "" + item.getDynamicid());
                context.startActivity(intent);
            }
        });

        //个人中心显示删除按钮
        if (isMy) {
            holder.setVisible(R.id.tv_detelte, true);
            holder.setOnClickListener(R.id.tv_detelte, new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The delete request sends only the post id. Only code "200" triggers the
                    // "refreshLogo" broadcast and the toast; other codes and onError do nothing,
                    // so the row stays until a receiver reloads the list.
                    Map<String, Object> map = new HashMap<>();
                    map.put("dynamicid", item.getDynamicid());
                    HttpClient.postHttp(context, "http://203.0.113.10:8080/Young_user/user2/deletedynamic", map,
                            new HttpCallBack() {
                                @Override
                                public void onSuccess(String s) {
                                    CodeBean codeBean = JSONUtils.parserObject(s, CodeBean.class);
                                    if (codeBean.getCode().equals("200")) {
                                        Intent intent = new Intent();
                                        intent.setAction("refreshLogo");
                                        mContext.sendBroadcast(intent);
                                        ToastUtils.showToast(context, "删除成功!");
                                    }
                                }

                                @Override
                                public void onError(String s) {

                                }
                            });

                }
            });

        } else {
            holder.setVisible(R.id.tv_detelte, false);
        }


        //头像
        String touxiang = item.getTouxiang();
        //动态文字
        String content = item.getContent();
        // The comment count arrives as a string and must be non-null for the equals check below.
        String comment = item.getCommentnumber();
        if (content != null) {

            // Content is URL-encoded twice on the server side, so it is decoded twice; for
            // example, "a%2520b" becomes "a%20b" and then "a b". The result is written to the
            // shared field recieve, which is read below only under the same non-null check, so
            // text left over from another row is not shown.
            try {
                // 解码解码两次
                recieve = URLDecoder.decode(content, "UTF-8");
                recieve = URLDecoder.decode(recieve, "UTF-8");

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }


        }

        //发布时间
        String publishtime = item.getPublishtime();
        //在哪里发布的
        String address = item.getAddress();
        //自己有没有点赞
        final int praise = item.getPraise();
        //赞的人数
        String praisenumber = item.getPraisenumber();

        //视频封面
        final String fetchFrame = item.getFetchFrame();
        //动态的id
        final int dynamicid = item.getDynamicid();

        // Only the exact string "0" hides the counter; any other value is shown as is.
        if (comment.equals("0")) {
            holder.setVisible(R.id.tv_comment, false);
        } else {
            holder.setVisible(R.id.tv_comment, true);
            holder.setText(R.id.tv_comment, "" + comment);
        }

        // A non-null frame name marks a video post. The nine grid is hidden, the frame is shown as
        // a single-URL grid in layout_nine_grid2, and the play button is made visible. Both
        // branches set visibility for the same views, so a recycled row switches cleanly between
        // the two types.
        if (fetchFrame != null) {
            //视频动态

            imageView2 = holder.getConvertView().findViewById(R.id.pic_iiv);
            holder.setVisible(R.id.frameLayout, true);
            holder.setVisible(R.id.layout_nine_grid, false);
            holder.setVisible(R.id.pic_iiv, true);
            holder.setVisible(R.id.start_iv, true);

            if (address != null) {
                holder.setVisible(R.id.ll_address, true);
                holder.setText(R.id.tv_address, address);
            } else {
                holder.setVisible(R.id.ll_address, false);

            }
            //点赞
            iv_zan = holder.getConvertView().findViewById(R.id.iv_zan);
            // 0 shows the unliked icon and 1 the liked icon; any other value leaves whatever icon
            // the recycled view already had.
            if (praise == 0) {
                iv_zan.setImageResource(R.mipmap.dtweidianzan);
            } else if (praise == 1) {
                iv_zan.setImageResource(R.mipmap.dtdianzan);
            }
            iv_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getZanData(dynamicid, userid, position, (ImageView) view);

                }
            });
            holder.setText(R.id.tv_num, praisenumber);

            // Holds the full URL of the frame image. The comment button's listener below also
            // captures it.
            final ArrayList<String> lists = new ArrayList<>();
            lists.add("http://203.0.113.10:8080/photo/" + fetchFrame);
            NineGridTestLayout layout2 = holder.getConvertView().findViewById(R.id.layout_nine_grid2);
            layout2.setIsShowAll(true);
            layout2.setUrlList(lists);

            holder.setOnClickListener(R.id.start_iv, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<String> picture = item.getPicture();
                    // The video is played from the first entry of the picture list, so for video
                    // posts index 0 must be the video file. The context must be an Activity
                    // because of the cast.
                    PictureSelector.create((Activity) context).externalPictureVideo("http://203.0.113.10:8080/photo/" + picture.get(0));
                }
            });

            //发布时间
            long time = Long.valueOf(publishtime);
            // publishtime is parsed as epoch milliseconds and TimeUtil turns it into display text;
            // a non-numeric string throws in Long.valueOf.
            Date date = new Date(time);
            String text = TimeUtil.getTimeFormatText(date);

            XCRoundImageView imageView = holder.getConvertView().findViewById(R.id.iv_logo);
            holder.setText(R.id.tv_title, item.getPetname());
            holder.setText(R.id.tv_time, text);

            // When content is null the text is cleared and hidden, so a recycled row does not keep
            // the previous post's text.
            if (content != null) {
                holder.setText(R.id.tv_content, recieve);
                holder.setVisible(R.id.tv_content, true);
            } else {
                holder.setText(R.id.tv_content, "");
                holder.setVisible(R.id.tv_content, false);
            }

            Glide.with(mContext).load("http://203.0.113.10:8080/photo/touxiang/" + touxiang).asBitmap()
                    .placeholder(R.mipmap.zwt_c).into(imageView);

            //点赞
            iv_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getZanData(dynamicid, userid, position, (ImageView) view);

                }
            });
            //分享
            final ImageView iv_share = holder.getConvertView().findViewById(R.id.iv_share);
            // Share opens the option dialog for this post's id and position.
            iv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPop(dynamicid, position);

                }
            });
            //评论
            final ImageView snsBtn = holder.getConvertView().findViewById(R.id.snsBtn);
            snsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, DongTaiDetailsActivity2.class);

                    // Video posts pass the frame name and the raw first picture entry; image posts
                    // pass the list of full URLs, and only when it is non-empty.
                    if (fetchFrame != null) {
                        intent.putExtra("fetchFrame", item.getFetchFrame());
                        intent.putExtra("videourl", item.getPicture().get(0));
                    } else {
                        if (lists.size() > 0) {

                            intent.putStringArrayListExtra("picture", lists);
                        }
                    }

                    intent.putExtra("address", item.getAddress());
                    intent.putExtra("publishtime", item.getPublishtime());
                    intent.putExtra("dynamicid", dynamicid + "");
                    intent.putExtra("petname", item.getPetname());
                    intent.putExtra("touxiang", item.getTouxiang());

                    if (item.getContent() != null) {
                        intent.putExtra("content", item.getContent());

                    }
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when mContext is not an
                    // Activity context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    mContext.startActivity(intent);
                }
            });


        } else {
            //动态图片
            holder.setVisible(R.id.frameLayout, false);

            holder.setVisible(R.id.layout_nine_grid, true);
            holder.setVisible(R.id.pic_iiv, false);
            holder.setVisible(R.id.start_iv, false);

            // The picture list must be non-null. Each file name gets the server photo path as a
            // prefix; for example, ["a.jpg","b.jpg"] gives two full URLs, and an empty list gives
            // an empty grid.
            List<String> picture = item.getPicture();
            ArrayList<String> imageUrl = new ArrayList<>();

            for (int i = 0; i < picture.size(); i++) {
                imageUrl.add("http://203.0.113.10:8080/photo/" + picture.get(i));
            }

            //发布时间
            long time = Long.valueOf(publishtime);
            // Same millisecond parsing as in the video branch.
            Date date = new Date(time);
            String text = TimeUtil.getTimeFormatText(date);

            XCRoundImageView imageView = holder.getConvertView().findViewById(R.id.iv_logo);
            holder.setText(R.id.tv_title, item.getPetname());
            holder.setText(R.id.tv_time, text);

            if (content != null) {
                holder.setText(R.id.tv_content, recieve);
                holder.setVisible(R.id.tv_content, true);
            } else {
                holder.setText(R.id.tv_content, "");
                holder.setVisible(R.id.tv_content, false);
            }

            if (address != null) {
                holder.setVisible(R.id.ll_address, true);
                holder.setText(R.id.tv_address, address);
            } else {
                holder.setVisible(R.id.ll_address, false);

            }
            //点赞
            iv_zan = holder.getConvertView().findViewById(R.id.iv_zan);
            // Same 0/1 icon rule as the video branch; other values keep the recycled icon.
            if (praise == 0) {
                iv_zan.setImageResource(R.mipmap.dtweidianzan);
            } else if (praise == 1) {
                iv_zan.setImageResource(R.mipmap.dtdianzan);
            }
            holder.setText(R.id.tv_num, praisenumber);
            //就是九宫格
            NineGridTestLayout layout = holder.getConvertView().findViewById(R.id.layout_nine_grid);
            layout.setIsShowAll(true);
            layout.setUrlList(imageUrl);

            Glide.with(mContext).load("http://203.0.113.10:8080/photo/touxiang/" + touxiang).asBitmap()
                    .placeholder(R.mipmap.zwt_c).into(imageView);

            //点赞
            iv_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getZanData(dynamicid, userid, position, (ImageView) view);

                }
            });
            //分享
            final ImageView iv_share = holder.getConvertView().findViewById(R.id.iv_share);
            iv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPop(dynamicid,position);
                }
            });
            // 评论
            final ImageView snsBtn = holder.getConvertView().findViewById(R.id.snsBtn);
            snsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(mContext, DongTaiDetailsActivity2.class);

                    if (fetchFrame != null) {
                        intent.putExtra("fetchFrame", item.getFetchFrame());
                        intent.putExtra("videourl", item.getPicture().get(0));
                    } else {
                        // A post with no images sends no "picture" extra at all, so the receiver
                        // must handle that extra being absent.
                        if (imageUrl.size() > 0) {

                            intent.putStringArrayListExtra("picture", imageUrl);
                        }
                    }

                    intent.putExtra("address", item.getAddress());
                    intent.putExtra("publishtime", item.getPublishtime());
                    intent.putExtra("dynamicid", dynamicid + "");
                    intent.putExtra("petname", item.getPetname());
                    intent.putExtra("touxiang", item.getTouxiang());

                    if (item.getContent() != null) {
                        intent.putExtra("content", item.getContent());

                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });
        }

    }

    /**
     * A new dialog is built on each call and kept in popWinView so the option listeners can
     * dismiss it. Each WeChat option starts its HTTP request and then dismisses at once; the share
     * itself finishes asynchronously after the dialog has closed.
     */
    private void showPop(int dynamicid, int position) {
        popWinView = new PopWinView_share(context, R.style.Dialog);
        popWinView.show();
        RelativeLayout rl_wx = popWinView.findViewById(R.id.rl_wx);
        RelativeLayout rl_cycle = popWinView.findViewById(R.id.rl_cycle);
        RelativeLayout rl_qq = popWinView.findViewById(R.id.rl_qq);
        RelativeLayout rl_cancel = popWinView.findViewById(R.id.rl_cancel);

        //分享到微信好友
        rl_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToWX(dynamicid);
                popWinView.dismiss();
            }
        });

        //分享到微信朋友圈
        rl_cycle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToCycle(dynamicid);
                popWinView.dismiss();
            }
        });

        // The third option makes no request here; it only hands the post id and position to a
        // receiver.
        rl_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToQQ(dynamicid, position);
                popWinView.dismiss();
            }
        });
        rl_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWinView.dismiss();
            }
        });

    }

    /**
     * Uses the same "zan" action as getZanData. The "shareqq" extra, and the key "index" in place
     * of "position", are what let the receiver tell a share apart from a like.
     */
    private void shareToQQ(int dynamicid, int position) {
        Intent intent = new Intent();
        intent.putExtra("index", position);
        intent.putExtra("dynamicid", dynamicid);
        intent.putExtra("shareqq", "shareqq");
        intent.setAction("zan");
        mContext.sendBroadcast(intent);
    }

    /**
     * Asks the server for a share link for the post. On code "200" it builds a webpage message
     * from the returned link and content with a fixed title. It differs from shareToWX only in the
     * scene it targets.
     */
    private void shareToCycle(int dynamicid) {
        Map<String, Object> map = new HashMap<>();
        map.put("dynamicid", dynamicid);
        HttpClient.postHttp(context, "http://203.0.113.10:8080/Young_user/user2/fenxiang", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                ShareBean shareBean = JSONUtils.parserObject(s, ShareBean.class);
                String code = shareBean.getCode();
                if (code.equals("200")) {
                    String content = shareBean.getData().getContent();
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = shareBean.getData().getFenxing();
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = "花young";
                    // Null or empty content becomes an empty description.
                    if (content != null && !content.equals("")) {
                        msg.description = content;
                    } else {
                        msg.description = "";
                    }
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    // WXSceneTimeline posts to the user's moments feed; shareToWX uses
                    // WXSceneSession, which sends to a chat.
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    TheApplication.mWxApi.sendReq(req);
                }
            }

            @Override
            public void onError(String s) {
            }
        });

    }

    private void shareToWX(int dynamicid) {
        Map<String, Object> map = new HashMap<>();
        map.put("dynamicid", dynamicid);
        HttpClient.postHttp(context, "http://203.0.113.10:8080/Young_user/user2/fenxiang", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                ShareBean shareBean = JSONUtils.parserObject(s, ShareBean.class);
                String code = shareBean.getCode();
                if (code.equals("200")) {
                    String data = shareBean.getData().getFenxing();
                    String content = shareBean.getData().getContent();
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = data;
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = "花young";
                    if (content != null && !content.equals("")) {
                        msg.description = content;
                    } else {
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
     * Builds the request's transaction tag from the type plus the current time in milliseconds;
     * for example, "webpage" at 12345 ms gives "webpage12345", and a null type gives just the
     * millisecond string. Responses can be matched to requests by this tag.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Sends a like for the post as the user whose id is cached in the userid field. On "200" the
     * tapped view gets the zan2 icon, which is not the dtdianzan icon used when binding, and a
     * "zan" broadcast carries the position and id. The item's praise value is not updated here, so
     * a later rebind shows whatever the data says.
     */
    private void getZanData(int dynamicid, String userid, final int position, final ImageView iv_zan) {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userid);
        map.put("dynamicid", dynamicid);
        HttpClient.postHttp(context, "http://203.0.113.10:8080/Young_user/user2/praise", map, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("s", s);
                CodeBean codeBean = JSONUtils.parserObject(s, CodeBean.class);

                String code = codeBean.getCode();
                if (code.equals("200")) {
                    iv_zan.setImageResource(R.mipmap.zan2);

                    Intent intent = new Intent();
                    intent.putExtra("position", position);
                    intent.putExtra("dynamicid", dynamicid);
                    intent.setAction("zan");
                    mContext.sendBroadcast(intent);

                    ToastUtils.showToast(mContext, codeBean.getMsg());

                } else if (code.equals("500")) {
                    ProgressDialogHttp.disMissDialog();
                    ToastUtils.showToast(mContext, codeBean.getMsg());

                }
            }

            @Override
            public void onError(String s) {
                Log.e("s", s);

            }
        });
    }


    /**
     * Scratch holder for the decoded content of the row being bound; it is overwritten on each
     * convert call.
     */
    String recieve;
    /**
     * The like button of the row bound last. The click handlers use the view passed to onClick,
     * not this field.
     */
    ImageView iv_zan;
    /**
     * Runs after the superclass constructor returns and reads mContext then. The user id is read
     * once per adapter, so a later change of user needs a new adapter.
     */
    String userid = SharedPreferencesUtil.getSharePreStr(mContext, "huayoung", "userid");
    private PopWinView_share popWinView;
    ImageView imageView2;

    /**
     * Encodes a bitmap as PNG and then as Base64 text. PNG is lossless, so the quality value 100
     * has no effect, and Base64.DEFAULT inserts line breaks into the output.
     */
    public static String convertIconToString(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] appicon = baos.toByteArray();// 转为byte数组
        return Base64.encodeToString(appicon, Base64.DEFAULT);

    }


}
