/*
 * Shows a card that either offers a matched order to filter by or, when there is none, a prompt to
 * report free capacity, and drives an IFilterView from it. bindAndRefresh stores the filter view,
 * hides the card and requests order data, and its callback fills the texts and keeps the first
 * order as mCurrentData. Tapping submit either asks the filter view to open picker 3, or applies
 * the filters built by buildFilterData from that order and sends a refresh event. init supplies
 * the page name used in every tracking call.
 */
package com.lorvonix.biz_cargomatch.biz.specialist.ltlgoods.orderhint;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mb.lib.network.core.BizSafeCallback;
import com.mb.lib.network.response.BizObjResponse;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.model.ltl.addressassociation.AddressAssociationData;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterView;
import com.lorvonix.biz.cargomatch.ui.filter.contract.event.FilterViewEvent;
import com.lorvonix.biz.cargomatch.ui.filter.data.FilterSelectedData;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoVolumeResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoWeightResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.PlacePickResult;
import com.lorvonix.biz_cargomatch.R;
import com.lorvonix.biz_cargomatch.restapi.CMApi;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.util.DensityUtil;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LtlOrderAssociateView extends LinearLayout implements View.OnClickListener {
    /**
     * Soft, so the card does not keep the filter view alive; it is null until bindAndRefresh runs.
     */
    private SoftReference<IFilterView> mFilterView;
    private View mDividerView;
    private TextView mTitleTv;
    /**
     * First order of the latest response, or null before any response or when the list was empty;
     * it decides what submit does.
     */
    private LtlOrderAssociateData mCurrentData;
    private TextView mSubTitleTv;
    private TextView mSubmitTv;
    private View mPointGreenView;
    private View mPointOrangeView;
    private View m3PointIv;
    private String mPageName;

    public LtlOrderAssociateView(Context context) {
        this(context, null);
    }

    public LtlOrderAssociateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LtlOrderAssociateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates through a scale-keeping plugin context from ScaleDisplayUtils, then caches the
        // children the callback updates.
        LayoutInflater.from(ScaleDisplayUtils.createKeepScaledPluginContext(context, "com.solnorix.phantom.plugin.ymm.cargo")).inflate(R.layout.view_ltl_order_associate, this);
        findViewById(R.id.iv_close).setOnClickListener(this);
        mSubmitTv = findViewById(R.id.tv_submit);
        mSubmitTv.setOnClickListener(this);
        mDividerView = findViewById(R.id.view_divider);
        mTitleTv = findViewById(R.id.tv_title);
        mSubTitleTv = findViewById(R.id.tv_sub_title);
        mPointGreenView = findViewById(R.id.view_point_green);
        mPointOrangeView = findViewById(R.id.view_point_orange);
        m3PointIv = findViewById(R.id.iv_3_point);
    }

    public void init(String pageName) {
        // Must be called before clicks, otherwise tracking gets a null page name.
        mPageName = pageName;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            setVisibility(GONE);
            CMModuleHelper.getTracker().tap(mPageName, "orderRecommendationClose").track();

        } else if (v.getId() == R.id.tv_submit) {
            // mFilterView is set only in bindAndRefresh, so submit requires that call first, and a
            // collected reference makes the tap do nothing.
            if (mFilterView.get() == null) {
                return;
            }
            if (mCurrentData == null) {
                CMModuleHelper.getTracker().tap(mPageName, "homepage_short_position").track();
                // With no order, event type 2 with pickerPosition 3 is sent instead of applying
                // filters.
                FilterViewEvent filterViewEvent = new FilterViewEvent(2);
                filterViewEvent.pickerPosition = 3;
                mFilterView.get().sendEvents(filterViewEvent);
            } else {
                CMModuleHelper.getTracker().tap(mPageName, "orderRecommendation").track();
                // The toast shows the whole route label, for example "已按A → B订单匹配".
                ToastUtil.showToast(getContext(), "已按" + mCurrentData.loadAndUnloadAddress + "订单匹配");
                mFilterView.get().setSelectedData(buildFilterData());
                mFilterView.get().sendEvents(new FilterViewEvent(1));
            }
        }
    }

    public void bindAndRefresh(IFilterView filterView) {
        mFilterView = new SoftReference<>(filterView);
        // The card stays hidden until a response arrives, and a null response keeps it hidden.
        setVisibility(GONE);
        ((CMApi) CMModuleHelper.getNetwork().getService(CMApi.class)).getLtlOrderAssociateData(new Object()).enqueue(new BizSafeCallback<BizObjResponse<List<LtlOrderAssociateData>>>(getContext()) {
            @Override
            public void onBizSuccess(BizObjResponse<List<LtlOrderAssociateData>> response) {
                if (response == null) {
                    return;
                }
                setVisibility(VISIBLE);
                // An empty list switches to the capacity-report state: the button and both titles
                // show report text, the markers are hidden, and mCurrentData is cleared so submit
                // opens the picker.
                if (CollectionUtil.isEmpty(response.getData())) {
                    mSubmitTv.setText("上报空仓");
                    mTitleTv.setText("上报空仓");
                    mSubTitleTv.setText("开启智能找货");
                    refreshPointStatus(false);
                    mCurrentData = null;
                    return;
                }

                mSubmitTv.setText("开始拼单");
                // Only the first order is used, and it stays stored even if the label check below
                // hides the card.
                mCurrentData = response.getData().get(0);

                // Splits the label on the arrow into load and unload parts; for example, "A → B"
                // gives "A" and "B" after trimming, and a label without the arrow hides the card.
                String[] address = mCurrentData.loadAndUnloadAddress.split("→");
                if (address.length < 2) {
                    setVisibility(GONE);
                    return;
                }
                refreshPointStatus(true);
                mTitleTv.setText(address[0].trim());
                mSubTitleTv.setText(address[1].trim());
                // The empty branch never clears this top padding, so it stays if a later refresh
                // returns no order.
                mDividerView.setPadding(0, DensityUtil.dip2px(LtlOrderAssociateView.this.getContext(), 10), 0, 0);
            }
        });
    }

    /**
     * Shows the two location dots, the three-dot marker and a 10 dp title indent together in the
     * order state, and removes them all, with no indent, in the report state.
     */
    private void refreshPointStatus(boolean visible) {
        mPointGreenView.setVisibility(visible ? VISIBLE : GONE);
        mPointOrangeView.setVisibility(visible ? VISIBLE : GONE);
        m3PointIv.setVisibility(visible ? VISIBLE : GONE);
        mTitleTv.setPadding(visible ? DensityUtil.dip2px(getContext(), 10) : 0, 0, 0, 0);
        mSubTitleTv.setPadding(visible ? DensityUtil.dip2px(getContext(), 10) : 0, 0, 0, 0);
    }

    /**
     * 根据当前订单构建筛选条件，无订单时返回 null
     */
    public FilterSelectedData buildFilterData() {
        if (mCurrentData == null) {
            return null;
        }

        FilterSelectedData filterSelectedData = new FilterSelectedData();
        // 出发地 市
        filterSelectedData.startCityResult = new PlacePickResult();
        filterSelectedData.startCityResult.places = new ArrayList<>();
        // District codes must be numeric strings, because Integer.valueOf throws
        // NumberFormatException for a null or non-numeric code.
        filterSelectedData.startCityResult.places.add(PlaceManager.getInstance(getContext()).getPlace(Integer.valueOf(mCurrentData.loadDistinctCode)));

        // loadLat is a Double and may be null; a null value stays null.
        filterSelectedData.startCityResult.latitude = mCurrentData.loadLat == null ? null : String.valueOf(mCurrentData.loadLat);
        filterSelectedData.startCityResult.longitude = mCurrentData.loadLon == null ? null : String.valueOf(mCurrentData.loadLon);
        // 出发地地址信息
        if (!TextUtils.isEmpty(mCurrentData.loadDetailAddress)) {
            AddressAssociationData address = new AddressAssociationData();
            address.distinctId = mCurrentData.loadDistinctCode;
            address.detailAddress = mCurrentData.loadDetailAddress;
            address.lat = mCurrentData.loadLat == null ? null : String.valueOf(mCurrentData.loadLat);
            address.lon = mCurrentData.loadLon == null ? null : String.valueOf(mCurrentData.loadLon);
            // A null POI name stays null.
            address.poiName = mCurrentData.loadPoiName == null ? null : String.valueOf(mCurrentData.loadPoiName);
            filterSelectedData.startCityResult.extra = new HashMap<>();
            filterSelectedData.startCityResult.extra.put("address", JsonUtil.toJson(address));
        }

        // 目的地
        filterSelectedData.endCityResult = new PlacePickResult();
        filterSelectedData.endCityResult.places = new ArrayList<>();
        filterSelectedData.endCityResult.places.add(PlaceManager.getInstance(getContext()).getPlace(Integer.valueOf(mCurrentData.unloadDistinctCode)));

        // Unload coordinates are primitives and are always written, so a value of 0 becomes "0.0".
        filterSelectedData.endCityResult.latitude = String.valueOf(mCurrentData.unloadLat);
        filterSelectedData.endCityResult.longitude = String.valueOf(mCurrentData.unloadLon);
        // 目的地地址信息
        if (!TextUtils.isEmpty(mCurrentData.unloadDetailAddress)) {
            AddressAssociationData address = new AddressAssociationData();
            address.distinctId = mCurrentData.unloadDistinctCode;
            address.detailAddress = mCurrentData.unloadDetailAddress;
            address.lat = String.valueOf(mCurrentData.unloadLat);
            address.lon = String.valueOf(mCurrentData.unloadLon);
            // The POI name is copied as it is, unlike on the load side.
            address.poiName = mCurrentData.unloadPoiName;
            filterSelectedData.endCityResult.extra = new HashMap<>();
            filterSelectedData.endCityResult.extra.put("address", JsonUtil.toJson(address));
        }

        // 重量限制
        filterSelectedData.cargoWeightResult = new CargoWeightResult();
        // Weight and capacity are always set, and even 0 becomes the non-empty "0.0", so
        // checkAndSaveLastUsedTime counts these filters as in use.
        filterSelectedData.cargoWeightResult.remainTruckWeight = String.valueOf(mCurrentData.cargoWeight);
        // 体积限制
        filterSelectedData.cargoVolumeResult = new CargoVolumeResult();
        filterSelectedData.cargoVolumeResult.remainCargoVolume = String.valueOf(mCurrentData.cargoCapacity);
        return filterSelectedData;
    }
}
