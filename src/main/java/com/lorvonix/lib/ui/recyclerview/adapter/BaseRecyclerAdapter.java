/*
 * A generic adapter that keeps a list of items and hands RecyclerView callbacks to subclass hooks.
 * getViewHolder creates holders, bindData fills them, refreshItemData handles payload updates, and
 * getItemViewType(position, info) picks view types. List edits go through methods that pair each
 * change with the matching notify call. Click and long-click listeners are attached while a holder
 * is created, so they only reach holders created after the listener is set.
 */
package com.lorvonix.lib.ui.recyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：可以直接复用的Adapter
 * 实现了增删改的基本功能
 * 封装了点击和长按的事件
 * @param <T> 数据类型
 * @param <VH> viewHolder 类型
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    //代表数据源
    public final List<T> mData;
    //上下文
    protected final Context mContext;
    //代表View初始化
    protected LayoutInflater mInflater;
    //点击事件的监听
    private OnItemClickListener mClickListener;
    //长按事件监听
    private OnItemLongClickListener mLongClickListener;

    public BaseRecyclerAdapter(List<T> data, Context context) {
        // A null list becomes a new empty ArrayList; otherwise the caller's own list is kept, so
        // direct edits to it skip the notify calls.
        mData = data == null ? new ArrayList<T>() : data;
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // init runs inside the base constructor, so a subclass override runs before that
        // subclass's own field initializers and constructor body.
        init();
    }

    /**
     * 初始化
     */
    protected void init() {
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    /**
     * 抽象的创建ViewHolder方法
     *
     * ViewHolder是和Item中的xml一一对应的，每个ViewHolder都有自己独有的xml
     * 这个方法可以生成任何类型的ViewHolder
     */
    public abstract VH getViewHolder(ViewGroup parent, int viewType);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // If getViewHolder returns null, no listeners are set and null goes back to RecyclerView.
        final VH holder = getViewHolder(parent, viewType);
        if (holder != null) {
            //1. 注册点击事件
            if (mClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(final View v) {
                        // The position is read when the click happens, not when the holder is
                        // bound, so it stays right after items move.
                        mClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                    }
                });
            }
            //2. 注册长点击事件
            if(mLongClickListener!=null){
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        mLongClickListener.onItemLongClick(holder.itemView, holder.getLayoutPosition());
                        // Returning true consumes the long press, so a normal click is not also
                        // delivered.
                        return true;
                    }
                });
            }
        }

        return holder;
    }

    /**
     * 根据比如 position或者数据类型来设置ViewType
     */
    @Override
    public int getItemViewType(int position) {
        return getItemViewType(position, mData.get(position));
    }

    /**
     * 根据比如 position或者数据类型来设置ViewType
     * @param position 位置
     * @param info 数据
     * @return 默认是0
     */
    protected int getItemViewType(int position, @NonNull T info) {
        return 0;
    }

    /**
     *  @param holder   就是你需要的具体类型的ViewHolder，已经实例过了，直接拿来用
     * @param position 绑定数据的位置，这个position和点击事件中的position是一个
     */
    public abstract void bindData(VH holder, int position, T info);

    /**
     * @param holder   就是你需要的具体类型的ViewHolder，已经实例过了，直接拿来用
     * @param position 这个item在你数据集合中的位置，这个position和点击事件中的position是一个
     * @param info     是你这个item绑定的数据类型
     * @param payloads 通过这个参数来判断是由于什么引起刷新，在你自己构建刷新的Notify的时候传递的参数信息
     */
    public void refreshItemData(VH holder, int position, @NonNull T info, @NonNull List<Object> payloads) {
        // By default payloads are ignored, so a partial refresh leaves the item's old content
        // until a subclass overrides this.
        return;
    }

    /**
     * 获取ViewType对应的Layout的id
     */
    public abstract int getItemLayoutId(int viewType);


    /**
     * 在指定的位置添加一个数据
     */
    public void addItem(int position, T info) {
        // The position must be between 0 and size inclusive, or List.add throws.
        mData.add(position, info);
        notifyItemInserted(position);
    }

    public void delete(int position) {
        // Removal is by index: remove(int) is called even when T is Integer.
        mData.remove(position);
        notifyItemRemoved(position);
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void addItems(List<T> datas) {
        // The start index is computed after appending. For example, 5 existing items plus 3 new
        // gives size 8, so the range starts at 8 - 3 = 5 with a count of 3. Null or empty input
        // changes nothing.
        if (datas != null && datas.size() != 0 && mData.addAll(datas)) {
            notifyItemRangeInserted(mData.size() - datas.size(), datas.size());
        }
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        bindData(holder, position, mData.get(position));
    }

    /**
     * This overrides RecyclerView's payload variant: empty payloads mean a full bind through
     * bindData, otherwise only refreshItemData runs.
     */
    public void onBindViewHolder(VH holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            refreshItemData(holder, position, mData.get(position), payloads);
        }

    }

    /**
     * 设置点击事件
     */
    public void setmClickListener(OnItemClickListener mClickListener) {
        // Whether a click listener is attached is decided in onCreateViewHolder. A holder created
        // while this was null never gets one, though holders that did get one call the latest
        // value.
        this.mClickListener = mClickListener;
    }

    /**
     * 设置条目的长按事件
     */
    public void setmLongClickListener(OnItemLongClickListener mLongClickListener) {
        this.mLongClickListener = mLongClickListener;
    }

    public interface OnItemClickListener {
        /**
         * @param view     点击的view
         * @param position 点击的index
         */
        void onItemClick(View view, int position);
    }

    /**
     * item长点击事件
     */
    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }
}
