/*
 * Shows nothing but a modal info dialog built from the intent extras title, message, popButton and
 * url. Cancelling is turned off and the message is limited to 10 lines. The single button
 * dismisses the dialog, finishes the activity and then calls ProtocolBiz.showForceCheckPage with
 * the url.
 */
package com.lorvonix.biz.order.impl.common;

import android.os.Bundle;

import com.mb.lib.dialog.common.InfoDialogBuilder;
import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.button.PositiveButton;
import com.mb.lib.dialog.common.core.MBDialog;
import com.solnorix.phantom.library.proxy.PluginInterceptActivity;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.biz.order.impl.driver.freight.protocol.ProtocolBiz;

public class TransparentActivity extends PluginInterceptActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StyleUtil.dealAndroid8(this);
        super.onCreate(savedInstanceState);
        TrackMonitorUtil.monitorBusiness(this.getClass().getSimpleName());
        // Missing extras come back as null and are passed on unchecked.
        final String title = getIntent().getStringExtra("title");
        String message = getIntent().getStringExtra("message");
        final String popButton = getIntent().getStringExtra("popButton");
        final String url = getIntent().getStringExtra("url");

        InfoDialogBuilder builder = MBCommonDialogHelper.info()
                .setContent(message)
                .setTitle(title)
                .setMaxLines(10)
                .setCancelable(false);
        // popButton supplies the label, captured as final for use in the anonymous class.
        builder.addButton(new PositiveButton() {
            @Override
            public String buttonText() {
                return popButton;
            }

            @Override
            public void onClick(MBDialog dialog) {
                dialog.dismiss();
                finish();
                // Runs after finish() with this activity as the context; finish only schedules
                // teardown, so the activity is still usable here.
                ProtocolBiz.showForceCheckPage(TransparentActivity.this, url);
            }
        });
        MBDialog dialog = builder.build(this);
        dialog.show();
    }

}
