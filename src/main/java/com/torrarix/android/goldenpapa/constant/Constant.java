/*
 * Holds the web addresses that the app opens for its service terms, privacy policy and feedback
 * page. They are public static, non-final fields, so any code can read or replace them.
 */
package com.torrarix.android.goldenpapa.constant;

public class Constant {

    // 服务条款
    public static String serviceUrl = "http://gameweb.appstudio.example/yeyedehuangjin/service.html";
    // 隐私政策
    public static String privacyUrl = "http://gameweb.appstudio.example/yeyedehuangjin/privacy.html";
    // 反馈地址
    public static String feedbackUrl = "http://api.center.msgdesk.example/msg/index";

}
