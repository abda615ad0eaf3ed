/*
 * Binds the right-side menu layout, a RelativeLayout holding a NumberBadger and two TextViews, to
 * typed fields. The one-argument inflate forwards to the three-argument inflate, which inflates
 * the layout and hands the root to bind. bind looks up every child by id and either builds the
 * holder or throws. inflate, bind and getRoot each wrap their body in AppMethodBeat.i and
 * AppMethodBeat.o with one matching number, and the o call runs before every return or throw.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.ymm.widget.NumberBadger;
import com.lorvonix.biz.cargo.impl.R;

public final class CargoHcbRightMenuLayoutBinding implements ViewBinding {
    /**
     * Set once by the private constructor and returned by both getRoot and getRootView.
     */
    private final RelativeLayout rootView;
    public final NumberBadger badger;
    public final TextView menuFindCargoHistory;
    public final TextView menuOrder;

    /**
     * Satisfies ViewBinding by widening the RelativeLayout from getRootView to View, with trace
     * markers around the call.
     */
    @Override
    public View getRoot() {
        AppMethodBeat.i(226873);
        RelativeLayout rootView = getRootView();
        AppMethodBeat.o(226873);
        return rootView;
    }

    private CargoHcbRightMenuLayoutBinding(RelativeLayout rootView, NumberBadger badger, TextView menuFindCargoHistory, TextView menuOrder) {
        this.rootView = rootView;
        this.badger = badger;
        this.menuFindCargoHistory = menuFindCargoHistory;
        this.menuOrder = menuOrder;
    }

    public RelativeLayout getRootView() {
        return this.rootView;
    }

    /**
     * Same as inflate(layoutInflater, null, false), so the root is not attached and gets no layout
     * params from a container.
     */
    public static CargoHcbRightMenuLayoutBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(226870);
        CargoHcbRightMenuLayoutBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(226870);
        return inflate;
    }

    /**
     * Always inflates with attachToRoot false and adds the view by hand only when attachToParent is true, so
     * viewGroup can still supply layout params when attachToParent is false. When attachToParent is true, viewGroup must not
     * be null.
     */
    public static CargoHcbRightMenuLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(226871);
        View inflate = layoutInflater.inflate(R.layout.cargo_hcb_right_menu_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        CargoHcbRightMenuLayoutBinding bind = bind(inflate);
        AppMethodBeat.o(226871);
        return bind;
    }

    public static CargoHcbRightMenuLayoutBinding bind(View view) {
        AppMethodBeat.i(226872);
        // id is reassigned before each lookup, so when one fails it still holds the first missing
        // view's id; for example, a missing menu_order leaves id at that entry after badger and
        // menu_find_cargo_history were found.
        int id = R.id.badger;
        NumberBadger numberBadger = (NumberBadger) view.findViewById(id);
        if (numberBadger != null) {
            id = R.id.menu_find_cargo_history;
            TextView textView = (TextView) view.findViewById(id);
            if (textView != null) {
                id = R.id.menu_order;
                TextView textView2 = (TextView) view.findViewById(id);
                if (textView2 != null) {
                    // The cast expects the passed view to be the layout's RelativeLayout root, and
                    // any other root type throws ClassCastException before the holder is built.
                    CargoHcbRightMenuLayoutBinding cargoHcbRightMenuLayoutBinding = new CargoHcbRightMenuLayoutBinding((RelativeLayout) view, numberBadger, textView, textView2);
                    AppMethodBeat.o(226872);
                    return cargoHcbRightMenuLayoutBinding;
                }
            }
        }
        // Reached when any lookup returns null; getResourceName turns id into its
        // package:type/entry name for the message, and the trace exit is recorded before the
        // throw.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        AppMethodBeat.o(226872);
        throw nullPointerException;
    }
}
