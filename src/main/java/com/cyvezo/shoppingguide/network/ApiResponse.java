/*
 * Generic Gson-filled envelope; subclasses such as ResponseCategoryProNew fix the data type.
 */
package com.cyvezo.shoppingguide.network;

/**
 * 接口返回：status 为 0 时成功，data 为数据
 */
public class ApiResponse<T> {

    private int status;
    private T data;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
