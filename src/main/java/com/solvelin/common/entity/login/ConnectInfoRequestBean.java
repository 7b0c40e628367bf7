package com.solvelin.common.entity.login;

/**
 * Connection info reported to the server: what was connected, from which phone, and when.
 */
public class ConnectInfoRequestBean {
    private String connInfo;
    private String module;
    private String reportTime;

    public void setConnInfo(String connInfo) {
        this.connInfo = connInfo;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }
}
