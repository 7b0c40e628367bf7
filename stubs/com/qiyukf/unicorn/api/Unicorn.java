package com.qiyukf.unicorn.api;

import android.content.Context;

/**
 * Stand-in for the NetEase Qiyu customer-service SDK's entry point (not served): it opens no chat
 * and only records what it is given, for the app and its tests to read.
 */
public class Unicorn {
    /** The user information last handed over, or null. */
    public static YSFUserInfo userInfo;
    /** The title and source of the last chat opened, or null. */
    public static String openedTitle;
    public static ConsultSource openedSource;

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        openedTitle = title;
        openedSource = source;
    }

    public static void setUserInfo(YSFUserInfo info) {
        userInfo = info;
    }
}
