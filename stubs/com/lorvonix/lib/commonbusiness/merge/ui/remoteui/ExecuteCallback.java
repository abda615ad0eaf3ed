// Stand-in for the maker's remote-UI library interface
// com.lorvonix.lib.commonbusiness.merge.ui.remoteui.ExecuteCallback: told which button of a remote
// dialog ran.
package com.lorvonix.lib.commonbusiness.merge.ui.remoteui;

import com.lorvonix.lib.commonbusiness.merge.bean.data.ButtonData;

public interface ExecuteCallback {
    void onExecute(ButtonData clickButton);
}
