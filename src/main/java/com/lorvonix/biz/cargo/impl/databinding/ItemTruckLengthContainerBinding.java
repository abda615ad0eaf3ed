/*
 * Holds typed references to the views of one inflated item_truck_length_container layout, so
 * callers need no lookups of their own. Instances come only from bind, which the inflate overloads
 * call after inflating. bind looks up each required child by id and throws a NullPointerException
 * naming the first one it cannot find. The root LinearLayout fills both the rootView and
 * truckLengthContainer slots, so those fields hold one view. getRoot and getRoot_2 both return
 * that root, the first typed as View for the ViewBinding interface.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.common.list.list.filter.DynamicFilterView;

public final class ItemTruckLengthContainerBinding implements ViewBinding {

    @NonNull
    public final TextView editBtn;

    @NonNull
    public final DynamicFilterView gridDynamicFilter;

    /**
     * Same object as truckLengthContainer. It stays private and is reached through getRoot or
     * getRoot_2.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout truckLengthContainer;

    @NonNull
    public final EditText truckLengthEt;

    @NonNull
    public final LinearLayout truckLengthEtWrapper;

    @NonNull
    public final TextView truckLengthTitleTv;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // AppMethodBeat.i and AppMethodBeat.o surround each method body with a matching argument.
        // Every path out, whether return or throw, calls o first.
        AppMethodBeat.i(227969);
        LinearLayout rootView = getRoot_2();
        AppMethodBeat.o(227969);
        return rootView;
    }

    private ItemTruckLengthContainerBinding(@NonNull LinearLayout rootView, @NonNull TextView editBtn, @NonNull DynamicFilterView gridDynamicFilter, @NonNull LinearLayout truckLengthContainer, @NonNull EditText truckLengthEt, @NonNull LinearLayout truckLengthEtWrapper, @NonNull TextView truckLengthTitleTv) {
        this.rootView = rootView;
        this.editBtn = editBtn;
        this.gridDynamicFilter = gridDynamicFilter;
        this.truckLengthContainer = truckLengthContainer;
        this.truckLengthEt = truckLengthEt;
        this.truckLengthEtWrapper = truckLengthEtWrapper;
        this.truckLengthTitleTv = truckLengthTitleTv;
    }

    @NonNull
    public LinearLayout getRoot_2() {
        return this.rootView;
    }

    @NonNull
    public static ItemTruckLengthContainerBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227966);
        ItemTruckLengthContainerBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227966);
        return inflate;
    }

    @NonNull
    public static ItemTruckLengthContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227967);
        // attachToRoot is always false, so inflate returns the item root itself and not the
        // parent, and a given parent only supplies LayoutParams. Attaching is done by hand below,
        // and a true attachToParent with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.item_truck_length_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemTruckLengthContainerBinding bind = bind(root);
        AppMethodBeat.o(227967);
        return bind;
    }

    @NonNull
    public static ItemTruckLengthContainerBinding bind(@NonNull View rootView) {
        int i;
        AppMethodBeat.i(227968);
        TextView editBtn = (TextView) rootView.findViewById(R.id.edit_btn);
        if (editBtn != null) {
            DynamicFilterView gridDynamicFilter = (DynamicFilterView) rootView.findViewById(R.id.grid_dynamic_filter);
            if (gridDynamicFilter != null) {
                // The root is not looked up but cast. It must be a LinearLayout, or a
                // ClassCastException is thrown here, and it is passed as both rootView and
                // truckLengthContainer.
                LinearLayout truckLengthContainer = (LinearLayout) rootView;
                EditText truckLengthEt = (EditText) rootView.findViewById(R.id.truck_length_et);
                if (truckLengthEt != null) {
                    LinearLayout truckLengthEtWrapper = (LinearLayout) rootView.findViewById(R.id.truck_length_et_wrapper);
                    if (truckLengthEtWrapper != null) {
                        TextView truckLengthTitleTv = (TextView) rootView.findViewById(R.id.truck_length_title_tv);
                        if (truckLengthTitleTv != null) {
                            ItemTruckLengthContainerBinding itemTruckLengthContainerBinding = new ItemTruckLengthContainerBinding(truckLengthContainer, editBtn, gridDynamicFilter, truckLengthContainer, truckLengthEt, truckLengthEtWrapper, truckLengthTitleTv);
                            AppMethodBeat.o(227968);
                            return itemTruckLengthContainerBinding;
                        }
                        i = R.id.truck_length_title_tv;
                    } else {
                        i = R.id.truck_length_et_wrapper;
                    }
                } else {
                    i = R.id.truck_length_et;
                }
            } else {
                i = R.id.grid_dynamic_filter;
            }
        } else {
            i = R.id.edit_btn;
        }
        // Example: if edit_btn and grid_dynamic_filter are found but truck_length_et is not, i
        // holds R.id.truck_length_et. The message names that id even when later views are also
        // missing. getResourceName gives its full package:type/entry name.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        AppMethodBeat.o(227968);
        throw nullPointerException;
    }
}
