/*
 * Drives a RecyclerView list of order pictures in which an empty list shows as a single
 * placeholder row. The placeholder is a blank OrderLocalPictureItem kept at index 0 of the
 * adapter's own data and tracked by hasDefaultPic. loadData, appendData and remove strip or
 * restore it around each change, and getItemViewType picks the placeholder layout when it is the
 * only row. getDisplayData returns the list without it, and taps on a real picture go to the
 * registered OnPictureClickListener by adapter position.
 */
package com.lorvonix.biz.order.impl.common.uploadpic.ui.adapter;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.uploadpic.data.model.OrderLocalPictureItem;
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.adapter.RecyclerAdapter;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.loader.ImageRequest;

import java.util.ArrayList;
import java.util.List;

public class OrderPictureShowAdapter extends RecyclerAdapter<OrderLocalPictureItem, RecyclerView.ViewHolder> {
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_DEFAULT = 2;

    private Activity mActivity;
    private LayoutInflater mInflater;
    private OnPictureClickListener mListener;

    /**
     * True while the blank placeholder item sits at data index 0. It must change together with
     * that insert or remove, because the view types and getDisplayData both rely on it.
     */
    private boolean hasDefaultPic;

    public OrderPictureShowAdapter(Activity activity) {
        AppMethodBeat.i(203956);
        mActivity = activity;
        mInflater = LayoutInflater.from(mActivity);
        AppMethodBeat.o(203956);
    }

    @Override
    public int getItemViewType(int position) {
        AppMethodBeat.i(203957);
        // The placeholder layout is used only when the placeholder is the single item. For
        // example, a count of 1 with hasDefaultPic gives TYPE_DEFAULT, while a count of 3 gives
        // TYPE_NORMAL for every row.
        if (hasDefaultPic && getItemCount() == 1) {
            AppMethodBeat.o(203957);
            return TYPE_DEFAULT;
        } else {
            AppMethodBeat.o(203957);
            return TYPE_NORMAL;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AppMethodBeat.i(203958);
        if (viewType == TYPE_NORMAL) {
            View view = mInflater.inflate(R.layout.item_order_picture, parent, false);
            OrderPictureHolder holder = new OrderPictureHolder(view);
            AppMethodBeat.o(203958);
            return holder;
        } else {
            View view = mInflater.inflate(R.layout.order_picture_default, null, false);
            DefaultPictureHolder holder = new DefaultPictureHolder(view);
            AppMethodBeat.o(203958);
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppMethodBeat.i(203959);
        // Only real pictures are bound, since the placeholder holder has nothing to show. The data
        // index is read from the holder at bind time.
        if (holder instanceof OrderPictureHolder) {
            ((OrderPictureHolder) holder).setData((OrderLocalPictureItem) getData().get(holder.getAdapterPosition()));
        }
        AppMethodBeat.o(203959);
    }

    @Override
    public void loadData(List<? extends OrderLocalPictureItem> data) {
        AppMethodBeat.i(203960);
        // The placeholder is dropped before the base list changes so it does not stay ahead of the
        // new items. It is then restored if the resulting list is empty.
        removeDefaultView();
        super.loadData(data);
        refreshDefaultViewState();
        AppMethodBeat.o(203960);
    }

    @Override
    public void appendData(List<? extends OrderLocalPictureItem> data) {
        AppMethodBeat.i(203961);
        removeDefaultView();
        super.appendData(data);
        refreshDefaultViewState();
        AppMethodBeat.o(203961);
    }

    @Override
    public void remove(int position) {
        AppMethodBeat.i(203962);
        // After a removal the placeholder comes back if the list became empty. For example,
        // deleting the only picture leaves a count of 0 and inserts the blank item.
        super.remove(position);
        refreshDefaultViewState();
        AppMethodBeat.o(203962);
    }

    /**
     * Keeps the placeholder present only when there is nothing else to show. It is removed once
     * other rows share the list, and added when the count reaches zero.
     */
    private void refreshDefaultViewState() {
        AppMethodBeat.i(203963);
        if (hasDefaultPic) {
            if (getItemCount() > 1) {
                removeDefaultView();
            }
        } else {
            if (getItemCount() == 0) {
                addDefaultView();
            }
        }
        AppMethodBeat.o(203963);
    }

    class DefaultPictureHolder extends RecyclerView.ViewHolder {

        public DefaultPictureHolder(View itemView) {
            super(itemView);
        }
    }

    class OrderPictureHolder extends RecyclerView.ViewHolder {

        ImageView picIV;

        public OrderPictureHolder(View itemView) {
            super(itemView);
            AppMethodBeat.i(203954);
            picIV = (ImageView) itemView.findViewById(R.id.iv_pic);
            AppMethodBeat.o(203954);
        }

        public void setData(OrderLocalPictureItem item) {
            AppMethodBeat.i(203955);
            if (item.file != null) {
                Uri uri = Uri.fromFile(item.file);
                ImageLoader.with(mActivity)
                        .load(uri)
                        .diskCacheStrategy(ImageRequest.DiskCacheStrategy.NONE)
                        .skipCache()
                        .into(picIV);
            } else if (item.loadPictureItem != null && !TextUtils.isEmpty(item.loadPictureItem.fileUrl)) {
                Uri uri = Uri.parse(item.loadPictureItem.fileUrl);
                ImageLoader.with(mActivity)
                        .load(uri)
                        .into(picIV);
            }
            // A new listener is set on every bind. The position is read at tap time rather than
            // captured now, so it stays correct after earlier rows move. FastClickUtil drops rapid
            // repeated taps.
            picIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(203953);
                    if (mListener != null && FastClickUtil.isCanClick()) {
                        mListener.onPictureClick(getAdapterPosition());
                    }
                    AppMethodBeat.o(203953);
                }
            });
            AppMethodBeat.o(203955);
        }
    }

    public void addDefaultView() {
        AppMethodBeat.i(203964);
        // The flag check makes repeated calls insert only one placeholder.
        if (!hasDefaultPic) {
            insert(0, new OrderLocalPictureItem());
            hasDefaultPic = true;
        }
        AppMethodBeat.o(203964);
    }

    public void removeDefaultView() {
        AppMethodBeat.i(203965);
        // The count check keeps remove(0) from being called when there are no rows.
        if (hasDefaultPic && getItemCount() > 0) {
            remove(0);
            hasDefaultPic = false;
        }
        AppMethodBeat.o(203965);
    }

    public List<OrderLocalPictureItem> getDisplayData() {
        AppMethodBeat.i(203966);
        List<OrderLocalPictureItem> result = new ArrayList<>();
        result.addAll(getDataCopy());
        // Strips the placeholder so callers see only real pictures. For example, a list holding
        // just the placeholder yields an empty result.
        if (hasDefaultPic && result.size() > 0) {
            result.remove(0);
        }
        AppMethodBeat.o(203966);
        return result;
    }

    /**
     * Of these callbacks, only onPictureClick is invoked from this adapter.
     */
    public interface OnPictureClickListener {
        void onPictureClick(int pos);

        void onPictureDelete();

        void onPictureAdd();
    }

    public void setOnPictureClickListener(OnPictureClickListener listener) {
        mListener = listener;
    }

}
