/*
 * Builds a truck filter panel: for each entry in the truck data it adds a type, weight or length
 * widget to a vertical container, then fans every operation out to those children through
 * ITruckLengthExt. That covers validation, reset, clearing, restoring saved results, collecting
 * results and cross-group exclusion. Typed setters turn outside values into a comma-joined
 * ShortFilterResultInfo keyed by a group id and push it only to the child whose getGroupId
 * matches. Confirm validates all children before handing their results to the listener in a
 * PickResult. Saved results are kept in mDynamicInfos and reapplied each time the widgets are
 * regenerated.
 */
package com.mb.cargomatch.common.list.list.filter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortFilterExclusiveModel;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortFilterResultInfo;
import com.lorvonix.biz.cargo.impl.common.util.ColorUtils;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;
import com.lorvonix.biz.host.api.cargo.metadata.AttributeBean;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.Numbers;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import com.lorvonix.biz.cargomatch.common.list.list.filter.PickResult;
import com.lorvonix.biz.cargomatch.common.list.list.filter.ITruckLengthExt;

/**
 * Every child-facing method here walks mLLContainer's children and acts only on those implementing
 * ITruckLengthExt, so any other view placed in the container is ignored.
 */
public class DynamicTruckLengthAndTypePicker extends TruckPicker {

    public static String NO_LIMIT_VALUE = "-1";  // 无限制

    /**
     * 装货时间
     */
    private static String LOADING_TIME_GROUPID = "2";

    /**
     * 车子使用类型 组合
     */
    private static String CAR_USE_TYPE_GROUPID = "1";

    /**
     * 货源标签
     */
    private static String CARGO_SOURCE_TYPE_GROUPID = "0";

    /**
     * 车厢型号
     */
    public static String CARGO_TYPE_GROUPID = "6";

    /**
     * 车子类型 组合
     */
    public static String CAR_TYPE_GROUPID = "3";

    /**
     * 车厢吨位
     */
    private static String TRUCK_WEIGHT_GROUPID = "4";

    /**
     * 车长
     */
    public static String TRUCK_LENGTH_GROUPID = "5";

    /**
     * Kept only in source, so the annotation leaves nothing at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ChoiceMode {

    }

    private View mConfirmBtn;
    private View mClearBtn;

    /**
     * Read by generateDynamicView; replacing it has no visible effect until the view is
     * regenerated.
     */
    private TruckLengthModelInfo mTruckData;
    private ScrollView mScrollView;
    private List<AttributeBean<Integer, String>> cargoTagSourceData = new ArrayList<>();
    /**
     * Holds the generated widgets in valueMap order, which is also the order of the results and
     * validation.
     */
    private LinearLayout mLLContainer;

    /**
     * 恢复结果列表
     */
    private List<ShortFilterResultInfo> mDynamicInfos = new ArrayList<>();
    /**
     * Used as the page name in the clear-button tap log.
     */
    protected String pageName;
    private OnPickListener mOnPickListener;

    /**
     * The data must be stored before init, because init ends in generateDynamicView, which reads
     * mTruckData.
     */
    public DynamicTruckLengthAndTypePicker(Context context, TruckLengthModelInfo truckData) {
        super(context);
        mTruckData = truckData;
        init();
    }

    @Override
    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    @Override
    public void setOnPickListener(OnPickListener onPickListener) {
        this.mOnPickListener = onPickListener;
    }


    /**
     * A subclass may inflate another layout, but it must still provide scrollView,
     * ll_dynamic_container, confirm_btn and clear_btn, because initView casts and dereferences
     * them.
     */
    protected void setLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_truck_length_dynamic, this, true);
    }

    /**
     * Order matters: the layout must exist before initView looks up views, and initView must set
     * the buttons before initEvent attaches listeners to them.
     */
    private void init() {
        setLayout();
        initView();
        initEvent();

    }

    protected void initView() {
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorBg));
        mScrollView = (ScrollView) findViewById(R.id.scrollView);
        mLLContainer = (LinearLayout) findViewById(R.id.ll_dynamic_container);
        mConfirmBtn = findViewById(R.id.confirm_btn);
        mConfirmBtn.setBackgroundColor(ColorUtils.getColorPrimary());
        mClearBtn = findViewById(R.id.clear_btn);

        generateDynamicView();
    }

    /**
     * 创建widget
     */
    protected void generateDynamicView() {
        // Clearing first makes regeneration replace the widgets rather than append a second set.
        mLLContainer.removeAllViews();
        // With null data or an empty valueMap the container stays empty, so validation passes, the
        // fan-out methods do nothing and getDynamicInfo returns an empty list.
        if (mTruckData != null && CollectionUtil.isNotEmpty(mTruckData.valueMap)) {
            // Null entries and any layoutType other than 1, 2 or 3 add no widget; each widget gets
            // this picker as a constructor argument.
            for (TruckLengthInfo truckLangthInfo : mTruckData.valueMap) {
                if (truckLangthInfo == null) continue;
                // layoutType: 1 车型, 2 吨位, 3 车长
                if (truckLangthInfo.layoutType == 1) {
                    mLLContainer.addView(new TruckWidget(getContext(), truckLangthInfo, this));
                } else if (truckLangthInfo.layoutType == 2) {
                    mLLContainer.addView(new TruckWeightWidget(getContext(), truckLangthInfo, this));
                } else if (truckLangthInfo.layoutType == 3) {
                    mLLContainer.addView(new TruckLengthWidget(getContext(), truckLangthInfo, this));
                }
            }
        }
        // New widgets start blank, so saved results are pushed back into them after every rebuild.
        if (CollectionUtil.isNotEmpty(mDynamicInfos))
            updateDynamicInfo(mDynamicInfos);
    }



    private void initEvent() {
        mClearBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                clearSelected();
                // The tap is logged after the children are cleared, with pageName as the page.
                YmmLogger.commonLog().page(pageName).elementId("freight_property_picker_clear_btn").tap().enqueue();
            }
        });

        mConfirmBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                returnResult();
            }
        });
    }

    @Override
    public void returnResult() {
        // If any child fails validation, nothing is built and the listener is not called.
        if (!checkParams()) {
            return;
        }
        // Without a listener the checks still run, but no result is produced.
        if (mOnPickListener != null) {
            PickResult result = new PickResult();
            result.setDynamicInfos(getDynamicInfo());
            mOnPickListener.onPick(result);
        }

    }

    /**
     * 逐个校验各组件的参数
     */
    private boolean checkParams() {
        // Children are checked in container order, and the first failure returns false at once, so
        // the later children are not checked.
        if (mLLContainer.getChildCount() > 0) {
            for (int i = 0; i < mLLContainer.getChildCount(); i++) {
                if (mLLContainer.getChildAt(i) != null && mLLContainer.getChildAt(i) instanceof ITruckLengthExt) {
                    if (!((ITruckLengthExt) mLLContainer.getChildAt(i)).checkParams())
                        return false;
                }
            }
        }
        return true;
    }

    @Override
    public void reset() {
        if (mLLContainer.getChildCount() > 0) {
            for (int i = 0; i < mLLContainer.getChildCount(); i++) {
                if (mLLContainer.getChildAt(i) != null && mLLContainer.getChildAt(i) instanceof ITruckLengthExt) {
                    ((ITruckLengthExt) mLLContainer.getChildAt(i)).reset();
                }
            }
        }
    }

    /**
     * 返回dynamic数据
     */
    @Override
    public List<ShortFilterResultInfo> getDynamicInfo() {
        // One entry per ITruckLengthExt child, in container order, whatever that child returns.
        List<ShortFilterResultInfo> shortFilterResultInfos = new ArrayList<>();
        if (mLLContainer.getChildCount() > 0) {
            for (int i = 0; i < mLLContainer.getChildCount(); i++) {
                if (mLLContainer.getChildAt(i) != null && mLLContainer.getChildAt(i) instanceof ITruckLengthExt) {
                    shortFilterResultInfos.add(((ITruckLengthExt) mLLContainer.getChildAt(i)).getResult());
                }
            }
        }
        return shortFilterResultInfos;
    }

    /**
     * 获取指定分组的选中结果
     */
    public String getItemResult(String groupId) {
        // Returns the groupStringList of the first child whose result has this groupId, or an
        // empty string when none does; groupId must not be null, because equals is called on it.
        if (mLLContainer.getChildCount() > 0) {
            for (int i = 0; i < mLLContainer.getChildCount(); i++) {
                if (mLLContainer.getChildAt(i) != null && mLLContainer.getChildAt(i) instanceof ITruckLengthExt) {
                    ShortFilterResultInfo resultInfo = ((ITruckLengthExt) mLLContainer.getChildAt(i)).getResult();
                    if (resultInfo != null && groupId.equals(resultInfo.groupId))
                        return resultInfo.groupStringList;
                }
            }
        }
        return "";
    }

    /**
     * 获取互斥数据
     */
    public void notifyExclusive() {
        // Runs in two passes: first it gathers the exclusion models of all children into one list,
        // then it sends that whole list to every child, including the children that produced it.
        List<ShortFilterExclusiveModel> shortFilterExclusiveModels = new ArrayList<>();
        if (mLLContainer.getChildCount() > 0) {
            for (int i = 0; i < mLLContainer.getChildCount(); i++) {
                if (mLLContainer.getChildAt(i) != null && mLLContainer.getChildAt(i) instanceof ITruckLengthExt) {
                    List<ShortFilterExclusiveModel> exclusives = ((ITruckLengthExt) mLLContainer.getChildAt(i)).getNeedExclusive();
                    if (CollectionUtil.isNotEmpty(exclusives))
                        shortFilterExclusiveModels.addAll(exclusives);
                }
            }
        }
        notifyExclusiveRefresh(shortFilterExclusiveModels);
    }

    /**
     * 刷新互斥
     */
    private void notifyExclusiveRefresh(List<ShortFilterExclusiveModel> shortFilterExclusiveModels) {
        // Each child receives the same merged list and applies whatever part concerns its own
        // group.
        if (mLLContainer.getChildCount() > 0) {
            for (int i = 0; i < mLLContainer.getChildCount(); i++) {
                if (mLLContainer.getChildAt(i) != null && mLLContainer.getChildAt(i) instanceof ITruckLengthExt) {
                    ((ITruckLengthExt) mLLContainer.getChildAt(i)).notifyExclusive(shortFilterExclusiveModels);
                }
            }
        }
    }


    @Override
    public void scrollToTop() {
        if (mScrollView != null)
            mScrollView.scrollTo(0, 0);
    }


    @Override
    public void setDefaultDynamicData(TruckLengthModelInfo truckData) {
        // Replaces the data and rebuilds the widgets; results stored earlier by setDynamicData are
        // reapplied to the new widgets.
        this.mTruckData = truckData;
        generateDynamicView();
    }

    /**
     * set truckDetail
     * 恢复结果
     */
    @Override
    public void setDynamicData(List<ShortFilterResultInfo> dynamicInfos) {
        // The list is stored even when it is empty, and an empty list leaves the current widgets
        // unchanged.
        this.mDynamicInfos = dynamicInfos;
        if (CollectionUtil.isNotEmpty(mDynamicInfos))
            updateDynamicInfo(mDynamicInfos);
    }

    private void updateDynamicInfo(List<ShortFilterResultInfo> infoList) {
        if (mLLContainer.getChildCount() > 0) {
            for (int i = 0; i < mLLContainer.getChildCount(); i++) {
                if (mLLContainer.getChildAt(i) != null && mLLContainer.getChildAt(i) instanceof ITruckLengthExt) {
                    // A child with no matching entry keeps its current state; if the list holds
                    // two entries for one group, the first one wins.
                    ShortFilterResultInfo resultInfo = getDynamicInfo(infoList, ((ITruckLengthExt) mLLContainer.getChildAt(i)).getGroupId());
                    if (resultInfo != null)
                        ((ITruckLengthExt) mLLContainer.getChildAt(i)).setDynamicData(resultInfo);
                }
            }
        }
    }

    /**
     * Sends the same info object to every child whose group id matches; groupId must not be null.
     */
    private void updateDynamicInfo(String groupId, ShortFilterResultInfo info) {
        if (mLLContainer.getChildCount() > 0) {
            for (int i = 0; i < mLLContainer.getChildCount(); i++) {
                if (mLLContainer.getChildAt(i) != null && mLLContainer.getChildAt(i) instanceof ITruckLengthExt) {
                    if (groupId.equals(((ITruckLengthExt) mLLContainer.getChildAt(i)).getGroupId()))
                        ((ITruckLengthExt) mLLContainer.getChildAt(i)).setDynamicData(info);
                }
            }
        }
    }

    /**
     * 从所有的结果里获取
     */
    private ShortFilterResultInfo getDynamicInfo(List<ShortFilterResultInfo> infoList, String groupId) {
        // Linear first-match search that skips null entries; infoList itself must not be null.
        for (ShortFilterResultInfo info : infoList) {
            if (info != null && groupId.equals(info.groupId))
                return info;
        }
        return null;
    }

    @Override
    public void clearGroupid(String groupId) {
        // A null or empty id is ignored instead of matching nothing.
        if (TextUtils.isEmpty(groupId)) return;
        if (mLLContainer.getChildCount() > 0) {
            for (int i = 0; i < mLLContainer.getChildCount(); i++) {
                if (mLLContainer.getChildAt(i) != null && mLLContainer.getChildAt(i) instanceof ITruckLengthExt) {
                    if (groupId.equals(((ITruckLengthExt) mLLContainer.getChildAt(i)).getGroupId()))
                        ((ITruckLengthExt) mLLContainer.getChildAt(i)).clearSelected();
                }
            }
        }
    }

    /**
     * Calls clearSelected on each child, whereas reset calls each child's reset.
     */
    public void clearSelected() {
        if (mLLContainer.getChildCount() > 0) {
            for (int i = 0; i < mLLContainer.getChildCount(); i++) {
                if (mLLContainer.getChildAt(i) != null && mLLContainer.getChildAt(i) instanceof ITruckLengthExt) {
                    ((ITruckLengthExt) mLLContainer.getChildAt(i)).clearSelected();
                }
            }
        }
    }


    @Override
    public void setLoadingTime(String loadingTime) {
        setItemSelectData(loadingTime, LOADING_TIME_GROUPID);
    }

    @Override
    public void setCargoTags(String cargoTags) {
        setItemSelectData(cargoTags, CARGO_SOURCE_TYPE_GROUPID);
    }

    @Override
    public void setLcl(int value) {
        // The int becomes a decimal string, for example 1 becomes "1", and goes only to the group
        // "1" child.
        ShortFilterResultInfo resultInfo = new ShortFilterResultInfo();
        resultInfo.groupId = CAR_USE_TYPE_GROUPID;
        resultInfo.groupStringList = String.valueOf(value);
        updateDynamicInfo(CAR_USE_TYPE_GROUPID, resultInfo);
    }

    @Override
    public void setTruckType(List<Integer> truckTypeList) {
        ShortFilterResultInfo resultInfo = new ShortFilterResultInfo();
        // The ids are joined with commas, for example [3, 7] becomes "3,7"; a null or empty list
        // still sends "" to the child.
        StringBuilder builder = new StringBuilder();
        if (CollectionUtil.isNotEmpty(truckTypeList)){
            for (Integer data : truckTypeList){
                // The builder is empty only before the first item, so a comma goes before every
                // item except the first.
                if (!TextUtils.isEmpty(builder)) builder.append(",");
                builder.append(data);
            }
        }
        resultInfo.groupId = CAR_TYPE_GROUPID;
        resultInfo.groupStringList = String.valueOf(builder);
        updateDynamicInfo(CAR_TYPE_GROUPID, resultInfo);
    }

    @Override
    public void setCargoWeight(String cargoWeight) {
        setItemSelectData(cargoWeight, TRUCK_WEIGHT_GROUPID);
    }

    @Override
    public void setTruckLength(List<TruckLengthOpt> list) {
        ShortFilterResultInfo resultInfo = new ShortFilterResultInfo();
        StringBuilder builder = new StringBuilder();
        if (CollectionUtil.isNotEmpty(list)){
            for (TruckLengthOpt data : list){
                // Entries of other TruckLengthOpt kinds are skipped, so the joined string can be
                // shorter than the list, or even empty.
                if (data instanceof TruckLengthOptValue){
                    if (!TextUtils.isEmpty(builder)) builder.append(",");
                    builder.append((int) ((TruckLengthOptValue) data).getValue());
                }
            }
        }
        resultInfo.groupId = TRUCK_LENGTH_GROUPID;
        resultInfo.groupStringList = String.valueOf(builder);
        updateDynamicInfo(TRUCK_LENGTH_GROUPID, resultInfo);
    }

    @Override
    public void setCargoTypes(String cargoTypes) {
        setItemSelectData(cargoTypes, CARGO_TYPE_GROUPID);
    }

    /**
     * 批量更新多选数据
     *
     */
    private void setItemSelectData(String data, String groupId) {
        // Normalizes a comma list before sending it to the child of groupId, for example "3,,5,"
        // splits into "3", "" and "5", because split drops trailing empties, and ends up as "3,5".
        ShortFilterResultInfo resultInfo = new ShortFilterResultInfo();
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(data)) {
            String[] results = data.split(",");
            if (results != null && results.length > 0) {
                for (String result : results) {
                    // Empty pieces, such as those from a leading or doubled comma, are dropped;
                    // whitespace is not trimmed, so " 3" is kept as it is.
                    if (!TextUtils.isEmpty(result)) {
                        if (!TextUtils.isEmpty(builder)) builder.append(",");
                        builder.append(result);
                    }
                }
            }

        }
        // Null or empty input still produces a result with an empty string, so the matching child
        // gets an empty selection.
        resultInfo.groupId = groupId;
        resultInfo.groupStringList = String.valueOf(builder);
        updateDynamicInfo(groupId, resultInfo);
    }


    @Override
    public List<Integer> getTruckType() {
        // Reads the selection of the car type group ("3") as integers.
        return getItemSelect(CAR_TYPE_GROUPID);
    }

    public List<Integer> getItemSelect(String groupid) {
        // If no child has this group, data is "" and the method returns an empty list.
        String data = getItemResult(groupid);
        List<Integer> list = new ArrayList<>();
        if (!TextUtils.isEmpty(data)){
            // For example, "3,7" gives [3, 7]; -1 is passed as the fallback value for each entry.
            String[] entries = data.split(",");
            for (String entry : entries){
                list.add(Numbers.parseIntegerSafely(entry, -1));
            }
        }
        return list;
    }
}
