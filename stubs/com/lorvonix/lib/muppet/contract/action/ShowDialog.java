package com.lorvonix.lib.muppet.contract.action;

import com.lorvonix.lib.muppet.contract.DialogContract;
import com.lorvonix.lib.muppet.contract.IParam;

/** Stand-in for the dynamic-action library's "show dialog" action. */
public class ShowDialog {
    public static class Param implements IParam {
        private DialogContract.DialogData dialogData;

        public DialogContract.DialogData getDialogData() {
            return dialogData;
        }
    }
}
