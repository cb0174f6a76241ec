/*
 * Stand-in for the GDT ad SDK's reward video state (VideoAdValidity), each with a message.
 */
package com.qq.e.comm.util;

public enum VideoAdValidity {
    VALID("ad is valid"),
    SHOWED("ad was already shown"),
    OVERDUE("ad has expired"),
    NONE_CACHE("ad video is not cached");

    private final String message;

    VideoAdValidity(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
