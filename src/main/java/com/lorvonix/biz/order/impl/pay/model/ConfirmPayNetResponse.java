/*
 * Holds the pay-confirmation reply parsed as a BaseResponse, including the payer's account list
 * and a jump target, and can open that target. jumpSchemeUrl picks a routing form for jumpUrl from
 * its prefix and starts whatever activity Router resolves.
 */
package com.lorvonix.biz.order.impl.pay.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.scheme.Router;

import java.util.ArrayList;

public class ConfirmPayNetResponse extends BaseResponse {
    public String         cargoId;
    public String         orderId;
    public String         waybillId;
    public boolean        hasSetPassword;
    public long           tradeAmount;
    public String         tradeAmountStr;
    public String         setPasswordUrlScheme;
    public String         resetPasswordUrlScheme;
    public String         tradeAmountDes;
    public String         popupText;
    public String         jumpUrl;
    public ArrayList<PayAccount> payAccountList;
    public String         rechargeTips;

    /**
     * Does nothing when jumpUrl is null or empty; the prefix test is case-sensitive, so a link
     * starting with "HTTPS:" is routed as a plain scheme.
     */
    public void jumpSchemeUrl(Context context) {
        if (TextUtils.isEmpty(jumpUrl)) {
            return;
        }

        // Plain schemes are routed directly, web links are wrapped in the web container
        if (!jumpUrl.startsWith("http:") && !jumpUrl.startsWith("https:")) {
            // Router can return null when nothing matches, and the null check skips startActivity
            // instead of crashing.
            Intent intent = Router.route(context, Uri.parse(jumpUrl));
            if (intent != null) {
                context.startActivity(intent);
            }
        } else {
            Intent intent = Router.route(context, UriFactory.web(jumpUrl, ""));
            if (intent != null) {
                context.startActivity(intent);
            }
        }
    }
}
