/*
 * Builds a vertical route timeline with one row per loading stop, followed by the unloading stops.
 * When there are more than two unloading stops, they collapse into a summary row plus the final
 * stop until the user expands them. Callers pass the lists with setLoadInfoList and set the
 * drawable helper with setHelper, then call start. start removes every child and rebuilds the rows
 * in the collapsed layout. The expand and collapse click handlers call displayAddressInf again, so
 * each toggle rebuilds every row from the stored lists.
 */
package com.lorvonix.biz.order.impl.common.tab.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lorvonix.biz.order.impl.common.tab.model.LoadInfo;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class LtlTimeLineContainer extends LinearLayout {

    /**
     * Both lists start empty and are replaced by reference in setLoadInfoList, so later changes to
     * the caller's lists show up on the next rebuild.
     */
    private List<LoadInfo> loadInfoList = new ArrayList<>();
    private List<LoadInfo> unLoadInfoList = new ArrayList<>();
    private DrawableCreateHelper mHelper;
    /**
     * Text shown on the collapsed summary row.
     */
    private String mViaCountInfo;
    public int mPlaceHolderWidth = 0;
    private Paint mPaint = new Paint();

    public LtlTimeLineContainer(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
    }

    public LtlTimeLineContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Stamps each unloading entry with its position in the full list before storing it. bindView
     * reads that index, not the row position, for the numbered dot and the collapse link, so the
     * numbers stay right when middle stops are hidden. A null unloading list throws here. Returns
     * this so calls can be chained.
     */
    public LtlTimeLineContainer setLoadInfoList(List<LoadInfo> loadInfoList, List<LoadInfo> unLoadInfoList, String viaCountInfo) {
        this.loadInfoList = loadInfoList;
        for (int i = 0; i < unLoadInfoList.size(); i++) {
            unLoadInfoList.get(i).index = i;
        }
        this.unLoadInfoList = unLoadInfoList;
        mViaCountInfo = viaCountInfo;
        return this;
    }

    /**
     * Always starts collapsed; any exception raised while building or binding rows is caught and
     * logged with its message.
     */
    public void start() {
        try {
            displayAddressInf(false);
        } catch (Exception e) {
            Ymmlog.i("LtlTimeLineContainer", "LtlTimeLineContainer error" + e.getMessage());
        }
    }

    // 显示卸货地（大于2个且未展开时折叠中间的卸货地，isExpand为true时全部显示）
    private void displayAddressInf(boolean isExpand) {
        // Child order is loading rows at 0..L-1, then either a summary row at L and the last stop
        // at L+1, or every unloading row from L. Example: 2 loads and 4 unloads, collapsed, gives
        // children 0 and 1 for loads, 2 for the summary and 3 for the fourth unload.
        removeAllViews();
        for (int i = 0; i < loadInfoList.size(); i++) {
            addView(new LtlTimeLineItemView(getContext()), getParams());
        }

        List<LoadInfo> unLoadList = new ArrayList<>();
        // Collapsing needs at least three unloading stops; with exactly two, both are always
        // listed.
        if (unLoadInfoList.size() > 2 && !isExpand) {
            // 大于 2 的时候 只显示最后一个卸货地
            unLoadList.add(unLoadInfoList.get(unLoadInfoList.size() - 1));
            addView(new LtlTimeLineExpandItemView(getContext()), getParams());
            // 中间的折叠卸货地
            LtlTimeLineExpandItemView timeLineExpandItemView = (LtlTimeLineExpandItemView) getChildAt(loadInfoList.size());
            bindExpandView(timeLineExpandItemView);
            addView(new LtlTimeLineItemView(getContext()), getParams());

            // Only the final unloading entry is bound, at position L+1, after all rows exist, so
            // bindView's last-row check sees the final child count.
            setUnLoadData(unLoadList, loadInfoList.size() + 1);
        } else {
            for (int i = 0; i < unLoadInfoList.size(); i++) {
                addView(new LtlTimeLineItemView(getContext()), getParams());
            }
            setUnLoadData(unLoadInfoList, loadInfoList.size());
        }
        // Loading rows are bound last, once every child has been added.
        setLoadData(loadInfoList);
    }

    private void setLoadData(List<LoadInfo> loadInfoList) {
        // 绑定货源地数据
        for (int i = 0; i < loadInfoList.size(); i++) {
            LoadInfo loadInfo = loadInfoList.get(i);
            bindView((LtlTimeLineItemView) getChildAt(i), i, loadInfo);
        }
    }

    /**
     * Index is the child position of the first entry; entry i is bound to child i+Index.
     */
    private void setUnLoadData(List<LoadInfo> unLoadInfoList, int Index) {
        // 绑定卸货地数据
        for (int i = 0; i < unLoadInfoList.size(); i++) {
            LoadInfo loadInfo = unLoadInfoList.get(i);
            bindView((LtlTimeLineItemView) getChildAt(i + Index), i + Index, loadInfo);
        }
    }

    /**
     * isLast compares against the current child count, so this must run only after every row has
     * been added. For a loading stop, only row 0 gets the flag drawable and a text tag: code 1
     * gives 始, 2 or 5 gives 发, 3 or 4 gives 提, and null or any other value gives 装. Later loading
     * rows get a plain dot with no text.
     */
    private void bindView(LtlTimeLineItemView itemView, int index, LoadInfo loadInfo) {
        boolean isLast = index == getChildCount() - 1;
        if (loadInfo.isLoadGoods()) {
            // 货源地
            boolean isFirst = index == 0;
            mHelper.setDotSize(itemView.dotView, isFirst);
            Drawable drawable = isFirst ? mHelper.getLoadFlagDrawable() : mHelper.getLoadDotDrawable();
            itemView.dotView.setBackground(drawable);
            String loadTag = "";
            if (loadInfo.replaceLoadUnLoadIcon != null) {
                if (loadInfo.replaceLoadUnLoadIcon == 1) {
                    loadTag = "始";
                } else if (loadInfo.replaceLoadUnLoadIcon == 2 || loadInfo.replaceLoadUnLoadIcon == 5) {
                    loadTag = "发";
                } else if (loadInfo.replaceLoadUnLoadIcon == 3 || loadInfo.replaceLoadUnLoadIcon == 4) {
                    loadTag = "提";
                }
            }
            if (TextUtils.isEmpty(loadTag)) {
                // 默认显示装
                loadTag = "装";
            }
            itemView.dotView.setText(isFirst ? loadTag : "");
            itemView.dotView.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        } else {
            // 卸货地
            mHelper.setLltDotSize(itemView.dotView, isLast);

            itemView.mTopDashLine.setVisibility(isLast ? GONE : VISIBLE);
            // The last row gets the flag drawable and a tag in 12sp: 1 gives 终, 2 or 4 gives 收, 3
            // or 5 gives 送, otherwise 卸. Other rows show index+1 in 9sp, so the stop with index 0
            // reads "1".
            Drawable drawable = isLast ? mHelper.getUnLoadFlagDrawable() : mHelper.getUnLoadDotDrawable();
            itemView.dotView.setBackground(drawable);
            String unloadTag = "";
            if (loadInfo.replaceLoadUnLoadIcon != null) {
                if (loadInfo.replaceLoadUnLoadIcon == 1) {
                    unloadTag = "终";
                } else if (loadInfo.replaceLoadUnLoadIcon == 2 || loadInfo.replaceLoadUnLoadIcon == 4) {
                    unloadTag = "收";
                } else if (loadInfo.replaceLoadUnLoadIcon == 3 || loadInfo.replaceLoadUnLoadIcon == 5) {
                    unloadTag = "送";
                }
            }
            if (TextUtils.isEmpty(unloadTag)) {
                // 默认显示卸
                unloadTag = "卸";
            }
            itemView.dotView.setText(isLast ? unloadTag : (loadInfo.index + 1) + "");
            if (isLast) {
                itemView.dotView.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
            } else {
                itemView.dotView.setTextSize(TypedValue.COMPLEX_UNIT_SP,9);
            }
            // When collapsed, only the stop with index size-1 (at least 2) is bound, so this
            // collapse link can only appear in the expanded layout, on the first unloading stop.
            // Tapping it rebuilds the collapsed layout.
            if (loadInfo.index == 0 && unLoadInfoList.size() > 2) {
                itemView.mLLCloseLoadInf.setVisibility(View.VISIBLE);
                itemView.mLLCloseLoadInf.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        displayAddressInf(false);
                    }
                });
            } else {
                itemView.mLLCloseLoadInf.setVisibility(View.GONE);
            }


            itemView.mBottomDashLine.setVisibility(isLast ? GONE : VISIBLE);
        }

        // This rule decides the final state of the top line. Row 0 keeps the line's space but
        // hides it (INVISIBLE), middle rows show it, and the last row removes it.
        boolean isFirst = index == 0;
        if (isFirst) {
            itemView.mTopDashLine.setVisibility(View.INVISIBLE);
        } else {
            itemView.mTopDashLine.setVisibility(!isFirst && !isLast ? VISIBLE : GONE);
        }

//公共逻辑
        boolean hasSubtitle = !TextUtils.isEmpty(loadInfo.specificAddress);
        // With a specific address, the title shows that address, a contact subtitle and time sit
        // below, and the timeline column is 52dp. Without one, the title is the plain address, the
        // time sits beside it, and the column is 36dp.
        itemView.subLayout.setVisibility(hasSubtitle ? VISIBLE : GONE);
        itemView.titleTime.setVisibility(hasSubtitle ? GONE : VISIBLE);

        ViewGroup.LayoutParams layoutParams = itemView.mLeftTimeLine.getLayoutParams();
        layoutParams.height = hasSubtitle ? DensityUtil.dip2px(getContext(), 52): DensityUtil.dip2px(getContext(), 36);


        String specification = hasSubtitle ? loadInfo.specificAddress : loadInfo.getAddress();
        itemView.titleTv.setText(specification);
        itemView.subTitle.setVisibility(View.VISIBLE);

        boolean showSubTitleTime = hasSubtitle && !TextUtils.isEmpty(loadInfo.time);
        itemView.subTitleTime.setVisibility(showSubTitleTime ? VISIBLE : GONE);
        if (hasSubtitle) {
            itemView.subTitleTime.setText(loadInfo.time);
            subTitle(itemView, loadInfo);
        } else {
            itemView.titleTime.setText(loadInfo.time);
        }
        // The delivery tag appears only when deliveryDesc has text.
        if (!TextUtils.isEmpty(loadInfo.deliveryDesc)) {
            itemView.mPickTagTv.setVisibility(View.VISIBLE);
            itemView.mPickTagTv.setText(loadInfo.deliveryDesc);
        } else {
            itemView.mPickTagTv.setVisibility(View.GONE);
        }
    }

    /**
     * Tapping the summary row rebuilds every row in the expanded layout.
     */
    private void bindExpandView(LtlTimeLineExpandItemView itemView) {
        itemView.tv_total_address.setText(mViaCountInfo);
        itemView.ll_expand_load_inf.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                displayAddressInf(true);
            }
        });
    }

    /**
     * Shows a placeholder when both contact fields are empty. Otherwise it joins the name and
     * phone with a space, so a phone-only entry starts with a space.
     */
    private void subTitle(LtlTimeLineItemView itemView, LoadInfo item) {
        if (TextUtils.isEmpty(item.contactName) && TextUtils.isEmpty(item.contactTelephone)) {
            itemView.subTitle.setText("未填写联系人");
        } else {
            StringBuilder stringBuilder = new StringBuilder();

            if (!TextUtils.isEmpty(item.contactName)) {
                stringBuilder.append(item.contactName);
            }

            if (!TextUtils.isEmpty(item.contactTelephone)) {
                stringBuilder.append(" " + item.contactTelephone);
            }
            itemView.subTitle.setText(stringBuilder.toString());

        }
    }

    /**
     * 如果batch大于现有个数，那么补足到batch个view
     */
    public void addBatchedView(int batch) {
        // Pads the children up to batch rows. If batch is not above the current count, newCount is
        // zero or negative and nothing is added; for example, 3 children and a batch of 5 adds 2.
        int currentSize = getChildCount();
        int newCount = batch - currentSize;
        for (int i = 0; i < newCount; i++) {
            addView(new TimeLineItemView(getContext()), getParams());
        }
    }

    public void removeBatchedView(int batch) {
        int currentSize = getChildCount();
        // Removes children from the end down to index batch, keeping the first batch rows. Going
        // backwards keeps the lower indices stable, and a batch at or above the count removes
        // nothing.
        for (int i = currentSize - 1; i >= batch; i--) {
            removeViewAt(i);
        }
    }

    /**
     * Each row gets new params that fill the width and wrap the height.
     */
    private LinearLayout.LayoutParams getParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Must be set before start, because bindView uses the helper for every row.
     */
    public void setHelper(DrawableCreateHelper helper) {
        mHelper = helper;
    }

    public void setPlaceHolderWidth(int placeHolderWidth) {
        mPlaceHolderWidth = placeHolderWidth;
    }
}
