/*
 * Wraps the signed-in user's details from the login answer; only the nickname is held, with a
 * getter and setter on both levels.
 */
package com.solvelin.common.entity.login;

/**
 * The login response: the signed-in user's info.
 */
public class UserInfoBean {
    private UserInfoDTO userInfo;

    public UserInfoDTO getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoDTO userInfo) {
        this.userInfo = userInfo;
    }

    public static class UserInfoDTO {
        private String nickName;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }
}
