/*
 * Holds the server addresses the app calls. Each endpoint is a base host joined to a route path,
 * and image addresses are fixed separately. Account, health, social and chat routes sit on
 * MainHost under "user/" or "user2/". Gym, coach, merchant and sign-in routes, the opinion upload
 * and the pay route sit on MainHost2, mostly under "Android/user/". Callers such as TalkFragement2
 * pass these strings straight to HttpClient.
 */
package com.example.administrator.hua_young.httpuitls;

/**
 * Only static final String fields are declared, all plain constant expressions. Java therefore
 * copies their values into each class that reads them when that class is compiled. A changed host
 * takes effect only after those classes are recompiled too.
 */
public class Constant {

    //主url：
    public static final String MainHost = "http://203.0.113.10:8080/Young_user/";
    /**
     * Second base, used by every "Android/user/" route and by wxpayUrl, instead of MainHost.
     */
    public static final String MainHost2 = "http://203.0.113.10:8080/Young/";
    /**
     * Routes are appended with no separator, so both bases must keep their trailing slash and
     * paths must not start with one. collectUrl and mycollectUrl resolve to the same address.
     * opinionUrl and addOpinionUrl reach different hosts.
     */
    public static final String doLoginUrl = MainHost + "user/login";
    //发送验证码
    public static final String codeLoginUrl = MainHost + "user/yzm";
    //验证码登录
    public static final String yzmloginUrl = MainHost + "user/yzmlogin";
    //第三方登录
    public static final String otherUrl = MainHost + "user/Other";
    //微信
    public static final String weixinUrl = MainHost + "user/weixin";
    //QQ
    public static final String QQUrl = MainHost + "user/QQ";
    //支付宝
    public static final String alipayUrl = MainHost + "user/alipay";
    //微信支付
    public static final String wxpayUrl = MainHost2 + "1pay";
    //注册
    public static final String registryUrl = MainHost + "user/register";
    //修改密码
    public static final String alterpasswordUrl = MainHost + "user/alterpassword";
    //判断验证码是否输入正确
    public static final String whetheryzmUrl = MainHost + "user/whetheryzm";
    //忘记密码（新密码）
    public static final String newpasswordUrl = MainHost + "user/newpassword";
    //意见反馈
    public static final String opinionUrl = MainHost + "user/opinion";
    //获取跑腿状态
    public static final String jurisdictionstatusUrl = MainHost + "user/jurisdictionstatus";
    //跑腿陪护
    public static final String jurisdictionUrl = MainHost + "user/jurisdiction";
    //获取钱包余额
    public static final String selectwalletUrl = MainHost + "user/wallet";
    //充值
    public static final String topupUrl = MainHost + "user/topup";
    //获取账单
    public static final String selectBillUrl = MainHost + "user/selectbill";
    //添加账单
    public static final String addbillUrl = MainHost + "user/addbill";
    //绑定银行卡
    public static final String addbankUrl = MainHost + "user/addbank";
    //获取银行卡信息
    public static final String selectbankUrl = MainHost + "user/selectbank";
    //删除银行卡
    public static final String deletebankUrl = MainHost + "user/deletebank";
    //获取消息
    public static final String messageUrl = MainHost + "user/message";
    //上传头像
    public static final String updateouxiang = MainHost + "user/updatetouxiang";
    //更换手机号
    public static final String updatemessageUrl = MainHost + "user/updatemessage";
    //更换手机号验证码
    public static final String updatephoneUrl = MainHost + "user/updatephone";
    //判断手机号
    public static final String judgeyzmUrl = MainHost + "user/judgeyzm";
    //修改密码
    public static final String updatepasswordUrl = MainHost + "user/updatepassword";
    //绑定手机号
    public static final String boundphoneUrl = MainHost + "user/boundphone";
    //绑定手机号验证码
    public static final String registerphoneUrl = MainHost + "user/registerphone";
    //修改个人资料
    public static final String mydataUrl = MainHost + "user/mydata";
    //显示个人资料
    public static final String dataUrl = MainHost + "user/data";
    //意见反馈
    public static final String addOpinionUrl = MainHost2 + "Android/user/addOpinion";
    //新的体重
    public static final String addweightUrl = MainHost + "user/addweight";
    //所有体重
    public static final String weightAllUrl = MainHost + "user/weightall";
    //最新的体重
    public static final String weightUrl = MainHost + "user/weight";
    //新的步数
    public static final String addstepUrl = MainHost + "user/addstep";
    //最新步数
    public static final String stepUrl = MainHost + "user/step";
    //添加身高
    public static final String addstaturaUrl = MainHost + "user/addstatura";
    //最新身高
    public static final String staturaUrl = MainHost + "user/statura";
    //添加相册
    public static final String addphotoUrl = MainHost + "user/addphoto";
    //相册显示
    public static final String showphotoUrl = MainHost + "user/selectphoto";
    //删除相册
    public static final String deletephotoUrl = MainHost + "user/deletephoto";
    //用户协议
    public static final String agreementUrl = MainHost + "user/agreement";
    //听说列表
    public static final String speakUrl = MainHost + "user2/speak";
    //添加收藏
    public static final String addcollectUrl = MainHost + "user2/addcollect";
    //取消收藏
    public static final String deletecollectUrl = MainHost + "user2/deletecollect";
    //收藏列表
    public static final String collectUrl = MainHost + "user2/collect";
    //我的收藏
    public static final String mycollectUrl = MainHost + "user2/collect";
    //关注的人
    public static final String attentionUrl = MainHost + "user2/attention";
    //取消关注
    public static final String deleteattentionUrl = MainHost + "user2/deleteattention";
    //关注的人搜索
    public static final String attentionsearchUrl = MainHost + "user2/attentionsearch";
    //粉丝
    public static final String fansnumberUrl = MainHost + "user2/fans";
    //粉丝搜索
    public static final String fanssearchUrl = MainHost + "user2/fanssearch";
    //商品列表
    public static final String shopUrl = MainHost + "user/shop";
    //圈子列表
    public static final String circleUrl = MainHost + "user2/circle";
    //添加评论
    public static final String addcommentUrl = MainHost + "user2/addcomment";
    //添加回复
    public static final String addreplyUrl = MainHost + "user2/addreply";
    //动态详情
    public static final String dynamicUrl = MainHost + "user2/dynamic";
    //圈子列表下圈子搜索
    public static final String circlepraiseUrl = MainHost + "user2/circlepraise";
    //分享数量+1
    public static final String fenxiangUrl = MainHost + "user2/fenxiang";
    //评论点赞
    public static final String praiseUrl = MainHost + "user2/praise";
    //申请好友
    public static final String addapplyforUrl = MainHost + "user2/addapplyfor";
    //添加好友
    public static final String addfriendUrl = MainHost + "user2/addfriend";
    //好友列表
    public static final String friendUrl = MainHost + "user2/friend";
    //添加朋友圈
    public static final String insertattentionUrl = MainHost + "user2/insertattention";
    //按照id筛选
    public static final String selectuserUrl = MainHost + "user2/selectuser";
    //获取好友申请列表
    public static final String applyforUrl = MainHost + "user2/applyfor";
    //申请好友点击详情（单个用户信息）
    public static final String applyforbyidUrl = MainHost + "user2/applyforbyid";
    //拒绝 + 同意好友
    public static final String rejectUrl = MainHost + "user2/reject";
    //发布圈子动态
    public static final String insertdynamicUrl = MainHost + "user2/insertdynamic";
    //删除动态
    public static final String deletedynamicUrl = MainHost + "user2/deletedynamic";
    //个人动态下朋友圈个人信息
    public static final String dynamicidUrl = MainHost + "user2/dynamicid";
    //听说列表
    public static final String particularsUrl = MainHost + "user2/particulars";
    //新的好友圈子
    public static final String newattentionUrl = MainHost + "user2/newattention";
    //搜索好友列表信息
    public static final String seekfriendUrl = MainHost + "user2/seekfriend";
    //附近的人
    public static final String peoplenearbyUrl = MainHost + "user2/peoplenearby";
    //添加人间说话会话列表
    public static final String addconversationUrl = MainHost + "user2/addconversation";
    //会话列表
    public static final String conversationUrl = MainHost + "user2/conversation";
    //打开消息列表清除未读消息
    public static final String particularUrl = MainHost + "user2/particular";
    //圈子/评论/评论内容回复
    public static final String addYoungcirclereplyUrl = MainHost + "user2/addYoungcirclereply";
    //查看圈子/评论/回复评论列表
    public static final String replyUrl = MainHost + "user2/reply";
    //发布健身圈评论
    public static final String addYoungcirclecommentUrl = MainHost + "user2/addYoungcirclecomment";
    //跑步测试（插入一条跑步历史）
    public static final String exerciselogUrl = MainHost + "user/exerciselog";
    //动态详情评论列表
    public static final String commentUrl = MainHost + "user2/comment";
    //系统消息
    public static final String systemessagesUrl = MainHost + "user2/systemessages";
    //直播栏目（圈子）
    public static final String YoungcircleUrl = MainHost + "user2/Youngcircle";
    //直播次栏目（圈子）
    public static final String YoungcircleallUrl = MainHost + "user2/Youngcircleall";
    //个人动态(朋友圈)
    public static final String dynamicbyuseridUrl = MainHost + "user2/dynamicbyuserid";



    //更新版本
    public static final String updateVersionUrl = MainHost + "user/versions";
    //安卓版本
    public static final String androidUrl = MainHost + "user/android";
    //健身会所视频名字
    public static final String listVideoUrl = MainHost2 + "Android/user/listVideo";
    //预约教练页面请求
    public static final String coachListUrl = MainHost2 + "Android/user/coach";
    //教练信息详情
    public static final String coachMessageUrl = MainHost2 + "Android/user/coach/message";
    //预约
    public static final String reserveUrl = MainHost2 + "Android/user/reserve";
    //判断当天是否签到
    public static final String isExerciseUrl = MainHost2 + "Android/user/isExercise";
    //签到
    public static final String isExercisedUrl = MainHost2 + "Android/user/isExercised";
    //小区活动列表
    public static final String selectActivityUrl = MainHost2 + "Android/user/selectActivity";
    //十个会所视频图片
    public static final String listCoursePicturebyidUrl = MainHost2 + "Android/user/listCoursePicturebyid";
    //首扫奖励
    public static final String firstScanUrl = MainHost2 + "Android/user/firstScan";
    //门店二维码二次扫码奖励
    public static final String secondScanUrl = MainHost2 + "Android/user/secondScan";
    //支付成功保存订单
    public static final String paySuccessUrl = MainHost2 + "Android/user/paySuccess";
    //显示附近发布的商铺
    public static final String listmerchantnearbyUrl = MainHost2 + "Android/user/listmerchantnearby";
    //分页查询所有商户
    public static final String listmerchantpageUrl = MainHost2 + "Android/user/listmerchantpage";
    //模糊搜索商铺
    public static final String searchmerchantnearbyUrl = MainHost2 + "Android/user/searchmerchantnearby";
    //圈子——常规文章展示
    public static final String youngArticleUrl = MainHost + "user2/YoungArticle";
    //常规文章按照id获取内容
    public static final String youngArticlebyidUrl = MainHost + "user2/youngArticlebyid";
    //圈子-- 视频展示
    public static final String youngVideoUrl = MainHost + "user2/YoungVideo";
    //请求服务器用户教练之间的消息
    public static final String selectidentityUrl = MainHost + "user/selectidentity";
    //上传身份证图片
    public static final String identityphotoUrl = MainHost + "user/identityphoto";
    //上传身份信息
    public static final String identityUrl = MainHost + "user/identity";
    //环信聊天关系
    public static final String huanxinUrl = MainHost + "user/huanxin";

    //头像地址
    public static final String imageUrl = "http://203.0.113.10:8080/photo/";
    /**
     * imageUrl and imageUrl2 are written out in full rather than built from MainHost, so moving
     * the server means editing them as well.
     */
    public static final String imageUrl2 = "http://203.0.113.10:8080/picture/";

}
