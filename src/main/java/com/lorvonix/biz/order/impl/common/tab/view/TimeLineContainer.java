/*
 * Draws a vertical timeline of load and unload stops, one TimeLineItemView child per LoadInfo
 * entry. The caller sets a list, the DrawableCreateHelper, the hide-tag flag and the trade type,
 * then calls start(). start() grows or shrinks the child rows to match the list size, reusing
 * existing rows, and then binds every row. Binding a row can read the previous entry, because an
 * unload row placed right after a load row gets a large labelled marker and no top connector.
 */
package com.lorvonix.biz.order.impl.common.tab.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lorvonix.biz.order.impl.common.tab.model.LoadInfo;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息流
 */
public class TimeLineContainer extends LinearLayout {
    /**
     * Supplies marker drawables and sizes; bindView dereferences it, so setHelper must run before
     * start() whenever the list is non-empty.
     */
    private DrawableCreateHelper mHelper;
    /**
     * Replaced by setLoadInfoList; start() treats a null list as empty.
     */
    private List<LoadInfo> loadInfoList = new ArrayList<>();
    public int mPlaceHolderWidth = 0;
    /**
     * When true, no row gets the large labelled marker, and the first row keeps the space of its
     * top line without drawing it.
     */
    public boolean mHideLoadTag;
    /**
     * Only the values 13 and 14 change binding: 13 alters the subtitle text and 14 widens the left
     * timeline column.
     */
    public int mClientTradeType;
    private Paint mPaint = new Paint();

    public TimeLineContainer(Context context) {
        super(context);
        this.setOrientation(LinearLayout.VERTICAL);
    }

    public TimeLineContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Returns this so the call can be chained straight into start().
     */
    public TimeLineContainer setLoadInfoList(List<LoadInfo> loadInfoList) {
        this.loadInfoList = loadInfoList;
        return this;
    }

    /**
     * With no entries the container hides itself, and the loop below removes every child.
     */
    public void start() {
        int size = loadInfoList == null ? 0 : loadInfoList.size();
        if (size == 0) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
        int count = getChildCount();
        // Rows are added or removed only at the end, so existing children keep their positions.
        // For example, 5 entries over 3 children adds 2 rows, and 2 entries over 3 children
        // removes the row at index 2.
        if (size > count) {
            addBatchedView(size);
        } else if (size < count) {
            removeBatchedView(size);
        }
        setData(size);
    }

    private void setData(int size) {
        for (int i = 0; i < size; i++) {
            LoadInfo loadInfo = loadInfoList.get(i);
            TimeLineItemView timeLineItemView = (TimeLineItemView) getChildAt(i);
            bindView(timeLineItemView, i, loadInfo);
        }
    }

    /**
     * A load row gets the large flag only at index 0. An unload row gets it only when the entry
     * before it is a load row.
     */
    private void bindView(TimeLineItemView itemView, int i, LoadInfo goodsInfoBean) {
        boolean loadGoods = goodsInfoBean.isLoadGoods();
        boolean lastLoadGoods = false;
        if (loadGoods) {
            boolean isFirst = i == 0;
            if (mHideLoadTag) {
                isFirst = false;
            }
            mHelper.setDotSize(itemView.dotView, isFirst);
            Drawable drawable = isFirst ? mHelper.getLoadFlagDrawable() : mHelper.getLoadDotDrawable();
            itemView.dotView.setBackground(drawable);
            // replaceLoadUnLoadIcon picks the label shown on the load dot
            String loadStatus = "";
            if (goodsInfoBean.replaceLoadUnLoadIcon != null) {
                if (goodsInfoBean.replaceLoadUnLoadIcon == 1) {
                    loadStatus = "始";
                } else if (goodsInfoBean.replaceLoadUnLoadIcon == 2
                        || goodsInfoBean.replaceLoadUnLoadIcon == 5) {
                    loadStatus = "发";
                } else if (goodsInfoBean.replaceLoadUnLoadIcon == 3
                        || goodsInfoBean.replaceLoadUnLoadIcon == 4) {
                    loadStatus = "提";
                }
            }
            // A null or unmatched icon value falls back to the default load label.
            loadStatus = TextUtils.isEmpty(loadStatus) ? "装" : loadStatus;
            // Only the large flag carries text; small dots are cleared so a reused row keeps no
            // old label.
            itemView.dotView.setText(isFirst ? loadStatus : "");
        } else {
            if (i > 0) {
                LoadInfo lastLoadInfo = loadInfoList.get(i - 1);
                lastLoadGoods = lastLoadInfo.isLoadGoods();
            }
            if (mHideLoadTag) {
                lastLoadGoods = false;
            }
            mHelper.setDotSize(itemView.dotView, lastLoadGoods);
            itemView.mTopDashLine.setVisibility(lastLoadGoods ? View.GONE : View.VISIBLE);
            Drawable drawable = lastLoadGoods ? mHelper.getUnLoadFlagDrawable() : mHelper.getUnLoadDotDrawable();
            itemView.dotView.setBackground(drawable);
            // replaceLoadUnLoadIcon picks the label shown on the unload dot
            String loadStatus = "";
            if (goodsInfoBean.replaceLoadUnLoadIcon != null) {
                if (goodsInfoBean.replaceLoadUnLoadIcon == 1) {
                    loadStatus = "终";
                } else if (goodsInfoBean.replaceLoadUnLoadIcon == 2
                        || goodsInfoBean.replaceLoadUnLoadIcon == 4) {
                    loadStatus = "收";
                } else if (goodsInfoBean.replaceLoadUnLoadIcon == 3
                        || goodsInfoBean.replaceLoadUnLoadIcon == 5) {
                    loadStatus = "送";
                }
            }
            // A null or unmatched icon value falls back to the default unload label.
            loadStatus = TextUtils.isEmpty(loadStatus) ? "卸" : loadStatus;
            itemView.dotView.setText(lastLoadGoods ? loadStatus : "");
        }
        // This block sets the top connector's final state for both branches. Examples: index 0
        // with the hide flag is INVISIBLE, index 0 otherwise is GONE, and a row after a shown load
        // flag is GONE.
        boolean isFirstItem = i == 0;
        if (mHideLoadTag && isFirstItem) {
            itemView.mTopDashLine.setVisibility(View.INVISIBLE);
        } else {
            itemView.mTopDashLine.setVisibility(!isFirstItem && !lastLoadGoods ? View.VISIBLE : View.GONE);
        }
        boolean isLastItem = i == loadInfoList.size() - 1;
        itemView.mBottomDashLine.setVisibility(isLastItem ? View.GONE : View.VISIBLE);
        // With a specific address, that address becomes the title and the plain address and time
        // move to the lower sub-layout. Without one, the time sits beside the title.
        boolean hasSpecificAddress = !TextUtils.isEmpty(goodsInfoBean.specificAddress);
        itemView.subLayout.setVisibility(hasSpecificAddress ? View.VISIBLE : View.GONE);
        itemView.titleTime.setVisibility(hasSpecificAddress ? View.GONE : View.VISIBLE);
        // The width is written into the existing layout params and is only ever set here, for this
        // one trade type.
        if (mClientTradeType == 14) {
            itemView.mLeftTimeLine.getLayoutParams().width = DensityUtil.dip2px(getContext(), 47);
        }

        String titleStr = "";
        titleStr += (hasSpecificAddress ? goodsInfoBean.specificAddress : goodsInfoBean.getAddress());
        itemView.titleTv.setText(RichTextUtil.rich(titleStr));
        itemView.subTitle.setVisibility(hasSpecificAddress && !TextUtils.isEmpty(goodsInfoBean.getAddress()) ? View.VISIBLE : View.GONE);
        String time = "";
        // Parts are joined with two &nbsp; entities because the result is parsed as HTML. For
        // example, time T with estimate label E gives "T&nbsp;&nbsp;E", shown with two spaces.
        time += TextUtils.isEmpty(goodsInfoBean.time) ? time : goodsInfoBean.time;
        if (!TextUtils.isEmpty(goodsInfoBean.estimateLabel)) {
            time += "&nbsp;&nbsp;" + goodsInfoBean.estimateLabel;
        }
        if (!TextUtils.isEmpty(goodsInfoBean.timeLabel)) {
            time += "&nbsp;&nbsp;" + goodsInfoBean.timeLabel;
        }
        // In the specific-address case an empty time string hides the time view. In the other case
        // the title time is set even when it is empty.
        if (hasSpecificAddress) {
            if (!TextUtils.isEmpty(time)) {
                itemView.subTitleTime.setText(Html.fromHtml(time));
                itemView.subTitleTime.setVisibility(View.VISIBLE);
            } else {
                itemView.subTitleTime.setVisibility(View.GONE);
            }
            subTitle(itemView, goodsInfoBean);
        } else {
            itemView.titleTime.setText(Html.fromHtml(time));
        }
        // The pick tag is shown only when a delivery description exists and is hidden otherwise,
        // so reused rows do not keep a stale tag.
        if (!TextUtils.isEmpty(goodsInfoBean.deliveryDesc)) {
            itemView.mPickTagTv.setVisibility(View.VISIBLE);
            itemView.mPickTagTv.setText(goodsInfoBean.deliveryDesc);
        } else {
            itemView.mPickTagTv.setVisibility(View.GONE);
        }
    }

    /**
     * For trade type 13 the subtitle shows contact details instead of the address. For example,
     * name N with phone P gives "N P", and a phone alone gives " P" with a leading space.
     */
    private void subTitle(TimeLineItemView itemView, LoadInfo timeLineInfo) {
        if (mClientTradeType == 13) {
            if (TextUtils.isEmpty(timeLineInfo.contactName) && TextUtils.isEmpty(timeLineInfo.contactTelephone)) {
                itemView.subTitle.setText("未填写联系人");
            } else {
                StringBuilder sb = new StringBuilder();
                if (!TextUtils.isEmpty(timeLineInfo.contactName)) {
                    sb.append(timeLineInfo.contactName);
                }

                if (!TextUtils.isEmpty(timeLineInfo.contactTelephone)) {
                    sb.append(" " + timeLineInfo.contactTelephone);
                }
                itemView.subTitle.setText(sb.toString());
            }
        } else {
            itemView.subTitle.setText(timeLineInfo.getAddress());
        }
    }

    /**
     * A size at or below the current child count makes the count zero or negative, so nothing is
     * added.
     */
    public void addBatchedView(int size) {
        int count = size - getChildCount();
        for (int i = 0; i < count; i++) {
            TimeLineItemView timeLineItemView = new TimeLineItemView(getContext());
            addView(timeLineItemView, getParams());
        }
    }

    /**
     * Removes from the last index downward so that the indices still to be removed stay valid.
     */
    public void removeBatchedView(int size) {
        for (int i = getChildCount() - 1; i >= size; i--) {
            removeViewAt(i);
        }
    }

    private LinearLayout.LayoutParams getParams() {
        LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        return param;
    }

    public void setHelper(DrawableCreateHelper mHelper) {
        this.mHelper = mHelper;
    }

    public void setPlaceHolderWidth(int mPlaceHolderWidth) {
        this.mPlaceHolderWidth = mPlaceHolderWidth;
    }

    public void setHideLoadTag(boolean mHideLoadTag) {
        this.mHideLoadTag = mHideLoadTag;
    }

    public void setClientTradeType(int type) {
        this.mClientTradeType = type;
    }
}
