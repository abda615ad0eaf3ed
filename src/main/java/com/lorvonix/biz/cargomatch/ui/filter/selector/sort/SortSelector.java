/*
 * Shows the current sort choice as a filter button and stores it per page with a timestamp through
 * SpecialDataStorageHelper. init builds a SortPickerHelper, using a scaled plugin context when the
 * user is logged in and display scaling is on. It then restores the saved or default choice and
 * listens for the picker's callbacks. A confirmed pick (type 3) saves the choice unless saving is
 * cancelled, refreshes the text and passes type -1 to the outer listener. backToSavedData reverts
 * the picker to the stored choice.
 */
package com.lorvonix.biz.cargomatch.ui.filter.selector.sort;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.lorvonix.biz.cargo.impl.PluginUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.event.SelectorViewEvent;
import com.lorvonix.biz.cargomatch.ui.filter.contract.selector.ISelectorView;
import com.mb.cargomatch.common.ui.filter.data.FilterDataHelper;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.SortResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.selector.SortData;
import com.lorvonix.biz.cargomatch.ui.filter.picker.SortPickerHelper;
import com.lorvonix.biz.cargomatch.ui.filter.selector.BaseSelector;
import com.mb.cargomatch.common.utils.SpecialDataStorageHelper;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.tracker.service.tracker.ViewTracker;

import java.util.HashMap;
import java.util.Map;

public class SortSelector extends BaseSelector implements View.OnClickListener, DataChangeListener, ISelectorView {
  private SortPickerHelper mHelper;
  private DataChangeListener mListener;
  private String mPageName;
  /**
   * When true, neither picker confirmations nor setSelectedData write to storage.
   */
  private boolean isCancelSave;
  private boolean isNeedSortText;
  /**
   * Set only through init(String, boolean), and it changes behaviour only for the cold-storage
   * page.
   */
  private boolean firstRun;

  public void setCancelSave(boolean cancelSave) {
    isCancelSave = cancelSave;
  }

  public SortSelector(Context context) {
    this(context, null);
  }

  public SortSelector(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SortSelector(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public void init(String pageName, boolean firstRun) {
    // Assigned before delegating, because init(pageName) reads it to choose the initial data.
    this.firstRun = firstRun;
    init(pageName);
  }

  public void init(String pageName) {
    mPageName = pageName;

    // 已登录且开启缩放显示时，使用缩放后的插件上下文
    boolean isDegradeMode = ApiManager.getImpl(AccountService.class).isLogin(ContextUtil.get())
      && ScaleDisplayUtils.isScaled();
    Context context = isDegradeMode
      ? ScaleDisplayUtils.createScaledPluginContextProxy(getContext(), PluginUtil.getPackageName()) : getContext();

    mHelper = new SortPickerHelper(context, mPageName);
    mHelper.setDataChangedListener(this);
    // 冷库货源列表首次进入时默认选中综合排序
    SortData data;
    // On a first run of that page, the stored value is overwritten with the "COMPREHENSIVE" entry,
    // so earlier choices are not restored.
    if ("cold_storage_cargo_list".equals(mPageName) && firstRun) {
      data = mHelper.getDataByKey("COMPREHENSIVE");
      SpecialDataStorageHelper.INSTANCE.saveDataWithTimeStamp(getStorageKey(), data);
    } else {
      data = getSavedData();
    }
    mHelper.setSelectedData(data);
    refreshTitle();
    setOnClickListener(this);
  }

  public void backToSavedData() {
    mHelper.setSelectedData(getSavedData());
    refreshTitle();
  }

  private SortData getSavedData() {
    // 重置到默认的时间
    Long resetTime = FilterDataHelper.INSTANCE.getResetDefaultTime(mPageName);
    // A reset time still in the future is dropped to null, so only a reset time already reached is
    // passed as the cutoff for stored data.
    if (resetTime != null && System.currentTimeMillis() < resetTime) {
      resetTime = null;
    }
    return SpecialDataStorageHelper.INSTANCE.getDataIfAfterTime(getStorageKey(), resetTime, SortData.class);
  }

  /**
   * 是否展示排序的文案
   */
  public void setNeedSortText(boolean sortText) {
    isNeedSortText = sortText;
  }

  private void refreshTitle() {
    SortData sortResult = mHelper.getSelectedData();
    if (isNeedSortText) {
      setText(sortResult.value);
    } else {
      // Without the full-text flag, the label is shortened by getSortTitile.
      setText(getSortTitile(sortResult.value));
    }
  }

  public SortResult getSelectedData() {
    SortData data = mHelper.getSelectedData();
    // Only the key is carried into the result; the display value is dropped.
    SortResult sortResult = new SortResult(data.key);
    return sortResult;
  }

  @Override
  public void setSelectedData(Object data) {
    setSelectedData((SortResult) data);
  }

  public void setSelectedData(SortResult data) {
    if (data == null) {
      return;
    }
    // Only the key is set on the new SortData, and what gets saved is read back from the helper
    // rather than taken from this object.
    SortData sortData = new SortData();
    sortData.key = data.sortValue;
    mHelper.setSelectedData(sortData);
    if (!isCancelSave) {
      SpecialDataStorageHelper.INSTANCE.saveDataWithTimeStamp(getStorageKey(), mHelper.getSelectedData());
    }
  }

  @Override
  public void setDataChangedListener(DataChangeListener listener) {
    mListener = listener;
  }

  @Override
  public void OnDataChanged(int type, Map<String, String> data) {
    switch (type) {
    // Types 1 and 2 only switch the selected state on and off.
    case 1:
      setSelected(true);
      break;
    case 2:
      setSelected(false);
      break;
    case 3:
      if (!isCancelSave) {
        SpecialDataStorageHelper.INSTANCE.saveDataWithTimeStamp(getStorageKey(), mHelper.getSelectedData());
      }
      refreshTitle();
      onListenerCalled(-1, null);
      break;
    }
  }

  private String getStorageKey() {
    // Example: page "p" gives the runtime class name + "_p_sort", the key shared by init,
    // getSavedData and every save.
    return getClass().getName() + "_" + mPageName + "_sort";
  }

  @Override
  public void onClick(View v) {
    // Clicks while the picker is showing are ignored, so no second tap is tracked.
    if (mHelper.isShowing()) {
      return;
    }
    ((ViewTracker) (Object) CMModuleHelper.getTracker().tap(mPageName, "screen").param("condition", "order"))
      .track();
    mHelper.toggle(this);
  }

  private String getSortTitile(String value) {
    if (!TextUtils.isEmpty(value)) {
      String subText = value;
      int subIndex = value.indexOf("排序");
      // Text before "排序" is kept only when the marker is not at the start. For example, "综合排序"
      // gives "综合" (index 2), while "排序" alone stays unchanged because index 0 is not above 0.
      // Empty or null values are returned as they are.
      if (subIndex > 0) {
        subText = value.substring(0, subIndex);
      }
      return subText;
    }
    return value;
  }

  private void onListenerCalled(int type, HashMap<String, String> params) {
    if (mListener == null) {
      return;
    }
    mListener.OnDataChanged(type, params);
  }

  @Override
  public void sendEvents(SelectorViewEvent events) {

  }

}
