/*
 * Base adapter that passes view-holder creation and binding to abstract hooks and attaches
 * optional click and long-click listeners to each holder as it is created. Subclasses supply
 * getViewHolder and bindData, and may override the view-type mapper. Item operations delegate to
 * RecyclerAdapter's insert, remove, appendData and loadData. Listeners must be set before holders
 * are created, because they are attached only in onCreateViewHolder.
 */
package com.lorvonix.biz.cargo.impl.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.lib.commonbusiness.ymmbase.ui.adapter.RecyclerAdapter;

import java.util.List;

public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerAdapter<T, VH> {

    protected final Context mContext;
    protected LayoutInflater mInflater;

    private OnItemClickListener mClickListener;
    private OnItemLongClickListener mLongClickListener;

    /**
     * init() runs from this constructor before the first data load, so a subclass override runs
     * before that subclass's own field initialisers and constructor body.
     */
    public BaseRecyclerAdapter(List<T> data, Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        init();
        this.loadData(data);
    }

    /**
     * Empty by default; subclasses override it for setup that must happen before the initial
     * loadData.
     */
    protected void init() {

    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, final int viewType) {
        final VH holder = getViewHolder(parent, viewType);
        // getViewHolder may return null; then no listeners are attached and null is returned
        // unchanged.
        if (holder != null) {
            if (mClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, so it reflects any moves since the
                        // holder was bound.
                        mClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                    }
                });
            }
            if (mLongClickListener != null) {
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        mLongClickListener.onItemLongClick(holder.itemView, holder.getLayoutPosition());
                        // Returning true consumes the long press, so no ordinary click follows it.
                        return true;
                    }
                });
            }
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Hands the item to the hook so subclasses can choose a type from the data; the default of
        // 0 means a single view type.
        return getItemViewType(position, getItem(position));
    }

    protected int getItemViewType(int position, T t) {
        return 0;
    }

    public void clear() {

        super.loadData(null);

    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        bindData(holder, position, getItem(position));
    }

    public abstract void bindData(VH holder, int position, T item);

    public abstract int getItemLayoutId(int viewType);

    public abstract VH getViewHolder(ViewGroup parent, int viewType);

    public void addItem(int position, T data) {
        insert(position, data);
    }

    public void delete(int position) {
        remove(position);
    }

    public void addItems(List<? extends T> moreData) {
        appendData(moreData);
    }

    /**
     * Affects only holders created after this call; existing holders keep the listener state they
     * were created with.
     */
    public void setmClickListener(OnItemClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    public void setmLongClickListener(OnItemLongClickListener mLongClickListener) {
        this.mLongClickListener = mLongClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }
}
