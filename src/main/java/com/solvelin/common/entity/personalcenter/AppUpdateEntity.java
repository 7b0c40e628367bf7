package com.solvelin.common.entity.personalcenter;

/**
 * A newer version of the app: its code, name, download URL and notes.
 */
public class AppUpdateEntity {
    private int versionCode;
    private String versionName;
    private String url;
    private String content;
}
