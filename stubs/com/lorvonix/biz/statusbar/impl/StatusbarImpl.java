/*
 * Stand-in for the host app's status bar module: sets the status bar's colour.
 */
package com.lorvonix.biz.statusbar.impl;

public class StatusbarImpl {
}
