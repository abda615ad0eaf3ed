/*
 * Binds the views of the cargo_activity_select_truck_property layout to typed fields for callers.
 * Both inflate methods inflate without attaching, optionally add the root to the parent by hand,
 * and pass it to bind. bind checks twelve child views by id in a fixed order, casting the root to
 * RelativeLayout partway through, and builds the binding only if every view is found; otherwise it
 * throws a NullPointerException naming the first missing id. The root is stored twice: in a
 * private field that getRoot returns, and in a public field named rootView.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ExpandGridView;

public final class CargoActivitySelectTruckPropertyBinding implements ViewBinding {
    /**
     * Carries a trailing underscore because the public field rootView already takes the plain
     * name; bind sets both from the same root object.
     */
    @NonNull
    private final RelativeLayout rootView_;

    @NonNull
    public final Button btnConfirm;

    /**
     * The three grids share the ExpandGridView type, so bind tells them apart only by id; if the
     * ids were swapped in the layout, each field would get the wrong grid without any error.
     */
    @NonNull
    public final ExpandGridView gridTruckLength;

    @NonNull
    public final ExpandGridView gridTruckType;

    @NonNull
    public final ExpandGridView gridTruckUsingStyleChoice;

    @NonNull
    public final LinearLayout lclCargoContainer;

    @NonNull
    public final TextView lclTipTxt;

    /**
     * The same object as rootView_ and not found by id: bind passes one cast root for both, so
     * getRoot() and this field return the same view.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final CargoCommonTitleBar titleBar;

    @NonNull
    public final LinearLayout truckLengthContainer;

    @NonNull
    public final TextView truckTipTxt;

    @NonNull
    public final LinearLayout truckTypeContainer;

    @NonNull
    public final TextView tvTruckTypeHint;

    /**
     * The parameter order matches the field order; rootView_ (first) and rootView (eighth) both
     * receive the root.
     */
    private CargoActivitySelectTruckPropertyBinding(@NonNull RelativeLayout rootView_,
            @NonNull Button btnConfirm, @NonNull ExpandGridView gridTruckLength,
            @NonNull ExpandGridView gridTruckType, @NonNull ExpandGridView gridTruckUsingStyleChoice,
            @NonNull LinearLayout lclCargoContainer, @NonNull TextView lclTipTxt,
            @NonNull RelativeLayout rootView, @NonNull ScrollView scrollView,
            @NonNull CargoCommonTitleBar titleBar, @NonNull LinearLayout truckLengthContainer,
            @NonNull TextView truckTipTxt, @NonNull LinearLayout truckTypeContainer,
            @NonNull TextView tvTruckTypeHint) {
        this.rootView_ = rootView_;
        this.btnConfirm = btnConfirm;
        this.gridTruckLength = gridTruckLength;
        this.gridTruckType = gridTruckType;
        this.gridTruckUsingStyleChoice = gridTruckUsingStyleChoice;
        this.lclCargoContainer = lclCargoContainer;
        this.lclTipTxt = lclTipTxt;
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.titleBar = titleBar;
        this.truckLengthContainer = truckLengthContainer;
        this.truckTipTxt = truckTipTxt;
        this.truckTypeContainer = truckTypeContainer;
        this.tvTruckTypeHint = tvTruckTypeHint;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(226797);
        // Reads rootView_, which is the same object as the public rootView field.
        RelativeLayout relativeLayout = rootView_;
        AppMethodBeat.o(226797);
        return relativeLayout;
    }

    @NonNull
    public static CargoActivitySelectTruckPropertyBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(226794);
        CargoActivitySelectTruckPropertyBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(226794);
        return inflate;
    }

    @NonNull
    public static CargoActivitySelectTruckPropertyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(226795);
        // The layout is always inflated with attach set to false; attaching, if asked for, happens
        // below and needs a non-null parent.
        View root = inflater.inflate(R.layout.cargo_activity_select_truck_property, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        CargoActivitySelectTruckPropertyBinding bind = bind(root);
        AppMethodBeat.o(226795);
        return bind;
    }

    @NonNull
    public static CargoActivitySelectTruckPropertyBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(226796);
        // Lookups run in field order, from btn_confirm through tv_truck_type_hint, and id is
        // updated before each one so that it names the failing step if the chain stops.
        int id = R.id.btn_confirm;
        Button button = (Button) rootView.findViewById(id);
        if (button != null) {
            id = R.id.grid_truck_length;
            ExpandGridView expandGridView = (ExpandGridView) rootView.findViewById(id);
            if (expandGridView != null) {
                id = R.id.grid_truck_type;
                ExpandGridView expandGridView2 = (ExpandGridView) rootView.findViewById(id);
                if (expandGridView2 != null) {
                    id = R.id.grid_truck_using_style_choice;
                    ExpandGridView expandGridView3 = (ExpandGridView) rootView.findViewById(id);
                    if (expandGridView3 != null) {
                        id = R.id.lcl_cargo_container;
                        LinearLayout linearLayout = (LinearLayout) rootView.findViewById(id);
                        if (linearLayout != null) {
                            id = R.id.lcl_tip_txt;
                            TextView textView = (TextView) rootView.findViewById(id);
                            if (textView != null) {
                                // The root is cast here, after six lookups: if any view from
                                // btn_confirm through lcl_tip_txt is missing, the missing-view
                                // error comes first; otherwise a root that is not a RelativeLayout
                                // fails with ClassCastException before scroll_view is checked.
                                RelativeLayout relativeLayout = (RelativeLayout) rootView;
                                id = R.id.scroll_view;
                                ScrollView scrollView = (ScrollView) rootView.findViewById(id);
                                if (scrollView != null) {
                                    id = R.id.title_bar;
                                    CargoCommonTitleBar cargoCommonTitleBar = (CargoCommonTitleBar) rootView.findViewById(id);
                                    if (cargoCommonTitleBar != null) {
                                        id = R.id.truck_length_container;
                                        LinearLayout linearLayout2 = (LinearLayout) rootView.findViewById(id);
                                        if (linearLayout2 != null) {
                                            id = R.id.truck_tip_txt;
                                            TextView textView2 = (TextView) rootView.findViewById(id);
                                            if (textView2 != null) {
                                                id = R.id.truck_type_container;
                                                LinearLayout linearLayout3 = (LinearLayout) rootView.findViewById(id);
                                                if (linearLayout3 != null) {
                                                    id = R.id.tv_truck_type_hint;
                                                    // Worked case: with every view present except
                                                    // tv_truck_type_hint, eleven lookups succeed, id
                                                    // ends as R.id.tv_truck_type_hint, no binding is
                                                    // built, and the message names that id.
                                                    TextView textView3 = (TextView) rootView.findViewById(id);
                                                    if (textView3 != null) {
                                                        CargoActivitySelectTruckPropertyBinding cargoActivitySelectTruckPropertyBinding = new CargoActivitySelectTruckPropertyBinding(relativeLayout, button, expandGridView, expandGridView2, expandGridView3, linearLayout, textView, relativeLayout, scrollView, cargoCommonTitleBar, linearLayout2, textView2, linearLayout3, textView3);
                                                        AppMethodBeat.o(226796);
                                                        return cargoActivitySelectTruckPropertyBinding;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // A required view was not found; id holds the one that is missing.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // o is called between building the exception and throwing it, so the trace pair for this
        // method also closes on the failure path.
        AppMethodBeat.o(226796);
        throw nullPointerException;
    }
}
