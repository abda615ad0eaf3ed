// Stand-in for the host library class com.lorvonix.lib.biz.popup.SupportScenes: whether a checker's notice
// may show again each time the app comes back from the background. Plain stand-in for the host's
// scene configuration (a configuration server that is not rebuilt): no checker is configured for it,
// so notices show once per start.
package com.lorvonix.lib.biz.popup;

public final class SupportScenes {
    private SupportScenes() {
    }

    public static boolean supportBackToFront(Checker checker) {
        return false;
    }
}
