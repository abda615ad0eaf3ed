package com.lorvonix.biz_cargomatch.biz.wander.fragment;

import android.os.Bundle;
import android.view.View;

import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsFragment;
import com.lorvonix.biz_cargomatch.biz.wander.adapter.WanderListAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewAdapter;

public class WanderGeneralFragment extends ViewGoodsFragment {
    public static String pageName = "";
    public static int mStartId;
    public static int mTruckType;
    public static double mTruckLength;
    public static int mKm;

    /**
     * The truck filters are also kept in the arguments, next to the page name and list tag, so
     * each instance keeps its own filters.
     */
    public static WanderGeneralFragment newInstance(String pageName, String listTag, int startId, int truckType,double truckLength,int straightKm) {
        Bundle args = new Bundle();
        mStartId = startId;
        mTruckType = truckType;
        mTruckLength = truckLength;
        mKm = straightKm;
        WanderGeneralFragment fragment = new WanderGeneralFragment();
        args.putString("GOODS_LIST_PAGE_NAME", pageName);
        args.putString("GOODS_LIST_TAB_NAME", listTag);
        args.putInt("WANDER_START_ID", startId);
        args.putInt("WANDER_TRUCK_TYPE", truckType);
        args.putDouble("WANDER_TRUCK_LENGTH", truckLength);
        args.putInt("WANDER_KM", straightKm);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pull-to-refresh is turned off. The refresh layout is only found after
        // super.onViewCreated.
        findRefreshLayout(view).setEnabled(false);
    }

    @Override
    protected RecyclerViewAdapter createAdapter() {
        // The filters are read from the arguments when the adapter is created. mStartId is set but
        // not passed here.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        WanderListAdapter adapter = new WanderListAdapter(args.getString("GOODS_LIST_PAGE_NAME", pageName), "",
                args.getInt("WANDER_TRUCK_TYPE", mTruckType), args.getDouble("WANDER_TRUCK_LENGTH", mTruckLength),
                args.getInt("WANDER_KM", mKm));
        adapter.setItemReporter(this);
        return adapter;
    }
}
