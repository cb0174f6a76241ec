/*
 * Stand-in for Umeng share's platform list (com.umeng.socialize.bean). Only MORE, the system
 * share sheet, is used by the app.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    MORE
}
