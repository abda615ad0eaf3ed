/*
 * Shows the filter choices currently applied to a cargo list as a horizontally scrolling row of
 * removable tags, with a fixed clear button at the right end. A caller must first call
 * init(pageName) to cache the option lists for that page, then pass choices to setSelectedData,
 * which works on its own copy in mCurrentData and calls refresh to rebuild the tags. Each add*
 * method turns one category's selected keys into labels through getValue and adds a single tag, or
 * one tag per entry for search-only options. Deleting a tag or pressing clear edits mCurrentData,
 * rebuilds the row through onListenerCalled, and then tells the LineHintListener, which can read
 * the result with getSelectedData.
 */
package com.lorvonix.biz.cargomatch.ui.filter.multifilter.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterLineHintView;
import com.mb.cargomatch.common.ui.filter.data.FilterDataHelper;
import com.lorvonix.biz.cargomatch.ui.filter.data.filterlinehint.FilterLineHintData;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoAttributionResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoTypeResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoWeightResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.ExtraDataResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.LoadTimeResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.SearchOnlyResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.TruckLengthResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.TruckTypeResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.UseCarTypeResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterItemData;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FilterLineHintView extends LinearLayout implements IFilterLineHintView {
    /**
     * Holds every tag view; refresh empties it and fills it again, and its child count decides
     * whether the whole view is shown.
     */
    private LinearLayout mTagContainer;
    /**
     * Shared layout params for every tag added here, giving each a 6dp right margin so tags don't
     * touch.
     */
    private ViewGroup.MarginLayoutParams childLp;
    /**
     * Working copy of the selection; delete handlers and the clear button edit it in place before
     * the listener is told.
     */
    private FilterLineHintData mCurrentData;
    /**
     * Set by init; setSelectedData throws if it is still empty, and addUseCarType checks it to
     * hide one category on one page.
     */
    private String mPageName;
    private List<FilterItemData> mTruckTypeSourceList;
    private List<FilterItemData> mLoadingTimeSourceList;
    private List<FilterItemData> mCargoWeightSourceList;
    private List<FilterItemData> mCargoTypeSourceList;
    private List<FilterItemData> mUseCarTypeSourceList;
    private List<FilterItemData> mSearchOnlySourceList;
    private List<FilterItemData> mCargoAttributionList;
    private List<FilterItemData> mNeedReturnDepositList;
    private List<FilterItemData> mVehicleKmList;
    private List<FilterItemData> mTelephoneTypeList;
    private List<FilterItemData> mCreditScoreList;
    private TextView mClearTv;
    /**
     * Selections from the cold-cargo filter that the clear button keeps as the select label of a
     * fresh ExtraDataResult.
     */
    private List<String> mColdSelectedData;
    private LineHintListener mListener;

    public FilterLineHintView(Context context) {
        this(context, null);
    }

    public FilterLineHintView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Builds the row in code: a scroll view with weight 1 takes all width left over by the 52dp
     * clear button, so long tag rows scroll while the button stays fixed.
     */
    public FilterLineHintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundColor(0xFFFFFFFF);
        HorizontalScrollView scrollView = new HorizontalScrollView(getContext());
        scrollView.setHorizontalScrollBarEnabled(false);
        // A zero width with weight 1 lets the scroll view fill only the space the clear button
        // leaves.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1f;
        scrollView.setLayoutParams(layoutParams);
        addView(scrollView);

        mClearTv = new TextView(getContext());
        mClearTv.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dip2px(getContext(), 52), LayoutParams.MATCH_PARENT));
        mClearTv.setTextColor(0xFF999999);
        mClearTv.setTextSize(12);
        mClearTv.setText("清空");
        mClearTv.setGravity(Gravity.CENTER);
        mClearTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clear swaps in a new data object with an empty result for each main category, so
                // each add* method finds nothing to show.
                mCurrentData = new FilterLineHintData();
                mCurrentData.truckLengthResult = new TruckLengthResult();
                mCurrentData.truckTypeResult = new TruckTypeResult();
                mCurrentData.loadTimeResult = new LoadTimeResult();
                mCurrentData.cargoWeightResult = new CargoWeightResult();
                mCurrentData.cargoTypeResult = new CargoTypeResult();
                mCurrentData.useCarTypeResult = new UseCarTypeResult();
                mCurrentData.searchOnlyResult = new SearchOnlyResult();
                mCurrentData.cargoAttributionResult = new CargoAttributionResult();
                // Cold-cargo selections survive a clear only when setColdSelectedData gave a
                // non-null list; otherwise extraDataResult keeps the new object's default.
                if(mColdSelectedData != null) {
                    mCurrentData.extraDataResult = new ExtraDataResult();
                    mCurrentData.extraDataResult.setSelectLabel(mColdSelectedData);
                }
                // Refreshes the row (now empty, so the view hides) and then notifies the listener
                // with the cleared data.
                onListenerCalled(-1, null);
            }
        });
        addView(mClearTv);

        mTagContainer = new LinearLayout(getContext());
        mTagContainer.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mTagContainer.setOrientation(LinearLayout.HORIZONTAL);
        mTagContainer.setGravity(Gravity.CENTER_VERTICAL);
        mTagContainer.setPadding(DensityUtil.dip2px(getContext(), 15), 0, DensityUtil.dip2px(getContext(), 6), 0);
        scrollView.addView(mTagContainer);
        childLp = new ViewGroup.MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        childLp.setMargins(0, 0, DensityUtil.dip2px(getContext(), 6), 0);
    }

    /**
     * Must run before setSelectedData, since getValue iterates these lists and a null list would
     * throw. The main lists depend on the page name, while the four extra lists always come from
     * the shared cold-cargo info.
     */
    public void init(String pageName) {
        mPageName = pageName;
        mTruckTypeSourceList = FilterDataHelper.INSTANCE.getTruckTypeList(mPageName);
        mLoadingTimeSourceList = FilterDataHelper.INSTANCE.getLoadingTimeList(mPageName);
        mCargoWeightSourceList = FilterDataHelper.INSTANCE.getCargoWeightList(mPageName);
        mCargoTypeSourceList = FilterDataHelper.INSTANCE.getCargoTypeList(mPageName);
        mUseCarTypeSourceList = FilterDataHelper.INSTANCE.getUseCarTypeList(mPageName);
        mSearchOnlySourceList = FilterDataHelper.INSTANCE.getSearchOnlyList(mPageName);
        mCargoAttributionList = FilterDataHelper.INSTANCE.getCargoAttributionList(mPageName);
        mNeedReturnDepositList = FilterDataHelper.INSTANCE.getExtraInfo().getColdCargoList().getNeedReturnDeposit().list;
        mVehicleKmList = FilterDataHelper.INSTANCE.getExtraInfo().getColdCargoList().getVehicleKm().list;
        mTelephoneTypeList = FilterDataHelper.INSTANCE.getExtraInfo().getColdCargoList().getSafeTelBargainModeList();
        mCreditScoreList = FilterDataHelper.INSTANCE.getExtraInfo().getColdCargoList().getConsignorCreditScoreModelV2List();
    }

    /**
     * Unlike the other categories, the lengths are shown as stored, joined with "/", with no
     * lookup; two lengths "4.2" and "6.8" become "4.2/6.8米".
     */
    private void addTruckLengthes() {
        if (mCurrentData.truckLengthResult == null || CollectionUtil.isEmpty(mCurrentData.truckLengthResult.truckLengthList)) {
            return;
        }
        StringBuilder metersText = new StringBuilder();
        for (int i = 0; i < mCurrentData.truckLengthResult.truckLengthList.size(); i++) {
            metersText.append(mCurrentData.truckLengthResult.truckLengthList.get(i));
            metersText.append(i != mCurrentData.truckLengthResult.truckLengthList.size() - 1 ? "/" : "");
        }
        // The text always ends with the suffix "米" and is never empty, so getPanel never returns
        // null here and the panel can be added directly without addPanel's null check.
        View panel = getPanel(metersText.append("米").toString(), new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentData.truckLengthResult.truckLengthList = new ArrayList<>();
                onListenerCalled(-1, null);
            }
        });
        mTagContainer.addView(panel, childLp);
    }

    private void addTruckTypes() {
        if (mCurrentData.truckTypeResult == null || CollectionUtil.isEmpty(mCurrentData.truckTypeResult.truckTypeList)) {
            return;
        }
        StringBuilder truckTypes = new StringBuilder();
        for (int i = 0; i < mCurrentData.truckTypeResult.truckTypeList.size(); i++) {
            // Keys with no matching entry in the source list are skipped, and "/" is only inserted
            // between labels that were found.
            String tempName = getValue(mTruckTypeSourceList, mCurrentData.truckTypeResult.truckTypeList.get(i));
            if (!TextUtils.isEmpty(tempName)) {
                if (truckTypes.length() > 0) truckTypes.append("/");
                truckTypes.append(tempName);
            }
        }
        // If no key matched, the text is empty, getPanel returns null and addPanel adds nothing,
        // so the category shows no tag.
        addPanel(getPanel(truckTypes.toString(), new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentData.truckTypeResult.truckTypeList = new ArrayList<>();
                onListenerCalled(-1, null);
            }
        }));
    }

    private void addLoadTime() {
        if (mCurrentData.loadTimeResult == null || CollectionUtil.isEmpty(mCurrentData.loadTimeResult.loadTimeList)) {
            return;
        }
        StringBuilder loadTimes = new StringBuilder();
        for (int i = 0; i < mCurrentData.loadTimeResult.loadTimeList.size(); i++) {
            String tempTime = getValue(mLoadingTimeSourceList, mCurrentData.loadTimeResult.loadTimeList.get(i));
            if (!TextUtils.isEmpty(tempTime)) {
                if (loadTimes.length() > 0) loadTimes.append("/");
                loadTimes.append(tempTime);
            }
        }
        addPanel(getPanel(loadTimes.toString(), new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentData.loadTimeResult.loadTimeList = new ArrayList<>();
                onListenerCalled(-1, null);
            }
        }));
    }

    /**
     * A key missing from the source list is taken as a custom range: its text comes from
     * getCargoWeightDiyData and the loop stops there. Found keys before the last one are added by
     * label followed by a comma; the last key is always rendered through getCargoWeightDiyData, so
     * the text depends on its form rather than its label.
     */
    private void addCargoWeight() {
        if (mCurrentData.cargoWeightResult == null || CollectionUtil.isEmpty(mCurrentData.cargoWeightResult.cargoWeightList)) {
            return;
        }
        StringBuilder cargoWeights = new StringBuilder();
        for (int i = 0; i < mCurrentData.cargoWeightResult.cargoWeightList.size(); i++) {
            String tempWeight = getValue(mCargoWeightSourceList, mCurrentData.cargoWeightResult.cargoWeightList.get(i));
            // getValue returns null only when no entry matches, which is why null rather than
            // empty is the signal for a custom range.
            if (tempWeight == null) {
                String data = getCargoWeightDiyData(mCurrentData.cargoWeightResult.cargoWeightList.get(i));
                cargoWeights.append(data == null ? "" : data);
                // Stops after the first custom range, so any later keys are not shown.
                break;
            }
            if (i == mCurrentData.cargoWeightResult.cargoWeightList.size() - 1) {
                String lastData = getCargoWeightDiyData(mCurrentData.cargoWeightResult.cargoWeightList.get(i));
                cargoWeights.append(lastData == null ? "" : lastData);
            } else {
                cargoWeights.append(tempWeight).append(",");
            }
        }
        addPanel(getPanel(cargoWeights.toString(), new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentData.cargoWeightResult.cargoWeightList = new ArrayList<>();
                onListenerCalled(-1, null);
            }
        }));
    }

    /**
     * Turns a range key into display text by taking the parts on either side of the first "-"
     * after dropping the key's first and last characters. For example, a key of 7 characters with
     * 3 and 8 as its numbers gives "3-8吨"; lower 0 with upper 10 gives "10吨以下"; upper 1000 with
     * lower 20 gives "20吨以上"; 0 with 1000 gives null. Lower 0 with upper 5 skips the "以下" case and
     * falls to the plain "0-5吨" form. With no "-" at all it returns null.
     */
    private String getCargoWeightDiyData(String cargoTon) {
        int index = cargoTon.indexOf("-");
        if (index < 0) return null;
        StringBuilder builder = new StringBuilder();
        String before = cargoTon.substring(1, index);
        String after = cargoTon.substring(index + 1, cargoTon.length() - 1);
        if ("0".equals(before) && "1000".equals(after)) {
            return null;
        } else if ("0".equals(before) && !"5".equals(after)) {
            builder.append(after).append("吨以下");
            return builder.toString();
        } else if ("1000".equals(after)) {
            builder.append(before).append("吨以上");
            return builder.toString();
        }
        builder.append(before).append("-").append(after).append("吨");
        return builder.toString();
    }

    private void addCargoType() {
        if (mCurrentData.cargoTypeResult == null || CollectionUtil.isEmpty(mCurrentData.cargoTypeResult.cargoTypeList)) {
            return;
        }
        StringBuilder cargoTypes = new StringBuilder();
        for (int i = 0; i < mCurrentData.cargoTypeResult.cargoTypeList.size(); i++) {
            String tempCargoType = getValue(mCargoTypeSourceList, mCurrentData.cargoTypeResult.cargoTypeList.get(i));
            if (!TextUtils.isEmpty(tempCargoType)) {
                if (cargoTypes.length() > 0) cargoTypes.append("/");
                cargoTypes.append(tempCargoType);
            }
        }
        addPanel(getPanel(cargoTypes.toString(), new OnClickListener() {
            @Override
            public void onClick(View v) {
                // v is the whole tag view, because getPanel passes itemView rather than the delete
                // button; refresh clears all tags right after anyway.
                mTagContainer.removeView(v);
                mCurrentData.cargoTypeResult.cargoTypeList = new ArrayList<>();
                onListenerCalled(-1, null);
            }
        }));
    }

    private void addUseCarType() {
        if (mCurrentData.useCarTypeResult == null || CollectionUtil.isEmpty(mCurrentData.useCarTypeResult.useCarType)) {
            return;
        }
        // The use-car-type tag is never shown on the page named "whole_goods_list", even when
        // types are selected.
        if ("whole_goods_list".equals(mPageName)) return;
        StringBuilder useCarTypes = new StringBuilder();
        for (int i = 0; i < mCurrentData.useCarTypeResult.useCarType.size(); i++) {
            String tempUseCarType = getValue(mUseCarTypeSourceList, mCurrentData.useCarTypeResult.useCarType.get(i));
            if (!TextUtils.isEmpty(tempUseCarType)) {
                if (useCarTypes.length() > 0) useCarTypes.append("/");
                useCarTypes.append(tempUseCarType);
            }
        }
        addPanel(getPanel(useCarTypes.toString(), new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentData.useCarTypeResult.useCarType = new ArrayList<>();
                onListenerCalled(-1, null);
            }
        }));
    }

    private void addCargoAttribution() {
        if (mCurrentData.cargoAttributionResult == null || CollectionUtil.isEmpty(mCurrentData.cargoAttributionResult.cargoAttributionList))
            return;

        StringBuilder cargoAttributions = new StringBuilder();
        for (int i = 0; i < mCurrentData.cargoAttributionResult.cargoAttributionList.size(); i++) {
            String tempCargoAttribution = getValue(mCargoAttributionList, mCurrentData.cargoAttributionResult.cargoAttributionList.get(i));
            if (!TextUtils.isEmpty(tempCargoAttribution)) {
                if (cargoAttributions.length() > 0) cargoAttributions.append("/");
                cargoAttributions.append(tempCargoAttribution);
            }
        }
        addPanel(getPanel(cargoAttributions.toString(), new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentData.cargoAttributionResult.cargoAttributionList = new ArrayList<>();
                onListenerCalled(-1, null);
            }
        }));
    }

    /**
     * Unlike the joined categories, each search-only option gets its own tag, so one can be
     * removed without clearing the others.
     */
    private void addSearchOnlyTags() {
        if (mCurrentData.searchOnlyResult == null || CollectionUtil.isEmpty(mCurrentData.searchOnlyResult.searchOnlyList))
            return;
        for (int i = 0; i < mCurrentData.searchOnlyResult.searchOnlyList.size(); i++) {
            String tempSearchOnly = getValue(mSearchOnlySourceList, mCurrentData.searchOnlyResult.searchOnlyList.get(i));
            if (!TextUtils.isEmpty(tempSearchOnly)) {
                // The index is captured for remove(int), which removes by position. Because every
                // delete ends in a refresh that rebuilds all tags, captured indices always match
                // the list as it is when shown.
                int finalI = i;
                addPanel(getPanel(tempSearchOnly, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCurrentData.searchOnlyResult.searchOnlyList.remove(finalI);
                        onListenerCalled(-1, null);
                    }
                }));
            }
        }
    }

    /**
     * The next four methods read the cold-cargo selections in extraDataResult; each joins its
     * labels, and deleting its tag replaces only its own list with an empty one.
     */
    private void addNeedReturnDepositPanel() {
        if (mCurrentData.extraDataResult == null || CollectionUtil.isEmpty(mCurrentData.extraDataResult.getNeedReturnDeposit()))
            return;

        StringBuilder strings = new StringBuilder();
        for (int i = 0; i < mCurrentData.extraDataResult.getNeedReturnDeposit().size(); i++) {
            String needReturnDeposit = getValue(mNeedReturnDepositList, mCurrentData.extraDataResult.getNeedReturnDeposit().get(i));
            if (!TextUtils.isEmpty(needReturnDeposit)) {
                if (strings.length() > 0) strings.append("/");
                strings.append(needReturnDeposit);
            }
        }
        addPanel(getPanel(strings.toString(), new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentData.extraDataResult.setNeedReturnDeposit(new ArrayList<>());
                onListenerCalled(-1, null);
            }
        }));
    }

    private void addVehicleKmPanel() {
        if (mCurrentData.extraDataResult == null || CollectionUtil.isEmpty(mCurrentData.extraDataResult.getVehicleKm()))
            return;
        StringBuilder strings = new StringBuilder();
        for (int i = 0; i < mCurrentData.extraDataResult.getVehicleKm().size(); i++) {
            String vehicle = getValue(mVehicleKmList, mCurrentData.extraDataResult.getVehicleKm().get(i));
            if (!TextUtils.isEmpty(vehicle)) {
                // Kilometre prices are joined with commas instead of "/" and share one unit
                // suffix, e.g. labels "2" and "3" become "2,3元/km".
                if (strings.length() > 0) strings.append(",");
                strings.append(vehicle);
            }
        }
        // The suffix is only added when at least one label matched, so an empty text still yields
        // no tag.
        if (strings.length() > 0) strings.append("元/km");
        addPanel(getPanel(strings.toString(), new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentData.extraDataResult.setVehicleKm(new ArrayList<>());
                onListenerCalled(-1, null);
            }
        }));
    }

    private void addTelBargainModePanel() {
        if (mCurrentData.extraDataResult == null || CollectionUtil.isEmpty(mCurrentData.extraDataResult.getTelBargainMode()))
            return;
        StringBuilder strings = new StringBuilder();
        for (int i = 0; i < mCurrentData.extraDataResult.getTelBargainMode().size(); i++) {
            String tel = getValue(mTelephoneTypeList, mCurrentData.extraDataResult.getTelBargainMode().get(i));
            if (!TextUtils.isEmpty(tel)) {
                if (strings.length() > 0) strings.append("/");
                strings.append(tel);
            }
        }
        addPanel(getPanel(strings.toString(), new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentData.extraDataResult.setTelBargainMode(new ArrayList<>());
                onListenerCalled(-1, null);
            }
        }));
    }

    /**
     * Also bails when the cached credit-score options are empty, since no key could be turned into
     * a label then.
     */
    private void addCreditScorePanel() {
        if (mCurrentData.extraDataResult == null
                || CollectionUtil.isEmpty(mCurrentData.extraDataResult.getCreditScoreV2())
                || CollectionUtil.isEmpty(mCreditScoreList))
            return;

        StringBuilder strings = new StringBuilder();
        for (int i = 0; i < mCurrentData.extraDataResult.getCreditScoreV2().size(); i++) {
            String creditScore = getValue(mCreditScoreList, (mCurrentData.extraDataResult.getCreditScoreV2().get(i)));
            if (!TextUtils.isEmpty(creditScore)) {
                if (strings.length() > 0) strings.append("/");
                strings.append(creditScore);
            }
        }
        addPanel(getPanel(strings.toString(), new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentData.extraDataResult.setCreditScoreV2(new ArrayList<>());
                onListenerCalled(-1, null);
            }
        }));
    }

    /**
     * Accepts null so callers can pass getPanel's result directly when a category produced no
     * text.
     */
    private void addPanel(View panel) {
        if (panel == null) return;
        mTagContainer.addView(panel, childLp);
    }

    /**
     * Linear search that returns the first matching entry's value, or null when none matches; each
     * entry's key must be non-null, and sourceList must be loaded by init.
     */
    private String getValue(List<FilterItemData> sourceList, String key) {
        for (FilterItemData data : sourceList) {
            if (data.key.equals(key)) return data.value;
        }
        return null;
    }

    /**
     * The parameter named mListener hides the field of the same name, so the delete button runs
     * this tag's own handler rather than the LineHintListener. Returns null for empty text, which
     * is how categories with no matched labels show no tag.
     */
    private View getPanel(String selectedOptions, OnClickListener mListener) {
        if (TextUtils.isEmpty(selectedOptions)) return null;
        // Inflated with no parent and attached later by addPanel or addTruckLengthes with the
        // shared margins.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_cargo_shortcut_picker, null);
        ((TextView) itemView.findViewById(R.id.tv_selected_options)).setText(selectedOptions);
        itemView.findViewById(R.id.btn_delete).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener == null) return;
                // The handler gets the inflated tag view, not the delete button, so it can remove
                // the whole tag.
                mListener.onClick(itemView);
            }
        });
        return itemView;
    }

    @Override
    public void setSelectedData(FilterLineHintData filterLineHintData) {
        // Fails fast when init has not run, because the lookups would then use unloaded source
        // lists.
        if(TextUtils.isEmpty(mPageName)) {
            throw new IllegalArgumentException("mPageName should not be null...");
        }
        if (filterLineHintData == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // A JSON round trip creates new objects, so deleting tags changes this view's copy and not
        // the object the caller passed in.
        mCurrentData = JsonUtil.fromJson(JsonUtil.toJson(filterLineHintData), FilterLineHintData.class);
        // refresh may hide the view again right after it was made visible if nothing in the data
        // yields a tag.
        refresh();
    }

    @Override
    public FilterLineHintData getSelectedData() {
        // Returns the working copy itself, so changes made by the receiver also affect what this
        // view rebuilds from on its next refresh.
        return mCurrentData;
    }

    @Override
    public void setDataChangeListener(LineHintListener listener) {
        mListener = listener;
    }

    /**
     * Rebuilds every tag from mCurrentData; the order of these calls is the left-to-right order of
     * tags on screen.
     */
    private void refresh() {
        mTagContainer.removeAllViews();
        addTruckLengthes();
        addTruckTypes();
        addLoadTime();
        addCargoWeight();
        addCargoType();
        addUseCarType();
        addCargoAttribution();
        addSearchOnlyTags();
        addNeedReturnDepositPanel();
        addVehicleKmPanel();
        addTelBargainModePanel();
        addCreditScorePanel();
        // A selection with no showable labels leaves the container empty and hides the whole row,
        // including the clear button.
        setVisibility(mTagContainer.getChildCount() == 0 ? GONE : VISIBLE);
    }

    /**
     * Refreshes before notifying so that, inside the callback, the row already matches
     * getSelectedData; every caller here passes -1 and null.
     */
    private void onListenerCalled(int type, HashMap<String, String> extraParam) {
        refresh();
        if (mListener == null) return;
        mListener.onDataChanged(type, extraParam);
    }

    /**
     * Should be set before the clear button is pressed, since the click handler reads this list
     * only at that time.
     */
    public void setColdSelectedData(List<String> coldSelectedData) {
        mColdSelectedData = coldSelectedData;
    }
}
