/*
 * Shows one filter group as a grid of tags and keeps each tag's selected and grey flags on the
 * ShortFilterModel items that the adapter holds, beside an "original" copy of both flags. Clicks
 * change the flags in single or multiple mode and then call the HeatFilterPickerHelper. Exclusive
 * ids come back through notifyExclusive, which greys out matching tags of this group. getResult
 * saves the current flags as the original snapshot and exports comma-joined ids and names. reset
 * returns to that snapshot, and setDynamicData loads an earlier result back in.
 */
package com.lorvonix.biz.cargomatch.common.list.list.filter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.tencent.mmkv.MMKV;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.ShapeUtils;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortFilterExclusiveModel;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortFilterModel;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortFilterResultInfo;
import com.lorvonix.biz.cargomatch.common.list.menu.HeatFilterPickerHelper;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.Numbers;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;

import java.util.ArrayList;
import java.util.List;

public class HeatFilterBroadWidget extends LinearLayout implements ITruckLengthExt {

    // 默认选中的角标
    private int mDefaultIndex;
    // 不限数据的下标
    private int mNoLimitIndex = -1;
    // 车长车型标题
    private TextView mTitleTv;
    // 车长车型数据梯度
    private GridView mTruckChoice;
    // 车长车型布局容器
    private LinearLayout mLLContainer;
    // 提示
    private TextView mTips;

    // 源始数据包含是否单选等结构
    private ShortFilterInfo mInfo;
    private ShortFilterInfo mTruckData;


    private ShortFilterAdapter mCargoTagAdapter;
    private HeatFilterPickerHelper mPicker;

    public String getGroupId() {
        return mGroupId;
    }

    private String mGroupId;

    /**
     * The filterId of the default item, set in initView and written to the log there.
     */
    private String mDefaultValue;

    /**
     * Caps the number of selected tags in multiple mode, and only checkParams reads it; for
     * example, 101 selected tags make checkParams return false.
     */
    private int maxTruckTypeCount = 100;


    /**
     * initView reads mInfo and may call mPicker, so both are assigned before it runs; initEvent
     * runs after it because it needs the grid that initView looks up.
     */
    public HeatFilterBroadWidget(Context context, ShortFilterInfo tagGroupModel, HeatFilterPickerHelper picker) {
        super(context);
        AppMethodBeat.i(235908);
        mInfo = tagGroupModel;
        mGroupId = tagGroupModel.categoryId;
        mPicker = picker;
        initView(context);
        initEvent();
        AppMethodBeat.o(235908);
    }

    private void initView(Context context) {
        AppMethodBeat.i(235909);
        View.inflate(context, R.layout.item_truck_length_cargo_container_model, this);
        mLLContainer = findViewById(R.id.ll_truck_container);
        mTitleTv = findViewById(R.id.tv_truck_title);
        mTruckChoice = findViewById(R.id.grid_truck_length);
        mCargoTagAdapter = new ShortFilterAdapter(context);
        mTruckChoice.setAdapter(mCargoTagAdapter);
        mTips = findViewById(R.id.tips);
        mTips.setBackground(ShapeUtils.getRoundRectDrawable(ConvertUtil.dp2px(4.0F), Color.parseColor("#FFFCE3"), true, 0));
        // The grid's choice mode follows the group data, but the selection actually shown comes
        // from the model flags that the click handler sets.
        if (mInfo.multipleSelected) {
            mTruckChoice.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        } else {
            mTruckChoice.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
        }
        mTitleTv.setText(mInfo.title);
        // For example, defaultIndex "2" marks only item 2 as selected and originally selected in
        // the loop below.
        mDefaultIndex = Numbers.parseIntegerSafely(mInfo.defaultIndex);

        if (CollectionUtil.isNotEmpty(mInfo.list)) {
            // Null entries are skipped, so they get no flags and can never be the no-limit index
            // or the default value.
            for (int i = 0; i < mInfo.list.size(); i++) {
                if (mInfo.list.get(i) != null) {
                    ShortFilterModel model = mInfo.list.get(i);
                    model.setSelect((mDefaultIndex == i));
                    model.setOriginalSelected((mDefaultIndex == i));
                    // If more than one item has filterId "-1", the last one becomes the no-limit
                    // index.
                    if ("-1".equals(model.getFilterId())) {
                        mNoLimitIndex = i;
                    }
                    if (mDefaultIndex == i) {
                        mDefaultValue = model.getFilterId();
                    }
                }
            }
            Ymmlog.i("HeatFilterBroadWidget", "mNoLimitIndex:" + mNoLimitIndex + " mDefaultValue:" + mDefaultValue);
            mCargoTagAdapter.loadData(mInfo.list);

            // The picker is told about a default selection and the tips are checked only when the
            // parsed index is not negative.
            if (mDefaultIndex > -1) {
                mPicker.notifyDefaultSelected();
                checkTips(mDefaultIndex);
            }
        }
        AppMethodBeat.o(235909);
    }

    public void initEvent() {
        AppMethodBeat.i(235910);
        mTruckChoice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                AppMethodBeat.i(235907);
                // The tap is reported on every click, including clicks on grey tags that are
                // ignored just below.
                ApiManager.getImpl(DialogManagerService.class).tracker().tap(200430);
                if (mCargoTagAdapter.getItem(position).isGrey()) {
                    // The trace exit call is repeated before each early return so that every entry
                    // call stays paired with an exit call.
                    AppMethodBeat.o(235907);
                    return;
                }
                if (mInfo.multipleSelected) {
                    // Tapping the no-limit tag in multiple mode drops every other selection and
                    // leaves only no-limit selected.
                    if (position == mNoLimitIndex) {
                        if (getSelectCount() > 0) {
                            clearChoose();
                        }
                        mCargoTagAdapter.getItem(position).setSelect(true);
                    } else {
                        // Any other tap first deselects no-limit. For example, with only no-limit
                        // selected, the count then drops to 0 and the tapped tag is switched on.
                        if (mNoLimitIndex != -1) {
                            mCargoTagAdapter.getItem(mNoLimitIndex).setSelect(false);
                        }
                        // This stops the last selected tag from being switched off: if it is the
                        // only selected tag and it is tapped again, a toast appears and the tag
                        // stays on.
                        if (getSelectCount() == 1 && mCargoTagAdapter.getItem(position).isSelect()) {
                            ToastUtil.showToast(getContext(), "至少选择一个");
                        } else {
                            mCargoTagAdapter.getItem(position).setSelect(!mCargoTagAdapter.getItem(position).isSelect());
                        }
                    }
                } else {
                    // Single mode always ends with exactly the tapped tag selected, and only this
                    // mode refreshes the tips after a click.
                    clearChoose();
                    mCargoTagAdapter.getItem(position).setSelect(true);
                    checkTips(position);
                }
                // After any change the grid is redrawn, the picker is told to reset its item
                // state, and the picker is asked to spread exclusive data to the groups.
                mCargoTagAdapter.notifyDataSetChanged();
                mPicker.itemReset();
                notifyRefreshExclusive();
                mTruckChoice.requestFocus();
                AppMethodBeat.o(235907);
            }
        });
        AppMethodBeat.o(235910);
    }

    private void checkTips(int index) {
        AppMethodBeat.i(235911);
        // Tips apply only to a group whose requestName is "distance" (ignoring case), only when
        // the stored MMKV flag is non-zero, and only when a template string is stored.
        if (!"distance".equalsIgnoreCase(mInfo.requestName)) {
            AppMethodBeat.o(235911);
            return;
        }

        MMKV mmkv = MMKV.defaultMMKV();
        int shortDistanceGrayCity = mmkv.getInt("shortDistanceGrayCity", 0);
        if (0 == shortDistanceGrayCity) {
            AppMethodBeat.o(235911);
            return;
        }

        String selectToastTemplate = mmkv.getString("selectItemToast", "");
        if (TextUtils.isEmpty(selectToastTemplate)) {
            AppMethodBeat.o(235911);
            return;
        }

        // Index 0 hides the tip. Any other index formats the stored template with that tag's name
        // as the only argument.
        if (index == 0) {
            mTips.setVisibility(GONE);
        } else {
            String name = mCargoTagAdapter.getItem(index).getFilterName();
            mTips.setText(String.format(selectToastTemplate, name));
            mTips.setVisibility(VISIBLE);
        }
        AppMethodBeat.o(235911);
    }

    public void notifyRefreshExclusive() {
        AppMethodBeat.i(235912);
        mPicker.notifyExclusive();
        AppMethodBeat.o(235912);
    }

    // 拿到当前选中tag的互斥数据
    public List<ShortFilterExclusiveModel> getNeedExclusive() {
        AppMethodBeat.i(235913);
        // Joins the exclusive lists of all selected tags in adapter order, keeping duplicates; the
        // result is a new list, which is empty when no selected tag has exclusives.
        List<ShortFilterExclusiveModel> needNotifyList = new ArrayList<>();
        for (int i = 0; i < mCargoTagAdapter.getCount(); i++) {
            if (mCargoTagAdapter.getItem(i).isSelect()) {
                if (CollectionUtil.isNotEmpty(mCargoTagAdapter.getItem(i).getExclusive())) {
                    needNotifyList.addAll(mCargoTagAdapter.getItem(i).getExclusive());
                }
            }
        }
        List<ShortFilterExclusiveModel> list = needNotifyList;
        AppMethodBeat.o(235913);
        return list;
    }

    /**
     * Counts the tags whose selected flag is set. The click handler, selectGreyStatus and
     * checkParams all base their rules on this count.
     */
    private int getSelectCount() {
        AppMethodBeat.i(235914);
        int selectCount = 0;
        for (int i = 0; i < mCargoTagAdapter.getCount(); i++) {
            if (mCargoTagAdapter.getItem(i).isSelect()) {
                ++selectCount;
            }
        }
        AppMethodBeat.o(235914);
        return selectCount;
    }

    //选中对应的pos
    private void selectItem(int pos, boolean select) {
        AppMethodBeat.i(235915);
        if (null != mCargoTagAdapter && mCargoTagAdapter.getItem(pos) != null) {
            mCargoTagAdapter.getItem(pos).setSelect(select);
        }
        AppMethodBeat.o(235915);
    }

    //清空对应的pos的灰色效果
    private void clearItemGrey(int pos) {
        AppMethodBeat.i(235916);
        if (null != mCargoTagAdapter && mCargoTagAdapter.getItem(pos) != null) {
            mCargoTagAdapter.getItem(pos).setGrey(false);
        }
        AppMethodBeat.o(235916);
    }

    //选中对应的pos的灰色效果
    private void selectItemGrey(int pos, boolean isGrey) {
        AppMethodBeat.i(235917);
        if (null != mCargoTagAdapter && mCargoTagAdapter.getItem(pos) != null) {
            mCargoTagAdapter.getItem(pos).setGrey(isGrey);
        }
        AppMethodBeat.o(235917);
    }

    //判断当前的互斥id,是否在本级别中，并设置效果
    private void selectGreyStatus(String id) {
        AppMethodBeat.i(235918);
        if (null != mCargoTagAdapter && mCargoTagAdapter.getCount() > 0) {
            for (int j = 0; j < mCargoTagAdapter.getCount(); j++) {
                // Each tag whose filterId equals the exclusive id is greyed and deselected.
                // Because of that, a fallback selection is needed when nothing is left selected.
                if (mCargoTagAdapter.getItem(j) != null && id.equals(mCargoTagAdapter.getItem(j).getFilterId())) {
                    //设置每个tag的灰色效果
                    mCargoTagAdapter.getItem(j).setGrey(true);
                    //设置选中，保证交互正确
                    mCargoTagAdapter.getItem(j).setSelect(false);
                    // If the greyed tag was not the default, the default is selected again. If it
                    // was the default, the tag before it is chosen, or the tag after it when the
                    // default is index 0. For example, greying default 0 selects 1, and greying
                    // default 2 selects 1.
                    if (getSelectCount() == 0) {
                        if (mDefaultIndex != j) {
                            if (mDefaultIndex >= 0 && mDefaultIndex < mCargoTagAdapter.getCount()) {
                                mCargoTagAdapter.getItem(mDefaultIndex).setSelect(true);
                            }
                        } else {
                            if (mDefaultIndex - 1 < 0) {
                                if (mDefaultIndex + 1 < mCargoTagAdapter.getCount()) {
                                    mCargoTagAdapter.getItem(mDefaultIndex + 1).setSelect(true);
                                }
                            } else {
                                mCargoTagAdapter.getItem(mDefaultIndex - 1).setSelect(true);
                            }
                        }
                    }
                }
            }
        }
        AppMethodBeat.o(235918);
    }

    //清空灰色
    private void cancelItemGrey() {
        AppMethodBeat.i(235919);
        for (int i = 0; i < mCargoTagAdapter.getCount(); i++) {
            if (mCargoTagAdapter.getItem(i) != null) {
                mCargoTagAdapter.getItem(i).setGrey(false);
            }
        }
        AppMethodBeat.o(235919);
    }

    public void clearChoose() {
        AppMethodBeat.i(235920);
        for (int i = 0; i < mCargoTagAdapter.getCount(); i++) {
            selectItem(i, false);
        }
        AppMethodBeat.o(235920);
    }

    private void clearGrey() {
        AppMethodBeat.i(235921);
        for (int i = 0; i < mCargoTagAdapter.getCount(); i++) {
            clearItemGrey(i);
        }
        AppMethodBeat.o(235921);
    }

    /**
     * Overrides View.clearFocus with an empty body, so calling it on this widget leaves focus
     * where it is.
     */
    @Override
    public void clearFocus() {

    }

    /**
     * Restores the selected and grey flags from the original snapshot, which initView sets and
     * getResult updates, then redraws.
     */
    public void reset() {
        AppMethodBeat.i(235922);
        for (int i = 0; i < mCargoTagAdapter.getCount(); i++) {
            selectItem(i, mCargoTagAdapter.getItem(i).isOriginalSelected());
            selectItemGrey(i, mCargoTagAdapter.getItem(i).isOriginalGrey());
        }
        mCargoTagAdapter.notifyDataSetChanged();
        AppMethodBeat.o(235922);
    }

    /**
     * A null or empty list removes all grey flags. Otherwise only entries whose categoryId equals
     * this group's id are applied, and grey flags set by earlier calls are kept.
     */
    public void notifyExclusive(List<ShortFilterExclusiveModel> list) {
        AppMethodBeat.i(235923);
        boolean needNotify = false;
        if (CollectionUtil.isEmpty(list)) {
            cancelItemGrey();
            needNotify = true;
        } else {
            for (ShortFilterExclusiveModel model : list) {
                if (null != mGroupId && mGroupId.equals(model.categoryId)) {
                    selectGreyStatus(model.filterId);
                    needNotify = true;
                }
            }
        }
        // The grid is redrawn only when something was applied, so lists meant only for other
        // groups cause no redraw.
        if (needNotify) {
            mCargoTagAdapter.notifyDataSetChanged();
        }
        AppMethodBeat.o(235923);
    }

    public ShortFilterResultInfo getResult() {
        AppMethodBeat.i(235924);
        //将选中的数据封装成参数返回
        ShortFilterResultInfo tagGroupResult = new ShortFilterResultInfo();
        // Saves the current flags as the new original snapshot before exporting, so a later reset
        // returns to this state.
        for (int i = 0; i < mCargoTagAdapter.getCount(); i++) {
            mCargoTagAdapter.getItem(i).setOriginalSelected(mCargoTagAdapter.getItem(i).isSelect());
            mCargoTagAdapter.getItem(i).setOriginalGrey(mCargoTagAdapter.getItem(i).isGrey());
        }

        StringBuilder strSelectName = new StringBuilder();
        StringBuilder strSelectValue = new StringBuilder();
        // Builds names and ids in adapter order, separated by commas. For example, selected tags
        // with ids "3" and "7" give "3,7".
        for (int i = 0; i < mCargoTagAdapter.getCount(); i++) {
            ShortFilterModel dataInfo = mCargoTagAdapter.getItem(i);
            if (dataInfo.isOriginalSelected()) {
                if (!TextUtils.isEmpty(strSelectName)) {
                    strSelectName.append(",");
                }
                if (!TextUtils.isEmpty(strSelectValue)) {
                    strSelectValue.append(",");
                }
                strSelectName.append(dataInfo.getFilterName());
                strSelectValue.append(dataInfo.getFilterId());
            }
        }
        tagGroupResult.groupId = String.valueOf(mInfo.categoryId);
        tagGroupResult.groupName = mInfo.requestName;
        tagGroupResult.groupStringList = String.valueOf(strSelectValue);
        tagGroupResult.groupStringName = String.valueOf(strSelectName);
        // A group counts as selected unless its id list is empty or is exactly "-1", which means
        // only no-limit is chosen.
        tagGroupResult.isSelect = !TextUtils.isEmpty(tagGroupResult.groupStringList)
                && !"-1".equals(tagGroupResult.groupStringList);
        Ymmlog.i("HeatFilterBroadWidget", "select" + tagGroupResult.groupStringList + " isSelect" + tagGroupResult.isSelect);
        ShortFilterResultInfo shortFilterResultInfo = tagGroupResult;
        AppMethodBeat.o(235924);
        return shortFilterResultInfo;
    }

    public void setDynamicData(ShortFilterResultInfo r) {
        AppMethodBeat.i(235925);
        // Ignores a null result and any result whose groupId does not match this group's
        // categoryId as a string.
        if (null == r || !String.valueOf(mInfo.categoryId).equals(r.groupId)) {
            AppMethodBeat.o(235925);
            return;
        }
        // Both the current and the original selection are cleared so that the loaded result also
        // becomes the reset target; grey flags are left as they are.
        clearChoose();
        for (int i = 0; i < mCargoTagAdapter.getCount(); i++) {
            mCargoTagAdapter.getItem(i).setOriginalSelected(false);
        }
        if (TextUtils.isEmpty(r.groupStringList)) {
            if (mNoLimitIndex != -1) {
                mCargoTagAdapter.getItem(mNoLimitIndex).setOriginalSelected(true);
                selectItem(mNoLimitIndex, true);
            }
        } else {
            // For example, "5,9" where only "9" matches the tag at index 3 selects tag 3 alone.
            // Each id matches only the first tag that has that filterId.
            String[] selectValuesList = r.groupStringList.split(",");
            int selectNumber = 0;
            for (String str : selectValuesList) {
                int index = getSelectPosition(str);
                // Skips unmatched ids (-1). When no id is applied, "no limit" is selected below.
                if (index >= 0) {
                    mCargoTagAdapter.getItem(index).setOriginalSelected(true);
                    selectItem(index, true);
                    selectNumber++;
                }
            }
            if (selectNumber == 0 && mNoLimitIndex != -1) {
                mCargoTagAdapter.getItem(mNoLimitIndex).setOriginalSelected(true);
                selectItem(mNoLimitIndex, true);
            }
        }
        mCargoTagAdapter.notifyDataSetChanged();
        AppMethodBeat.o(235925);
    }

    /**
     * Returns the first index whose filterId equals str. It returns -1 for an empty str or when
     * nothing matches.
     */
    private int getSelectPosition(String str) {
        AppMethodBeat.i(235926);
        int selectIndex = -1;
        for (int i = 0; i < mCargoTagAdapter.getCount(); i++) {
            ShortFilterModel dataInfo = mCargoTagAdapter.getItem(i);
            if (null != dataInfo && !TextUtils.isEmpty(str) && str.equals(dataInfo.getFilterId())) {
                selectIndex = i;
                break;
            }
        }
        AppMethodBeat.o(235926);
        return selectIndex;
    }

    /**
     * Deselects and ungreys every tag, selects no-limit when it exists, and hides the tip. The
     * original snapshot is not touched, so reset still restores the last saved state.
     */
    public void clearSelected() {
        AppMethodBeat.i(235927);
        clearChoose();
        clearGrey();
        if (mNoLimitIndex != -1) {
            selectItem(mNoLimitIndex, true);
        }
        mCargoTagAdapter.notifyDataSetChanged();
        mTips.setVisibility(GONE);
        AppMethodBeat.o(235927);
    }

    /**
     * Returns the default index that initView parsed.
     */
    private int getNoLimitItemIndex() {
        return mDefaultIndex;
    }

    @Override
    public boolean checkParams() {
        AppMethodBeat.i(235928);
        // Having no selected tag always fails the check, whatever the mode.
        if (getSelectCount() == 0) {
            AppMethodBeat.o(235928);
            return false;
        }
        if (mInfo.multipleSelected && getSelectCount() > maxTruckTypeCount) {
            AppMethodBeat.o(235928);
            return false;
        }
        AppMethodBeat.o(235928);
        return true;
    }
}
