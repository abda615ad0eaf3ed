/*
 * Builds every row as a WanderGeneralHolder whatever the view type, and passes each one the truck
 * type, truck length and distance given to the adapter.
 */
package com.lorvonix.biz_cargomatch.biz.wander.adapter;

import android.view.ViewGroup;

import com.lorvonix.biz.cargomatch.common.list.CargoListAdapter;
import com.lorvonix.biz_cargomatch.biz.wander.widget.WanderGeneralHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;

public class WanderListAdapter extends CargoListAdapter {

    /**
     * These values are fixed at construction and shared by all holders this adapter creates.
     */
    private int mTruckType;
    private double mTruckLength;
    private int mKm;

    public WanderListAdapter(String pageName, String listName, int truckType, double truckLength, int km) {
        super(pageName, listName);
        mTruckType = truckType;
        mTruckLength = truckLength;
        mKm = km;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WanderGeneralHolder(parent, mTruckType, mTruckLength, mKm);
    }
}
