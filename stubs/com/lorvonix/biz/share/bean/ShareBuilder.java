/*
 * Stand-in for the host app's share module bean: what to share and on which channels.
 */
package com.lorvonix.biz.share.bean;

public class ShareBuilder {
}
