package com.cyvezo.shoppingguide.network;

/**
 * 接口返回：status 为 0 时成功，data 为数据
 */
public class ApiResponse<T> {

    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
