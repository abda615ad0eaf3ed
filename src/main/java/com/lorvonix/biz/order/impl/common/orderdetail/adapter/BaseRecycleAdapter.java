/*
 * Keeps its own copy of the items and routes each card through two switches on one view-type
 * number. getItemViewType forwards to the subclass's getViewType, onCreateViewHolder builds a
 * holder that stores that number, and onBindViewHolder reads it back from the holder instead of
 * asking getViewType again. Subclasses supply getViewType plus one create and one bind method per
 * card.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.biz.order.impl.common.orderdetail.adapter.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of the order detail cards. Each item's view type (from getViewType) picks the create
 * and bind methods of its card: 1 order status, 2 goods, 3 transport, 4 money, 5 user,
 * 6 plain info, 7 receipt, 8 comment, 9 pictures, 10 other info, 11 top speed card. An unknown
 * type gets an empty holder.
 */
public abstract class BaseRecycleAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Owned by the adapter: setData copies into it, so later changes to the caller's list do not
     * show; getData hands out this same list, and edits made through it need a notify call to
     * reach the screen.
     */
    protected final List<T> mOrderDetailDataList = new ArrayList<>();

    /**
     * Replaces every item at once; a null list just empties the adapter, and the full refresh
     * redraws all cards.
     */
    public void setData(List<? extends T> data) {
        mOrderDetailDataList.clear();
        if (data != null) {
            mOrderDetailDataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mOrderDetailDataList;
    }

    /**
     * Bounds-checked lookup: a position below zero or at or past the size, such as 3 in a list of
     * 3, returns null instead of throwing.
     */
    public T getItem(int position) {
        return position >= 0 && position < mOrderDetailDataList.size() ? mOrderDetailDataList.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return mOrderDetailDataList.size();
    }

    /**
     * RecyclerView reuses holders only between positions whose getViewType results match.
     */
    @Override
    public int getItemViewType(int position) {
        return getViewType(position);
    }

    /**
     * A real card needs a value from 1 to 11; any other, such as 0, gets an empty holder that is
     * never bound.
     */
    public abstract int getViewType(int position);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return onCreateOrderStatusInfoViewHolder(parent, viewType);
            case 2:
                return onCreateGoodsInfoViewHolder(parent, viewType);
            case 3:
                return onCreateTransportInfoViewHolder(parent, viewType);
            case 4:
                return onCreateMoneyInfoViewHolder(parent, viewType);
            case 5:
                return onCreateUserInfoViewHolder(parent, viewType);
            case 6:
                return onCreateUniversalPlainInfoViewHolder(parent, viewType);
            case 7:
                return onCreateReceiptInfoViewHolder(parent, viewType);
            case 8:
                return onCreateCommentInfoViewHolder(parent, viewType);
            case 9:
                return onCreatePictureInfoViewHolder(parent, viewType);
            case 10:
                return onCreateOtherInfoViewHolder(parent, viewType);
            case 11:
                return onCreateSpeedCardInfoViewHolder(parent, viewType);
            default:
                // Unknown types get a bare View with no content; the holder still keeps the type,
                // so the bind switch skips it.
                return new BaseViewHolder(viewType, new View(parent.getContext()));
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Uses the type stored at creation; it agrees with getViewType(position) because
        // RecyclerView binds a position only to a holder of its type.
        switch (holder.getViewType()) {
            case 1:
                onBindOrderStatusInfoViewHolder(holder, position);
                break;
            case 2:
                onBindGoodsInfoViewHolder(holder, position);
                break;
            case 3:
                onBindTransportInfoViewHolder(holder, position);
                break;
            case 4:
                onBindMoneyInfoViewHolder(holder, position);
                break;
            case 5:
                onBindUserInfoViewHolder(holder, position);
                break;
            case 6:
                onBindUniversalPlainInfoViewHolder(holder, position);
                break;
            case 7:
                onBindReceiptInfoViewHolder(holder, position);
                break;
            case 8:
                onBindCommentInfoViewHolder(holder, position);
                break;
            case 9:
                onBindPictureInfoViewHolder(holder, position);
                break;
            case 10:
                onBindOtherInfoViewHolder(holder, position);
                break;
            case 11:
                onBindSpeedCardInfoViewHolder(holder, position);
                break;
            default:
                break;
        }
    }

    /**
     * Each create method must build its holder with the viewType it receives, since binding reads
     * that stored type; a goods holder made with 4 instead of 2 would be bound as money.
     */
    public abstract BaseViewHolder onCreateOrderStatusInfoViewHolder(ViewGroup parent, int viewType);

    public abstract BaseViewHolder onCreateGoodsInfoViewHolder(ViewGroup parent, int viewType);

    public abstract BaseViewHolder onCreateTransportInfoViewHolder(ViewGroup parent, int viewType);

    public abstract BaseViewHolder onCreateMoneyInfoViewHolder(ViewGroup parent, int viewType);

    public abstract BaseViewHolder onCreateUserInfoViewHolder(ViewGroup parent, int viewType);

    public abstract BaseViewHolder onCreateUniversalPlainInfoViewHolder(ViewGroup parent, int viewType);

    public abstract BaseViewHolder onCreateReceiptInfoViewHolder(ViewGroup parent, int viewType);

    public abstract BaseViewHolder onCreateCommentInfoViewHolder(ViewGroup parent, int viewType);

    public abstract BaseViewHolder onCreatePictureInfoViewHolder(ViewGroup parent, int viewType);

    public abstract BaseViewHolder onCreateOtherInfoViewHolder(ViewGroup parent, int viewType);

    public abstract BaseViewHolder onCreateSpeedCardInfoViewHolder(ViewGroup parent, int viewType);

    /**
     * Bind methods get the adapter position; getItem(position) gives the item, or null outside the
     * list.
     */
    public abstract void onBindOrderStatusInfoViewHolder(BaseViewHolder holder, int position);

    public abstract void onBindGoodsInfoViewHolder(BaseViewHolder holder, int position);

    public abstract void onBindTransportInfoViewHolder(BaseViewHolder holder, int position);

    public abstract void onBindMoneyInfoViewHolder(BaseViewHolder holder, int position);

    public abstract void onBindUserInfoViewHolder(BaseViewHolder holder, int position);

    public abstract void onBindUniversalPlainInfoViewHolder(BaseViewHolder holder, int position);

    public abstract void onBindReceiptInfoViewHolder(BaseViewHolder holder, int position);

    public abstract void onBindCommentInfoViewHolder(BaseViewHolder holder, int position);

    public abstract void onBindPictureInfoViewHolder(BaseViewHolder holder, int position);

    public abstract void onBindOtherInfoViewHolder(BaseViewHolder holder, int position);

    public abstract void onBindSpeedCardInfoViewHolder(BaseViewHolder holder, int position);
}
