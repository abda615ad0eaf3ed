/*
 * Grid cells for one picture category. mData holds the shown pictures in order, and getItemCount
 * adds one add cell after them while fewer than mMaxCount are shown. Tapping the add cell runs
 * pick, which builds one OrderPictureUploadHelper on first use and asks it for no more than the
 * free slots; picked items are appended up to the cap. Deleting a cell removes it from mData and,
 * for a server picture, records its id. loadData resets both lists, so getUploadData and
 * getDeleteFiles describe changes since the last load, and the listener hears each add, delete and
 * picture tap.
 */
package com.lorvonix.biz.order.impl.common.uploadpic.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.biz.order.impl.common.uploadpic.OrderPictureUploadHelper;
import com.lorvonix.biz.order.impl.common.uploadpic.data.model.OrderLocalPictureItem;
import com.lorvonix.biz.order.impl.common.utils.DisplayUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.loader.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Pictures of one upload category, each with a delete mark, and an add cell at the end while fewer
 * than the maximum are shown. The add cell picks pictures through OrderPictureUploadHelper.
 * Removed pictures that came from the server are kept by id for getDeleteFiles().
 */
public class OrderPictureUploadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types: TYPE_PICTURE for every position inside mData, TYPE_ADD for the single trailing
     * add cell.
     */
    private static final int TYPE_PICTURE = 1;
    private static final int TYPE_ADD = 2;

    private final Activity mActivity;
    /**
     * Cap on shown pictures; at the cap the add cell is dropped and pick appends nothing more.
     */
    private final int mMaxCount;
    private final List<OrderLocalPictureItem> mData = new ArrayList<>();
    /**
     * Filled only by delete, from items with no local file but a loadPictureItem; cleared by
     * loadData.
     */
    private final List<Long> mDeleteIds = new ArrayList<>();
    private OnPictureClickListener mListener;
    /**
     * Created on the first add tap and then reused, so its pick listener is attached once.
     */
    private OrderPictureUploadHelper mUploadHelper;
    private int mBizType;
    /**
     * Only the value 1 turns the watermark on in pick; any other value, including the default 0,
     * leaves it off.
     */
    private int mWaterMarkFlag;

    public OrderPictureUploadAdapter(Activity activity, int maxCount) {
        mActivity = activity;
        mMaxCount = maxCount;
    }

    public void setOnPictureClickListener(OnPictureClickListener listener) {
        mListener = listener;
    }

    public void setBizType(int bizType) {
        mBizType = bizType;
    }

    /**
     * @param gpsPopFlag    the server's GPS prompt flag; picking does not depend on it
     * @param waterMarkFlag 1 adds the watermark to newly picked pictures
     */
    public void setFlag(int gpsPopFlag, int waterMarkFlag) {
        mWaterMarkFlag = waterMarkFlag;
    }

    /**
     * A null list leaves the adapter empty, so only the add cell shows, given mMaxCount is above
     * zero.
     */
    public void loadData(List<OrderLocalPictureItem> data) {
        mData.clear();
        mDeleteIds.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /** Ids of server pictures removed since loadData. */
    public List<Long> getDeleteFiles() {
        // Returns a copy, so callers cannot change the pending deletions.
        return new ArrayList<>(mDeleteIds);
    }

    /** Local files picked since loadData and still shown. */
    public List<File> getUploadData() {
        // Keeps display order and skips items that have no file, such as pictures known only by
        // their server entry.
        List<File> files = new ArrayList<>();
        for (OrderLocalPictureItem item : mData) {
            if (item.file != null) {
                files.add(item.file);
            }
        }
        return files;
    }

    public List<OrderLocalPictureItem> getDisplayData() {
        return new ArrayList<>(mData);
    }

    @Override
    public int getItemCount() {
        // Example: cap 9 with 3 pictures gives 4 cells, the last being the add cell; with 9
        // pictures it gives 9 cells and no add cell.
        return mData.size() < mMaxCount ? mData.size() + 1 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any position past the pictures is the add cell, which getItemCount only allows as the
        // last position.
        return position < mData.size() ? TYPE_PICTURE : TYPE_ADD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout cell = new FrameLayout(mActivity);
        cell.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(mActivity, 60)));
        if (viewType == TYPE_ADD) {
            TextView add = new TextView(mActivity);
            add.setText("+");
            add.setTextSize(28);
            add.setTextColor(Color.DKGRAY);
            add.setGravity(Gravity.CENTER);
            add.setBackgroundColor(Color.LTGRAY);
            cell.addView(add, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The add cell has nothing to fill; onBindViewHolder only gives it its click.
            return new AddHolder(cell);
        }
        return new PictureHolder(cell);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only these two holder types are created, so anything that is not a PictureHolder is the
        // add cell.
        if (holder instanceof PictureHolder) {
            ((PictureHolder) holder).setData(mData.get(position));
        } else {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pick();
                }
            });
        }
    }

    private void pick() {
        if (mUploadHelper == null) {
            mUploadHelper = new OrderPictureUploadHelper(mActivity);
            mUploadHelper.setOnPickListener(new OrderPictureUploadHelper.OnPickListener() {
                @Override
                public void onPick(int from, List<OrderLocalPictureItem> list) {
                    // An empty pick changes nothing and fires no onPictureAdd.
                    if (CollectionUtil.isEmpty(list)) {
                        return;
                    }
                    for (OrderLocalPictureItem item : list) {
                        // Checked per item so the list never passes the cap; example: cap 9, 7
                        // shown and 3 returned adds only 2.
                        if (mData.size() < mMaxCount) {
                            mData.add(item);
                        }
                    }
                    // onPictureAdd fires for any non-empty pick, even when the cap dropped every
                    // item.
                    notifyDataSetChanged();
                    if (mListener != null) {
                        mListener.onPictureAdd();
                    }
                }

                @Override
                public void onCanceled() {
                }

                @Override
                public void onFail(String error) {
                }
            });
        }
        // Requests only the free slots: cap 9 with 4 shown asks for 5.
        mUploadHelper.goPick(mMaxCount - mData.size(), mWaterMarkFlag == 1);
    }

    private void delete(int position) {
        // getAdapterPosition can return NO_POSITION (-1) while the list is being rebuilt; the
        // bounds check ignores such taps and any stale index.
        if (position < 0 || position >= mData.size()) {
            return;
        }
        OrderLocalPictureItem removed = mData.remove(position);
        // A picked local file is just dropped; only a picture known from the server leaves an id
        // for getDeleteFiles.
        if (removed.file == null && removed.loadPictureItem != null) {
            mDeleteIds.add(removed.loadPictureItem.id);
        }
        notifyDataSetChanged();
        if (mListener != null) {
            mListener.onPictureDelete();
        }
    }

    static class AddHolder extends RecyclerView.ViewHolder {
        AddHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Not static, so it can reach mActivity, mListener and delete of the enclosing adapter.
     */
    class PictureHolder extends RecyclerView.ViewHolder {
        final ImageView picIV;
        final TextView deleteTV;

        PictureHolder(FrameLayout cell) {
            super(cell);
            picIV = new ImageView(mActivity);
            picIV.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(picIV, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            deleteTV = new TextView(mActivity);
            deleteTV.setText("×");
            deleteTV.setTextColor(Color.WHITE);
            deleteTV.setGravity(Gravity.CENTER);
            deleteTV.setBackgroundColor(0x99000000);
            int size = DisplayUtils.dip2px(mActivity, 18);
            cell.addView(deleteTV, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        }

        /**
         * A local file takes precedence over the server URL.
         */
        void setData(OrderLocalPictureItem item) {
            if (item.file != null) {
                ImageLoader.with(mActivity).load(Uri.fromFile(item.file)).into(picIV);
            } else if (item.loadPictureItem != null && !TextUtils.isEmpty(item.loadPictureItem.fileUrl)) {
                ImageLoader.with(mActivity).load(Uri.parse(item.loadPictureItem.fileUrl)).into(picIV);
            }
            // Click handlers read the position at tap time, so they stay correct after items above
            // have been removed.
            picIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onPictureClick(getAdapterPosition());
                    }
                }
            });
            deleteTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delete(getAdapterPosition());
                }
            });
        }
    }

    /**
     * Positions given to onPictureClick index the shown pictures, in the same order as
     * getDisplayData.
     */
    public interface OnPictureClickListener {
        void onPictureClick(int position);

        void onPictureDelete();

        void onPictureAdd();
    }
}
