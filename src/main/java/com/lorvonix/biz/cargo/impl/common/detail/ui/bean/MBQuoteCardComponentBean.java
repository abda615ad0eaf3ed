/*
 * Quote card component with view type 121 holding the quote status text, trader info, the quoted
 * amount with its prefix and a background image.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.bean;

import com.mb.lib.network.response.IGsonBean;

public class MBQuoteCardComponentBean extends MBComponentBean<MBQuoteCardComponentBean.Data> {
    @Override
    public int getViewType() {
        // Fixed view type 121 for the quote card.
        return 121;
    }

    public static class Data implements IGsonBean {
        public String quoteStatusDesc;
        public String traderInfo;
        public String quoteMoneyPrefix;
        public String quoteMoney;
        public String backgroundImage;
    }
}
