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
     * The truck filters go into static fields shared by every instance, so the last call sets what
     * all later adapters use. Only page name and list tag go into the arguments.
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
        // The static filters are read when the adapter is created. mStartId is set but not passed
        // here.
        WanderListAdapter adapter = new WanderListAdapter(pageName,"",mTruckType,mTruckLength,mKm);
        adapter.setItemReporter(this);
        return adapter;
    }
}
