/*
 * Stand-in for Umeng push's message (com.umeng.message.entity): only the fields the app reads and
 * the ones the default handlers need (url and activity for the click actions).
 */
package com.umeng.message.entity;

public class UMessage {
    public String custom;
    public int builder_id;
    public String title;
    public String text;
    public String ticker;
    public String url;
    public String activity;
}
