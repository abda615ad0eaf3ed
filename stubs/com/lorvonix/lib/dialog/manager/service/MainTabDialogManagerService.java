// Stand-in for the host's main-tab dialog service interface
// com.lorvonix.lib.dialog.manager.service.MainTabDialogManagerService, which the host hands to the
// plug-in through ApiManager (MainTabDialogManagerServiceImpl here).
package com.lorvonix.lib.dialog.manager.service;

public interface MainTabDialogManagerService {
    /** Asks the back end for this url's dialog data and hands it to the callback, in turn. */
    void register(String url, MainTabDialogDataCallback callback);

    /** The dialog of this url is done; the next url is asked. */
    void finish(String url);
}
