/*
 * Stand-in for the host app's main tab: a plug-in fragment that the host shows as a tab of its
 * main page.
 */
package com.lorvonix.biz.maintab;

import android.view.KeyEvent;

public interface IMainTabFragment {
    void setTabParam(String param);

    void onTabVisible(boolean visible);

    boolean onKeyDown(int keyCode, KeyEvent event);
}
