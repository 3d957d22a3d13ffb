// Stand-in for the ad SDK's error: the ad service is not part of this project.
package com.hbsdk.ad;

public class HbAdError {
    private final int code;
    private final String message;

    public HbAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "HbAdError{code=" + code + ", message=" + message + "}";
    }
}
