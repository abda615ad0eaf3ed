/*
 * Stand-in for the host app's status bar module: a tab fragment that sets the status bar.
 */
package com.lorvonix.biz.statusbar;

public interface IFragmentStatusbar {
    int getFragmentStatusbarColor();
}
