/*
 * Holds the server endpoint URLs, each built when the class loads from one of four base hosts plus
 * a path. host returns the cloudschool.server system property when it is set, otherwise the
 * built-in default. Setting the property therefore points every endpoint at one server, with the
 * paths unchanged.
 */
package com.garlaria.cloudschool.util;

/**
 * 接口地址。系统属性 cloudschool.server 设置时，所有固定的主机都指向它（测试与本机运行用）
 */
public class RequestUrl {

    /**
     * Read once when the class initializes, so changing the property later has no effect. It must
     * stay declared above the host fields: static fields initialize top to bottom, and host would
     * otherwise see null and always return the default.
     */
    private static final String server = System.getProperty("cloudschool.server");

    private static final String PLATFORM = host("https://platform.example");
    private static final String MANAGE = host("http://manage.school.example");
    private static final String PUSH = host("http://push.school.example");
    /**
     * Public, unlike the other three hosts, so it can be read outside this class.
     */
    public static final String LIVE = host("http://live.example");

    //选择地区
    public static final String GetPlatform = PLATFORM + "/Common/GetPlatform";
    //登录
    public static final String LOGIN = PLATFORM + "/Common/Login";
    //发送验证码
    public static final String SEND_VERIFYCODE = PLATFORM + "/Common/SendVerifyCode";
    //验证邮箱
    public static final String VerifyEmail = PLATFORM + "/Common/VerifyEmail";
    //找回密码
    public static final String ForgetPwd = PLATFORM + "/Common/ForgetPwd";

    //直播
    public static final String FDWCourse = LIVE + "/FDWCourse/ToDay";
    public static final String FDWCourse_Go = LIVE + "/FDWCourse/Go";
    public static final String FDWCourse_GetList = LIVE + "/FDWCourse/GetList";
    public static final String Go = LIVE + "/Course/Go";
    public static final String GetSearchData = LIVE + "/Course/GetSearchData";
    public static final String GetTeacherCourse = LIVE + "/Course/GetTeacherCourse";

    //版本更新
    public static final String AppVersion = MANAGE + "/AppVersion/Get?name=CloudSchool";
    //信鸽设备注册
    public static final String DeviceRegister = PUSH + "/PushMessage/DeviceRegister";

    private static String host(String def) {
        // For example, with the property set to S, LOGIN becomes S + "/Common/Login" and
        // DeviceRegister becomes S + "/PushMessage/DeviceRegister".
        return server != null ? server : def;
    }
}
