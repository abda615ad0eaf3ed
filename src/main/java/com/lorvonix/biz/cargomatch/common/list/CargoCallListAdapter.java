/*
 * Binds a list of strings to tappable call rows and reports the digits of a tapped row to a
 * listener. On each bind the adapter hands its listener and a last-row flag to the CallHolder
 * before the base bind. The holder's setData then shows the text, sets the click handler and hides
 * the divider on the last row. Every viewType gets the same CallHolder layout.
 */
package com.lorvonix.biz.cargomatch.common.list;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CargoCallListAdapter extends RecyclerViewAdapter {
    private static String REGX_PHONE = "\\d+";

    /**
     * Handed to each holder on bind, so a listener set after rows are bound takes effect when a
     * row is next bound.
     */
    private CargoCallListener cargoCallListener;

    public void setCargoCallListener(CargoCallListener cargoCallListener) {
        this.cargoCallListener = cargoCallListener;
    }

    @Override
    public RecyclerViewHolder<String> onCreateViewHolder(ViewGroup parent, int viewType) {
        AppMethodBeat.i(235078);
        CommonHolder<String> commonHolder = ViewHolderFactory.get(parent, viewType);
        AppMethodBeat.o(235078);
        return commonHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        AppMethodBeat.i(235079);
        // The listener and the divider flag are set before the base bind because
        // CallHolder.setData reads both.
        if (holder instanceof CallHolder) {
            CallHolder callHolder = (CallHolder) holder;
            callHolder.setCargoCallListener(cargoCallListener);
            // The divider is hidden on the last row: with 3 items, position 2 gets false.
            callHolder.setShowBottomLine(holder.getAdapterPosition() != getItemCount() - 1);
        }
        super.onBindViewHolder(holder, position);
        AppMethodBeat.o(235079);
    }

    /**
     * viewType is ignored, and the factory returns a CallHolder every time.
     */
    private static class ViewHolderFactory {
        public static CommonHolder<String> get(ViewGroup viewGroup, int viewType) {
            AppMethodBeat.i(235077);
            CommonHolder<String> commonHolder;
            commonHolder = CallHolder.create(viewGroup);
            AppMethodBeat.o(235077);
            return commonHolder;
        }
    }

    private static class CommonHolder<D> extends RecyclerViewHolder<D> {

        private D mData;

        /**
         * Looks each id up in itemView once and caches the result for later calls. The cast is
         * unchecked, so the type the caller expects must match the actual view.
         */
        protected <V extends View> V getHolderView(int resId) {
            AppMethodBeat.i(235075);
            V view = (V) cachedViews.get(resId);
            if (view == null) {
                view = itemView.findViewById(resId);
                cachedViews.put(resId, view);
            }
            AppMethodBeat.o(235075);
            return view;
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
            AppMethodBeat.i(235076);
            Context context = itemView.getContext();
            AppMethodBeat.o(235076);
            return context;
        }

        /**
         * Field initializers run before any subclass constructor body, so CallHolder can call
         * getHolderView from its constructor.
         */
        private SparseArray<View> cachedViews = new SparseArray<>();

        private CommonHolder(View view) {
            super(view);
            AppMethodBeat.i(235074);
            AppMethodBeat.o(235074);
        }
    }

    private static class CallHolder extends CommonHolder {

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

        public static CallHolder create(ViewGroup parentView) {
            AppMethodBeat.i(235068);
            LayoutInflater inflater = LayoutInflater.from(parentView.getContext());
            CallHolder cargoCallHolder = new CallHolder(inflater.inflate(R.layout.item_cargo_call, parentView, false));
            AppMethodBeat.o(235068);
            return cargoCallHolder;
        }

        private CallHolder(View view) {
            super(view);
            AppMethodBeat.i(235069);
            tvCall = (TextView) getHolderView(R.id.tv_call);
            bottomLine = getHolderView(R.id.line_bottom);
            AppMethodBeat.o(235069);
        }

        @Override
        public void setData(Object data) {
            AppMethodBeat.i(235070);
            super.setData(data);
            // Data must be a String; any other type fails this cast.
            final String call = (String) data;
            tvCall.setText(call);

            // The click handler is replaced on each bind and captures this row's text, so a
            // recycled holder reports its current row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(235067);
                    // The listener field is read at click time, so it is the one from the latest
                    // bind.
                    if (cargoCallListener != null) {
                        cargoCallListener.call(getNumbers(call));
                    }
                    AppMethodBeat.o(235067);
                }
            });

            if (isShowBottomLine) {
                bottomLine.setVisibility(View.VISIBLE);
            } else {
                bottomLine.setVisibility(View.GONE);
            }
            AppMethodBeat.o(235070);
        }

        // Concatenates all digit runs of the text into one number string.
        private String getNumbers(String content) {
            AppMethodBeat.i(235071);
            // The pattern is compiled on each call. Example: "ab 12-34 c5" gives "12345". Text
            // with no digits gives an empty string, which is still passed to the listener.
            Pattern pattern = Pattern.compile(REGX_PHONE);
            Matcher matcher = pattern.matcher(content);
            StringBuffer sb = new StringBuffer();
            while (matcher.find()) {
                sb.append(matcher.group());
            }
            String result = sb.toString();
            AppMethodBeat.o(235071);
            return result;
        }
    }

    /**
     * Receives the digits-only string from a tapped row.
     */
    public interface CargoCallListener {
        void call(String phone);
    }

}
