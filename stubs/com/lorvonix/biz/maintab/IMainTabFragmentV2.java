/*
 * Stand-in for the host app's main tab (second version): a plug-in fragment that the host shows as
 * a tab of its main page.
 */
package com.lorvonix.biz.maintab;

import android.view.KeyEvent;

public interface IMainTabFragmentV2 {
    void onTabVisibleOrDataChanged(boolean visible, String data);

    boolean onKeyDown(int keyCode, KeyEvent event);

    /** The tab's parameter, from the host's main page. */
    default void setTabParam(String param) {
    }
}
