/*
 * Shows subscription lines inside a container, reusing the parent's view types but binding from
 * its own list instead of the parent's items. setData stores the list in both the base adapter and
 * this class, then refreshes the whole view, and getItemCount and onBindViewHolder read only this
 * class's list. View types 91 and 104 get their own holders here, and on each bind the callback
 * from setCastCallBack is handed to the line holders.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargomatch.biz.subscribe.holder.SubscribeReturnRouteHolder;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.SubscribeLineHolder;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.SubscribeNewCargoRecommendHolder;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SubscribeLinesContainerAdapter extends SubscribeLineAndCargoAdapter {

    private SubscribeLineHolder.onClickBroadCastCallBack castCallBack;

    /**
     * Starts as an empty list, so getItemCount is 0 before setData, which replaces it with the
     * caller's list reference.
     */
    private List<ListElement> data;

    public SubscribeLinesContainerAdapter(String pageName, String tabName) {
        super(pageName, tabName);
        AppMethodBeat.i(231756);
        data = new ArrayList<>();
        AppMethodBeat.o(231756);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AppMethodBeat.i(231757);
        // The type 91 holder takes the parent's Context as well as the parent. Every type other
        // than 91 and 104 goes to SubscribeLineAndCargoAdapter.
        if (viewType == 91) {
            SubscribeReturnRouteHolder subscribeLineHolder = new SubscribeReturnRouteHolder(parent.getContext(), parent);
            AppMethodBeat.o(231757);
            return subscribeLineHolder;
        } else if (viewType == 104) {
            //推荐新货源
            SubscribeNewCargoRecommendHolder subscribeNewCargoRecommendHolder = new SubscribeNewCargoRecommendHolder(parent);
            AppMethodBeat.o(231757);
            return subscribeNewCargoRecommendHolder;
        }
        RecyclerViewHolder holder = super.onCreateViewHolder(parent, viewType);
        AppMethodBeat.o(231757);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        AppMethodBeat.i(231758);
        // Does not call super, so none of the parent's per-type binding (reporter, image cache,
        // company data) runs here. Each holder gets its item from this class's list.
        holder.setData(data.get(position));
        // position == 0 marks only the first row, so index 0 gets true and index 1 gets false.
        // castCallBack is null if setCastCallBack was never called, and a new callback reaches a
        // holder only when that holder is next bound.
        if (holder instanceof SubscribeLineHolder) {
            ((SubscribeLineHolder) holder).setIsFirst(position == 0);
            ((SubscribeLineHolder) holder).setCastCallBack(castCallBack);
        } else if (holder instanceof SubscribeReturnRouteHolder) {
            ((SubscribeReturnRouteHolder) holder).setCastCallBack(castCallBack);
        } else if (holder instanceof SubscribeNewCargoRecommendHolder) {
            ((SubscribeNewCargoRecommendHolder) holder).setIsFirst(position == 0);
            ((SubscribeNewCargoRecommendHolder) holder).setCastCallBack(castCallBack);
        }
        AppMethodBeat.o(231758);
    }

    @Override
    public int getItemCount() {
        AppMethodBeat.i(231759);
        // The null check covers setData(null), which then gives a count of 0 instead of a crash.
        int size = data == null ? 0 : data.size();
        AppMethodBeat.o(231759);
        return size;
    }

    @Override
    public void setData(List dataList) {
        AppMethodBeat.i(231760);
        super.setData(dataList);
        this.data = dataList;
        // The refresh comes after this.data is assigned, so the recount and rebind read the new
        // list.
        notifyDataSetChanged();
        AppMethodBeat.o(231760);
    }

    public void setCastCallBack(SubscribeLineHolder.onClickBroadCastCallBack callBack) {
        castCallBack = callBack;
    }
}
