/*
 * Shows a mixed list in which each bean's getId is its row's view type, each bean builds its own
 * holder, and each bean binds its own row.
 */
package com.lorvonix.lib_adapter.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.lib_adapter.display.BaseDisplayBean;
import com.lorvonix.lib_adapter.viewholder.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of rows of different kinds: each BaseDisplayBean makes and binds its own holder.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class CommonRecyclerAdapter extends RecyclerView.Adapter<BaseRecyclerViewHolder> {
    private final List<BaseDisplayBean> mBeans = new ArrayList<>();

    public void setData(List<? extends BaseDisplayBean> beans) {
        mBeans.clear();
        // beans must not be null; the adapter keeps its own list of the given bean references.
        mBeans.addAll(beans);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return mBeans.get(position).getId();
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the first bean with the requested id, so all beans sharing an id must build holders
        // their bindData accepts; e.g. two beans with id 3 both get the holder made by whichever
        // comes first.
        for (BaseDisplayBean bean : mBeans) {
            if (bean.getId() == viewType) {
                return bean.createHolder(parent);
            }
        }
        throw new IllegalStateException("no row of view type " + viewType);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        mBeans.get(position).bindData(holder);
    }

    @Override
    public int getItemCount() {
        return mBeans.size();
    }
}
