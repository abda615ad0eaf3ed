/*
 * Keeps one list, mData, as the only state behind every cell: loadData replaces it, the pick
 * callback appends to it up to the maximum, and delete removes from it, each followed by a full
 * redraw. Item count and view type both read that list, so the add cell appears or vanishes by
 * itself as the size crosses mMaxCount. Cells are built in code rather than inflated. The optional
 * listener hears of add taps, of a pick that returned pictures and of each delete; loadData does
 * not tell it.
 */
package com.lorvonix.biz.order.impl.common.comment.pic;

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
import com.lorvonix.biz.order.impl.common.uploadpic.ui.OrderPicturePreviewActivity;
import com.lorvonix.biz.order.impl.common.utils.DisplayUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.loader.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Pictures picked for a comment, each with a delete mark, and an add cell at the end while fewer
 * than the maximum are picked. The add cell picks pictures through OrderPictureUploadHelper; a
 * tapped picture opens the preview.
 */
public class CommentPicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types: a picture sits at each position below mData.size(), and the add cell at the one
     * position after them.
     */
    private static final int TYPE_PICTURE = 1;
    private static final int TYPE_ADD = 2;

    private final Activity mActivity;
    /**
     * Upper bound on held pictures; with 0 no add cell is shown and an empty list has no items at
     * all.
     */
    private final int mMaxCount;
    /**
     * Both kinds of item live here: ones with a local file, and ones shown only from
     * loadPictureItem.fileUrl.
     */
    private final List<OrderLocalPictureItem> mData = new ArrayList<>();
    private OnPictureClickListener mListener;
    /**
     * Made on the first tap of the add cell and reused, so its pick listener is set once.
     */
    private OrderPictureUploadHelper mUploadHelper;

    public CommentPicAdapter(Activity activity, int maxCount) {
        mActivity = activity;
        mMaxCount = maxCount;
    }

    public void setOnPictureClickListener(OnPictureClickListener listener) {
        mListener = listener;
    }

    /**
     * All given items are kept even past mMaxCount; then getItemCount returns the list size and no
     * add cell appears. Null clears the list.
     */
    public void loadData(List<OrderLocalPictureItem> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /** Local files picked since loadData and still shown. */
    public List<File> getUploadData() {
        // Items that have only a URL are skipped, so two URL items and one picked file give a list
        // of one file.
        List<File> files = new ArrayList<>();
        for (OrderLocalPictureItem item : mData) {
            if (item.file != null) {
                files.add(item.file);
            }
        }
        return files;
    }

    public List<OrderLocalPictureItem> getDisplayData() {
        // A new list, so the caller may change it without touching mData; the items in it are
        // shared.
        return new ArrayList<>(mData);
    }

    @Override
    public int getItemCount() {
        // With mMaxCount 3: two pictures give 3 items, the last being the add cell; three pictures
        // give 3 items and no add cell.
        return mData.size() < mMaxCount ? mData.size() + 1 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < mData.size() ? TYPE_PICTURE : TYPE_ADD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout cell = new FrameLayout(mActivity);
        // Fixed 60dp height; the width follows the parent.
        cell.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(mActivity, 60)));
        if (viewType == TYPE_ADD) {
            TextView add = new TextView(mActivity);
            add.setText("+");
            add.setTextSize(28);
            add.setTextColor(Color.DKGRAY);
            add.setGravity(Gravity.CENTER);
            add.setBackgroundColor(Color.LTGRAY);
            cell.addView(add, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The add cell's click is set in onBindViewHolder, not here.
            return new AddHolder(cell);
        }
        // PictureHolder adds its own image and delete mark to this cell.
        return new PictureHolder(cell);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PictureHolder) {
            ((PictureHolder) holder).setData(mData.get(position));
        } else {
            // The listener hears of the tap before pick() opens the picker.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onClickAddPicture();
                    }
                    pick();
                }
            });
        }
    }

    private void pick() {
        // Lazy creation keeps a single helper and a single pick listener for the adapter's life.
        if (mUploadHelper == null) {
            mUploadHelper = new OrderPictureUploadHelper(mActivity);
            mUploadHelper.setOnPickListener(new OrderPictureUploadHelper.OnPickListener() {
                @Override
                public void onPick(int from, List<OrderLocalPictureItem> list) {
                    // An empty pick changes nothing and does not notify the listener.
                    if (CollectionUtil.isEmpty(list)) {
                        return;
                    }
                    for (OrderLocalPictureItem item : list) {
                        // Pictures past the cap are dropped: with mMaxCount 3, one held and four
                        // picked, the first two are added and the rest ignored.
                        if (mData.size() < mMaxCount) {
                            mData.add(item);
                        }
                    }
                    // A full redraw, since adding may also remove the add cell.
                    notifyDataSetChanged();
                    if (mListener != null) {
                        mListener.onPictureModify();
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
        // Asks only for the free slots: with mMaxCount 9 and 4 held, the picker may return up to
        // 5. The add cell exists only while a slot is free, so this is at least 1 when reached
        // from it.
        mUploadHelper.goPick(mMaxCount - mData.size());
    }

    private void delete(int position) {
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while a row is between layouts;
        // such taps and any out-of-range position are ignored.
        if (position < 0 || position >= mData.size()) {
            return;
        }
        mData.remove(position);
        // A full redraw, because later rows shift down and the add cell may come back.
        notifyDataSetChanged();
        if (mListener != null) {
            mListener.onPictureModify();
        }
    }

    static class AddHolder extends RecyclerView.ViewHolder {
        AddHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Inner, not static, as it uses mActivity, getDisplayData and delete of the adapter.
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
            // The delete mark is an 18dp square laid over the top end corner of the picture.
            cell.addView(deleteTV, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        }

        void setData(OrderLocalPictureItem item) {
            // A local file takes priority over a URL; with neither, no load starts.
            if (item.file != null) {
                ImageLoader.with(mActivity).load(Uri.fromFile(item.file)).into(picIV);
            } else if (item.loadPictureItem != null && !TextUtils.isEmpty(item.loadPictureItem.fileUrl)) {
                ImageLoader.with(mActivity).load(Uri.parse(item.loadPictureItem.fileUrl)).into(picIV);
            }
            picIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The preview gets a snapshot of all items and the tapped index, read at tap
                    // time so earlier deletions don't shift it.
                    mActivity.startActivity(OrderPicturePreviewActivity.createIntent(mActivity, getDisplayData(), getAdapterPosition()));
                }
            });
            deleteTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, not bind time, so it stays right after
                    // other rows were removed.
                    delete(getAdapterPosition());
                }
            });
        }
    }

    public interface OnPictureClickListener {
        /** A picture was added or removed. */
        void onPictureModify();

        /** The add cell was tapped; picking follows. */
        void onClickAddPicture();
    }
}
