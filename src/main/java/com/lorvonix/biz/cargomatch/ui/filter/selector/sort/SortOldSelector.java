/*
 * Shows the current sort order as a text button and opens an OrderMethodPickerHelper popup to
 * change it. The constructor only styles the view. init(Activity, pageName) then builds the order
 * list from the page's sort data, chooses the starting order from the last stored pick or the
 * configured default, and wires up the picker callbacks. Picking an order updates the text, stores
 * the choice in two places and reports type 3 to the OnSelectedListener. Showing and dismissing
 * the picker switch the view's selected state on and off.
 */
package com.lorvonix.biz.cargomatch.ui.filter.selector.sort;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lorvonix.biz_cargomatch.biz.intelligence.customview.DrawableCenterTextView;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.list.menu.OrderByMethodUtil;
import com.lorvonix.biz.cargomatch.common.list.menu.OrderMethodBean;
import com.lorvonix.biz.cargomatch.common.list.menu.OrderMethodPickerHelper;
import com.mb.cargomatch.common.ui.filter.data.FilterDataHelper;
import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterItemData;
import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterSourceData;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.util.client.AppClientUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Plain text-view variant that reports through its own OnSelectedListener rather than a
 * DataChangeListener.
 */
@Deprecated
public class SortOldSelector extends DrawableCenterTextView implements View.OnClickListener {

  /**
   * Null until init(Activity, String) runs, so getSelectedValue and onClick need that call first.
   */
  private OrderMethodPickerHelper mOrderFilterHelper;

  private String mPageName;

  public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
    mOnSelectedListener = onSelectedListener;
  }

  private OnSelectedListener mOnSelectedListener;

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
    init(context);
  }

  private void init(Context context) {
    // The color state list depends on which host app is running, as reported by isYMMApp.
    setTextColor(AppClientUtil.isYMMApp(PluginCargoContextUtil.get())
        ? ContextCompat.getColorStateList(context, R.color.selector_place_text_color)
        : ContextCompat.getColorStateList(context, R.color.selector_place_text_color_hcb));
    setMaxLines(1);
    setOnClickListener(this);
  }

  public void init(Activity activity, final String pageName) {
    // An empty or null page name is rejected because it prefixes the storage key and selects the
    // sort data.
    if (TextUtils.isEmpty(pageName)) {
      throw new IllegalArgumentException("pagename should not be null...");
    }
    mPageName = pageName;
    List<OrderMethodBean> orderMethods = getOrderMethodsByPageName(pageName);

    // An order picked earlier and saved under pageName + "_LAST_SORT" takes priority over the
    // configured default.
    OrderMethodBean lastOrderMethodBean = CMModuleHelper.getStorage().get(pageName + "_LAST_SORT", OrderMethodBean.class);
    if (lastOrderMethodBean == null) {
      List<FilterItemData> sortList = FilterDataHelper.INSTANCE.getSortList(pageName);
      int defaultIndex = 0;
      List<String> selectedList = FilterDataHelper.INSTANCE.getSortDefaultSeletedList(pageName);
      if (CollectionUtil.isNotEmpty(selectedList)) {
        String lastSort = selectedList.get(0);
        // Only the first default key is looked up, and if no sort item matches it, index 0 is
        // kept. The index is found in getSortList but applied to orderMethods, which is built from
        // getSortData, so both lists must give their items in the same order.
        for (int i = 0; i < sortList.size(); i++) {
          if (selectedList.get(0).equals(sortList.get(i).key)) {
            defaultIndex = i;
            break;
          }
        }
      }
      // An empty order list makes this get throw IndexOutOfBoundsException.
      lastOrderMethodBean = orderMethods.get(defaultIndex);
    }

    mOrderFilterHelper = new OrderMethodPickerHelper(activity, lastOrderMethodBean,
      orderMethods, activity, pageName);
    mOrderFilterHelper.setFocusable(false);
    mOrderFilterHelper.setOnPickListener(new OrderMethodPickerHelper.OnPickListener() {
      @Override
      public void onPick(OrderMethodBean bean) {
        // A null pick leaves the text, the storage and the listener untouched.
        if (bean == null) {
          return;
        }
        setText(bean.getSortOrderTitle());
        CMModuleHelper.getStorage().put(pageName + "_LAST_SORT", bean);
        // The order type value is also saved through OrderByMethodUtil, in addition to the bean
        // stored under the _LAST_SORT key.
        OrderByMethodUtil.saveLastOrderMethod(pageName, bean.getOrderTypeValue());
        if (mOnSelectedListener != null) {
          mOnSelectedListener.onSelected(3, null);
        }
      }

      @Override
      public void onShow() {
        setSelected(true);
      }

      @Override
      public void onDismiss() {
        setSelected(false);
      }
    });
    if (lastOrderMethodBean != null) {
      setText(lastOrderMethodBean.getSortOrderTitle());
    }

  }

  private List<OrderMethodBean> getOrderMethodsByPageName(String pageName) {
    FilterSourceData sortData = FilterDataHelper.INSTANCE.getSortData(pageName);
    List<OrderMethodBean> list = new ArrayList<>();
    // Each sort item becomes a bean built from its value and key, in the source order.
    for (FilterItemData itemData : sortData.list) {
      list.add(new OrderMethodBean(itemData.value, itemData.key));
    }
    return list;
  }

  @Override
  public void onClick(View v) {
    // Logging is skipped when no page name is set, but the toggle below still runs.
    if (!TextUtils.isEmpty(mPageName)) {
      YmmLogger.commonLog()
          .page(mPageName).elementId("filter").param("condition", "order").tap().enqueue();
    }
    mOrderFilterHelper.toggle(this);
  }

  public interface OnSelectedListener {
    void onSelected(int type, HashMap<String, String> params);
  }

}
