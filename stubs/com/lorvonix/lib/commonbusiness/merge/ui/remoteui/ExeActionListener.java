// Stand-in for the maker's remote-UI library interface
// com.lorvonix.lib.commonbusiness.merge.ui.remoteui.ExeActionListener: the caller's own part of a
// button's action, run after the library's.
package com.lorvonix.lib.commonbusiness.merge.ui.remoteui;

import com.lorvonix.lib.commonbusiness.merge.bean.data.ButtonData;

public interface ExeActionListener {
    void exeAction(ButtonData buttonData);
}
