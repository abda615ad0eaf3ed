/*
 * Differs from XWBaseDialog only through builder defaults: setMessageGravity(START),
 * setPositiveTextColor(0xffec7d59), setShowCloseBtn(true) and setCancelable(false). The private
 * constructor means instances come only from create_3, which create_2 and create both return.
 */
package com.fentadex.ymm.widget.dialog;

import android.content.Context;
import android.view.Gravity;

public class WithXDialog extends XWBaseDialog {

    private WithXDialog(Builder builder) {
        super(builder);
    }

    public static class Builder extends XWBaseDialog.Builder {

        public Builder(final Context context) {
            super(context);
            setMessageGravity(Gravity.START).setPositiveTextColor(0xffec7d59).setShowCloseBtn(true).setCancelable(false);
        }

        public WithXDialog create_3() {
            return new WithXDialog(this);
        }

        @Override
        public Object create_2() {
            return create_3();
        }

        @Override
        public XWBaseDialog create() {
            return create_3();
        }
    }

}
