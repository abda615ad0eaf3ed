/*
 * Builds a filter panel from a TruckLengthModelInfo by inflating a layout and adding one child
 * widget per entry, with the widget type chosen by the entry's layoutType. Every later read or
 * write goes through the children that implement ITruckLengthExt, matched by string group ids such
 * as the constants declared here. The typed setters (loading time, cargo tags, truck type, length,
 * weight, cargo types, lcl) each turn their input into a ShortFilterResultInfo holding a
 * comma-joined string and push it to the child with the same group id. Confirm checks every child
 * and hands their combined results to the OnPickListener, while clear only wipes the selections.
 * Data given through setDynamicData is kept and applied again each time the children are rebuilt.
 */
package com.lorvonix.biz.cargomatch.common.list.list.filter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.util.ColorUtils;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortFilterExclusiveModel;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortFilterResultInfo;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;
import com.lorvonix.biz.host.api.cargo.metadata.AttributeBean;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.Numbers;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class DynamicTruckLengthAndTypePicker extends TruckPicker{
    private ScrollView mScrollView;
    private LinearLayout mLLContainer;
    private View mConfirmBtn;
    private View mClearBtn;
    private OnPickListener mOnPickListener;
    private TruckLengthModelInfo mTruckData;
    private List<AttributeBean<Integer,String>> cargoTagSourceData = new ArrayList<>();
    /**
     * Group ids are the keys matched against each child's getGroupId() and against
     * ShortFilterResultInfo.groupId, so a value only reaches a widget whose group id equals one of
     * these strings.
     */
    private static String CARGO_SOURCE_TYPE_GROUPID = "0";
    private static String CAR_USE_TYPE_GROUPID = "1";
    private static String TRUCK_WEIGHT_GROUPID = "4";
    public static String TRUCK_LENGTH_GROUPID = "5";
    public static String CARGO_TYPE_GROUPID = "6";

    /**
     * Last list passed to setDynamicData; generateDynamicView reapplies it after rebuilding the
     * children so earlier selections carry over to the new widgets. It starts empty, so a first
     * build applies nothing.
     */
    private List<ShortFilterResultInfo> mDynamicInfos = new ArrayList<>();

    protected String pageName;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ChoiceMode {

    }

    /**
     * mTruckData must be assigned before init(), because init reaches generateDynamicView, which
     * reads it; assigning it afterwards would build an empty panel.
     */
    public DynamicTruckLengthAndTypePicker(Context context, TruckLengthModelInfo truckLengthModelInfo) {
        super(context);
        mTruckData = truckLengthModelInfo;
        init();
    }

    @Override
    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    @Override
    public void setOnPickListener(OnPickListener listener) {
        mOnPickListener = listener;
    }

    protected void setLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_truck_length_dynamic, this, true);
    }

    private void init() {
        // Order matters: the layout must be inflated before initView can find its views, and
        // initEvent attaches listeners to buttons that initView has just looked up.
        setLayout();
        initView();
        initEvent();
    }


    protected void initView() {
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorBg));
        mScrollView = findViewById(R.id.scrollView);
        mLLContainer = findViewById(R.id.ll_dynamic_container);
        mConfirmBtn = findViewById(R.id.confirm_btn);
        mConfirmBtn.setBackgroundColor(ColorUtils.getColorPrimary());
        mClearBtn = findViewById(R.id.clear_btn);
        generateDynamicView();
    }

    protected void generateDynamicView(){
        // Clearing first means a rebuild from setDefaultDynamicData replaces the old widgets
        // instead of adding to them.
        mLLContainer.removeAllViews();
        if(mTruckData != null&& CollectionUtil.isNotEmpty(mTruckData.valueMap)){
            for(TruckLengthInfo info : mTruckData.valueMap){
                if(info != null){
                    // layoutType 1, 2 and 3 each map to one widget class; null entries and any
                    // other layoutType are skipped without a widget. Each widget is given this
                    // picker as its third argument.
                    if(info.layoutType == 1){
                        mLLContainer.addView(new TruckWidget(getContext(),info,this));
                    } else if(info.layoutType == 2){
                        mLLContainer.addView(new TruckWeightWidget(getContext(),info,this));
                    } else if(info.layoutType == 3){
                        mLLContainer.addView(new TruckLengthWidget(getContext(),info,this));
                    }
                }
            }
        }
        // Restores the stored selections onto the freshly built widgets, matched by group id.
        if(CollectionUtil.isNotEmpty(mDynamicInfos)){
            updateDynamicInfo(mDynamicInfos);
        }
    }

    private void initEvent() {
        mClearBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing neither calls returnResult nor notifies the listener; the pick is only
                // delivered by the confirm button.
                clearSelected();
                YmmLogger.commonLog()
                        .page(pageName)
                        .elementId("freight_property_picker_clear_btn")
                        .tap()
                        .enqueue();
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
        // If any child fails its own check, nothing is delivered. With no listener set, a valid
        // result is still not built.
        if (!checkParams()) {
            return;
        }
        if (mOnPickListener != null) {
            PickResult result = new PickResult();
            result.setDynamicInfos(getDynamicInfo());
            mOnPickListener.onPick(result);
        }
    }

    /**
     * Returns false at the first ITruckLengthExt child whose checkParams fails. Other child views
     * are ignored, and an empty container passes.
     */
    private boolean checkParams(){
        if(mLLContainer.getChildCount()>0){
            for(int i=0;i<mLLContainer.getChildCount();i++){
                if(mLLContainer.getChildAt(i) != null && mLLContainer.getChildAt(i) instanceof ITruckLengthExt) {
                    if(!((ITruckLengthExt)mLLContainer.getChildAt(i)).checkParams()){
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public void reset() {
        if(mLLContainer.getChildCount()>0){
            for(int i=0;i<mLLContainer.getChildCount();i++){
                if(mLLContainer.getChildAt(i) != null && mLLContainer.getChildAt(i) instanceof ITruckLengthExt) {
                    ((ITruckLengthExt)mLLContainer.getChildAt(i)).reset();
                }
            }
        }
    }

    public static String NO_LIMIT_VALUE = "-1";

    private static String LOADING_TIME_GROUPID = "2";

    @Override
    public List<ShortFilterResultInfo> getDynamicInfo() {
        List<ShortFilterResultInfo> list = new ArrayList<>();
        if(mLLContainer.getChildCount()>0){
            for(int i=0;i<mLLContainer.getChildCount();i++){
                if(mLLContainer.getChildAt(i) != null && mLLContainer.getChildAt(i) instanceof ITruckLengthExt) {
                    list.add(((ITruckLengthExt)mLLContainer.getChildAt(i)).getResult());
                }
            }
        }
        return list;
    }

    /**
     * Returns the groupStringList of the first child whose result carries this group id, or an
     * empty string when none matches. An empty string therefore means either no such widget or no
     * selection.
     */
    public String getItemResult(String groupId){
        if(mLLContainer.getChildCount()>0){
            for(int i=0;i<mLLContainer.getChildCount();i++){
                if(mLLContainer.getChildAt(i) != null && mLLContainer.getChildAt(i) instanceof ITruckLengthExt) {
                    ShortFilterResultInfo info = ((ITruckLengthExt)mLLContainer.getChildAt(i)).getResult();
                    if (info != null && groupId.equals(info.groupId)) {
                        return info.groupStringList;
                    }
                }
            }
        }
        return "";
    }

    /**
     * Works in two passes. First it collects the exclusive models reported by every child, then it
     * sends the whole combined list to every child, including the ones that reported them.
     */
    public void notifyExclusive(){
        List<ShortFilterExclusiveModel> exclusiveModelList = new ArrayList<>();
        if(mLLContainer.getChildCount()>0){
            for(int i=0;i<mLLContainer.getChildCount();i++){
                if(mLLContainer.getChildAt(i) != null && mLLContainer.getChildAt(i) instanceof ITruckLengthExt) {
                    List<ShortFilterExclusiveModel> shortFilterExclusiveModels =  ((ITruckLengthExt)mLLContainer.getChildAt(i)).getNeedExclusive();
                    if(CollectionUtil.isNotEmpty(shortFilterExclusiveModels)) {
                        exclusiveModelList.addAll(shortFilterExclusiveModels);
                    }
                }
            }
        }
        notifyExclusiveRefresh(exclusiveModelList);
    }

    private void notifyExclusiveRefresh(List<ShortFilterExclusiveModel> list){
        if(mLLContainer.getChildCount()>0){
            for(int i=0;i<mLLContainer.getChildCount();i++){
                if(mLLContainer.getChildAt(i) != null && mLLContainer.getChildAt(i) instanceof ITruckLengthExt) {
                    ((ITruckLengthExt)mLLContainer.getChildAt(i)).notifyExclusive(list);
                }
            }
        }
    }

    @Override
    public void scrollToTop() {
        // mScrollView is null only if initView found no view with that id.
        if (mScrollView != null) {
            mScrollView.scrollTo(0, 0);
        }
    }

    @Override
    public void setDefaultDynamicData(TruckLengthModelInfo defaultDynamicData) {
        // Replaces the model and rebuilds all widgets, so current selections are lost except those
        // reapplied from mDynamicInfos.
        mTruckData = defaultDynamicData;
        generateDynamicView();
    }

    @Override
    public void setDynamicData(List<ShortFilterResultInfo> list){
        // Stored before applying so that a later rebuild can reapply the same list.
        mDynamicInfos = list;
        if(CollectionUtil.isNotEmpty(mDynamicInfos)){
            updateDynamicInfo(mDynamicInfos);
        }
    }

    private void updateDynamicInfo(List<ShortFilterResultInfo> list){
        if(mLLContainer.getChildCount()>0){
            for(int i=0;i<mLLContainer.getChildCount();i++){
                if(mLLContainer.getChildAt(i) != null && mLLContainer.getChildAt(i) instanceof ITruckLengthExt) {
                    // Each child looks up its own group id in the list, and children with no
                    // matching entry keep their current state.
                    ShortFilterResultInfo shortFilterResultInfo = getDynamicInfo(list,((ITruckLengthExt)mLLContainer.getChildAt(i)).getGroupId());
                    if(shortFilterResultInfo != null){
                        ((ITruckLengthExt)mLLContainer.getChildAt(i)).setDynamicData(shortFilterResultInfo);
                    }
                }
            }
        }
    }

    /**
     * Unlike getItemResult, every child with a matching group id receives the data, not just the
     * first.
     */
    private void updateDynamicInfo(String groupId,ShortFilterResultInfo info){
        if(mLLContainer.getChildCount()>0){
            for(int i=0;i<mLLContainer.getChildCount();i++){
                if(mLLContainer.getChildAt(i) != null && mLLContainer.getChildAt(i) instanceof ITruckLengthExt) {
                    if(groupId.equals(((ITruckLengthExt)mLLContainer.getChildAt(i)).getGroupId())) {
                        ((ITruckLengthExt) mLLContainer.getChildAt(i)).setDynamicData(info);
                    }
                }
            }
        }
    }

    /**
     * The first non-null entry with this group id wins when the list holds duplicates; null is
     * returned when there is no match.
     */
    private ShortFilterResultInfo getDynamicInfo(List<ShortFilterResultInfo> list,String groupId){
        for (ShortFilterResultInfo info : list) {
            if (info != null && groupId.equals(info.groupId)) {
                return info;
            }
        }
        return null;
    }

    public static String CAR_TYPE_GROUPID = "3";

    @Override
    public void clearGroupid(String groupId) {
        // A null or empty group id does nothing. Otherwise every matching child has its selection
        // cleared.
        if (!TextUtils.isEmpty(groupId)&&mLLContainer.getChildCount()>0) {
            for(int i=0;i<mLLContainer.getChildCount();i++){
                if(mLLContainer.getChildAt(i) != null && mLLContainer.getChildAt(i) instanceof ITruckLengthExt) {
                    if (groupId.equals(((ITruckLengthExt)mLLContainer.getChildAt(i)).getGroupId())) {
                        ((ITruckLengthExt) mLLContainer.getChildAt(i)).clearSelected();
                    }
                }
            }
        }
    }

    public void clearSelected(){
        if(mLLContainer.getChildCount()>0){
            for(int i=0;i<mLLContainer.getChildCount();i++){
                if(mLLContainer.getChildAt(i) != null && mLLContainer.getChildAt(i) instanceof ITruckLengthExt) {
                    ((ITruckLengthExt)mLLContainer.getChildAt(i)).clearSelected();
                }
            }
        }
    }

    @Override
    public void setLoadingTime(String loadingTime) {
        // Loading time, cargo tags, cargo weight and cargo types are all already comma strings, so
        // they share setItemSelectData and differ only in the target group id.
        setItemSelectData(loadingTime,LOADING_TIME_GROUPID);
    }

    @Override
    public void setCargoTags(String tags) {
        setItemSelectData(tags,CARGO_SOURCE_TYPE_GROUPID);
    }

    @Override
    public void setLcl(int lcl) {
        // The int is stored as its decimal text, e.g. 1 becomes "1", and goes only to the child
        // whose group id is CAR_USE_TYPE_GROUPID.
        ShortFilterResultInfo data = new ShortFilterResultInfo();
        data.groupId = CAR_USE_TYPE_GROUPID;
        data.groupStringList = String.valueOf(lcl);
        updateDynamicInfo(CAR_USE_TYPE_GROUPID, data);
    }


    @Override
    public void setTruckType(List<Integer> truckTypes) {
        ShortFilterResultInfo data = new ShortFilterResultInfo();
        StringBuilder stringBuilder = new StringBuilder();
        // Joins the ids with commas, e.g. [3, 5, 7] becomes "3,5,7". A null or empty list yields
        // "", which is still pushed, so the widget receives an empty selection.
        if(CollectionUtil.isNotEmpty(truckTypes)){
            for(Integer i:truckTypes){
                if(!TextUtils.isEmpty(stringBuilder)){
                    stringBuilder.append(",");
                }
                stringBuilder.append(i);
            }
        }
        data.groupId = CAR_TYPE_GROUPID;
        data.groupStringList = String.valueOf(stringBuilder);
        updateDynamicInfo(CAR_TYPE_GROUPID,data);
    }

    @Override
    public void setCargoWeight(String cargoWeight) {
        setItemSelectData(cargoWeight,TRUCK_WEIGHT_GROUPID);
    }

    @Override
    public void setTruckLength(List<TruckLengthOpt> truckLengths) {
        ShortFilterResultInfo data = new ShortFilterResultInfo();
        StringBuilder stringBuilder = new StringBuilder();
        if (CollectionUtil.isNotEmpty(truckLengths)) {
            for (TruckLengthOpt t : truckLengths) {
                // Only TruckLengthOptValue entries contribute. Their value is narrowed to int
                // before joining, and entries of other TruckLengthOpt types are left out of the
                // string.
                if(t instanceof TruckLengthOptValue){
                    if(!TextUtils.isEmpty(stringBuilder)){
                        stringBuilder.append(",");
                    }
                    stringBuilder.append(((int)((TruckLengthOptValue) t).getValue()));
                }
            }
        }
        data.groupId = TRUCK_LENGTH_GROUPID;
        data.groupStringList = String.valueOf(stringBuilder);
        updateDynamicInfo(TRUCK_LENGTH_GROUPID, data);
    }

    @Override
    public void setCargoTypes(String cargoTypes) {
        setItemSelectData(cargoTypes,CARGO_TYPE_GROUPID);
    }

    /**
     * Splits on commas and drops empty pieces before re-joining, e.g. ",2,,5" becomes "2,5". Empty
     * or null input yields "", which is still sent to the matching widget.
     */
    private void setItemSelectData(String mData,String groupId){
        ShortFilterResultInfo data = new ShortFilterResultInfo();
        StringBuilder mLoadingTimeBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(mData)) {
            String[] mDataArray = mData.split(",");
            for (String item : mDataArray) {
                if(!TextUtils.isEmpty(item)) {
                    if (!TextUtils.isEmpty(mLoadingTimeBuilder)) {
                        mLoadingTimeBuilder.append(",");
                    }
                    mLoadingTimeBuilder.append(item);
                }
            }
        }
        data.groupId = groupId;
        data.groupStringList = String.valueOf(mLoadingTimeBuilder);
        updateDynamicInfo(groupId, data);
    }

    @Override
    public List<Integer> getTruckType() {
        return getItemSelect(CAR_TYPE_GROUPID);
    }

    /**
     * Splits the group's stored string on commas and parses each piece with -1 given as the
     * fallback value, e.g. "3,5" becomes [3, 5]. An empty result gives an empty list.
     */
    public List<Integer> getItemSelect(String groupId){
        String itemResult = getItemResult(groupId);
        List<Integer> datas = new ArrayList<>();
        if(!TextUtils.isEmpty(itemResult)){
            String[] array = itemResult.split(",");
            for(String s:array){
                datas.add(Numbers.parseIntegerSafely(s,-1));
            }
        }
        return datas;
    }
}
