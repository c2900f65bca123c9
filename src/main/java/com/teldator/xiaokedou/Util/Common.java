/*
 * Holds the app's shared server addresses and a little mutable global state. The two hosts ip1 and
 * ip2 come from system properties and fall back to fixed defaults. Almost every endpoint field is
 * ip2 joined to a path, and each is built once when the class initializes. Because these are plain
 * concatenations, later assignments to ip2 do not change endpoint strings that are already built.
 * The way_* strings join the words platform, sms and phone with an ampersand.
 */
package com.teldator.xiaokedou.Util;

public class Common {
    public static final String SP_NAME = "user";
    /**
     * Mutable global position that starts at 0; any class can read or overwrite it.
     */
    public static int userPos = 0;

    /**
     * Bare host name with no scheme, unlike ip1 and ip2.
     */
    public static String ipimg="school-img.example";
    /**
     * Read once at class load; when the xiaokedou.ip1 or xiaokedou.ip2 property is absent, the
     * built-in default host is used.
     */
    public static String ip1=System.getProperty("xiaokedou.ip1", "http://school.example");
    public static String ip2=System.getProperty("xiaokedou.ip2", "http://session.example");
    /**
     * These two hold only a path with no host prefix, so a caller must join them to a host before
     * use.
     */
    public static String ip_findpass="/RegH5/aspx/MemberPassFind.aspx";
    public static String ip_register="/RegH5/aspx/MemberReg.aspx";
    /**
     * Example: with no xiaokedou.ip2 property set, ip_login is the default ip2 host followed by
     * /user/login.
     */
    public static String ip_login=ip2+"/user/login";
    public static String ip_getpath=ip2+"/user/getgps";//获取孩子轨迹
    public static String ip_eduser=ip2+"/user/edtuserinfo";
    public static String ip_getteam=ip2+"/user/getteam";
    public static String ip_setpwd=ip2+"/user/setpwd";
    public static String ip_setfamily=ip2+"/user/setfamily";
    public static String ip_getstudentmsg=ip2+"/user/getstudentmsg";
    public static String ip_getlocation=ip2+"/user/getlocation";
    public static String ip_bindcard=ip2+"/user/bindcard";
    public static String ip_uploadimg=ip2+"/user/ImgUpLoad";
    public static String ip_getcard=ip2+"/user/getcard";
    public static String ip_setsos=ip2+"/user/setsos";
    public static String ip_setstatusway=ip2+"/user/setstatusway";
    public static String ip_setwhite=ip2+"/user/setwhite";
    /**
     * Ends with a slash, so a caller can append a further path segment.
     */
    public static String ip_sendauthorized = ip2 + "/user/sendautthorized/";
    public static String ip_yzautthorized =ip2+"/user/yzautthorized";
    public static String ip_getbindcard=ip2+"/user/getbindcard";
    public static String ip_editmember=ip2+"/user/editmenber";//编辑关联的成员
    /**
     * Ends with an empty sessionid query parameter, so the session id string is appended directly
     * to form the full request URL.
     */
    public static String ip_getmember=ip2+"/user/getmenber?sessionid=";//获取关联的成员

    /**
     * The four values pair platform with sms, phone or both, separated by an ampersand.
     */
    public static String way_p="platform";
    public static String way_ps="platform&sms";
    public static String way_pp="platform&phone";
    public static String way_psp="platform&sms&phone";


    public static String ip_getschnotice=ip2+"/user/getschoolnotice";//获取学校通知
    public static String ip_getcourse=ip2+"/user/getcourse";//获取课程表
    public static String ip_getstudentdynamic=ip2+"/user/getstudentdynamic";//获取动态学校
    public static String ip_read=ip2+"/user/readdynamic";  //读取动态
    public static String ip_praise=ip2+"/user/zambiadynamic"; //点赞

    public static String ip_commemtdynamic=ip2+"/user/commentdynamic";//评论动态

    public static String ip_leave=ip2+"/user/leave";//请假
    public static String ip_getleave=ip2+"/user/getleave";//获取请假
    public static String ip_getlesson=ip2+"/user/getlesson";//获取课程

    public static String ip_getscoretime=ip2+"/user/getachievememtheme";//获取成绩主题
    public static String ip_getscore=ip2+"/user/getachievemem";//获取分数
    public static String ip_getschoolwork=ip2+"/test/getsubject";//获取作业
    public static String ip_getdaycolor=ip2+"/test/getdaycolor";//获取日历颜色
    public static String ip_submithomework=ip2+"/test/submithomework";//提交作业

    public static String ip_getrule=ip2+"/user/getteave";//获取老师
    public static String ip_getruletime=ip2+"/user/getrule";//获取老师可请假的时间

    public static String ip_getteamphoto=ip2+"/user/getteamphoto";//获取群相册
    public static String ip_loginout=ip2+"/user/exit";//退出

    public static String ip_saveregion=ip2+"/user/savemonitor";//保存安全区域
    public static String ip_appendtopic=ip2+"/user/saveinteraction";//添加话题
    public static String ip_commendtopic=ip2+"/user/interactioncomment";//评论话题
    public static String ip_topiclist=ip2+"/user/getinteraction";//话题列表
    /**
     * Same path as ip_getlocation, so both fields hold equal strings.
     */
    public static String ip_getlastloc=ip2+"/user/getlocation";//最后位置
    public static String ip_gettopiccom=ip2+"/user/getcomment";//话题评论列表
    public static String ip_getmytopiccomlist=ip2+"/user/getmycomment";//我的话题评论列表
    public static String ip_readtopic=ip2+"/user/readinteraction";//记录话题查看人数
    public static String ip_deteteamphoto=ip2+"/user/deleteteamphoto";//删除群相册
    public static String ip_safelist=ip2+"/user/getmonitor";//安全区域列表
    public static String ip_switchsafe=ip2+"/user/setmonitor";//切换 安全区域开关状态
    public static String ip_delsafe=ip2+"/user/delmonitor";//删除 安全区域
    public static String ip_sethoandsch=ip2+"/user/sethomeschool";//家和公司以及学校关联
    public static String ip_gethoandsch=ip2+"/user/gethomeschool";//拿到家和公司以及学校关联


    public static String ip_getcardalarm=ip2+"/user/getcardalarm";//拿到考勤日志标题
    public static String ip_getdayclock=ip2+"/user/getdayrulemsg";//拿到考勤日志详细时间
    public static String ip_getstumescom=ip2+"/user/getstudentdynamicomment";//拿到详情页评价

    public static String ip_getqrcode=ip2+"/user/getcardqrcode";//获取卡片二维码
    public static String ip_setinitial=ip2+"/user/setinitial";//首字母搜索联系人
    public static String ip_setfeedback=ip2+"/user/setfeedback";//反馈意见
    public static String ip_setscore=ip2+"/user/setscore";//发布评分
    public static String ip_ubindcard=ip2+"/user/ubindcard";//用户解除绑定手表
    /**
     * Constants.UPDATE_URL appends ?type=android to this endpoint.
     */
    public static String ip_update=ip2+"/user/getappedition";//apk更新接口





}
