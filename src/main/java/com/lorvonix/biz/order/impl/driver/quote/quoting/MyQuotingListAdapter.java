/*
 * Shows each quoting entry as a QuoteListItemView row, reusing a recycled row only when it already
 * has that type. getView fills the row from the entry and tags the row with its position. onClick
 * reads that tag back and passes the clicked view's id, the position and the entry to
 * notifyBtnClick.
 */
package com.lorvonix.biz.order.impl.driver.quote.quoting;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.fentadex.logistics.common.uis.widgets.SimpleListAdapter;
import com.lorvonix.biz.order.impl.common.utils.ConfigUtil;
import com.lorvonix.biz.order.impl.driver.model.net.response.QuotingItem;
import com.lorvonix.biz.order.impl.driver.quote.view.QuoteListItemView;

public class MyQuotingListAdapter extends SimpleListAdapter<QuotingItem>
        implements View.OnClickListener, QuoteListItemView.QuoteBtnClickListener {

    private Context mContext;

    public MyQuotingListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Any other recycled view, or none, is replaced by a fresh row, so the cast below cannot
        // fail.
        if (!(convertView instanceof QuoteListItemView)) {
            convertView = new QuoteListItemView(mContext);
        }

        QuotingItem item = getItem(position);
        QuoteListItemView itemView = (QuoteListItemView) convertView;
        if (null == item) {
            return null;
        }

        // The logo path is expanded by ConfigUtil. The countdown is drawn in the first color when
        // timeLeftStr equals "00:00" and in the second color otherwise.
        itemView.avatar(ConfigUtil.getFileServerUrl(item.enterpriseLogo))
                .route(item.route)
                .truckInfo(item.truckInfo)
                .cargoInfo(item.cargoInfo)
                .amount(item.quoteAmountDesc)
                .lowestPrice(item.lowestQuoteAmountDesc)
                .slogan(item.brand)
                .enterpriseName(item.enterpriseName)
                .enterpriseFlag(item.enterpriseFlag)
                .enterpriseVerify(item.enterpriseVerify)
                .time(item.getTimeLeftStr(), "00:00".equals(item.timeLeftStr) ? Color.parseColor("#999999") : Color.parseColor("#FF5B00"))
                .statusDesc(item.quoteStatusDesc);

        // The frozen flag picks exactly one of the change-price and waiting buttons, and each
        // toggle also gets the item's own button field.
        itemView.toogleChangePriceButton(!item.isFrozen(), item.modifyPriceButton);
        itemView.toogleWaitingButton(item.isFrozen(), item.waitResultButton);
        itemView.toogleOutButton(item.isOut(), item.outButton);
        itemView.setBtnClickListener(this);
        itemView.setTag(position);

        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The cast needs the clicked view's tag to be the Integer position that getView stores.
        int position = (int) v.getTag();
        notifyBtnClick(v.getId(), position, getItem(position));
    }

}
