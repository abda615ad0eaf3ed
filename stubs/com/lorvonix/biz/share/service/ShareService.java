/*
 * Stand-in for the host app's share module: shares and opens mini programs.
 */
package com.lorvonix.biz.share.service;

public interface ShareService {
}
