package com.lorvonix.biz.cargomatch.common.list.menu;

import android.text.TextUtils;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterItemData;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.mb.cargomatch.common.ui.filter.data.FilterDataHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The sort methods of the cargo lists (from the filter config, "cargolist" source) and the last
 * one picked on each page, kept in the module's storage under the page key.
 */
public class OrderByMethodUtil {

    public static final String ORDER_BY_DISTANCE = "DISTANCE";

    public static final String ORDER_BY_PAGE_VIEW_GOODS = "order_by_page_view_goods";

    public static final String ORDER_BY_PAGE_FIND_GOODS = "order_by_page_find_goods";

    private static final String SORT_SOURCE = "cargolist";

    public static List<OrderMethodBean> getOrderMethodBeanList() {
        List<OrderMethodBean> list = new ArrayList<>();
        List<FilterItemData> sortList = FilterDataHelper.INSTANCE.getSortList(SORT_SOURCE);
        if (sortList != null) {
            for (FilterItemData item : sortList) {
                if (item != null) {
                    list.add(new OrderMethodBean(item.value, item.key));
                }
            }
        }
        return list;
    }

    /**
     * The sort menu shows when there is a method to pick.
     */
    public static boolean willShowCargoFilterMenu() {
        return !getOrderMethodBeanList().isEmpty();
    }

    /**
     * The method last picked on the page when the list still offers it, else the configured
     * default, else the list's first, else the smart sort.
     */
    public static OrderMethodBean getDefaultMethodBean(String page, List<OrderMethodBean> list) {
        if (list == null || list.isEmpty()) {
            return OrderMethodBean.getDefaultBean();
        }
        OrderMethodBean bean = find(list, getLastOrder(page));
        if (bean == null) {
            List<String> defaults = FilterDataHelper.INSTANCE.getSortDefaultSeletedList(SORT_SOURCE);
            bean = find(list, defaults == null || defaults.isEmpty() ? null : defaults.get(0));
        }
        return bean == null ? list.get(0) : bean;
    }

    /**
     * The method of the given order type, or the smart sort when none has it.
     */
    public static OrderMethodBean getOrderMethodBean(String orderTypeValue) {
        OrderMethodBean bean = find(getOrderMethodBeanList(), orderTypeValue);
        return bean == null ? OrderMethodBean.getDefaultBean() : bean;
    }

    public static void saveLastOrderMethod(String page, String orderTypeValue) {
        CMModuleHelper.getStorage().put(page, orderTypeValue);
    }

    public static void saveLastOrderMethodDynamic(String key, String json) {
        CMModuleHelper.getStorage().put(key, json);
    }

    /**
     * What was saved under the key, or "".
     */
    public static String getLastOrder(String key) {
        return CMModuleHelper.getStorage().get(key, "");
    }

    /**
     * The sort button's text: the method's title, or the plain sort label without one.
     */
    public static String getSortOrderTitile(String title) {
        return TextUtils.isEmpty(title) ? ContextUtil.get().getString(R.string.default_filter_order) : title;
    }

    private static OrderMethodBean find(List<OrderMethodBean> list, String orderTypeValue) {
        if (TextUtils.isEmpty(orderTypeValue)) {
            return null;
        }
        for (OrderMethodBean bean : list) {
            if (bean != null && orderTypeValue.equals(bean.getOrderTypeValue())) {
                return bean;
            }
        }
        return null;
    }
}
