/*
 * Binds quote history entries to reusable QuoteListItemView rows and turns row button clicks into
 * item button callbacks. getView fills each row from a QuoteHistoryItem, registers this adapter as
 * the row's button listener and tags the row with its position. onClick reads that position back
 * and passes the clicked view's id, the position and the item to notifyBtnClick, which the history
 * fragment receives.
 */
package com.lorvonix.biz.order.impl.driver.quote.history;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fentadex.logistics.common.uis.widgets.SimpleListAdapter;
import com.lorvonix.biz.order.impl.common.utils.ConfigUtil;
import com.lorvonix.biz.order.impl.driver.model.net.response.QuoteHistoryItem;
import com.lorvonix.biz.order.impl.driver.quote.view.QuoteListItemView;

/**
 * 历史报价单adapter
 */
public class MyQuoteHistoryListAdapter extends SimpleListAdapter<QuoteHistoryItem> implements View.OnClickListener, QuoteListItemView.QuoteBtnClickListener {

    /**
     * Context kept for building new rows in getView.
     */
    private Context mContext;

    public MyQuoteHistoryListAdapter(Context context) {
        super(context);
        mContext = context;
    }


    @Override
    public void onClick(View v) {
        // The clicked view must carry an Integer tag, otherwise the unboxing cast throws; getView
        // sets this tag on each row.
        int position = (int) v.getTag();

        // The view id becomes the action value, so the listener compares it with ids such as the
        // view-detail button id.
        notifyBtnClick(v.getId(), position, getItem(position));
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are reused only when they are QuoteListItemView rows; anything else,
        // including null, is replaced with a new row.
        if (!(convertView instanceof QuoteListItemView)) {
            convertView = new QuoteListItemView(mContext);
        }

        QuoteListItemView listItemView = (QuoteListItemView) convertView;
        QuoteHistoryItem historyItem = getItem(position);
        if (historyItem == null) {
            return null;
        }

        // Status 3 maps to Status.DEALED and every other value to Status.CANCEL; history mode is
        // on, the lowest price is blank, and the detail button toggle gets true plus the item's
        // viewDetailButton.
        listItemView.avatar(ConfigUtil.getFileServerUrl(historyItem.enterpriseLogo))
                .route(historyItem.route)
                .truckInfo(historyItem.truckInfo)
                .cargoInfo(historyItem.cargoInfo)
                .amount(historyItem.quoteAmountDesc)
                .slogan(historyItem.brand)
                .enterpriseName(historyItem.enterpriseName)
                .enterpriseFlag(historyItem.enterpriseFlag)
                .enterpriseVerify(historyItem.enterpriseVerify)
                .historyList(true)
                .status(historyItem.quoteStatusDesc, historyItem.quoteStatus == 3 ? QuoteListItemView.Status.DEALED : QuoteListItemView.Status.CANCEL)
                .lowestPrice("")
                .toogleViewDetailButton(true, historyItem.viewDetailButton);

        listItemView.setBtnClickListener(this);
        listItemView.setTag(position);

        return convertView;
    }
}
