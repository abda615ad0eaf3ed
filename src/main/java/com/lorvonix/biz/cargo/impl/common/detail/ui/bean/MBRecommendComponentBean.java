/*
 * Recommendation component with view type 112 whose payload carries a cargo id, a session id and
 * the current page; the constructor sets the paging defaults.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.bean;

import com.mb.lib.network.response.IGsonBean;

import java.util.UUID;

public class MBRecommendComponentBean extends MBComponentBean<MBRecommendComponentBean.Data> {
    @Override
    public int getViewType() {
        return 112;
    }

    public static class Data implements IGsonBean {
        public long cargoId;
        public String sessionId;
        public int currPage;

        /**
         * Each new Data starts on page 1 with a fresh random UUID as sessionId, so separately
         * built objects get different session ids.
         */
        public Data() {
            currPage = 1;
            sessionId = UUID.randomUUID().toString();
        }

    }
}
