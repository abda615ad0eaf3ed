/*
 * Binds each driver row of the list and keeps at most one selection, made by tapping rows. The
 * selection is stored as both a position and the tapped QuoteDriverInfo, and a row is drawn
 * selected only when both match. Taps do nothing until setChecked(true) turns selection on, and
 * setChecked(false) clears the selection and redraws. The fragment hands the selection to the
 * dialog through getSelectedQuoteDriverInfo.
 */
package com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.driver.collectdriver.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentadex.logistics.common.uis.widgets.SimpleListAdapter;
import com.fentadex.logistics.common.uis.widgets.UserAuthAvatarView;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.pulgin.cargo.common.biz.lib.R;
import com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.driver.collectdriver.model.QuoteDriverInfo;
import com.lorvonix.pulgin.cargo.common.biz.lib.utils.ConfigUtil;
import com.lorvonix.pulgin.cargo.common.biz.lib.utils.TradeViewHolder;

/**
 * @describe 设置常用司机列表
 */
public class QuoteCollectDriverListAdapter extends SimpleListAdapter<QuoteDriverInfo> {

    private static final String TAG = QuoteCollectDriverListAdapter.class.getSimpleName();

    /**
     * 已选中的司机位置
     */
    private long mSelectedPosition = -1;
    /**
     * 已选中司机信息
     */
    private QuoteDriverInfo mSelectedQuoteDriverInfo;
    /**
     * item 可否选中
     */
    private boolean isChecked;

    public QuoteCollectDriverListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused and fully rebound below.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_quote_collect_driver, parent, false);
        }
        bindView(position, convertView, getItem(position));
        return convertView;
    }

    private void bindView(final int position, View convertView, QuoteDriverInfo quoteDriverInfo) {
        // Both the position and the userId must match, so if the data changes and another driver
        // lands at the stored position, that row is drawn unselected while
        // mSelectedQuoteDriverInfo still holds the earlier driver.
        if (mSelectedPosition != -1 && position == mSelectedPosition && mSelectedQuoteDriverInfo != null && quoteDriverInfo.userId == mSelectedQuoteDriverInfo.userId) {
            setSelected(convertView, true);
        } else {
            setSelected(convertView, false);
        }
        final QuoteDriverInfo item = quoteDriverInfo;
        // The listener is set again on every bind because it captures this row's position and
        // item.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isChecked) {
                    return;
                }
                reportTapClick("driver_selection");
                // Tapping the selected row again clears the selection; for example, tapping row 3
                // selects 3, tapping 3 again resets to -1 and null, and tapping 5 moves it to 5.
                if (position == mSelectedPosition) {
                    mSelectedPosition = -1;
                    mSelectedQuoteDriverInfo = null;
                } else {
                    mSelectedPosition = position;
                    mSelectedQuoteDriverInfo = item;
                }
                /// 刷新列表
                notifyDataSetChanged();
            }
        });
        UserAuthAvatarView avatarView = TradeViewHolder.getView(convertView, R.id.order_contact_avatar);
        avatarView.roundAvatar(ConfigUtil.getFileServerUrl(quoteDriverInfo.driverHeadPortraitUrl));
        ((TextView) TradeViewHolder.getView(convertView, R.id.tv_driver_name)).setText(quoteDriverInfo.driverNickname);
        ((TextView) TradeViewHolder.getView(convertView, R.id.tv_truck_info)).setText(quoteDriverInfo.truckInfo);
        TextView tvOtherInfo = TradeViewHolder.getView(convertView, R.id.tv_other_info);
        StringBuilder stringBuilder = new StringBuilder();
        // The phone comes first, then three spaces, then the car number; for example, phone P and
        // car C give "P   C", and an empty phone leaves just the car number.
        stringBuilder.append(quoteDriverInfo.driverTelephone);
        if (!TextUtils.isEmpty(quoteDriverInfo.driverTelephone)) {
            stringBuilder.append("   ");
        }
        stringBuilder.append(quoteDriverInfo.carNumber);
        tvOtherInfo.setText(stringBuilder.toString());
    }

    public QuoteDriverInfo getSelectedQuoteDriverInfo() {
        return mSelectedQuoteDriverInfo;
    }

    public void setChecked(boolean checked) {
        this.isChecked = checked;
        // Turning selection on leaves any current selection in place and doesn't redraw.
        if (!isChecked) {
            mSelectedPosition = -1;
            mSelectedQuoteDriverInfo = null;
            notifyDataSetChanged();
        }
    }

    /**
     * Sets the selected state on both the row layout and its right-hand icon.
     */
    public void setSelected(View convertView, boolean isSelect) {
        ((RelativeLayout) TradeViewHolder.getView(convertView, R.id.rl_collect_driver_item)).setSelected(isSelect);
        ((ImageView) TradeViewHolder.getView(convertView, R.id.iv_right)).setSelected(isSelect);
    }

    private void reportTapClick(String element) {
        YmmLogger.commonLog()
                .page("source_details")
                .elementId(element)
                .tap()
                .enqueue();
    }

}
