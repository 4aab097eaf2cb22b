package com.zh.pocket.error;

public class ADError {

    public static final ADError REQUEST_FAILED = new ADError(1001, "ad info request failed");
    public static final ADError NO_AD_SOURCE = new ADError(1002, "no ad source for this source");

    private final int code;
    private final String message;

    public ADError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "ADError{code=" + code + ", message='" + message + "'}";
    }
}
