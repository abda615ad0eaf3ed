/*
 * Text view that shows a page's current sort order and opens an OrderMethodPickerHelper popup on
 * click. init must run with a non-empty page name before any click or getSelectedValue call,
 * because both use the helper it creates. The first choice is the order last stored for the page;
 * failing that, the page's default sort key is looked up in the sort list; failing that, the first
 * option is used. Each pick updates the text, saves the choice in two places and tells the
 * listener with type 3.
 */
package com.mb.cargomatch.common.ui.filter.selector.sort;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.list.menu.OrderByMethodUtil;
import com.lorvonix.biz.cargomatch.common.list.menu.OrderMethodBean;
import com.lorvonix.biz.cargomatch.common.list.menu.OrderMethodPickerHelper;
import com.mb.cargomatch.common.ui.filter.data.FilterDataHelper;
import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterItemData;
import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterSourceData;
import com.lorvonix.biz_cargomatch.biz.intelligence.customview.DrawableCenterTextView;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.util.client.AppClientUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 排序选项
 */
@Deprecated
public class SortOldSelector extends DrawableCenterTextView implements View.OnClickListener {

    /**
     * Created in init and null until then.
     */
    private OrderMethodPickerHelper mOrderFilterHelper;
    
    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        mOnSelectedListener = onSelectedListener;
    }

    private OnSelectedListener mOnSelectedListener;
    
    /**
     * Throws NullPointerException if init has not run yet.
     */
    public String getSelectedValue() {
        return mOrderFilterHelper.getOrderMethod();
    }
    
    public SortOldSelector(Context context) {
        this(context, null);
    }

    public SortOldSelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SortOldSelector(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSelf(context);
    }
    
    private void initSelf(Context context) {
        // Text colours come from a colour state list, so they follow the selected state set by the
        // popup callbacks below.
        setTextColor(AppClientUtil.isYMMApp(PluginCargoContextUtil.get())
            ? ContextCompat.getColorStateList(context, R.color.selector_place_text_color)
            : ContextCompat.getColorStateList(context, R.color.selector_place_text_color_hcb));
        setMaxLines(1);

        setOnClickListener(this);
    }

    private String mPageName;

    public void init(final Activity activity, final String pageName) {

        // The page name is part of the storage key and selects the sort data, so it must be
        // non-empty.
        if (TextUtils.isEmpty(pageName)) {
            throw new IllegalArgumentException("pagename should not be null...");
        }

        mPageName = pageName;

        List<OrderMethodBean> orderMethodBean = getOrderMethodsByPageName(pageName);
        // Stored under the page name plus "_LAST_SORT", for example "cargolist_LAST_SORT"; the
        // pick listener writes the same key.
        OrderMethodBean defaultOrder
            = CMModuleHelper.getStorage().get(pageName + "_LAST_SORT", OrderMethodBean.class);
        if (defaultOrder == null) {
            List<FilterItemData> sortList = FilterDataHelper.INSTANCE.getSortList(pageName);
            List<String> defaultSelectValues = FilterDataHelper.INSTANCE.getSortDefaultSeletedList(pageName);
            int defaultSelectIndex = 0;
            if (CollectionUtil.isNotEmpty(defaultSelectValues)) {
                String value = defaultSelectValues.get(0);
                // The first sort-list entry whose key equals the first default value wins. If none
                // match, index 0 is kept.
                for (int i = 0; i < sortList.size(); i++) {
                    String key = defaultSelectValues.get(0);
                    if (key.equals(sortList.get(i).key)) {
                        defaultSelectIndex = i;
                        break;
                    }
                }
            }
            // The index found in the sort list is applied to orderMethodBean by position. This
            // throws if the page has no sort options.
            defaultOrder = orderMethodBean.get(defaultSelectIndex);
        }



        mOrderFilterHelper = new OrderMethodPickerHelper(activity, defaultOrder, orderMethodBean, activity, pageName);
        mOrderFilterHelper.setFocusable(false);
        mOrderFilterHelper.setOnPickListener(new OrderMethodPickerHelper.OnPickListener() {
            @Override
            public void onPick(OrderMethodBean bean) {
                // A null pick changes nothing and does not notify the listener.
                if (bean == null) {
                    return;
                }
                setText(bean.getSortOrderTitle());
                // store last selected sort order value
                CMModuleHelper.getStorage().put(pageName + "_LAST_SORT", bean);
                // The order type is also saved through OrderByMethodUtil under the page name, next
                // to the storage entry above.
                OrderByMethodUtil.saveLastOrderMethod(pageName, bean.getOrderTypeValue());
                if (null != mOnSelectedListener) {
                    // Type 3 marks a sort change. No parameters are passed.
                    mOnSelectedListener.onSelected(3, null);
                }

            }

            @Override
            public void onShow() {
                // The selected state follows the popup: set while it is shown, cleared in
                // onDismiss.
                setSelected(true);
            }

            @Override
            public void onDismiss() {
                setSelected(false);
            }

        });

        if (defaultOrder != null) {
            setText(defaultOrder.getSortOrderTitle());
        }

    }

    /**
     * 通过参数获取相应的排序list
     */
    private List<OrderMethodBean> getOrderMethodsByPageName(String pagname) {
        // Each item's value and key become one OrderMethodBean, kept in the source order.
        FilterSourceData data = FilterDataHelper.INSTANCE.getSortData(pagname);
        List<OrderMethodBean> list = new ArrayList<>();

        for (FilterItemData item : data.list) {
            list.add(new OrderMethodBean(item.value, item.key));
        }

        return list;
    }
    
    
  
    @Override
    public void onClick(View v) {
        // The tap is logged only once init has set a page name. The toggle below still needs init
        // to have run.
        if(!TextUtils.isEmpty(mPageName)) {
            YmmLogger.commonLog().page(mPageName).elementId("filter").param("condition", "order").tap().enqueue();
        }
        mOrderFilterHelper.toggle(this);
    }

    /**
     * Callback for sort changes. This class only ever sends type 3 with null params.
     */
    public interface OnSelectedListener {

        void onSelected(int selectedType, HashMap<String, String> params);
    }
    
}
