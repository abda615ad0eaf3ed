/*
 * Builds and binds the rows of a subscription list on top of CargoListAdapter. onCreateViewHolder
 * maps a set of numeric view types to dedicated holders and hands every other type to the base
 * class. onBindViewHolder runs the base binding first, then gives the current item to the holder
 * types it recognises. Company data and the hosting Activity come in through setCompanyData and
 * setActivity, and they reach holders only at bind or create time. Attach and detach events go to
 * any holder that implements the nested OnAttachListener, and each overridden method wraps its
 * body in AppMethodBeat.i/o tracing calls with a per-method id.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargomatch.biz.subscribe.holder.SubscribeLineAddLineHolder;
import com.lorvonix.biz.cargomatch.biz.subscribe.holder.SubscribeRecommendLineHolder;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.AccurateEntranceChannelHolder;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.CompanyConsignmentHolder;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.PushHistoryEntranceHolder;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.RecommendCardsBroadCastHolder;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.RecommendCargoNewBroadcastShortHolder;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.RecommendSubscribeLineHeaderHolder;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.RecommendSubscribeLineHolder;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.SubscribeHeaderHolder;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.SubscribeLineAddRecommendLineHolder;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.SubscribeLineBottomAddBtnHolder;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.SubscribeLineCarpoolHolder;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.SubscribeLineDriverRightHolder;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.SubscribeLineEmptyHolder;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.SubscribeLineHolder;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.SubscribeNewCargoHolder;
import com.lorvonix.biz.cargomatch.common.list.CargoListAdapter;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;

/**
 * Subscription-page adapter that adds its own view types on top of CargoListAdapter; any type not
 * listed in onCreateViewHolder is created by the base class.
 */
public class SubscribeLineAndCargoAdapter extends CargoListAdapter {
    /**
     * Used only when a view type 62 holder is created, where it is passed to
     * SubscribeLineDriverRightHolder. It stays null until setActivity runs, so a holder created
     * before that call receives null.
     */
    private Activity mActivity;
    /**
     * Company payload last given to setCompanyData; it is read only when a
     * CompanyConsignmentHolder is bound while isUpdate is true.
     */
    public JsonElement mConpanyData;
    /**
     * One-shot flag, set by setCompanyData(..., true) and cleared by the first
     * CompanyConsignmentHolder bind that delivers mConpanyData, so later binds of that row leave
     * its data as it was.
     */
    private boolean isUpdate;

    public SubscribeLineAndCargoAdapter(String pageName, String tabName) {
        super(pageName, tabName);
    }

    /**
     * Returns false for every position, so this adapter never reports a row as a header.
     */
    @Override
    public boolean isHeaderPosition(int position) {
        return false;
    }

    /**
     * Only stores the values and redraws nothing, so the caller must cause a rebind before the
     * CompanyConsignmentHolder receives the data. Passing isUpdate false stores the data but never
     * delivers it until a later call passes true.
     */
    public void setCompanyData(JsonElement data, boolean isUpdate) {
        mConpanyData = data;
        this.isUpdate = isUpdate;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every case calls AppMethodBeat.o with the same id before it returns, so each enter is
        // paired with an exit, and any new case must do the same.
        AppMethodBeat.i(231748);
        switch (viewType) {
            case 9:
                SubscribeLineEmptyHolder emptyHolder = new SubscribeLineEmptyHolder(parent);
                AppMethodBeat.o(231748);
                return emptyHolder;
            case 10:
                SubscribeHeaderHolder subscribeHeaderHolder = new SubscribeHeaderHolder(parent);
                AppMethodBeat.o(231748);
                return subscribeHeaderHolder;
            case 11:
                SubscribeLineBottomAddBtnHolder addBtnHolder = new SubscribeLineBottomAddBtnHolder(parent);
                AppMethodBeat.o(231748);
                return addBtnHolder;
            case 12:
                RecommendSubscribeLineHeaderHolder recommendHeadHolder = new RecommendSubscribeLineHeaderHolder(parent);
                AppMethodBeat.o(231748);
                return recommendHeadHolder;
            case 13:
                RecommendSubscribeLineHolder recommendHolder = new RecommendSubscribeLineHolder(parent);
                AppMethodBeat.o(231748);
                return recommendHolder;
            case 8:
                SubscribeLineHolder subscribeLineHolder = new SubscribeLineHolder(parent);
                AppMethodBeat.o(231748);
                return subscribeLineHolder;
            case 38:
                SubscribeLineAddLineHolder autoSubscribe = new SubscribeLineAddLineHolder(parent);
                AppMethodBeat.o(231748);
                return autoSubscribe;
            case 50:
                SubscribeLineAddRecommendLineHolder addRecommendLineHolder = new SubscribeLineAddRecommendLineHolder(parent);
                AppMethodBeat.o(231748);
                return addRecommendLineHolder;
            case 55:
                // 短文案推荐货源
                RecommendCargoNewBroadcastShortHolder newBroadcastShortHolder = new RecommendCargoNewBroadcastShortHolder(parent);
                AppMethodBeat.o(231748);
                return newBroadcastShortHolder;
            case 63:
                // 拼车按公里收费
                SubscribeLineCarpoolHolder carpoolHolder = new SubscribeLineCarpoolHolder(parent);
                AppMethodBeat.o(231748);
                return carpoolHolder;
            case 62:
                // Only this holder receives the Activity, and only the value held when it is
                // created; a later setActivity does not reach holders that already exist.
                SubscribeLineDriverRightHolder driverRightHolder = new SubscribeLineDriverRightHolder(parent, mActivity);
                AppMethodBeat.o(231748);
                return driverRightHolder;
            case 80:
                SubscribeNewCargoHolder subscribeNewCargoHolder = new SubscribeNewCargoHolder(parent);
                AppMethodBeat.o(231748);
                return subscribeNewCargoHolder;
            case 81:
                // 精准获客专区
                AccurateEntranceChannelHolder accurateEntranceChannelHolder = new AccurateEntranceChannelHolder(parent);
                AppMethodBeat.o(231748);
                return accurateEntranceChannelHolder;
            case 67:
                // 推荐货源
                RecommendCardsBroadCastHolder broadCastHolder = new RecommendCardsBroadCastHolder(parent);
                AppMethodBeat.o(231748);
                return broadCastHolder;
            case 84:
                SubscribeRecommendLineHolder subscribeRecommendLineHolder = new SubscribeRecommendLineHolder(parent);
                AppMethodBeat.o(231748);
                return subscribeRecommendLineHolder;
            case 30:
                PushHistoryEntranceHolder pushHistoryEntranceHolder = new PushHistoryEntranceHolder(parent);
                AppMethodBeat.o(231748);
                return pushHistoryEntranceHolder;
            case 106:
                CompanyConsignmentHolder companyConsignmentHolder = new CompanyConsignmentHolder(parent);
                AppMethodBeat.o(231748);
                return companyConsignmentHolder;
            // View types not listed here fall through to the base adapter's onCreateViewHolder.
            default:
                break;
        }
        RecyclerViewHolder holder = super.onCreateViewHolder(parent, viewType);
        AppMethodBeat.o(231748);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        AppMethodBeat.i(231749);
        // The base binding runs first, so the type-specific setup below runs after it for the same
        // holder.
        super.onBindViewHolder(holder, position);
        // This is an instanceof chain in which the first matching branch wins, so a holder class
        // that extends a type checked earlier is handled by the earlier branch.
        if (holder instanceof SubscribeLineEmptyHolder) {
            holder.setData(getItem(position));
        } else if (holder instanceof SubscribeHeaderHolder) {
            holder.setData(getItem(position));
        } else if (holder instanceof SubscribeLineBottomAddBtnHolder) {
            holder.setData(getItem(position));
        } else if (holder instanceof SubscribeLineHolder) {
            holder.setData(getItem(position));
        } else if (holder instanceof RecommendSubscribeLineHeaderHolder) {
            holder.setData(getItem(position));
        } else if (holder instanceof RecommendSubscribeLineHolder) {
            holder.setData(getItem(position));
        } else if (holder instanceof PushHistoryEntranceHolder) {
            holder.setData(getItem(position));
        } else if (holder instanceof RecommendCardsBroadCastHolder) {
            // The reporter and the page and tab names are set before setData, so they are already
            // in place when the holder handles its item. mReporter, pageName and tabName come from
            // the base class.
            RecommendCardsBroadCastHolder recommendCardsBroadCastHolder = (RecommendCardsBroadCastHolder) holder;
            recommendCardsBroadCastHolder.setItemReporter(mReporter);
            recommendCardsBroadCastHolder.bindPageNameAndTabName(pageName, tabName);
            holder.setData(getItem(position));
        } else if (holder instanceof SubscribeLineAddLineHolder) {
            holder.setData(getItem(position));
        } else if (holder instanceof SubscribeLineAddRecommendLineHolder) {
            holder.setData(getItem(position));
        } else if (holder instanceof RecommendCargoNewBroadcastShortHolder) {
            RecommendCargoNewBroadcastShortHolder newBroadcastShortHolder = (RecommendCargoNewBroadcastShortHolder) holder;
            // Same order as the branch above, plus the base class's shared mMap image cache, which
            // is set before the data.
            newBroadcastShortHolder.setImageCache(mMap);
            newBroadcastShortHolder.setItemReporter(mReporter);
            newBroadcastShortHolder.bindPageNameAndTabName(pageName, tabName);
            holder.setData(getItem(position));
        } else if (holder instanceof SubscribeLineCarpoolHolder) {
            holder.setData(getItem(position));
        } else if (holder instanceof SubscribeLineDriverRightHolder) {
            holder.setData(getItem(position));
        } else if (holder instanceof SubscribeNewCargoHolder) {
            holder.setData(getItem(position));
        } else if (holder instanceof CompanyConsignmentHolder) {
            // This holder never gets getItem(position) here, only mConpanyData, and only once for
            // each setCompanyData(..., true). For example, after setCompanyData(d, true) the next
            // bind delivers d and sets isUpdate to false, and a later rebind while scrolling
            // delivers nothing.
            if (isUpdate) {
                ((CompanyConsignmentHolder) holder).setCustomData(mConpanyData);
                isUpdate = false;
            }
        }
        AppMethodBeat.o(231749);
    }

    /**
     * To affect a view type 62 holder, this must be called before that holder is created.
     */
    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerViewHolder<ListElement> holder) {
        AppMethodBeat.i(231750);
        // Calls super first, then notifies only the holders that implement OnAttachListener; all
        // other holders are left alone.
        super.onViewAttachedToWindow(holder);
        if (holder instanceof OnAttachListener) {
            ((OnAttachListener) holder).onAttachedFromWindow();
        }
        AppMethodBeat.o(231750);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerViewHolder<ListElement> holder) {
        AppMethodBeat.i(231751);
        // Mirror of the attach hook for the detach event, again reaching only OnAttachListener
        // holders.
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof OnAttachListener) {
            ((OnAttachListener) holder).onDetachedFromWindow();
        }
        AppMethodBeat.o(231751);
    }

    /**
     * Opt-in hook for holders that need window attach and detach callbacks. The adapter finds it
     * with instanceof, so a holder only has to implement it to receive them.
     */
    public interface OnAttachListener {
        void onAttachedFromWindow();

        void onDetachedFromWindow();
    }

}
