package com.lorvonix.biz.maintab.impl;

import com.lorvonix.biz.maintab.MainTabEntity;
import com.lorvonix.biz.maintab.MaintabService;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host's main page tabs. The tabs are those of the setting host.main.tabs: entries
 * "<plug-in service>#<remote method>" separated by commas, in their order; the main page opens on
 * the tab of host.main.tab.default (0 unless set) and stays there. The main page's look (red dots,
 * icons, pop-ups) is the host's and is not rebuilt.
 */
public class HostMaintabService implements MaintabService {
    @Override
    public List<MainTabEntity> getMainTabs() {
        List<MainTabEntity> tabs = new ArrayList<>();
        String setting = System.getProperty("host.main.tabs", "");
        for (String entry : setting.split(",")) {
            String[] parts = entry.trim().split("#");
            if (parts.length == 2) {
                tabs.add(new MainTabEntity(parts[0], parts[1], parts[1]));
            }
        }
        return tabs;
    }

    @Override
    public int getMainTabPos(String service, String method) {
        List<MainTabEntity> tabs = getMainTabs();
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).getPackageName().equals(service) && tabs.get(i).getMethodName().equals(method)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean isShowInMainTab(String service, String method) {
        return getMainTabPos(service, method) >= 0;
    }

    @Override
    public int getMainTabCurrentPos() {
        return getMainTabCreateDefaultPos();
    }

    @Override
    public int getMainTabCreateDefaultPos() {
        return Integer.getInteger("host.main.tab.default", 0);
    }

    @Override
    public void showOrHideRedDot(String service, String method, int count, boolean show) {
    }

    @Override
    public void setTabIcon(String service, String method, String icon, String grayIcon, boolean animate, String extParams) {
    }

    @Override
    public void resetTabIcon(String service, String method) {
    }

    @Override
    public void setTabUI(String service, String method, String text, String imageName, boolean animate) {
    }

    @Override
    public void resetTabUI(String service, String method, boolean animate) {
    }

    @Override
    public void showTabPop(String service, String method, String message) {
    }

    @Override
    public void hideTabPop() {
    }

    /** Whether the tabs hold the host's message tab (setting host.main.msg.tab). */
    @Override
    public boolean willShowMsgInMainTab() {
        return Boolean.getBoolean("host.main.msg.tab");
    }
}
