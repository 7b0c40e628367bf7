package com.solvelin.personalcenter.entity;

/**
 * The new status of a follow (e.g. 0 once the user has seen it).
 */
public class UpdateFollowRequestBean {
    private int status;

    public void setStatus(int status) {
        this.status = status;
    }
}
