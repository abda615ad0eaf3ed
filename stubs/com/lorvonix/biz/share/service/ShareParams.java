/*
 * Stand-in for the host app's share module bean: the parameters of a share.
 */
package com.lorvonix.biz.share.service;

public class ShareParams {
}
