/* Stand-in for the Huawei location kit HTTP API the app calls (not served by any registry): a request the server answered with an error. */
package com.huawei.location.lite.common.http.exception;

public class OnErrorException extends Exception {

    private final int errorCode;

    public OnErrorException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
