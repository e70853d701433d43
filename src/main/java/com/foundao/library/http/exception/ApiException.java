package com.foundao.library.http.exception;

/**
 * A failed request: the server's code and message, or code 2005 for a transport failure.
 */
public class ApiException extends RuntimeException {

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
