/*
 * Status provider for a loading state with a single text message, using the same inflate-then-bind
 * flow as the empty provider: the constructor's message is bound into each view from getView, and
 * show can replace it with another LoadingViewData.
 */
package com.fentadex.ymm.widget.statusview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.ymm.widget.R;

public class LoadingViewProvider extends DefaultProvider {
    public static final String STATUS_LOADING = "status_loading";
    private LoadingViewProvider.LoadingViewData data;

    public LoadingViewProvider() {
        // Falls back to a fixed default message when none is given.
        this("加载中");
    }

    public LoadingViewProvider(String message) {
        super(STATUS_LOADING, R.layout.layout_loading_view);
        AppMethodBeat.i(214209);
        data = new LoadingViewProvider.LoadingViewData(message);
        AppMethodBeat.o(214209);
    }

    @Override
    public View getView(ViewGroup parent) {
        AppMethodBeat.i(214210);
        View view = super.getView(parent);
        bindData(view, data);
        AppMethodBeat.o(214210);
        return view;
    }

    @Override
    public void bindData(View view, IStatusData data) {
        AppMethodBeat.i(214211);
        TextView messageTv = view.findViewById(R.id.sv_message_tv);
        // Any other data type leaves the current text unchanged.
        if (data instanceof LoadingViewProvider.LoadingViewData) {
            messageTv.setText(((LoadingViewProvider.LoadingViewData) data).message);
        }
        AppMethodBeat.o(214211);
    }


    public static class LoadingViewData implements IStatusData {
        /**
         * Private, yet bindData can read it because an enclosing class has access to its nested
         * classes' private members.
         */
        private String message;

        public LoadingViewData(String message) {
            this.message = message;
        }
    }
}
