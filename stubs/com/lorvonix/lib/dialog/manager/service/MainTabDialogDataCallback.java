// Stand-in for the host's main-tab dialog interface
// com.lorvonix.lib.dialog.manager.service.MainTabDialogDataCallback: gets the answer of a registered
// dialog's url.
package com.lorvonix.lib.dialog.manager.service;

public interface MainTabDialogDataCallback {
    /** The url's answer came: the url and the answer's JSON. */
    void onSuccess(String url, String json);

    void onFailed(int code);
}
