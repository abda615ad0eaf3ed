// Stand-in for the host's dialog-manager service interface
// com.mb.lib.dialog.manager.service.DialogManagerService, which the host hands to the plug-in through
// ApiManager (DialogManagerServiceImpl here).
package com.mb.lib.dialog.manager.service;

import java.util.List;

public interface DialogManagerService {
    void register(IDialogInfo dialogInfo);

    void unregister(IDialogInfo dialogInfo);

    void unregister(String url, String page);

    void unregister(String url, List<String> pages);

    boolean isRegistered(String url, String page);

    /** Hands data to the dialog registered under its interface name; the dialogs show in turn. */
    void insertDialogInfoData(DialogInfoData data);

    /** The dialog with this popup code is closed; the next one shows. */
    void finish(int popupCode);

    DialogTracker tracker();
}
