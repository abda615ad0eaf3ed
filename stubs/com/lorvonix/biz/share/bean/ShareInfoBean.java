/*
 * Stand-in for the host app's share module bean: the content of one share channel.
 */
package com.lorvonix.biz.share.bean;

public class ShareInfoBean {
}
