/*
 * Shows feedback tags as checkable items and tracks the user's picks. setData wraps each tag in a
 * CheckModel whose isChecked flag is the source of truth. Binding copies that flag to the
 * CheckBox, a click flips it and asks the Callback to update the host's submit button, and
 * getCheckedData later reads the same flags to build the submission.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.feedback;

import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.adapter.RecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerAdapter<CommentAdapter.CheckModel, CommentAdapter.BaseViewHolder> {

    /**
     * Owned list, cleared and refilled by setData and scanned by getCheckedData.
     */
    private List<CheckModel> data;
    /**
     * May be null; the click handler checks it before calling.
     */
    private Callback mCallback;

    public CommentAdapter(Callback callback) {
        AppMethodBeat.i(233744);
        data = new ArrayList<>();
        mCallback = callback;
        AppMethodBeat.o(233744);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        AppMethodBeat.i(233745);
        BaseViewHolder baseViewHolder =
                new BaseViewHolder(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_comment, viewGroup, false));
        AppMethodBeat.o(233745);
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {

        AppMethodBeat.i(233746);
        // Reads the item at the holder's current adapter position, not the position argument.
        CheckModel bean = (CheckModel) getItem(holder.getAdapterPosition());

        holder.checkBox.setText(bean.listBean.getName());
        // An empty StateListDrawable draws nothing, so no check-mark button appears beside the tag
        // name.
        holder.checkBox.setButtonDrawable(new StateListDrawable());

        //先不管state判断新传入bean的状态再去改
        holder.checkBox.setChecked(bean.isChecked);

        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(233742);
                //依赖结果让view再去判断状态怎么改
                holder.checkBox.setChecked(!bean.isChecked);
                notifyItemChanged(position);
                bean.isChecked = !bean.isChecked;
                if (mCallback != null) {
                    mCallback.setSubmitBtnState();
                }
                AppMethodBeat.o(233742);
            }
        });
        AppMethodBeat.o(233746);
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {

        CheckBox checkBox;

        public BaseViewHolder(View view) {
            super(view);
            AppMethodBeat.i(233743);
            checkBox = view.findViewById(R.id.tv_optional);
            AppMethodBeat.o(233743);
        }
    }

    /**
     * A null list is ignored and the old items stay; any other list, even an empty one, replaces
     * all items with fresh unchecked ones and drops earlier picks.
     */
    public void setData(List<ResponseTag.InfoBean.ListBean> list) {

        AppMethodBeat.i(233747);
        if (list == null) {
            AppMethodBeat.o(233747);
            return;
        }

        data.clear();

        for (ResponseTag.InfoBean.ListBean listBean : list) {
            data.add(new CheckModel(listBean));
        }
        loadData(data);
        notifyDataSetChanged();
        AppMethodBeat.o(233747);


    }

    /**
     * Returns the wrapped tag objects of every checked item in display order, or an empty list if
     * none is checked.
     */
    public List<ResponseTag.InfoBean.ListBean> getCheckedData() {
        AppMethodBeat.i(233748);
        List<ResponseTag.InfoBean.ListBean> checedData = new ArrayList<>();
        for (CheckModel model : data) {
            if (model.isChecked) {
                checedData.add(model.listBean);
            }
        }
        AppMethodBeat.o(233748);
        return checedData;
    }

    public interface Callback {
        void setSubmitBtnState();
    }

    /**
     * Pairs one tag with its selection flag, which starts false.
     */
    public static class CheckModel {
        public boolean isChecked = false;
        public ResponseTag.InfoBean.ListBean listBean;

        public CheckModel(ResponseTag.InfoBean.ListBean listBean) {
            this.listBean = listBean;
        }

    }
}
