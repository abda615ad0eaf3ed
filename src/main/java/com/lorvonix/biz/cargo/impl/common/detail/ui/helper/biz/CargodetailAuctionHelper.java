/*
 * Shows a bid guide dialog on the cargo detail page when the page guide has a message and the
 * bottom bar has a button of type 11 or 20. The message and button text are stored in fields.
 * Showing is posted to the current thread's Looper, and the posted run is skipped if the page
 * context is no longer active.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz;

import android.os.Handler;
import android.text.TextUtils;

import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.BottomBarComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBPageGuideComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.dialog.AuctionBidGuideDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;

public class CargodetailAuctionHelper extends CargoDetailBaseHelper {
    private String disPlayText;
    private Handler handler;
    private String buttonText;

    public static String AUTION_GUID_CODE = "auction_offer_guide";

    public void showAuctionHelper(MBPageGuideComponentBean pageGuideBean, BottomBarComponentBean bottomBarBean) {
        // Both beans are required; a missing button list or an empty guide message returns without
        // showing.
        if (bottomBarBean == null || CollectionUtil.isEmpty(bottomBarBean.buttons)) {
            return;
        }
        if (pageGuideBean == null || pageGuideBean.moduleData == null
                || TextUtils.isEmpty(pageGuideBean.moduleData.guideMsg)) {
            return;
        }
        disPlayText = pageGuideBean.moduleData.guideMsg;
        boolean hasAuctionButton = false;
        // The loop does not break, so with several matching buttons the last one's text wins;
        // types 11 then 20 give the type-20 text.
        for (BottomBarComponentBean.Button button : bottomBarBean.buttons) {
            if (button == null) {
                continue;
            }
            if (button.type == 11) {
                hasAuctionButton = true;
                buttonText = button.text;
            } else if (button.type == 20) {
                hasAuctionButton = true;
                buttonText = button.text;
            }
        }
        if (hasAuctionButton) {
            handler = new Handler();
            // Posting defers the dialog until the current message finishes, instead of showing it
            // mid-bind.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showPopWindow(disPlayText, buttonText);
                }
            });
        }
    }

    private void showPopWindow(String displayText, String buttonText) {
        // Checked at run time because the page may have become inactive between posting and
        // running.
        if (!LifecycleUtils.isActive(getContext())) {
            return;
        }
        AuctionBidGuideDialog dialog = new AuctionBidGuideDialog(getContext());
        dialog.show();
        dialog.bindData(displayText, buttonText);
    }

}
