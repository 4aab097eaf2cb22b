/*
 * The value handed to onFailed. equals is not overridden, so the tests match the shared constants
 * only when that very instance is passed.
 */
package com.zh.pocket.error;

public class ADError {

    public static final ADError REQUEST_FAILED = new ADError(1001, "REQUEST_FAILED: ad/info failed or gave no answer");
    public static final ADError NO_AD_SOURCE = new ADError(1002, "NO_AD_SOURCE: no ad network for this source");

    private final int code;
    private final String message;

    public ADError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        // This is the text printed for an onFailed argument, for example ADError{code=1002,
        // message='NO_AD_SOURCE: ...'}.
        return "ADError{code=" + code + ", message='" + message + "'}";
    }
}
