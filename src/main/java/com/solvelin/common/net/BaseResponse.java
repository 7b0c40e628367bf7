package com.solvelin.common.net;

/**
 * The server's envelope around every answer: {"code":200,"msg":"...","data":...}. Code 200 means
 * success; any other code is a failure described by msg.
 */
public class BaseResponse<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
