/*
 * Shows a list of phone-number strings in a RecyclerView and reports a tap on any row to a
 * CargoCallListener as a digits-only number. The adapter passes its listener and a bottom-divider
 * flag into each CallHolder during binding. The holder's setData then draws the text, hooks up the
 * row click and shows or hides the divider. Every row is built by the same factory, so viewType is
 * ignored.
 */
package com.mb.cargomatch.common.list;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.mb.cargomatch.R;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CargoCallListAdapter extends RecyclerViewAdapter<String> {

    /**
     * Matches one run of consecutive digits; getNumbers joins every run it finds.
     */
    private static String REGX_PHONE = "\\d+";

    private CargoCallListAdapter.CargoCallListener cargoCallListener;

    public void setCargoCallListener(CargoCallListener cargoCallListener) {
        this.cargoCallListener = cargoCallListener;
    }

    public interface CargoCallListener {
        void call(String number);
    }

    @Override
    public RecyclerViewHolder<String> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ViewHolderFactory.get(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder<String> holder, int position) {
        // The listener and divider flag are stored before the base binding because
        // CallHolder.setData reads isShowBottomLine when it runs, so the flag must already hold
        // the value for the current position. Only the last row hides its divider: with 3 items,
        // positions 0 and 1 show it and position 2 does not.
        if (holder instanceof CallHolder) {
            ((CallHolder) holder).setCargoCallListener(cargoCallListener);
            ((CallHolder) holder).setShowBottomLine(holder.getAdapterPosition() != getItemCount()-1);
        }
        super.onBindViewHolder(holder, position);

    }

    private static class ViewHolderFactory {

        public static CommonHolder<String> get(ViewGroup parent, int viewType) {
            return CallHolder.create(parent);
        }
    }

    /**
     * Keeps the bound item and caches child views by id in a SparseArray, so each id is looked up
     * with findViewById once. A lookup that returns null is stored as null and searched again on
     * the next request.
     */
    private static class CommonHolder<D> extends RecyclerViewHolder<D> {

        private D mData;
        private SparseArray<View> cachedViews;

        private CommonHolder(@NonNull View layoutView) {
            super(layoutView);
            cachedViews = new SparseArray<>();
        }

        protected <V extends View> V getHolderView(@IdRes int id) {
            V valueMap = (V) cachedViews.get(id);
            if (valueMap == null) {
                valueMap = itemView.findViewById(id);
                cachedViews.put(id, valueMap);
            }
            return valueMap;
        }

        @Override
        public D getData() {
            return mData;
        }

        @Override
        public void setData(D data) {
            mData = data;
        }

        protected Context getContent() {
            return itemView.getContext();
        }
    }

    private static class CallHolder extends CommonHolder<String> {

        private TextView tvCall;
        private View bottomLine;
        private boolean isShowBottomLine;
        private CargoCallListener cargoCallListener;

        public void setShowBottomLine(boolean showBottomLine) {
            isShowBottomLine = showBottomLine;
        }

        public void setCargoCallListener(CargoCallListener cargoCallListener) {
            this.cargoCallListener = cargoCallListener;
        }

        public static CargoCallListAdapter.CallHolder create(@NonNull ViewGroup parent) {
            return new CargoCallListAdapter.CallHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_cargo_call, parent, false));
        }

        private CallHolder(@NonNull View itemView) {
            super(itemView);
            tvCall = getHolderView(R.id.tv_call);
            bottomLine = getHolderView(R.id.line_bottom);
        }

        @Override
        public void setData(String data) {
            super.setData(data);
            tvCall.setText(data);
            // A new click listener is attached on every bind and captures this bind's text. It
            // reads cargoCallListener at tap time, so a listener set after binding still receives
            // the tap.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (cargoCallListener != null){
                        cargoCallListener.call(getNumbers(data));
                    }
                }
            });
            if (isShowBottomLine){
                bottomLine.setVisibility(View.VISIBLE);
            }else {
                bottomLine.setVisibility(View.GONE);
            }
        }

        // Joins all digit runs of the displayed text into a dialable number
        private String getNumbers(String content){
            Pattern pattern = Pattern.compile(REGX_PHONE);
            Matcher matcher = pattern.matcher(content);

            // For a row text like "021-5555 1234" the runs "021", "5555" and "1234" are appended,
            // giving "02155551234"; text with no digits yields an empty string.
            StringBuffer bf=new StringBuffer();
            while (matcher.find()) {
                bf.append(matcher.group());
            }
            return bf.toString();
        }

    }

}
