/*
 * Picks which buyout-cargo guidance to show on a detail page. It shows the rule-violation dialog
 * when the daily and total tip counts allow it, shows nothing to newcomers, and otherwise runs a
 * chain of three guides. Each guide's end callback starts the next, so the contact, pay and
 * customer guides run strictly in that order.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz;

import android.content.Context;

import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.ExtraInfoBean;
import com.lorvonix.biz.cargo.impl.consignor.cargo.common.CommonBuyoutGuideDlg;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.CargoDetailBottomBtnGuiderPopHelp;
import com.lorvonix.biz.cargomatch.common.list.BeyoutPriceNeedKnowDialogActivity;

public class BuyoutPriceCargoBizHelper {
    public static void init(final Context context, final ExtraInfoBean extraInfoBean) {
        //买断货源禁止引导文案弹框
        if (BeyoutPriceNeedKnowDialogActivity.BuyoutViolateRuleHelp.isShowBuyoutDialog(extraInfoBean.buyoutTipsDailyNum
            , extraInfoBean.buyoutTipsTotalNum)) {
            new BeyoutPriceNeedKnowDialogActivity.BuyoutViolateRuleHelp(context)
                .showBuyoutViolateRuleDialog();
        } else if (CargoDetailBottomBtnGuiderPopHelp.isNewcomer()) {
            //新手期不展示买断货源引导
        } else {
            CommonBuyoutGuideDlg.checkGuide(context, "PREF_KEY_DRIVER_CONTACT", new CommonBuyoutGuideDlg.IDlgCallback() {
                @Override
                public void endEvent() {
                    CommonBuyoutGuideDlg.checkGuide(context, "PREF_KEY_DRIVER_PAY", new CommonBuyoutGuideDlg.IDlgCallback() {
                        @Override
                        public void endEvent() {
                            // The last guide passes a null callback, which ends the chain.
                            CommonBuyoutGuideDlg.checkGuide(context, "PREF_KEY_DRIVER_CUSTOMER", null);
                        }
                    });
                }
            });
        }
    }
}
