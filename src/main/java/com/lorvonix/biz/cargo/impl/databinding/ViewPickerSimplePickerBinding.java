/*
 * Wraps the view_picker_simple_picker layout in an object whose typed fields point at its
 * ListenedDrawLinearLayout root and three required child views. Both inflate overloads end in
 * bind. bind looks up each child by ID in declaration order and throws a NullPointerException
 * naming the first missing one; otherwise it calls the private constructor. Every method brackets
 * its work with AppMethodBeat.i and AppMethodBeat.o calls that use the same number, on both the
 * return and the throw path of bind.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.place.GridPlaceSelectView;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.place.selected.SelectedPlacesContainer;
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.ListenedDrawLinearLayout;
import com.lorvonix.biz.cargomatch.ui.widgets.CancelAndConfirmBtn;

public final class ViewPickerSimplePickerBinding implements ViewBinding {

    @NonNull
    private final ListenedDrawLinearLayout rootView;

    @NonNull
    public final CancelAndConfirmBtn cacbBtn;

    @NonNull
    public final GridPlaceSelectView gpsvPlaceSelector;

    /**
     * This is the same object as the root from getRoot; bind assigns it by casting the root rather
     * than by ID.
     */
    @NonNull
    public final ListenedDrawLinearLayout ldrlContainer;

    @NonNull
    public final SelectedPlacesContainer spcSelected;

    /**
     * Private, so instances come only from bind, after it has confirmed that each view exists.
     */
    private ViewPickerSimplePickerBinding(@NonNull ListenedDrawLinearLayout rootView,
            @NonNull CancelAndConfirmBtn cacbBtn, @NonNull GridPlaceSelectView gpsvPlaceSelector,
            @NonNull ListenedDrawLinearLayout ldrlContainer, @NonNull SelectedPlacesContainer spcSelected) {
        this.rootView = rootView;
        this.cacbBtn = cacbBtn;
        this.gpsvPlaceSelector = gpsvPlaceSelector;
        this.ldrlContainer = ldrlContainer;
        this.spcSelected = spcSelected;
    }

    @Override
    @NonNull
    public ListenedDrawLinearLayout getRoot() {
        AppMethodBeat.i(228897);
        AppMethodBeat.o(228897);
        return rootView;
    }

    @NonNull
    public static ViewPickerSimplePickerBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228894);
        // A null parent and false return a detached tree whose root gets no layout parameters from
        // a container.
        ViewPickerSimplePickerBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(228894);
        return binding;
    }

    @NonNull
    public static ViewPickerSimplePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        AppMethodBeat.i(228895);
        // attachToRoot is false, so the layout's root is returned; the parent, when non-null, only
        // supplies layout parameters.
        View root = inflater.inflate(R.layout.view_picker_simple_picker, parent, false);
        // If this is true with a null parent, parent.addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view throws with the root already inside the
        // parent.
        ViewPickerSimplePickerBinding binding = bind(root);
        AppMethodBeat.o(228895);
        return binding;
    }

    @NonNull
    public static ViewPickerSimplePickerBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228896);
        // Leaves the block with the ID of the first view that is missing.
        int id;
        missingId:
        {
            id = R.id.cacb_btn;
            // A view of another class under this ID makes the generic findViewById result throw
            // ClassCastException on assignment.
            CancelAndConfirmBtn cacbBtn = rootView.findViewById(id);
            if (cacbBtn == null) {
                break missingId;
            }

            id = R.id.gpsv_place_selector;
            GridPlaceSelectView gpsvPlaceSelector = rootView.findViewById(id);
            if (gpsvPlaceSelector == null) {
                break missingId;
            }

            // This cast is unchecked: a root of another type throws ClassCastException after the
            // first two lookups have passed.
            ListenedDrawLinearLayout ldrlContainer = (ListenedDrawLinearLayout) rootView;

            id = R.id.spc_selected;
            SelectedPlacesContainer spcSelected = rootView.findViewById(id);
            if (spcSelected == null) {
                break missingId;
            }

            // This point is reached only when all three lookups found views, so every field is
            // non-null.
            ViewPickerSimplePickerBinding binding = new ViewPickerSimplePickerBinding(
                    (ListenedDrawLinearLayout) rootView, cacbBtn, gpsvPlaceSelector, ldrlContainer, spcSelected);
            AppMethodBeat.o(228896);
            return binding;
        }
        // Example: if cacb_btn and gpsv_place_selector are found but spc_selected is not, id holds
        // R.id.spc_selected, and its full resource name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228896);
        throw e;
    }
}
