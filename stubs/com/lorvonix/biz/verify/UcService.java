/*
 * Stand-in for the host app's user centre: its task and living-authentication dialogs.
 */
package com.lorvonix.biz.verify;

public interface UcService {
}
