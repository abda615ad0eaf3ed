/*
 * Shows a popup picker where the user chooses one region and, optionally, a suggested street
 * address inside it, either as the start or the end of a less-than-truckload route.
 * createContentView inflates the layout and wires five input sources: the region grid, the history
 * chips, the text box, the suggestion list and the clear/confirm buttons. Every pick goes through
 * onPlacePicked, which builds a candidate LtlAddressAssociateData, and refresh then copies it into
 * the title, the input, the grid and the history highlight. Confirm compares the grid selection
 * plus mLastClickedData with the committed mCurrentSelectedData, stores a JSON copy and notifies
 * the DataChangeListener. Typing and focus run handleSearch network lookups, and mSearchSeq
 * discards responses that arrive late.
 */
package com.lorvonix.biz.cargomatch.ui.filter.picker;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mb.lib.network.core.BizSafeCallback;
import com.mb.lib.network.response.BizObjResponse;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.citychooser.NewStyleGridPlacePicker;
import com.lorvonix.biz.cargo.impl.common.citychooser.OnPickListener;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.lorvonix.biz.cargomatch.model.ltl.addressassociation.AddressAssociationData;
import com.lorvonix.biz.cargomatch.model.ltl.addressassociation.AddressAssociationRequest;
import com.lorvonix.biz.cargomatch.restapi.CMApi;
import com.lorvonix.biz.cargomatch.ui.filter.adapter.AddressAssociationListAdapter;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IPickerHelperView;
import com.mb.cargomatch.common.ui.filter.data.FilterDataHelper;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.PlacePickResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.selector.LtlAddressAssociateData;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.place.history.PlaceHistoryContainer;
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.BasePickerHelper;
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.ListenedDrawLinearLayout;
import com.lorvonix.biz.cargomatch.ui.widgets.CancelAndConfirmBtn;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks on the outer area itself, and serves the filter bar through IPickerHelperView to
 * get, set and observe the committed selection.
 */
public class LtlAddressAssociationPickerHelper extends BasePickerHelper implements View.OnClickListener, IPickerHelperView<LtlAddressAssociateData> {

    private TextView mTitleTv;

    private ImageView mCloseIv;

    private PlaceHistoryContainer mHistoryContainerPhc;

    private NewStyleGridPlacePicker mPlacePickerGpp;

    private RecyclerView mAddressListRv;

    private EditText mInputEt;

    private CancelAndConfirmBtn mBtnCacb;

    private AddressAssociationListAdapter mAddressListAdapter;

    private DataChangeListener mDataChangedListener;

    /**
     * Committed selection; it is only replaced inside saveCurrentData with a JSON round-trip copy,
     * and getSelectedData hands out yet another copy.
     */
    private LtlAddressAssociateData mCurrentSelectedData;

    private View mContainerLl;

    private View mAddressListContainerFl;

    private ImageView mEmptyAddressIv;

    /**
     * Address last tapped in the suggestion list, or taken from saved data; it is read on confirm
     * and in handleSearch, and cleared when the region changes to a different place code.
     */
    private AddressAssociationData mLastClickedData;

    private boolean isScaled = false;

    private String mPageName;

    /**
     * Selects start or end texts, tracking event names, the history key suffix and the default
     * region.
     */
    private boolean isStart;

    /**
     * Request counter: each search takes the next value, and only the response whose captured
     * value still equals it is rendered. If searches 5 and 6 are both in flight, only the response
     * to 6 updates the list.
     */
    private int mSearchSeq;

    /**
     * Event types sent through DataChangeListener.OnDataChanged.
     */
    public static final int TYPE_CONFIRMED = 1;
    public static final int TYPE_SHOWN = 2;
    public static final int TYPE_DISMISS = 3;

    public LtlAddressAssociationPickerHelper(Context context, String pageName, boolean isStart) {
        super(context);
        this.mPageName = pageName;
        this.isStart = isStart;
        // onClear runs before any view exists, so mAddressListAdapter is still null here; onClear
        // checks for that. It needs isStart, which is assigned just above.
        this.mCurrentSelectedData = onClear();
    }

    @Override
    protected ListenedDrawLinearLayout createContentView() {
        // The scaled display mode picks a separate layout and, below, smaller text sizes.
        isScaled = ScaleDisplayUtils.isScaled();

        View view = LayoutInflater.from(mContext).inflate(isScaled ? R.layout.view_picker_city_select_address_association_scaled :
                R.layout.view_picker_city_select_address_association, null);
        ((TextView) view.findViewById(R.id.tv_title_hint)).setText(isStart ? FilterDataHelper.INSTANCE.getExtraInfo().getLtlShareGoodsList().loadConfigSubTitleStart : FilterDataHelper.INSTANCE.getExtraInfo().getLtlShareGoodsList().loadConfigSubTitleEnd);
        // Tapping the area outside the panel reaches onClick, which closes the picker.
        view.findViewById(R.id.view_outer).setOnClickListener(this);

        mTitleTv = view.findViewById(R.id.tv_start_city);
        if (ScaleDisplayUtils.isScaled()){
            mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            ((TextView)view.findViewById(R.id.tv_title_hint)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
        }
        mAddressListRv = view.findViewById(R.id.rv_address_list);
        mPlacePickerGpp = view.findViewById(R.id.gpp_place_picker);
        mInputEt = view.findViewById(R.id.et_input);
        mInputEt.setHint(isStart ? FilterDataHelper.INSTANCE.getExtraInfo().getLtlShareGoodsList().loadConfigBackgroundStart : FilterDataHelper.INSTANCE.getExtraInfo().getLtlShareGoodsList().loadConfigBackgroundEnd);
        mCloseIv = view.findViewById(R.id.iv_close);
        mHistoryContainerPhc = view.findViewById(R.id.phc_history_container);
        mBtnCacb = view.findViewById(R.id.cacb_btn);
        mContainerLl = view.findViewById(R.id.ll_container);
        mAddressListContainerFl = view.findViewById(R.id.fl_address_list_container);
        mEmptyAddressIv = view.findViewById(R.id.iv_empty_address);

        // Must follow all the findViewById calls, because each init step uses these fields.
        initEvent();

        // The cast needs the root of both layouts to be a ListenedDrawLinearLayout.
        return (ListenedDrawLinearLayout) view;
    }

    private void initEvent() {
        initPlacePicker();
        initAddressList();
        initInputArea();
        initHistory();
        initBottomBtn();
    }

    private void initHistory() {
        // History is kept separately per page and direction, e.g. page "list" gives the key
        // "list_start" or "list_end".
        mHistoryContainerPhc.init(mPageName + (isStart ? "_start" : "_end"));
        mHistoryContainerPhc.setItemClickListener(new PlaceHistoryContainer.OnItemClickListener() {
            @Override
            public void onItemClicked(Place data) {
                CMModuleHelper.getTracker().tap(mPageName, isStart ? "historical_area_departure" : "historical_area_arrival").track();
                // TYPE_CONFIRMED equals 1, which onPlacePicked handles the same way as a grid card
                // pick.
                onPlacePicked(TYPE_CONFIRMED, data);
            }
        });
    }

    private void initBottomBtn() {
        mBtnCacb.setCancelTxt("清空");
        mBtnCacb.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CMModuleHelper.getTracker().tap(mPageName, isStart ? "empty_departure" : "empty_arrival").track();
                // Type -1 resets the view to the default region without committing; only confirm
                // commits.
                onPlacePicked(-1, null);
            }
        });

        mBtnCacb.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CMModuleHelper.getTracker().tap(mPageName, isStart ? "determine_departure" : "determine_arrival").track();
                hideView();

                // The result is built from the grid's current selection plus the last tapped
                // address; coordinates are filled only when an address is chosen.
                LtlAddressAssociateData selectedData = new LtlAddressAssociateData();
                selectedData.mSelectedAddress = mLastClickedData;

                PlacePickResult data = new PlacePickResult();
                data.places = mPlacePickerGpp.getSelectedPlaces();
                data.longitude = selectedData.mSelectedAddress == null ? null : selectedData.mSelectedAddress.lon;
                data.latitude = selectedData.mSelectedAddress == null ? null : selectedData.mSelectedAddress.lat;
                selectedData.mSelectedPlace = data;

                // If nothing changed, it returns with no toast, no save and no history update.
                if (LtlAddressAssociateData.checkSame(mCurrentSelectedData, selectedData)) {
                    return;
                }

                // Without a listener the new data is not saved either.
                if (mDataChangedListener == null){
                    return;
                }

                // The configured toast text is passed only when an address was chosen; otherwise
                // null is passed.
                ToastUtil.showToast(mContext, selectedData.mSelectedAddress == null ? null : FilterDataHelper.INSTANCE.getExtraInfo().getLtlShareGoodsList().loadConfigSubmitToast);
                // isShowing is false because the view already shows this data, so no refresh is
                // needed.
                saveCurrentData(selectedData, false);
                mDataChangedListener.OnDataChanged(TYPE_CONFIRMED, null);

                // 更新地区历史
                mHistoryContainerPhc.loadList(formatHistoryList());
            }
        });
    }

    private void initAddressList() {
        mAddressListAdapter = new AddressAssociationListAdapter(mContext);
        mAddressListRv.setLayoutManager(new LinearLayoutManager(mContext));
        mAddressListRv.setAdapter(mAddressListAdapter);
        mAddressListAdapter.setItemClickListener(new AddressAssociationListAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(int position, AddressAssociationData data) {
                // hideSoftInput already clears focus; the onFocusChange callback then hides the
                // close icon.
                hideSoftInput();
                mInputEt.clearFocus();

                // Set before onPlacePicked, because onInput reads mLastClickedData to build the
                // result.
                mLastClickedData = data;
                CMModuleHelper.getTracker().tap(mPageName, data.orderRecommendFlag ? "recommendedAddressOrder" : "recommendedAddressInput").track();
                // Type 0 makes onInput derive the region from the tapped address itself.
                onPlacePicked(0, null);
            }
        });
    }

    private void initInputArea() {
        mCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();

                // 清空当前地址
                mLastClickedData = null;
                // Setting empty text fires onTextChanged; the field is unfocused at this point, so
                // the sequence is bumped and the suggestion list is hidden.
                mInputEt.setText(null);
            }
        });

        mInputEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The close icon stays visible while the field has focus or holds text.
                mCloseIv.setVisibility(hasFocus || !TextUtils.isEmpty(mInputEt.getText().toString()) ? View.VISIBLE : View.GONE);

                if (hasFocus) {
                    // Gaining focus runs a search right away, so suggestions for the current text
                    // appear without typing.
                    handleSearch();
                    CMModuleHelper.getTracker().tap(mPageName, isStart ? "detailed_address_departure" : "detailed_address_arrival").track();
                }
            }
        });

        mInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 字符数变更时，将光标移动到尾部
                mInputEt.setSelection(TextUtils.isEmpty(s) ? 0 : mInputEt.getText().toString().length());

                // Empty text in an unfocused field invalidates pending responses and hides the
                // list; any other case searches, including empty text while focused.
                if (TextUtils.isEmpty(s) && !mInputEt.isFocused()) {
                    mSearchSeq++;
                    mAddressListContainerFl.setVisibility(View.GONE);
                } else {
                    // 发起联想查询
                    handleSearch();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void handleSearch() {
        // The sequence number is captured before the request so the callback can tell whether it
        // is still the latest.
        final int seq = ++mSearchSeq;
        String searchTxt = mInputEt.getText().toString();
        LtlAddressAssociateData currentSelectedData = getSelectedData();
        // Searches only when a region is selected and the text differs from the poi name of both
        // the committed address and the last tapped one. Text that refresh wrote after an address
        // was picked therefore triggers no new lookup. Otherwise the list is hidden.
        if (!CollectionUtil.isEmpty(mPlacePickerGpp.getSelectedPlaces())
                && (currentSelectedData == null
                || currentSelectedData.mSelectedAddress == null
                || !searchTxt.equals(currentSelectedData.mSelectedAddress.poiName))
                && (mLastClickedData == null
                || !searchTxt.equals(mLastClickedData.poiName))) {
            // Only the first selected region's code is sent with the query.
            int code = mPlacePickerGpp.getSelectedPlaces().get(0).getCode();
            CMModuleHelper.getNetwork().getService(CMApi.class).getAssociationAddressList(new AddressAssociationRequest(searchTxt, code))
                    .enqueue(new BizSafeCallback<BizObjResponse<List<AddressAssociationData>>>(mContext) {
                        @Override
                        public void onBizSuccess(BizObjResponse<List<AddressAssociationData>> response) {
                            // Stale or null responses are dropped without touching the UI.
                            if (response == null || seq != mSearchSeq){
                                return;
                            }

                            // The list is copied so clearing distinctId below works on this list,
                            // not on the response's own list.
                            List<AddressAssociationData> list = CollectionUtil.isEmpty(response.getData()) ? new ArrayList<>() : new ArrayList<>(response.getData());
                            // 选中地区不是区县级时，不保留区县id
                            if ((PlaceManager.getInstance(mContext).getPlace(code).getDepth() != 3) && CollectionUtil.isNotEmpty(list)) {
                                for (AddressAssociationData data : list) {
                                    data.distinctId = null;
                                }
                            }

                            ViewGroup.LayoutParams layoutParams = mAddressListContainerFl.getLayoutParams();
                            // The list container takes the measured height of the whole content
                            // container, so it covers the grid below the input.
                            layoutParams.height = mContainerLl.getMeasuredHeight();
                            mAddressListContainerFl.setLayoutParams(layoutParams);
                            // The container is hidden only when there are no results and the text
                            // is empty; with text but no results, the empty image is shown
                            // instead.
                            mAddressListContainerFl.setVisibility(CollectionUtil.isEmpty(list) && TextUtils.isEmpty(searchTxt) ? View.GONE : View.VISIBLE);
                            mEmptyAddressIv.setVisibility(CollectionUtil.isEmpty(list) ? View.VISIBLE : View.GONE);
                            mAddressListAdapter.loadData(list);
                        }
                    });
        } else {
            mAddressListContainerFl.setVisibility(View.GONE);
        }
    }

    private void initPlacePicker() {
        mPlacePickerGpp.initData();
        mPlacePickerGpp.setColumn(4);
        mPlacePickerGpp.setIgnoreInvalidPlace(true);
        // The end picker allows selecting the whole nation, and the start picker does not.
        mPlacePickerGpp.setRequiredStyle(isStart ? 6 : 14);
        mPlacePickerGpp.setIsSelectAllNation(!isStart);
        mPlacePickerGpp.setAutoSelect(true);
        mPlacePickerGpp.setOnPickListener(new OnPickListener() {
            @Override
            public void onPick(Place place) {
                CMModuleHelper.getTracker().tap(mPageName, isStart ? "administrative_division_departure" : "administrative_division_arrival").track();

                // Type 2 is handled as a card click; the picked place replaces the region, and a
                // mismatching address is dropped.
                onPlacePicked(2, place);
            }

            @Override
            public void onDataChange(Place place, List<Place> selections) {

            }
        });
    }

    @Override
    protected void onShow() {
        // Re-saves the committed data with isShowing true, so refresh restores the view and
        // discards picks made before the last dismiss without confirming.
        saveCurrentData(mCurrentSelectedData, true);

        if (mDataChangedListener != null) {
            mDataChangedListener.OnDataChanged(TYPE_SHOWN, null);
        }
    }

    @Override
    protected void onDismiss() {
        // Closes the keyboard before telling the listener the panel is gone.
        hideSoftInput();

        if (mDataChangedListener != null) {
            mDataChangedListener.OnDataChanged(TYPE_DISMISS, null);
        }
    }

    @Override
    public LtlAddressAssociateData getSelectedData() {
        // The JSON round trip returns a deep copy, so callers cannot change the committed state.
        return JsonUtil.fromJson(JsonUtil.toJson(mCurrentSelectedData), LtlAddressAssociateData.class);
    }

    @Override
    public void setSelectedData(LtlAddressAssociateData selectedData) {
        // Data with no region list falls back to the default from onClear.
        if (selectedData == null || selectedData.mSelectedPlace == null || CollectionUtil.isEmpty(selectedData.mSelectedPlace.places)) {
            // 无选中地区数据
            saveCurrentData(onClear(), false);
            return;
        }

        // Works on a copy so the caller's object stays untouched; distances are dropped.
        LtlAddressAssociateData data = JsonUtil.fromJson(JsonUtil.toJson(selectedData), LtlAddressAssociateData.class);
        data.mSelectedPlace.distances = null;

        // The address is kept only when its own place code equals the first region's code.
        if (data.mSelectedAddress != null
                && data.mSelectedPlace.getPlaces().get(0).getCode() != data.mSelectedAddress.getPlaceByAddressData().getCode()) {
            // 地址选择情况 冲突，不保留
            data.mSelectedAddress = null;
        }
        // Only the first region is kept; the check above guarantees that at least one exists.
        data.mSelectedPlace.places = data.mSelectedPlace.places.subList(0, 1);
        saveCurrentData(data, false);
    }

    @Override
    public void setDataChangedListener(DataChangeListener dataChangedListener) {
        this.mDataChangedListener = dataChangedListener;
    }

    private LtlAddressAssociateData formatCurrentShownData(Place place) {
        AddressAssociationData portrait = mLastClickedData;
        LtlAddressAssociateData data = new LtlAddressAssociateData();
        // The remembered address is attached only if it belongs to the same place code as the
        // picked region.
        data.mSelectedAddress = portrait == null || portrait.getPlaceByAddressData().getCode() != place.getCode() ? null : portrait;
        PlacePickResult placePickResult = new PlacePickResult();
        placePickResult.places = new ArrayList<>();
        placePickResult.places.add(place);
        data.mSelectedPlace = placePickResult;
        return data;
    }

    /**
     * 地区发生变化（只包括支持的变化）
     *
     * @param type -1 清空，0 选中联想地址，1 点击历史地区，2 选择行政区划
     */
    private void onPlacePicked(int type, Place place) {
        // An unhandled type leaves the data null, and refresh then only hides the keyboard.
        LtlAddressAssociateData generateData = null;
        switch (type) {
            case 1:
            case 2:
                generateData = onCardClicked(place);
                break;
            case 0:
                generateData = onInput();
                break;
            case -1:
                generateData = onClear();
                break;
        }

        refresh(generateData);
    }

    private LtlAddressAssociateData onCardClicked(Place data) {
        LtlAddressAssociateData generatedData = formatCurrentShownData(data);
        // A null address means the new region disagrees with the remembered address, so that
        // address is forgotten too.
        if (generatedData.mSelectedAddress == null) {
            // 传的地址和选中的地区结果不对，说明选了地区，之前输入的地址失效了
            mLastClickedData = null;
        }
        return generatedData;
    }

    private LtlAddressAssociateData onClear() {
        mLastClickedData = null;

        LtlAddressAssociateData generatedData = new LtlAddressAssociateData();
        int placeId;
        // A positive saved city id wins; otherwise the fixed default code is used.
        if (SubscribeCookies.getLastCityId() > 0) {
            placeId = SubscribeCookies.getLastCityId();
        } else {
            placeId = 310100;
        }

        generatedData.mSelectedAddress = null;
        generatedData.mSelectedPlace = new PlacePickResult();
        generatedData.mSelectedPlace.places = new ArrayList<>();
        // The start picker uses placeId, and the end picker uses place code 0.
        generatedData.mSelectedPlace.places.add(PlaceManager.getInstance(mContext).getPlace(isStart ? placeId : 0));  // 默认：上海市，默认全国

        // The adapter is null when this runs from the constructor.
        if (mAddressListAdapter != null) {
            mAddressListAdapter.clear();
        }

        return generatedData;
    }

    private LtlAddressAssociateData onInput() {
        AddressAssociationData portrait = mLastClickedData;
        // The region follows the tapped address. If the grid's selection differs, a conflict toast
        // is shown, but the address-based data is still returned.
        LtlAddressAssociateData generatedData = formatCurrentShownData(portrait.getPlaceByAddressData());
        if (generatedData.mSelectedPlace.getPlaces().get(0).getCode() != mPlacePickerGpp.getSelectedPlaces().get(0).getCode()) {
            // 传的地址和选中的地区结果不对
            ToastUtil.showToast(mContext, FilterDataHelper.INSTANCE.getExtraInfo().getLtlShareGoodsList().loadConfigAddressConflictToast);
        }
        return generatedData;
    }

    private void refresh(LtlAddressAssociateData data) {
        hideSoftInput();

        if (data == null) {
            return;
        }

        String titlePrefix = isStart ? FilterDataHelper.INSTANCE.getExtraInfo().getLtlShareGoodsList().loadConfigTitleStart : FilterDataHelper.INSTANCE.getExtraInfo().getLtlShareGoodsList().loadConfigTitleEnd;

        // The title is the configured prefix plus the region text, e.g. "prefix: " followed by
        // toStartString().
        mTitleTv.setText(titlePrefix + ": " + data.mSelectedPlace.toStartString());
        mInputEt.setText(data.mSelectedAddress == null ? null : data.mSelectedAddress.poiName);

        // Keeps the grid selection and the history highlight in sync with the first region.
        mPlacePickerGpp.pickPlace(data.mSelectedPlace.getPlaces().get(0));
        mHistoryContainerPhc.pick(data.mSelectedPlace.getPlaces().get(0));
    }

    // 保留目前数据
    private void saveCurrentData(LtlAddressAssociateData data, boolean isShowing) {
        // Stores a copy, while mLastClickedData takes the address from the object passed in.
        mCurrentSelectedData = JsonUtil.fromJson(JsonUtil.toJson(data), LtlAddressAssociateData.class);
        if (data != null) {
            mLastClickedData = data.mSelectedAddress;
        }

        // The view is only refreshed when the panel is being shown.
        if (isShowing && data != null) {
            refresh(mCurrentSelectedData);
        }
    }

    // 在已有的历史记录基础上，把当前选中的城市挪到first位置
    private List<Place> formatHistoryList() {
        List<Place> historyList = mHistoryContainerPhc.getCurrentList();

        if (mPlacePickerGpp == null || CollectionUtil.isEmpty(mPlacePickerGpp.getSelectedPlaces())) {
            return historyList;
        }

        Place selectedPlace = mPlacePickerGpp.getSelectedPlaces().get(0);
        int foundIndex = -1;
        // Finds an existing entry by place code, not by object identity.
        for (int i = 0; i < historyList.size(); i++) {
            if (historyList.get(i).getCode() == selectedPlace.getCode()) {
                foundIndex = i; // 已存在，挪到头部
                break;
            }
        }

        if (foundIndex > -1) {
            // 重复
            historyList.remove(foundIndex);
        }
        // Example: history [A,B,C,D] with C selected becomes [C,A,B,D]; with new E selected it
        // becomes [E,A,B,C,D] and is cut to [E,A,B,C].
        historyList.add(0, selectedPlace);

        if (historyList.size() > 4) {
            return historyList.subList(0, 4);
        } else {
            return historyList;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the outer area's id is handled; other clicks on this listener are ignored.
        if (v.getId() == R.id.view_outer) {
            // 外部（除当前picker外均处理）点击
            hideSoftInput();
            hideView();
        }
    }

    private void hideSoftInput() {
        // Clearing focus runs the focus listener; the close icon is then hidden explicitly, and
        // the keyboard is closed using the close icon's window.
        mInputEt.clearFocus();
        mCloseIv.setVisibility(View.GONE);
        UiTools.hideSoftInputWindow(mContext, mCloseIv);
    }
}
