// Stand-in for the host's dialog-manager interface com.mb.lib.dialog.manager.service.IDialogInfo: a
// dialog that the manager shows with its data; url() is the interface name that its data comes under.
package com.mb.lib.dialog.manager.service;

import java.util.List;
import java.util.Map;

public interface IDialogInfo {
    String url();

    List<String> pages();

    Map<String, Object> requestParams(String page);

    void show(Data data);
}
