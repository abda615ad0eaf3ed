/*
 * Holds only the root LinearLayout of a divider layout that has no id-bound children. inflate
 * builds the view, attaches it only on request and passes it to bind, which wraps it after a null
 * check. inflate, bind and getRoot each mark entry and exit with AppMethodBeat.i and
 * AppMethodBeat.o sharing one number.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class CargoItemSpecialDividerBeforeIndexRecCargoTitleBinding implements ViewBinding {

    private final LinearLayout rootView;

    /**
     * Widens the LinearLayout to View for the ViewBinding interface.
     */
    @Override
    public View getRoot() {
        AppMethodBeat.i(226885);
        LinearLayout rootView = getRootView();
        AppMethodBeat.o(226885);
        return rootView;
    }

    private CargoItemSpecialDividerBeforeIndexRecCargoTitleBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    /**
     * Equivalent to inflate(layoutInflater, null, false), so the result is detached.
     */
    public static CargoItemSpecialDividerBeforeIndexRecCargoTitleBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(226882);
        CargoItemSpecialDividerBeforeIndexRecCargoTitleBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(226882);
        return inflate;
    }

    /**
     * Inflates with attachToRoot false and adds the view itself only when attachToParent is true;
     * viewGroup may be null only when attachToParent is false, and then it supplies no layout
     * params.
     */
    public static CargoItemSpecialDividerBeforeIndexRecCargoTitleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(226883);
        View inflate = layoutInflater.inflate(R.layout.cargo_item_special_divider_before_index_rec_cargo_title, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        CargoItemSpecialDividerBeforeIndexRecCargoTitleBinding bind = bind(inflate);
        AppMethodBeat.o(226883);
        return bind;
    }

    public static CargoItemSpecialDividerBeforeIndexRecCargoTitleBinding bind(View view) {
        AppMethodBeat.i(226884);
        // There are no child lookups, so this null check is the only validation: a null view
        // throws NullPointerException with the message rootView after the trace exit is recorded.
        if (view == null) {
            NullPointerException nullPointerException = new NullPointerException("rootView");
            AppMethodBeat.o(226884);
            throw nullPointerException;
        }
        // A non-null root of a type other than LinearLayout throws ClassCastException here.
        CargoItemSpecialDividerBeforeIndexRecCargoTitleBinding cargoItemSpecialDividerBeforeIndexRecCargoTitleBinding = new CargoItemSpecialDividerBeforeIndexRecCargoTitleBinding((LinearLayout) view);
        AppMethodBeat.o(226884);
        return cargoItemSpecialDividerBeforeIndexRecCargoTitleBinding;
    }
}
