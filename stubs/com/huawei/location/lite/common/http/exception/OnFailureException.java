/* Stand-in for the Huawei location kit HTTP API the app calls (not served by any registry): a request that could not be made. */
package com.huawei.location.lite.common.http.exception;

public class OnFailureException extends Exception {

    private final int errorCode;

    public OnFailureException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
