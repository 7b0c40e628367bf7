package com.qiyukf.unicorn.api;

/**
 * Stand-in for the customer-service SDK's YSFUserInfo (not served): the user's id and a JSON array
 * of the fields shown to the agent.
 */
public class YSFUserInfo {
    public String userId;
    public String data;
}
