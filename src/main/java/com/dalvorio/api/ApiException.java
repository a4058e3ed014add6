package com.dalvorio.api;

/**
 * A failed API call: no network, or an http status other than 200 in code.
 */
public class ApiException extends Exception {
    private final int code;

    /**
     * code is kept as the thrower gives it; nothing checks its range.
     */
    public ApiException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
