/*
 * Stand-in for the host app's main tab bean: one tab of the host's main page.
 */
package com.lorvonix.biz.maintab;

public class MainTabEntity {
    private final String packageName;
    private final String methodName;
    private final String tabName;

    /** A tab that shows what the plug-in service packageName answers for methodName. */
    public MainTabEntity(String packageName, String methodName, String tabName) {
        this.packageName = packageName;
        this.methodName = methodName;
        this.tabName = tabName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getTabName() {
        return tabName;
    }
}
