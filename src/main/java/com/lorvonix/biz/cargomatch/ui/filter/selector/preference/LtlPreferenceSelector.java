/*
 * Shows a filter button for less-than-truckload cargo preferences, and its selected state follows
 * the picker's chosen cargo categories, truck types and truck lengths. init(pageName) builds an
 * LtlPreferencePickerHelper and registers this view for its change callbacks. A click then opens
 * the picker, which reports back through OnDataChanged. A confirmed change (type 3) refreshes the
 * state, stores the selection under a page-specific key and passes type -1 to the outer listener.
 * init must run before any other call, because the helper is null until then.
 */
package com.lorvonix.biz.cargomatch.ui.filter.selector.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.event.SelectorViewEvent;
import com.lorvonix.biz.cargomatch.ui.filter.contract.selector.ISelectorView;
import com.mb.cargomatch.common.ui.filter.data.FilterDataHelper;
import com.lorvonix.biz.cargomatch.ui.filter.data.selector.LtlPreferenceData;
import com.lorvonix.biz.cargomatch.ui.filter.picker.LtlPreferencePickerHelper;
import com.lorvonix.biz.cargomatch.ui.filter.selector.BaseSelector;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于零担找货的筛选
 */
public class LtlPreferenceSelector extends BaseSelector implements View.OnClickListener, DataChangeListener, ISelectorView {
  /**
   * Created in init; getSelectedData, setSelectedData and onClick all dereference it.
   */
  private LtlPreferencePickerHelper mHelper;
  private DataChangeListener mListener;
  private String mPageName;

  public LtlPreferenceSelector(Context context) {
    this(context, null);
  }

  public LtlPreferenceSelector(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LtlPreferenceSelector(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public void init(String pageName) {
    mPageName = pageName;
    mHelper = new LtlPreferencePickerHelper(getContext(), pageName);
    mHelper.setDataChangedListener(this);
    refreshTitle();
    setOnClickListener(this);
  }

  public LtlPreferenceData getSelectedData() {
    return mHelper.getSelectedData();
  }

  @Override
  public void setSelectedData(Object data) {
    setSelectedData((LtlPreferenceData) data);
  }

  public void setSelectedData(LtlPreferenceData data) {
    mHelper.setSelectedData(data);
    refreshTitle();
  }

  @Override
  public void setDataChangedListener(DataChangeListener listener) {
    mListener = listener;
  }

  @Override
  public void onClick(View v) {
    CMModuleHelper.getTracker().tap(mPageName, "preference_short_position").track();
    // A click while the picker is already open does nothing, so the button never closes the
    // picker.
    if (!mHelper.isShowing()) {
      mHelper.toggle(v);
    }
  }

  @Override
  public void OnDataChanged(int type, Map<String, String> data) {
    switch (type) {
      case 1:
        setSelected(true);
        break;
      case 2:
        refreshTitle();
        break;
      case 3:
        refreshTitle();
        // Storing happens only on type 3; type 2 refreshes the title without saving anything.
        CMModuleHelper.getStorage().put(getStorageKey(), mHelper.getSelectedData());
        // The outer listener always receives type -1 with null params, whatever changed inside the
        // picker.
        onListenerCalled(-1, null);
        break;
    }
  }

  private void refreshTitle() {
    LtlPreferenceData result = mHelper.getSelectedData();
    // The button counts as selected when any one of the three lists is non-empty; a null result or
    // null sub-result counts as empty.
    boolean selected = result != null
        && result.cargoTypeResult != null
        && CollectionUtil.isNotEmpty(result.cargoTypeResult.exclusiveCargoCategoryList);
    selected = selected || (result != null
        && result.truckTypeResult != null
        && CollectionUtil.isNotEmpty(result.truckTypeResult.truckTypeList));
    selected = selected || (result != null
        && result.truckLengthResult != null
        && CollectionUtil.isNotEmpty(result.truckLengthResult.truckLengthList));
    setSelected(selected);
    // The text is always the configured toolbar label, whatever is picked; only the selected state
    // reflects the choice.
    setText(FilterDataHelper.INSTANCE.getExtraInfo().getLtlShareGoodsList().toolBarSearchCargoPartiality);
  }

  private void onListenerCalled(int type, HashMap<String, String> params) {
    if (mListener == null) {
      return;
    }
    mListener.OnDataChanged(type, params);
  }

  private String getStorageKey() {
    // For example, page "p" gives "p" + the runtime class name + "Result", so each page keeps its
    // own stored preference and a subclass stores under its own name.
    return mPageName + getClass().getName() + "Result";
  }

  @Override
  public void sendEvents(SelectorViewEvent events) {

  }
}
