/*
 * Status provider for an empty state showing an image, a message and a description. The
 * constructor's values are stored as EmptyViewData and bound into every view that getView
 * inflates. StatusView.show can later rebind the same view with a different EmptyViewData.
 */
package com.fentadex.ymm.widget.statusview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.ymm.widget.R;

public class EmptyViewProvider extends DefaultProvider {

    public static final String STATUS_EMPTY = "status_empty";
    private EmptyViewData data;

    public EmptyViewProvider(int img, String message, String description) {
        super(STATUS_EMPTY, R.layout.layout_empty_view);
        AppMethodBeat.i(214206);
        data = new EmptyViewData(img, message, description);
        AppMethodBeat.o(214206);
    }

    @Override
    public View getView(ViewGroup parent) {
        AppMethodBeat.i(214207);
        View view = super.getView(parent);
        bindData(view, data);
        AppMethodBeat.o(214207);
        return view;
    }

    @Override
    public void bindData(View view, IStatusData data) {
        AppMethodBeat.i(214208);
        ImageView iv = view.findViewById(R.id.sv_empty_iv);
        TextView messageTv = view.findViewById(R.id.sv_empty_content_tv);
        TextView descTv = view.findViewById(R.id.sv_empty_description_tv);
        // Data of any other IStatusData type is ignored and the view keeps its current content;
        // the three lookups above run either way.
        if (data instanceof EmptyViewData) {
            // img goes to setImageResource, so it must be a drawable resource id.
            iv.setImageResource(((EmptyViewData) data).img);
            messageTv.setText(((EmptyViewData) data).message);
            descTv.setText(((EmptyViewData) data).description);
        }
        AppMethodBeat.o(214208);
    }


    public static class EmptyViewData implements IStatusData {

        public int img;
        public String message;
        public String description;

        public EmptyViewData(int img, String message, String description) {
            this.img = img;
            this.message = message;
            this.description = description;
        }
    }

}
