/*
 * Carries the server reply to placing an earnest-money order: the created order in info, whether
 * the cargo was modified, the texts and schemes for a warning dialog, and authentication and
 * real-name-check fields. showCargoModifyDialog builds that warning with two buttons. Both buttons
 * route through jumpUrl, which turns a web address or an app scheme into an Intent.
 */
package com.lorvonix.biz.order.impl.driver.payEarnest.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.button.NegativeButton;
import com.mb.lib.dialog.common.button.PositiveButton;
import com.mb.lib.dialog.common.core.MBDialog;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.scheme.Router;

public class PayPlaceOrderResp extends BaseResponse {
    @SerializedName("info")
    public PayOrderInfo info;
    /**
     * 货源是否修改
     */
    @SerializedName("cargoModified")
    public boolean cargoModified;
    /**
     * 货源修改提示文案
     */
    @SerializedName("cargoModifiedTip")
    public String cargoModifiedTip;
    /**
     * 货源修改查看货源详情按钮标题
     */
    @SerializedName("returnCargoDetailBtnTitle")
    public String returnCargoDetailBtnTitle;
    /**
     * 货源修改返回货源列表按钮标题
     */
    @SerializedName("returnCargoListBtnTitle")
    public String returnCargoListBtnTitle;
    /**
     * 货源修改返回货源详情页schema
     */
    @SerializedName("returnCargoDetailSchema")
    public String returnCargoDetailSchema;
    /**
     * 货源修改返回货源列表页schema
     */
    @SerializedName("returnCargoListSchema")
    public String returnCargoListSchema;

    @SerializedName("authenticationType")
    public int authenticationType;
    /**
     * 核验码
     */
    @SerializedName("authenticationCode")
    public Long authenticationCode;

    /**
     * This is a primitive boolean, so it is false whenever the JSON omits it, as is cargoModified.
     */
    @SerializedName("needRealNameCheck")
    public boolean needRealNameCheck;

    @SerializedName("realNameTip")
    public String realNameTip;

    /**
     * 实名认证按钮文案
     */
    @SerializedName("realNameActionTitle")
    public String realNameActionTitle;

    /**
     * 实名认证跳转url
     */
    @SerializedName("realNameActionScheme")
    public String realNameActionScheme;

    /**
     * 货源修改提示弹框
     */
    public void showCargoModifyDialog(final Context mContext) {
        // Without a context no dialog can be built and no route started, so the method does
        // nothing.
        if (mContext == null) {
            return;
        }
        // The dialog appears only when the tip, both button titles and both schemes are all
        // non-empty. cargoModified is not read here, so the caller decides whether to call this.
        if (TextUtils.isEmpty(cargoModifiedTip)
                || TextUtils.isEmpty(returnCargoDetailBtnTitle)
                || TextUtils.isEmpty(returnCargoListBtnTitle)
                || TextUtils.isEmpty(returnCargoDetailSchema)
                || TextUtils.isEmpty(returnCargoListSchema)) {
            return;
        }
        // Tip text is capped at ten lines. The negative button leads to the cargo-list scheme and
        // the positive button to the cargo-detail scheme.
        MBCommonDialogHelper.info()
                .setContent(cargoModifiedTip)
                .setMaxLines(10)
                .addButton(new NegativeButton() {
                    @Override
                    public String buttonText() {
                        return returnCargoListBtnTitle;
                    }

                    @Override
                    public void onClick(MBDialog dialog) {
                        super.onClick(dialog);
                        jumpUrl(mContext, returnCargoListSchema);
                    }
                })
                .addButton(new PositiveButton() {
                    @Override
                    public String buttonText() {
                        return returnCargoDetailBtnTitle;
                    }

                    @Override
                    public int textColor() {
                        return StyleUtil.getDlgOkBtnTextColor();
                    }

                    @Override
                    public void onClick(MBDialog dialog) {
                        // This button dismisses the dialog itself before routing, while the
                        // negative button relies on super.onClick.
                        dialog.dismiss();
                        jumpUrl(mContext, returnCargoDetailSchema);
                    }
                })
                .build(mContext)
                .show();
    }

    private void jumpUrl(Context context, String url) {
        Uri uri;
        if (URLUtil.isNetworkUrl(url)) {
            uri = UriFactory.web(url, "");
        } else {
            uri = Uri.parse(url);
        }
        // A null Intent from Router.route is not started; the user sees a toast with the address
        // instead.
        Intent intent = Router.route(context, uri);
        if (intent != null) {
            context.startActivity(intent);
        } else {
            ToastUtil.showToast(context, "Scheme 跳转不支持" + url);
        }
    }
}
