/*
 * Base RecyclerView adapter. The constructor stores the context and an inflater, runs the init
 * hook and then loads the initial list. onCreateViewHolder asks the subclass for a holder and
 * attaches click and long-click handlers that report the holder's position at the time of the
 * event. Binding and view-type choice are handed to hooks that receive the row's item. Listeners
 * must be set before holders are created, because they are attached only at creation time.
 */
package com.mb.cargomatch.common.base.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.lib.commonbusiness.ymmbase.ui.adapter.RecyclerAdapter;

import java.util.List;

/**
 * 列表适配器基类，T为item数据类型，VH为ViewHolder类型
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerAdapter<T, VH> {

    protected final Context mContext;
    protected LayoutInflater mInflater;

    private OnItemLongClickListener mLongClickListener;
    private OnItemClickListener mClickListener;

    /**
     * 构造方法内部调用init和loadData进行item视图类初始化和显示数据
     */
    public BaseRecyclerAdapter(List<T> data, final Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        // Called from the super constructor, so a subclass override of init or loadData runs
        // before the subclass's own field initializers and constructor body.
        init();
        loadData(data);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        final VH holder = getViewHolder(parent, viewType);
        if (holder == null) {
            // A null holder is returned without listeners attached.
            return holder;
        }

        if (mClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getLayoutPosition is read at click time, so it reflects inserts and removals
                    // made after the holder was created.
                    mClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }

        if (mLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    mLongClickListener.onItemLongClick(holder.itemView, holder.getLayoutPosition());
                    // Returning true consumes the long press, so no ordinary click fires after it.
                    return true;
                }
            });
        }
        return holder;
    }

    protected void init() {

    }

    @Override
    public int getItemViewType(int position) {
        return getItemViewType(position, getItem(position));
    }

    /**
     * 清空数据
     */
    public void clear() {
        // Clearing loads null into the base adapter rather than an empty list.
        super.loadData(null);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        bindData(holder, position, getItem(position));
    }

    /**
     * 根据在List中的位置、数据源获取item类型，默认0，即只有一种item类型
     */
    protected int getItemViewType(int position, T t) {
        // Returning 0 for every position means a single item type unless overridden.
        return 0;
    }

    public abstract int getItemLayoutId(int viewType);

    /**
     * 实例化界面上的样式组件
     */
    public abstract VH getViewHolder(ViewGroup parent, int viewType);

    /**
     * 将item数据绑定显示到holder的对应控件上
     */
    public abstract void bindData(VH holder, int position, T item);

    public void addItem(int index, T item) {
        insert(index, item);
    }

    public void delete(int index) {
        remove(index);
    }

    public void addItems(List<? extends T> items) {
        appendData(items);
    }

    /**
     * item单击事件的回调
     */
    public interface OnItemClickListener {
        /**
         * @param view 被点击的带监听事件的视图，这里是Item整个控件对应的视图
         * @param position 点击的item在List<T>中的位置
         */
        void onItemClick(View view, int position);
    }

    /**
     * item被长按时，可以实现该接口方法用来处理
     */
    public interface OnItemLongClickListener {
        /**
         * @param view 被监听点击事件的视图，这里是Item整个控件对应的视图
         * @param position 点击的item在List<T>中的位置
         */
        void onItemLongClick(View view, int position);
    }

    public void setmClickListener(OnItemClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    public void setmLongClickListener(OnItemLongClickListener mLongClickListener) {
        this.mLongClickListener = mLongClickListener;
    }
}
