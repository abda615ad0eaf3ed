/*
 * Gson bean describing a block prompt, with block() carrying it out. blockType picks a toast, a
 * jump to scheme, or a dialog built from up to two buttons. Button clicks go through jumpUrl,
 * which reports a close reason to the dialog tracker under id 200425 and then routes the link with
 * XRouter. Auction page-view and tap logs fire only when cargoType equals AUCTION_CARGO.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.webkit.URLUtil;

import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.common.util.BizAuthHelper;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.XWAlertDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AdjustTime;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.xavier.XRouter;

import java.util.List;

/**
 * 弹窗信息
 */
public class BlockWindow implements IGsonBean {
    /**
     * Value of the cargoType argument for which auctionPageView and auctionTap write their logs.
     */
    public static final int AUCTION_CARGO = 1;//竞价限制货源
    public int blockType;//弹窗类型，1:toast 2：跳转 3：对话框
    public long endTime;//封禁结束时间
    public long middleTime;//中间时间
    public String toast;//提示
    public String scheme;//链接地址
    /**
     * Read only when blockType is 3.
     */
    public BlockDialog dialog;
    /**
     * When this is "LimitGrabOrder", the dialog text is built from endMessage, middleMessage and
     * the two times, and the negative button is tinted orange.
     */
    public String bizType;

    /**
     * Dialog content filled by Gson; message is used only when bizType is not the auction limit.
     */
    private class BlockDialog implements IGsonBean{
        public String title;
        public String message;
        public String endMessage;
        public String middleMessage;
        public List<Button> buttons;
    }

    private class Button implements IGsonBean{
        public String name;
        public String link ;
    }

    /**
     * Same rule as BizAuthResp.Permissions: finished only once endTime is strictly less than
     * AdjustTime.get().
     */
    public boolean isBlockFinished() {
        return (endTime - AdjustTime.get()) < 0;
    }

    public void blockAuctionCargo(Context context) {
        block(context, AUCTION_CARGO);
    }

    /**
     * Any blockType other than 1, 2 or 3 does nothing.
     */
    public void block(Context context, int cargoType) {
        //	弹窗类型，1:toast 2：跳转 3：对话框
        if (blockType == 1) {
            // The toast is built from the plugin context, not from the context argument.
            ToastUtil.newToast(PluginCargoContextUtil.get(), toast).show();
        } else if (blockType == 2) {
            // An empty scheme means nothing is shown and no tracker event is sent.
            if (!TextUtils.isEmpty(scheme)) {
                jumpUrl(context, scheme);
            }
        } else if (blockType == 3) {
            // The dialog is abandoned silently, with no page view logged, if the context is
            // inactive, the dialog is missing or it has no buttons.
            if (!LifecycleUtils.isActive(context)) {
                return;
            }
            if (dialog == null) {
                return;
            }
            if (CollectionUtil.isEmpty(dialog.buttons)) {
                return;
            }
            // Button 0 feeds the negative side and button 1 the positive side; with one button,
            // the positive side gets an empty label.
            final boolean hasNegativeButton = dialog.buttons.size() >= 1 && (dialog.buttons.get(0) != null);

            final boolean hasPositiveButton = dialog.buttons.size() >= 2 && (dialog.buttons.get(1) != null);
            // The auction page view is logged before the dialog is built and shown.
            auctionPageView(cargoType);
            new XWAlertDialog.Builder(context)
                    .setMessage("LimitGrabOrder".equals(bizType) ? BizAuthHelper.getAuctionNotice(dialog.endMessage, dialog.middleMessage, middleTime, endTime) : dialog.message)
                    .setMessageGravity(Gravity.CENTER)
                    .setNegativeButton(hasNegativeButton ? dialog.buttons.get(0).name : "", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (hasNegativeButton) {
                                // BlockWindow.this is needed because the click parameter named
                                // dialog hides the field.
                                jumpUrl(context, BlockWindow.this.dialog.buttons.get(0).link);
                                auctionTap(cargoType);
                            } else {
                                ApiManager.getImpl(DialogManagerService.class).tracker().close(200425, 1);
                            }
                        }
                    }).setNegativeTextColor(Color.parseColor("LimitGrabOrder".equals(bizType) ? "#FA871E" : "#333333"))
                    .setPositiveButton(hasPositiveButton ? dialog.buttons.get(1).name : "", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (hasPositiveButton) {
                                jumpUrl(context, BlockWindow.this.dialog.buttons.get(1).link);
                                auctionTap(cargoType);
                            } else {
                                ApiManager.getImpl(DialogManagerService.class).tracker().close(200425, 1);
                            }
                        }
                    }).create_3().show();
            // Page view is recorded under the same id 200425 that the close events use.
            ApiManager.getImpl(DialogManagerService.class).tracker().pv(200425);
        }
    }

    /**
     * A null context or empty url reports close reason 1 and stops. Otherwise it reports reason 2,
     * then wraps http or https urls as a web page and parses any other string as a URI for the
     * router.
     */
    private static void jumpUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            ApiManager.getImpl(DialogManagerService.class).tracker().close(200425, 1);
            return;
        }
        ApiManager.getImpl(DialogManagerService.class).tracker().close(200425, 2);
        context.startActivity(XRouter.resolve(context, URLUtil.isNetworkUrl(url) ? UriFactory.web(url, "") : Uri.parse(url))
                .route());
    }
    /**
     * Logs a page view for the auction lock popup, only for AUCTION_CARGO.
     */
    public static void auctionPageView(int cargoType) {
        if (AUCTION_CARGO == cargoType) {
            YmmLogger.commonLog()
                    .page("popup_auct_driver_lock")
                    .elementId("pageview")
                    .param("from", 1)
                    .view()
                    .enqueue();
        }
    }

    /**
     * Logs a tap on the auction lock popup, only for AUCTION_CARGO; it is called from both dialog
     * buttons.
     */
    public static void auctionTap(int cargoType) {
        if (AUCTION_CARGO == cargoType) {
            YmmLogger.commonLog()
                    .page("popup_auct_driver_lock")
                    .elementId("close")
                    .param("from", 1)
                    .tap()
                    .enqueue();
        }
    }
}
