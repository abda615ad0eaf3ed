/*
 * Shows a dialog driven by a PushAlertBean passed as the "pushAlertBean" intent extra. onCreate
 * reads the bean, logs a page view, and builds a non-cancelable info dialog from the bean's title
 * and content, with up to two buttons. The left button finishes the activity. The right button
 * logs a tap, opens the bean's detailUrl through jumpSchemeUrl, and then finishes. onDestroy logs
 * a stay-duration event for the same page. If the intent or the bean is missing, no dialog is
 * built and only the layout is shown.
 */
package com.lorvonix.biz.order.impl.consignor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.mb.lib.dialog.common.InfoDialogBuilder;
import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.button.NegativeButton;
import com.mb.lib.dialog.common.button.PositiveButton;
import com.mb.lib.dialog.common.core.MBDialog;
import com.solnorix.phantom.library.proxy.PluginInterceptActivity;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.utils.ConfigUtil;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.consignor.bean.PushAlertBean;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.ymmbase.intent.PluginIntentHelper;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;

public class PushAlertActivity extends PluginInterceptActivity {
    /**
     * Set only in onCreate; onDestroy reads it again to log against the same page name.
     */
    private PushAlertBean pushAlertBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StyleUtil.dealAndroid8(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_alert);

        Intent intent = getIntent();
        if (intent != null) {
            pushAlertBean = intent.getParcelableExtra("pushAlertBean");
            if(pushAlertBean != null) {
                // The isEmpty check runs first, so equals is never called on a null pageName. Only
                // "tab_total" gets an extra spm parameter built from the page name and its region;
                // every other page, including a null name, logs a plain pageview.
                if(!TextUtils.isEmpty(pushAlertBean.pageName) && pushAlertBean.pageName.equals("tab_total")) {
                    YmmLogger.commonLog().page(pushAlertBean.pageName).elementId("pageview")
                            .param("spm", SpmUtil.spm(pushAlertBean.pageName, ConfigUtil.getRegionByPageName(pushAlertBean.pageName), "pageview"))
                            .view().enqueue();
                } else {
                    YmmLogger.commonLog().page(pushAlertBean.pageName).elementId("pageview").view().enqueue();
                }
                InfoDialogBuilder builder = MBCommonDialogHelper.info();
                // Content is capped at 10 lines. Because the dialog is not cancelable, back
                // presses and outside taps do not close it, so a button is the way out.
                builder.setTitle(pushAlertBean.title)
                        .setContent(pushAlertBean.content)
                        .setMaxLines(10)
                        .setCancelable(false);

                // Each button is added only when its text is non-empty; the left, negative button
                // is added before the right, positive one.
                if(!TextUtils.isEmpty(pushAlertBean.leftButtonText)) {
                    builder.addButton(new NegativeButton() {
                        @Override
                        public String buttonText() {
                            return pushAlertBean.leftButtonText;
                        }

                        @Override
                        public void onClick(MBDialog dialog) {
                            super.onClick(dialog);
                            // Closes the activity once the negative button has been handled.
                            finish();
                        }
                    });
                }

                if (!TextUtils.isEmpty(pushAlertBean.rightButtonText)) {
                    builder.addButton(new PositiveButton() {
                        @Override
                        public String buttonText() {
                            return pushAlertBean.rightButtonText;
                        }

                        @Override
                        public void onClick(MBDialog dialog) {
                            // The dialog is dismissed before navigating; the tap log then uses the
                            // bean's rightButtonElementId, and finish() runs after the route has
                            // been started.
                            dialog.dismiss();

                            YmmLogger.commonLog().page(pushAlertBean.pageName)
                                    .elementId(pushAlertBean.rightButtonElementId)
                                    .tap().enqueue();
                            jumpSchemeUrl(pushAlertBean.detailUrl);
                            finish();
                        }
                    });
                }

                builder.build(this).show();
            }
        }
    }

    public void jumpSchemeUrl(String detailUrl) {
        if (TextUtils.isEmpty(detailUrl)) return;

        Uri uri;
        if (URLUtil.isNetworkUrl(detailUrl)) {
            uri = UriFactory.web(detailUrl, "");
        } else {
            uri = Uri.parse(detailUrl);
        }

        // 打开新页面
        Intent intent = Router.route(this, uri);
        // Router may return null when nothing matches the URI; in that case no page is opened.
        if (null != intent) {
            // A wrapped plugin intent is unwrapped before IPluginController starts it, so the
            // controller always receives the inner intent.
            if (PluginIntentHelper.isWrapped(intent)) {
                intent = PluginIntentHelper.unwrapIntent(intent);
            }
            IPluginController pluginController = ApiManager.getImpl(IPluginController.class);
            pluginController.startActivity(this, intent);
        }
    }

    @Override
    protected void onDestroy() {
        // The stay-duration event is logged only when a bean was read in onCreate, matching the
        // page view logged there.
        if(pushAlertBean != null) {
            YmmLogger.commonLog().page(pushAlertBean.pageName).elementId("pageview_stay_duration").view().enqueue();
        }
        super.onDestroy();
    }
}
