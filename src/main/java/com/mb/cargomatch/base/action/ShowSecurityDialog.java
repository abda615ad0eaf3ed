/*
 * Names the showSecurityDialog action and holds the parameters that ActionCalls.ShowDialogCall
 * reads: the dialog data plus a verification flag and the countdown seconds. The defaults, false
 * and 0, leave the cancel button hidden.
 */
package com.mb.cargomatch.base.action;

import com.lorvonix.lib.muppet.contract.DialogContract;
import com.lorvonix.lib.muppet.contract.IParam;

public class ShowSecurityDialog {
    public static final String NAME = "showSecurityDialog";

    public static class Param implements IParam {

        private DialogContract.DialogData dialogData;

        /**
         * 是否是强制找回行为开始强制验证标识
         */
        public boolean omnipotentGuaranteeMiddleRiskVerifyFlag = false;
        /**
         * 强制找回行为 提示框取消按钮 倒计时时间
         */
        public int driverMiddleRiskCancelButtonCountDownTimes = 0;

        public DialogContract.DialogData getDialogData() {
            return dialogData;
        }

        public void setDialogData(DialogContract.DialogData dialogData) {
            this.dialogData = dialogData;
        }
    }
}
