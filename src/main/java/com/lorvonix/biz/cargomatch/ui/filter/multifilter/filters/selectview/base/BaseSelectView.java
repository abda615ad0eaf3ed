/*
 * Abstract base for filter option views that holds a FilterSelectViewBuilder (source items,
 * collapsed items, expand state) and the keys of the selected items. Setting the builder,
 * replacing the selection and clearing it all go through refresh(), which asks the subclass to
 * redraw in onBuilderChanged. Subclasses report user actions to the single DataChangeListener
 * through onDataChanged, using bit flags. The view listens to its own attach state so that it can
 * collapse when it leaves the window.
 */
package com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.data.multifilter.FilterSelectViewBuilder;
import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterItemData;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 基类：多选控件，包含 标题，选项，箭头等
 *
 * </p>
 */
public abstract class BaseSelectView extends LinearLayout implements View.OnAttachStateChangeListener {
    /**
     * The type flags are distinct bits so they can be combined with OR; for example, an item click
     * is reported as 1|2 = 3.
     */
    public static final int TYPE_DATA_CHANGED = 1;
    public static final int TYPE_ITEM_CLICKED = 2;
    public static final int TYPE_EXPAND_CLICKED = 4;

    protected FilterSelectViewBuilder mBuilder;
    /**
     * Holds FilterItemData keys, not items, so a selection can include keys whose items are not
     * currently shown.
     */
    protected List<String> mSelectedData = new ArrayList<>();
    private DataChangeListener mDataChangedListener;

    public BaseSelectView(Context context) {
        this(context, null);
    }

    public BaseSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addOnAttachStateChangeListener(this);
    }

    /**
     * 获取选中项
     */
    public List<FilterItemData> getSelectedData() {
        // Returns items in source order, not selection order. Selected keys with no matching
        // source item are dropped, and the result is empty when either list is empty or there is
        // no builder.
        if (CollectionUtil.isEmpty(mSelectedData) || CollectionUtil.isEmpty(getSourceData())) {
            return new ArrayList<>();
        }
        List<FilterItemData> result = new ArrayList<>();
        for (FilterItemData itemData : getSourceData()) {
            if (mSelectedData.contains(itemData.key)) {
                result.add(itemData);
            }
        }
        return new ArrayList<>(result);
    }

    /**
     * 设置选中项
     */
    public void setSelectedData(List<String> selectedData) {
        // A null list becomes empty, and any other list is copied so later edits by the caller
        // have no effect here. Call this after setBuilder, because refresh reaches the subclasses'
        // onBuilderChanged, which reads mBuilder.
        mSelectedData = CollectionUtil.isEmpty(selectedData) ? new ArrayList<>() : new ArrayList<>(selectedData);
        refresh();
    }

    /**
     * 构建该组件的原始数据
     */
    public List<FilterItemData> getSourceData() {
        // Returns null while no builder has been set.
        return mBuilder == null ? null : mBuilder.sourceData;
    }

    /**
     * 清空选中项
     */
    public void clearSelectedData() {
        mSelectedData = new ArrayList<>();
        refresh();
    }

    public FilterSelectViewBuilder getBuilder() {
        return mBuilder;
    }

    public void setBuilder(FilterSelectViewBuilder builder) {
        if (builder == null) {
            throw new IllegalArgumentException("builder should not be null");
        }
        if (CollectionUtil.isEmpty(builder.sourceData)) {
            throw new IllegalArgumentException("sourceData should not be null");
        }
        // The builder is kept by reference, so the expand toggles and the detach handling write
        // `expanded` into the caller's builder object.
        mBuilder = builder;
        refresh();
    }

    protected void refresh() {
        onBuilderChanged();
    }

    protected abstract void onBuilderChanged();

    public void onDataChanged(int type, Map<String, String> data) {
        if (mDataChangedListener == null) {
            return;
        }
        // Does nothing when no listener is registered.
        mDataChangedListener.OnDataChanged(type, data);
    }

    public void setDataChangedListener(DataChangeListener listener) {
        mDataChangedListener = listener;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        if (mBuilder == null) {
            return;
        }
        // Setting `expanded` to false before refresh makes the redraw show the collapsed list the
        // next time the view is attached.
        if (mBuilder.autoCloseExpandWhenViewHide) {
            // 从窗口消失后，如果有设置自动收起字段，则自动收起
            mBuilder.expanded = false;
            refresh();
        }
    }
}
