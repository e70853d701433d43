/*
 * Gson fills these private fields by reflection, so they need no setters; a missing code stays 0.
 */
package com.foundao.library.http;

/**
 * The server envelope {"code": …, "message": …, "data": …}.
 */
public class BaseResponse<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
