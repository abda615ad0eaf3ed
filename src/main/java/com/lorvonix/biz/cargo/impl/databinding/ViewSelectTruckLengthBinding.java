/*
 * Binds the views of the view_select_truck_length layout: a truck-length text field, an expand
 * toggle, a list, an input container and five text views. Unlike the weight binding, the layout is
 * inflated straight into a required parent, and that parent becomes the binding's root, so getRoot
 * returns the container passed in rather than a new view. bind then resolves each child id under
 * that root and builds the object only when all nine are present. inflate and bind carry matching
 * AppMethodBeat enter and exit calls.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.views.ExpandToggleView;

public final class ViewSelectTruckLengthBinding implements ViewBinding {
    /**
     * Typed as plain View because it is whatever view bind was given; after inflate it is the
     * caller's parent.
     */
    private final View rootView;

    public final EditText etTruckLength;

    public final ExpandToggleView etvArrow;

    public final RecyclerView mhrvList;

    public final RelativeLayout rlInputContainer;

    public final TextView tvConfirm;

    public final TextView tvHintLabel;

    public final TextView tvOtherLength;

    public final TextView tvSubTitle;

    public final TextView tvTitle;

    private ViewSelectTruckLengthBinding(View rootView, EditText etTruckLength, ExpandToggleView etvArrow,
            RecyclerView mhrvList, RelativeLayout rlInputContainer, TextView tvConfirm, TextView tvHintLabel,
            TextView tvOtherLength, TextView tvSubTitle, TextView tvTitle) {
        this.rootView = rootView;
        this.etTruckLength = etTruckLength;
        this.etvArrow = etvArrow;
        this.mhrvList = mhrvList;
        this.rlInputContainer = rlInputContainer;
        this.tvConfirm = tvConfirm;
        this.tvHintLabel = tvHintLabel;
        this.tvOtherLength = tvOtherLength;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        // Returns the stored view directly, with no typed getter and no trace calls.
        return this.rootView;
    }

    public static ViewSelectTruckLengthBinding inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup) {
        AppMethodBeat.i(228930);
        // A parent is required because the layout's views are added directly into it. A null
        // parent closes the trace and then throws NullPointerException with the message "parent".
        if (viewGroup != null) {
            // The two-argument inflate attaches to viewGroup, and bind is given viewGroup itself
            // rather than a fresh root, so the binding's root is the parent.
            layoutInflater.inflate(R.layout.view_select_truck_length, viewGroup);
            ViewSelectTruckLengthBinding bind = bind(viewGroup);
            AppMethodBeat.o(228930);
            return bind;
        }
        NullPointerException nullPointerException = new NullPointerException("parent");
        AppMethodBeat.o(228930);
        throw nullPointerException;
    }

    public static ViewSelectTruckLengthBinding bind(View view) {
        AppMethodBeat.i(228931);
        // id tracks the current lookup, so the exception reports the first missing view in this
        // order: et_truck_length, etv_arrow, mhrv_list, rl_input_container, tv_confirm,
        // tv_hint_label, tv_other_length, tv_sub_title, tv_title.
        int id = R.id.et_truck_length;
        EditText etTruckLength = (EditText) view.findViewById(id);
        if (etTruckLength != null) {
            id = R.id.etv_arrow;
            ExpandToggleView etvArrow = (ExpandToggleView) view.findViewById(id);
            if (etvArrow != null) {
                id = R.id.mhrv_list;
                RecyclerView mhrvList = (RecyclerView) view.findViewById(id);
                if (mhrvList != null) {
                    id = R.id.rl_input_container;
                    RelativeLayout rlInputContainer = (RelativeLayout) view.findViewById(id);
                    if (rlInputContainer != null) {
                        id = R.id.tv_confirm;
                        TextView tvConfirm = (TextView) view.findViewById(id);
                        if (tvConfirm != null) {
                            id = R.id.tv_hint_label;
                            TextView tvHintLabel = (TextView) view.findViewById(id);
                            if (tvHintLabel != null) {
                                id = R.id.tv_other_length;
                                TextView tvOtherLength = (TextView) view.findViewById(id);
                                if (tvOtherLength != null) {
                                    id = R.id.tv_sub_title;
                                    TextView tvSubTitle = (TextView) view.findViewById(id);
                                    if (tvSubTitle != null) {
                                        id = R.id.tv_title;
                                        TextView tvTitle = (TextView) view.findViewById(id);
                                        if (tvTitle != null) {
                                            // The root is stored without a cast, so any View type
                                            // is accepted. This fits inflate, which passes in a
                                            // ViewGroup parent.
                                            ViewSelectTruckLengthBinding viewSelectTruckLengthBinding = new ViewSelectTruckLengthBinding(
                                                    view, etTruckLength, etvArrow, mhrvList, rlInputContainer,
                                                    tvConfirm, tvHintLabel, tvOtherLength, tvSubTitle, tvTitle);
                                            AppMethodBeat.o(228931);
                                            return viewSelectTruckLengthBinding;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The exit trace runs before the throw to keep the pair matched. getResourceName turns id
        // into its package-qualified name for the message.
        NullPointerException nullPointerException = new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        AppMethodBeat.o(228931);
        throw nullPointerException;
    }
}
