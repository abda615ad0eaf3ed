/*
 * Stand-in for the host app's main tab service: the tabs of the host's main page, found by plug-in
 * service and method.
 */
package com.lorvonix.biz.maintab;

import java.util.List;

public interface MaintabService {
    /** The position of the tab that shows method of the plug-in service, or -1. */
    int getMainTabPos(String service, String method);

    boolean isShowInMainTab(String service, String method);

    int getMainTabCurrentPos();

    /** The position of the tab that the main page opens on. */
    int getMainTabCreateDefaultPos();

    List<MainTabEntity> getMainTabs();

    void showOrHideRedDot(String service, String method, int count, boolean show);

    void setTabIcon(String service, String method, String icon, String grayIcon, boolean animate, String extParams);

    void resetTabIcon(String service, String method);

    void setTabUI(String service, String method, String text, String imageName, boolean animate);

    void resetTabUI(String service, String method, boolean animate);

    void showTabPop(String service, String method, String message);

    void hideTabPop();

    /** Whether the main page shows the message tab, so that a page leaves its own entrance out. */
    boolean willShowMsgInMainTab();
}
