/*
 * Holds typed references to the five child views of the common filter-select layout: an
 * ExpandToggleView, a RecyclerView and three TextViews. inflate attaches the layout to a caller's
 * parent and binds against that parent, while bind can be used on any view already containing the
 * layout. bind finds the ids in a fixed order and either returns a binding with all five or throws
 * a NullPointerException naming the first id it could not find. inflate and bind each balance an
 * AppMethodBeat entry call with an exit call of the same tag before returning or throwing.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.views.ExpandToggleView;

public final class ViewFilterSelectCommonBinding implements ViewBinding {
    /**
     * Equals the parent passed to inflate when created that way, so getRoot returns that parent.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ExpandToggleView etvArrow;

    @NonNull
    public final RecyclerView mhrvList;

    @NonNull
    public final TextView tvHintLabel;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitle;

    private ViewFilterSelectCommonBinding(@NonNull View rootView, @NonNull ExpandToggleView etvArrow,
            @NonNull RecyclerView mhrvList, @NonNull TextView tvHintLabel,
            @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.etvArrow = etvArrow;
        this.mhrvList = mhrvList;
        this.tvHintLabel = tvHintLabel;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewFilterSelectCommonBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        AppMethodBeat.i(228812);
        // A null parent throws NullPointerException("parent") before anything is inflated.
        if (parent == null) {
            NullPointerException e = new NullPointerException("parent");
            AppMethodBeat.o(228812);
            throw e;
        }
        // Attaches the layout's views under parent; bind then finds them as parent's descendants.
        inflater.inflate(R.layout.view_filter_select_common, parent);
        ViewFilterSelectCommonBinding bind = bind(parent);
        AppMethodBeat.o(228812);
        return bind;
    }

    @NonNull
    public static ViewFilterSelectCommonBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228813);
        // Leaves the block with id set to the first required view that is missing.
        int id;
        // Order matters only for the error: if mhrv_list and tv_title are both missing, the block
        // is left at the mhrv_list check and only that id is reported.
        missingId: {
            id = R.id.etv_arrow;
            ExpandToggleView etvArrow = rootView.findViewById(id);
            if (etvArrow == null) {
                break missingId;
            }

            id = R.id.mhrv_list;
            RecyclerView mhrvList = rootView.findViewById(id);
            if (mhrvList == null) {
                break missingId;
            }

            id = R.id.tv_hint_label;
            TextView tvHintLabel = rootView.findViewById(id);
            if (tvHintLabel == null) {
                break missingId;
            }

            id = R.id.tv_sub_title;
            TextView tvSubTitle = rootView.findViewById(id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            ViewFilterSelectCommonBinding binding = new ViewFilterSelectCommonBinding(rootView, etvArrow, mhrvList, tvHintLabel, tvSubTitle, tvTitle);
            AppMethodBeat.o(228813);
            return binding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228813);
        throw e;
    }
}
