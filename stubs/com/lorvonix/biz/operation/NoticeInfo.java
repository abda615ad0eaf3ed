/*
 * Stand-in for the host app's operation module bean: an operation notice.
 */
package com.lorvonix.biz.operation;

public class NoticeInfo {
    public String title;
    public String content;
    public String jumpUrl;
}
