/*
 * Stand-in for the host app's status bar module: sets the status bar's look.
 */
package com.lorvonix.biz.statusbar;

public interface StatusbarService {
}
