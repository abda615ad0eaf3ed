/*
 * Shows up to four certificate entries in a RecyclerView: photos, plus an "add" tile for any entry
 * whose isImage() is false. A photo tile loads its display URL through ImageLoader and shows a
 * delete button. Deleting removes that entry, puts an add tile back if none is left, and redraws
 * the list. An add tile shows the add drawable and passes taps to the registered
 * IAddImageClickListener. addHeadDatas puts new entries at the front, and getSelected hands back
 * only the photo entries.
 */
package com.lorvonix.biz.order.impl.driver.freightcollect.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.driver.freightcollect.network.response.model.CertificateBean;
import com.lorvonix.lib.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CertificateAdapter extends RecyclerView.Adapter<CertificateAdapter.MyViewHolder> {
    /**
     * Used both to inflate item layouts and as the ImageLoader context.
     */
    private Context mContext;

    /**
     * Starts empty and is never reassigned, so it is never null; the position in this list is the
     * position on screen.
     */
    private List<CertificateBean> mDatas = new ArrayList<>();

    public CertificateAdapter(Context context) {
        mContext = context;
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public void addHeadDatas(List<CertificateBean> datas) {
        if (datas != null) {
            // Example: the list holds [photo, add] (2 entries) and 1 entry is added, giving 3,
            // which is under 4, so the list becomes [new, photo, add]. If 2 are added instead, the
            // total is exactly 4, so all are inserted and then every non-image entry is removed,
            // leaving only photos. If the total is over 4, the list is left unchanged.
            if (datas.size() + getItemCount() < 4) {
                //小于数量
                mDatas.addAll(0, datas);
            } else if (datas.size() + getItemCount() == 4) {
                //数量已满
                mDatas.addAll(0, datas);
                // Walks backwards so that removing an entry does not shift the indices still to be
                // visited.
                for (int i = mDatas.size() - 1; i >= 0; i--) {
                    if (!mDatas.get(i).isImage()) {
                        mDatas.remove(i);
                    }
                }
            }
        }
        // Runs on every call, including a null argument or an over-limit batch, so the list is
        // always redrawn.
        notifyDataSetChanged();
    }

    public void setAddImageClickListener(IAddImageClickListener addImageClickListener) {
        mAddImageClickListener = addImageClickListener;
    }

    /**
     * Stays null until setAddImageClickListener is called; add taps are then ignored.
     */
    private IAddImageClickListener mAddImageClickListener;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.certificate_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        CertificateBean bean = mDatas.get(position);
        if (bean.isImage()) {
            ImageLoader.with(mContext).load(bean.getDisplayImageUrl())
                    .centerCrop()
                    .into(holder.mImageView);
            holder.mDeleteView.setVisibility(View.VISIBLE);
            holder.mDeleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the position bound to this holder; checkAddImage then puts an add
                    // tile back at the end when the list no longer has one.
                    mDatas.remove(position);
                    checkAddImage();
                    notifyDataSetChanged();
                }
            });
            // Clears any add-tap listener this recycled holder may still carry from an earlier
            // placeholder bind.
            holder.mImageView.setOnClickListener(null);
        } else {
            // INVISIBLE rather than GONE keeps the delete button's space, so both kinds of tile
            // keep the same layout.
            holder.mDeleteView.setVisibility(View.INVISIBLE);
            holder.mImageView.setImageResource(R.drawable.add);
            holder.mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAddImageClickListener != null) {
                        mAddImageClickListener.onAddClick();
                    }
                }
            });
        }
    }

    // Appends the "add" placeholder item if none is present
    private void checkAddImage() {
        boolean isAdd = false;
        for (CertificateBean data : mDatas) {
            if (!data.isImage()) {
                isAdd = true;
                break;
            }
        }
        if (!isAdd) {
            // The new placeholder always goes at the end, after the remaining photos.
            mDatas.add(new CertificateBean(null, 2));
        }
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Builds a new list on each call, so changing it does not affect the adapter's entries.
     */
    public ArrayList<CertificateBean> getSelected() {
        ArrayList<CertificateBean> selectedDatas = new ArrayList<>();
        if (mDatas != null) {
            for (CertificateBean item : mDatas) {
                if (item.isImage()) {
                    selectedDatas.add(item);
                }
            }
        }
        return selectedDatas;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImageView;

        private ImageView mDeleteView;

        public MyViewHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.image);
            mDeleteView = itemView.findViewById(R.id.delete);
        }
    }

    public interface IAddImageClickListener {
        void onAddClick();
    }
}
