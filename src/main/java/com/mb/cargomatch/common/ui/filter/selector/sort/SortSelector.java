/*
 * Selector view that shows the current sort choice for a list page, backed by a SortPickerHelper
 * popup. init creates the helper, picks the starting choice, sets the title and wires the click,
 * and every other method assumes it has run. Cold cargo pages always start from a fixed key, which
 * is then stored. Other pages restore the stored choice, and the cargolist page can be overridden
 * once by a reset config. Helper events arrive in OnDataChanged, where a change is saved unless
 * cancel-save is set, the title is refreshed and the outer listener is told.
 */
package com.mb.cargomatch.common.ui.filter.selector.sort;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.mb.cargomatch.common.constant.ListPageNameConstant;
import com.mb.cargomatch.common.ui.filter.SortResetHelper;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.event.SelectorViewEvent;
import com.lorvonix.biz.cargomatch.ui.filter.contract.selector.ISelectorView;
import com.mb.cargomatch.common.ui.filter.data.FilterDataHelper;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.SortResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.selector.SortData;
import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterItemData;
import com.mb.cargomatch.common.ui.filter.picker.SortPickerHelper;
import com.mb.cargomatch.common.ui.filter.selector.BaseSelector;
import com.mb.cargomatch.common.utils.PluginUtil;
import com.mb.cargomatch.common.utils.SpecialDataStorageHelper;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.log.statistics.Ymmlog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SortSelector extends BaseSelector implements View.OnClickListener, DataChangeListener,
        ISelectorView<SortResult> {
    /**
     * Protected so subclasses can query the available sort options.
     */
    protected SortPickerHelper mHelper;
    private String mPageName;
    private DataChangeListener mListener;
    private boolean firstRun;
    /**
     * When true, neither picker changes nor setSelectedData write the selection to storage.
     */
    private boolean isCancelSave;

    public void setCancelSave(boolean isCancelSave) {
        this.isCancelSave = isCancelSave;
    }

    public SortSelector(Context context) {
        this(context, null);
    }

    public SortSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SortSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(String pageName, boolean isFirstRun) {
        this.firstRun = isFirstRun;
        init(pageName);
    }

    public void init(String pageName) {
        mPageName = pageName;
        SortData initData;
        // use a scaled context when logged in and scaled display is on
        Context context = ApiManager.getImpl(AccountService.class).isLogin(ContextUtil.get())
                && ScaleDisplayUtils.isScaled()
                ? ScaleDisplayUtils.createScaledPluginContextProxy(getContext(), PluginUtil.getPackageName())
                : getContext();
        mHelper = new SortPickerHelper(context, pageName);
        mHelper.setDataChangedListener(this);
        boolean isColdCargoPage = ListPageNameConstant.isColdCargoPage(mPageName);
        if (isColdCargoPage) {
            // "NEWCOLDDRIVERPREFERRED" is preferred when the page offers it; otherwise
            // "COMPREHENSIVE" is used.
            boolean isContainNewColdDriverPreferred = mHelper.isContainKey("NEWCOLDDRIVERPREFERRED");
            Ymmlog.i("init-isContainNewColdDriverPreferred", isContainNewColdDriverPreferred + "");
            if (isContainNewColdDriverPreferred) {
                initData = mHelper.getDataByKey("NEWCOLDDRIVERPREFERRED");
            } else {
                initData = mHelper.getDataByKey("COMPREHENSIVE");
            }
            // Cold pages ignore any earlier stored choice and overwrite it with this default on
            // every init.
            SpecialDataStorageHelper.INSTANCE.saveDataWithTimeStamp(mPageName, getStorageKey(), initData);
        } else {
            initData = getSavedData();
        }
        // The reset is applied once, and the flag is cleared afterwards. With no configured sort
        // type, null is passed on as the selection.
        if ("cargolist".equals(mPageName) && SortResetHelper.INSTANCE.isMultiSearchSortNeedReset()) {
            if (SortResetHelper.INSTANCE.getMTodayCargoSortConfigData() != null && SortResetHelper.INSTANCE.getMTodayCargoSortConfigData().getSortType() != null) {
                initData = mHelper.getDataByKey(SortResetHelper.INSTANCE.getMTodayCargoSortConfigData().getSortType());
            } else {
                initData = null;
            }
            SortResetHelper.INSTANCE.setMultiSearchSortNeedReset(false);
        }
        mHelper.setSelectedData(initData);
        refreshTitle();
        setOnClickListener(this);
    }

    /**
     * Drops any unsaved selection, such as one made while cancel-save is on, and restores the
     * stored one.
     */
    public void backToSavedData() {
        mHelper.setSelectedData(getSavedData());
        refreshTitle();
    }

    private SortData getSavedData() {
        Long time = FilterDataHelper.INSTANCE.getResetDefaultTime(mPageName);
        // A reset time still in the future is dropped, so stored data is not filtered by it. A
        // past reset time is passed as the cutoff for the stored data.
        if (time != null && System.currentTimeMillis() < time) {
            time = null;
        }
        SortData initData = SpecialDataStorageHelper.INSTANCE.getDataIfAfterTime(mPageName, getStorageKey(), time, SortData.class);
        return initData;
    }

    private boolean isNeedSortText;

    public void setNeedSortText(boolean isNeedSortText) {
        this.isNeedSortText = isNeedSortText;
    }

    /**
     * Requires the helper to hold a non-null selection.
     */
    public void refreshTitle() {
        SortData selectedData = mHelper.getSelectedData();
        if (isNeedSortText) {
            String name = getValueFromSortList(selectedData.key);
            // Prefers the sort list's display value for the selected key, falling back to the
            // selection's own value.
            setText(TextUtils.isEmpty(name) ? selectedData.value : name);
        } else {
            setText(getSortTitile(selectedData.value));
        }
    }

    private String getValueFromSortList(String key) {
        String value = null;
        if (!TextUtils.isEmpty(key)) {
            List<FilterItemData> sortList = FilterDataHelper.INSTANCE.getSortList(mPageName);
            // There is no break, so if a key appears twice the last matching entry's value wins.
            for (int i = 0; i < sortList.size(); i++) {
                if (key.equals(sortList.get(i).key)) {
                    value = sortList.get(i).value;
                }
            }
        }
        return value;
    }

    @Override
    public void sendEvents(SelectorViewEvent event) {

    }

    @Override
    public SortResult getSelectedData() {
        SortData selectedData = mHelper.getSelectedData();
        // Only the key is carried into the result.
        String sortKey = selectedData.key;
        return new SortResult(sortKey);
    }

    @Override
    public void setSelectedData(SortResult selectedData) {
        // A null result is ignored. Only the key is copied, so the new SortData has no value of
        // its own.
        if (selectedData == null) return;
        SortData data = new SortData();
        data.key = selectedData.sortValue;
        mHelper.setSelectedData(data);
        if (!isCancelSave) {
            // The helper's resolved selection is saved, not the bare SortData built above.
            SpecialDataStorageHelper.INSTANCE.saveDataWithTimeStamp(mPageName, getStorageKey(), mHelper.getSelectedData());
        }
    }

    @Override
    public void setDataChangedListener(DataChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void OnDataChanged(int type, Map<String, String> params) {
        // Helper event codes: 1 is shown, 2 is dismissed, 3 is a selection change. Other codes are
        // ignored.
        switch (type) {
            // picker opened
            case 1:
                setSelected(true);
                break;
            // picker closed
            case 2:
                setSelected(false);
                break;
            // selected item changed
            case 3:
                if (!isCancelSave) {
                    SpecialDataStorageHelper.INSTANCE.saveDataWithTimeStamp(mPageName, getStorageKey(), mHelper.getSelectedData());
                }
                refreshTitle();
                // The outer listener gets -1 with null params, not the helper's type or params.
                onListenerCalled(-1, null);
                break;
            default:
        }
    }

    private String getStorageKey() {
        // The key uses the runtime class name, so a subclass such as ColdSortSelector stores apart
        // from SortSelector; for example, "…SortSelector_cargolist_sort".
        return getClass().getName() + "_" + mPageName + "_sort";
    }

    @Override
    public void onClick(View v) {
        // Clicks while the popup is showing are ignored, and no tap is tracked.
        if (mHelper.isShowing()) {
            return;
        }
        CMModuleHelper.getTracker()
                .tap(mPageName, "screen")
                .region("cargoScreeningConditions")
                .param("condition", "order")
                .track();
        mHelper.toggle(this);
    }

    private String getSortTitile(String sortKey) {
        if (!TextUtils.isEmpty(sortKey)) {
            // 按钮标题去掉“排序”及其后的文字
            int index = sortKey.indexOf("排序");
            if (index > 0) {
                sortKey = sortKey.substring(0, index);
            }
        }
        return sortKey;
    }

    private void onListenerCalled(int type, HashMap<String, String> params) {
        // With no listener set, change events stop here.
        if (mListener == null) return;
        mListener.OnDataChanged(type, params);
    }

}
