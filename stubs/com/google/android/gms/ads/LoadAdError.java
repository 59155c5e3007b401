// Stand-in for the Google Mobile Ads SDK: the error a failed ad load reports.
package com.google.android.gms.ads;

public class LoadAdError {
    /** The code the SDK gives when it has no ad to serve. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /** The stand-in never has an ad, so every load ends with this error. */
    static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No ad: the ads SDK is a stand-in");
    }
}
