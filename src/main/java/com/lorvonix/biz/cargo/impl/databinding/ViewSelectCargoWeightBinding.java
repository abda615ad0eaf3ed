/*
 * Holds typed references to the views of the view_select_cargo_weight layout: two weight text
 * fields, an expand toggle, an input row, a list and three labels, all under a LinearLayout root.
 * Callers either inflate the layout through one of the two inflate methods, both of which end in
 * bind, or call bind directly on a root that is already inflated. bind looks up every child by id
 * and builds an instance only when all of them are found, so every public field is non-null once
 * an object exists. getRoot, inflate and bind each wrap their work in a matching pair of
 * AppMethodBeat enter and exit calls.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.views.ExpandToggleView;

public final class ViewSelectCargoWeightBinding implements ViewBinding {
    /**
     * Must be the layout's top element, since bind casts the view it is given to LinearLayout.
     */
    private final LinearLayout rootView;

    public final EditText etWeightHigh;

    public final EditText etWeightLow;

    public final ExpandToggleView etvArrow;

    public final LinearLayout llInputContainer;

    public final RecyclerView mhrvList;

    public final TextView tvHintLabel;

    public final TextView tvSubTitle;

    public final TextView tvTitle;

    @Override
    public View getRoot() {
        // Returns the same object as getRoot_2, widened to View as the ViewBinding interface
        // requires.
        AppMethodBeat.i(228929);
        LinearLayout linearLayout = getRoot_2();
        AppMethodBeat.o(228929);
        return linearLayout;
    }

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private ViewSelectCargoWeightBinding(LinearLayout rootView, EditText etWeightHigh, EditText etWeightLow,
            ExpandToggleView etvArrow, LinearLayout llInputContainer, RecyclerView mhrvList,
            TextView tvHintLabel, TextView tvSubTitle, TextView tvTitle) {
        this.rootView = rootView;
        this.etWeightHigh = etWeightHigh;
        this.etWeightLow = etWeightLow;
        this.etvArrow = etvArrow;
        this.llInputContainer = llInputContainer;
        this.mhrvList = mhrvList;
        this.tvHintLabel = tvHintLabel;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    public LinearLayout getRoot_2() {
        return this.rootView;
    }

    public static ViewSelectCargoWeightBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(228926);
        // A null parent with no attach creates the view detached, with no container to take layout
        // params from.
        ViewSelectCargoWeightBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(228926);
        return inflate;
    }

    public static ViewSelectCargoWeightBinding inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(228927);
        // Inflation never attaches here, so the parent is used only for layout params and the new
        // root, not the parent, is what gets bound. Attaching happens below through addView, so
        // attachToParent true needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.view_select_cargo_weight, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        ViewSelectCargoWeightBinding bind = bind(inflate);
        AppMethodBeat.o(228927);
        return bind;
    }

    public static ViewSelectCargoWeightBinding bind(View view) {
        AppMethodBeat.i(228928);
        // id always holds the id being looked up, so the exception below names the first view that
        // is missing. For example, if et_weight_high is found but et_weight_low is not, the
        // nesting stops at the second check and the message carries et_weight_low's resource name.
        int id = R.id.et_weight_high;
        EditText etWeightHigh = (EditText) view.findViewById(id);
        if (etWeightHigh != null) {
            id = R.id.et_weight_low;
            EditText etWeightLow = (EditText) view.findViewById(id);
            if (etWeightLow != null) {
                id = R.id.etv_arrow;
                ExpandToggleView etvArrow = (ExpandToggleView) view.findViewById(id);
                if (etvArrow != null) {
                    id = R.id.ll_input_container;
                    LinearLayout llInputContainer = (LinearLayout) view.findViewById(id);
                    if (llInputContainer != null) {
                        id = R.id.mhrv_list;
                        RecyclerView mhrvList = (RecyclerView) view.findViewById(id);
                        if (mhrvList != null) {
                            id = R.id.tv_hint_label;
                            TextView tvHintLabel = (TextView) view.findViewById(id);
                            if (tvHintLabel != null) {
                                id = R.id.tv_sub_title;
                                TextView tvSubTitle = (TextView) view.findViewById(id);
                                if (tvSubTitle != null) {
                                    id = R.id.tv_title;
                                    TextView tvTitle = (TextView) view.findViewById(id);
                                    if (tvTitle != null) {
                                        // Reached only when all eight lookups succeed. The root is
                                        // cast to LinearLayout here, so binding a view whose root
                                        // is some other type throws ClassCastException.
                                        ViewSelectCargoWeightBinding viewSelectCargoWeightBinding = new ViewSelectCargoWeightBinding(
                                                (LinearLayout) view, etWeightHigh, etWeightLow, etvArrow, llInputContainer,
                                                mhrvList, tvHintLabel, tvSubTitle, tvTitle);
                                        AppMethodBeat.o(228928);
                                        return viewSelectCargoWeightBinding;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any failed lookup falls through to here. The exit trace call runs before the throw, so
        // the enter and exit pair stays matched.
        NullPointerException nullPointerException = new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        AppMethodBeat.o(228928);
        throw nullPointerException;
    }
}
