/*
 * Names a "showSecurityDialog" entry and defines its parameter object. The object carries a
 * cancel-button countdown count, a verification flag, and dialog data that is reached through a
 * getter and setter.
 */
package com.lorvonix.biz_cargomatch.model;

import com.lorvonix.lib.muppet.contract.DialogContract;
import com.lorvonix.lib.muppet.contract.IParam;

public class ShowSecurityDialog {

    public static final String NAME = "showSecurityDialog";

    public static class Param implements IParam {

        public int driverMiddleRiskCancelButtonCountDownTimes;
        public boolean omnipotentGuaranteeMiddleRiskVerifyFlag;

        private DialogContract.DialogData dialogData;

        public DialogContract.DialogData getDialogData() {
            return dialogData;
        }

        public void setDialogData(DialogContract.DialogData dialogData) {
            this.dialogData = dialogData;
        }
    }
}
