/*
 * Shows a deposit-refund prompt as a non-cancelable dialog over this activity, with texts taken
 * from a RefundDepositResult passed in the intent. The left button logs a tap and closes the
 * screen. The right button dismisses the dialog, logs a tap, routes to the result's cargo URL
 * through jumpSchemeUrl, then closes the screen. The popup view and both taps are logged under the
 * "refund_of_deposit" page.
 */
package com.lorvonix.biz.order.impl.consignor.refunddepsite;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.URLUtil;

import com.mb.lib.dialog.common.InfoDialogBuilder;
import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.button.NegativeButton;
import com.mb.lib.dialog.common.button.PositiveButton;
import com.mb.lib.dialog.common.core.MBDialog;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.solnorix.phantom.library.proxy.PluginInterceptActivity;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.scheme.Router;

public class ConsignorRefundAgainSendActivity extends PluginInterceptActivity {
    /**
     * Read from the "refundDepositResult" serializable extra in onCreate; the button callbacks
     * read it again later, so it must stay set while the dialog is shown.
     */
    private RefundDepositResult refundDepositResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(205001);
        StyleUtil.dealAndroid8(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_again_send);
        TrackMonitorUtil.monitorBusiness(getClass().getSimpleName());
        refundDepositResult = (RefundDepositResult) getIntent().getSerializableExtra("refundDepositResult");
        // Without the extra, the layout stays on screen with no dialog, and the activity is not
        // finished.
        if (refundDepositResult == null) {
            AppMethodBeat.o(205001);
            return;
        }

        // The popup view is logged before the dialog is built and shown.
        YmmLogger.commonLog().page("refund_of_deposit").elementId("refund_deposit_popup").view().enqueue();
        InfoDialogBuilder infoDialogBuilder = MBCommonDialogHelper.info()
                .setTitle(refundDepositResult.title)
                .setContent(refundDepositResult.text)
                .setMaxLines(10)
                .addButton(new NegativeButton() {
                    @Override
                    public String buttonText() {
                        AppMethodBeat.i(204999);
                        // The label is read from the result object when the dialog asks for the
                        // button text.
                        String str = refundDepositResult.leftButtonText;
                        AppMethodBeat.o(204999);
                        return str;
                    }

                    @Override
                    public void onClick(MBDialog mbDialog) {
                        AppMethodBeat.i(205000);
                        // The negative button relies on super.onClick, whereas the positive button
                        // dismisses the dialog itself.
                        super.onClick(mbDialog);
                        YmmLogger.commonLog()
                                .page("refund_of_deposit")
                                .elementId("refund_deposit_unwanted")
                                .tap()
                                .enqueue();
                        finish();
                        AppMethodBeat.o(205000);
                    }
                })
                .addButton(new PositiveButton() {
                    @Override
                    public String buttonText() {
                        AppMethodBeat.i(204997);
                        String str = refundDepositResult.rightButtonText;
                        AppMethodBeat.o(204997);
                        return str;
                    }

                    @Override
                    public void onClick(MBDialog mbDialog) {
                        AppMethodBeat.i(204998);
                        // The dialog is dismissed before routing and finishing, so it does not
                        // outlive the activity.
                        mbDialog.dismiss();
                        YmmLogger.commonLog()
                                .page("refund_of_deposit")
                                .elementId("refund_deposit_unwanted_send_another_order")
                                .tap()
                                .enqueue();
                        // cargoUrl is handed to jumpSchemeUrl unchecked, and finish follows
                        // whether or not a route was found.
                        jumpSchemeUrl(refundDepositResult.cargoUrl);
                        finish();
                        AppMethodBeat.o(204998);
                    }
                })
                .setCancelable(false);

        infoDialogBuilder.build(this).show();
        AppMethodBeat.o(205001);
    }

    public void jumpSchemeUrl(String url) {
        AppMethodBeat.i(205002);
        Uri routerUri = null;

        // http and https URLs are wrapped by UriFactory.web before routing; any other string, such
        // as an app scheme, is parsed and routed as it is.
        if (URLUtil.isNetworkUrl(url)) {
            routerUri = UriFactory.web(url, "");
        } else {
            routerUri = Uri.parse(url);
        }
        Intent intent = Router.route(this, routerUri);
        // A null intent starts nothing; the caller still finishes the activity afterwards.
        if (intent != null) {
            startActivity(intent);
        }
        AppMethodBeat.o(205002);
    }
}
