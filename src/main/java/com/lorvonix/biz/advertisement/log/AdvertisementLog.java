/*
 * Sends view, click and close tracking events for ads under the advertisement page, skipping null
 * and test ads. A view id made at the first reportView ties the later click and close events to
 * that showing. While the id is held, further reportView calls are ignored, and a close clears it
 * so the next view starts a new id. A close needs a held view id, so a close with no prior view
 * sends nothing.
 */
package com.lorvonix.biz.advertisement.log;

import android.text.TextUtils;

import com.lorvonix.biz.advertisement.IAdvertisement;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AdjustTime;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

public class AdvertisementLog implements IAdLog {

    private static final String LOG_PAGE_NAME = "advertisement";
    private static final String LOG_CLICK_ELEMENT = "ad_block";
    private static final String LOG_CLOSE_ELEMENT = "ad_close";
    private static final String LOG_VIEW_ID = "ad_view_id";
    private static final String LOG_POSITION_ID = "position_id";
    private static final String LOG_ID = "ad_id";
    private static final String LOG_SHOW_RATE = "show_rate";
    private static final String LOG_CLOSE_TYPE = "close_type";
    private static final String LOG_UTM = "utmCampaign";

    /**
     * Holds the id of the current view from reportView until a close clears it; it is also sent
     * with clicks.
     */
    private String mReportViewId;

    @Override
    public void reportView(IAdvertisement advertisement) {
        // A view is logged only when no view id is held, so repeated calls during one showing send
        // one event.
        if (advertisement != null && !advertisement.isTest()
                && TextUtils.isEmpty(mReportViewId)) {
            mReportViewId = createViewId(advertisement);
            YmmLogger.commonLog()
                    .page(LOG_PAGE_NAME)
                    .view()
                    .elementPageView()
                    .param(LOG_POSITION_ID, advertisement.getPositionCode())
                    .param(LOG_ID, advertisement.getId())
                    .param(LOG_UTM, advertisement.getUtmCampaign())
                    .param(LOG_VIEW_ID, mReportViewId)
                    .enqueue();
        }
    }

    @Override
    public void reportClick(IAdvertisement advertisement) {
        // Clicks are sent even with no view id held, in which case the id param carries whatever
        // mReportViewId holds, possibly null.
        if (advertisement != null && !advertisement.isTest()) {
            YmmLogger.commonLog()
                    .page(LOG_PAGE_NAME)
                    .tap()
                    .elementId(LOG_CLICK_ELEMENT)
                    .param(LOG_POSITION_ID, advertisement.getPositionCode())
                    .param(LOG_ID, advertisement.getId())
                    .param(LOG_UTM, advertisement.getUtmCampaign())
                    .param(LOG_VIEW_ID, mReportViewId)
                    .enqueue();
        }
    }

    @Override
    public void reportClose(IAdvertisement advertisement, int closeType, float exposureRate) {
        // A close without a preceding view sends nothing.
        if (advertisement != null && !advertisement.isTest() && !TextUtils.isEmpty(mReportViewId)) {
            YmmLogger.commonLog()
                    .page(LOG_PAGE_NAME)
                    .tap()
                    .elementId(LOG_CLOSE_ELEMENT)
                    .param(LOG_POSITION_ID, advertisement.getPositionCode())
                    .param(LOG_ID, advertisement.getId())
                    .param(LOG_UTM, advertisement.getUtmCampaign())
                    .param(LOG_VIEW_ID, mReportViewId)
                    .param(LOG_CLOSE_TYPE, closeType)
                    .param(LOG_SHOW_RATE, String.valueOf(exposureRate))
                    .enqueue();
            // Clearing the id lets the next reportView start a new view.
            mReportViewId = null;
        }
    }

    @Override
    public void reportClose(IAdvertisement advertisement, int closeType) {
        // Passes 1 as the exposure rate, which goes out as the string "1.0".
        reportClose(advertisement, closeType, 1);
    }

    private String createViewId(IAdvertisement advertisement) {
        // The leading empty string makes both values join as text instead of being added as
        // numbers, e.g. 1700 and 12 give "170012".
        return "" + AdjustTime.get() + advertisement.getPositionCode();
    }
}
