/*
 * Stand-in for the host app's main tab bean (second version): one tab of the host's main page.
 */
package com.lorvonix.biz.maintab;

public class MainTabEntityV2 extends MainTabEntity {
    private final String tabParam;

    public MainTabEntityV2(String packageName, String methodName, String tabName, String tabParam) {
        super(packageName, methodName, tabName);
        this.tabParam = tabParam;
    }

    /** The parameter that the tab's fragment gets. */
    public String getTabParam() {
        return tabParam;
    }
}
