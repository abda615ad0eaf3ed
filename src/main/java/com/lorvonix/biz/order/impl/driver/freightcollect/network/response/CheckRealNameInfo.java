/*
 * A Gson-mapped description of a real-name verification prompt, plus the dialog that shows it.
 * showIndentifyDialog uses popTip as the title and tip as the body. It adds a cancel button and an
 * action button labelled popActionTitle. The action button closes the dialog and routes to
 * jumpUrl, or shows a toast when no route resolves. CheckRealNameResponse decides whether this
 * prompt applies by reading needCheckRealName, jumpUrl, popActionTitle and tip; popTip is not part
 * of that check.
 */
package com.lorvonix.biz.order.impl.driver.freightcollect.network.response;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.mb.lib.dialog.common.InfoDialogBuilder;
import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.button.NegativeButton;
import com.mb.lib.dialog.common.button.PositiveButton;
import com.mb.lib.dialog.common.core.MBDialog;
import com.mb.lib.network.response.IGsonBean;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.util.client.AppClientUtil;

public class CheckRealNameInfo implements IGsonBean {
    /**
     * The server sets these fields by Gson; nothing in this class writes them.
     */
    public boolean needCheckRealName;
    public String popActionTitle;
    public String tip;
    public String jumpUrl;
    public String jumpUrlType;
    public String popTip;

    public void showIndentifyDialog(final Context mContext) {
        AppMethodBeat.i(205714);
        // With a null context no dialog is built; the trace exit is recorded before the early
        // return so the i/o pair still matches.
        if (mContext == null) {
            AppMethodBeat.o(205714);
            return;
        }
        MBCommonDialogHelper
                .info()
                .setTitle(popTip)
                .setContent(tip)
                .setMaxLines(10)
                .addButton(new NegativeButton() {
                    @Override
                    public String buttonText() {
                        return "取消";
                    }
                })
                .addButton(new PositiveButton() {
                    @Override
                    public String buttonText() {
                        return popActionTitle;
                    }

                    @Override
                    public void onClick(MBDialog dialog) {
                        AppMethodBeat.i(205712);
                        dialog.dismiss();
                        // 网络地址走 web 容器，其余按 scheme 路由
                        Intent intent = Router.route(mContext, URLUtil.isNetworkUrl(jumpUrl) ? UriFactory.web(jumpUrl, "") : Uri.parse(jumpUrl));
                        // A null intent means Router found no target for the URI, so the user gets
                        // a toast instead of a navigation.
                        if (null != intent) {
                            mContext.startActivity(intent);
                        } else {
                            Toast.makeText(mContext, "抱歉，跳转链接异常～", Toast.LENGTH_SHORT).show();
                        }
                        AppMethodBeat.o(205712);
                    }

                    @Override
                    public int textColor() {
                        AppMethodBeat.i(205713);
                        int result;
                        // The action button's text colour depends on which client app is running.
                        if (AppClientUtil.isYMMApp(mContext)) {
                            result = Color.parseColor("#FFfa871e");
                        } else {
                            result = Color.parseColor("#FF4FA0FB");
                        }
                        AppMethodBeat.o(205713);
                        return result;
                    }
                })
                .setCancelable(true)
                .setCancelableOnTouchOutside(true)
                .build(mContext)
                .show();
        AppMethodBeat.o(205714);
    }
}
