/*
 * An immutable record of a failed load: the platform, its numeric code and its message, as public
 * final fields set once.
 */
package com.app.pm.ads.model.error;

/** Why an ad network gave no ad. */
public class AdError {
    public final String platform;
    public final int code;
    public final String message;

    public AdError(String platform, int code, String message) {
        this.platform = platform;
        this.code = code;
        this.message = message;
    }
}
