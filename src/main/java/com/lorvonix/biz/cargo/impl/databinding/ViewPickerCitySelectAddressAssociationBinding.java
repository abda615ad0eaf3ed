/*
 * Wraps the view_picker_city_select_address_association layout, whose root is a
 * ListenedDrawLinearLayout holding an input field, a place picker, a history container, an address
 * RecyclerView with its frame and empty image, two text views, a close image, an outer view and a
 * cancel/confirm control. Callers either inflate the layout through one of the two inflate
 * overloads or pass an already inflated root to bind, and both paths end in bind. bind looks up
 * every child by id and builds the instance. Every field is final and set once, so a binding stays
 * tied to the one view tree it was bound from.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.citychooser.NewStyleGridPlacePicker;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.place.history.PlaceHistoryContainer;
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.ListenedDrawLinearLayout;
import com.lorvonix.biz.cargomatch.ui.widgets.CancelAndConfirmBtn;

public final class ViewPickerCitySelectAddressAssociationBinding implements ViewBinding {
    /**
     * Same object as ldrlContainer, because bind passes the cast root for both constructor
     * arguments.
     */
    @NonNull
    private final ListenedDrawLinearLayout rootView;

    @NonNull
    public final CancelAndConfirmBtn cacbBtn;

    @NonNull
    public final EditText etInput;

    @NonNull
    public final FrameLayout flAddressListContainer;

    @NonNull
    public final NewStyleGridPlacePicker gppPlacePicker;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivEmptyAddress;

    @NonNull
    public final ListenedDrawLinearLayout ldrlContainer;

    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final PlaceHistoryContainer phcHistoryContainer;

    @NonNull
    public final RecyclerView rvAddressList;

    @NonNull
    public final TextView tvStartCity;

    @NonNull
    public final TextView tvTitleHint;

    /**
     * Declared as a plain View, so a view of any class carrying the view_outer id passes the
     * lookup.
     */
    @NonNull
    public final View viewOuter;

    /**
     * Only bind calls this, and the fields are filled by position. The argument order must match
     * the call in bind. Two ImageViews and two TextViews share a type, so swapping them would
     * still compile but bind the wrong views.
     */
    private ViewPickerCitySelectAddressAssociationBinding(@NonNull ListenedDrawLinearLayout rootView,
                                                          @NonNull CancelAndConfirmBtn cacbBtn,
                                                          @NonNull EditText etInput,
                                                          @NonNull FrameLayout flAddressListContainer,
                                                          @NonNull NewStyleGridPlacePicker gppPlacePicker,
                                                          @NonNull ImageView ivClose,
                                                          @NonNull ImageView ivEmptyAddress,
                                                          @NonNull ListenedDrawLinearLayout ldrlContainer,
                                                          @NonNull LinearLayout llContainer,
                                                          @NonNull PlaceHistoryContainer phcHistoryContainer,
                                                          @NonNull RecyclerView rvAddressList,
                                                          @NonNull TextView tvStartCity,
                                                          @NonNull TextView tvTitleHint,
                                                          @NonNull View viewOuter) {
        this.rootView = rootView;
        this.cacbBtn = cacbBtn;
        this.etInput = etInput;
        this.flAddressListContainer = flAddressListContainer;
        this.gppPlacePicker = gppPlacePicker;
        this.ivClose = ivClose;
        this.ivEmptyAddress = ivEmptyAddress;
        this.ldrlContainer = ldrlContainer;
        this.llContainer = llContainer;
        this.phcHistoryContainer = phcHistoryContainer;
        this.rvAddressList = rvAddressList;
        this.tvStartCity = tvStartCity;
        this.tvTitleHint = tvTitleHint;
        this.viewOuter = viewOuter;
    }

    /**
     * Returns the stored root without any lookup, so it is the same view bind received.
     */
    @Override
    @NonNull
    public ListenedDrawLinearLayout getRoot() {
        AppMethodBeat.i(228869);
        ListenedDrawLinearLayout root = rootView;
        AppMethodBeat.o(228869);
        return root;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is attached
     * nowhere. The caller must add it to a view tree.
     */
    @NonNull
    public static ViewPickerCitySelectAddressAssociationBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228866);
        ViewPickerCitySelectAddressAssociationBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(228866);
        return binding;
    }

    /**
     * When attachToParent is true, parent must be non-null, because parent.addView is then called
     * on it.
     */
    @NonNull
    public static ViewPickerCitySelectAddressAssociationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228867);
        // Passing false keeps the returned view as the layout root itself, which bind needs for
        // its cast. A true value would return the parent instead. A given parent still supplies
        // layout params, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.view_picker_city_select_address_association, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the view is added, so if a required view is missing the exception is
        // thrown with the root already inside parent.
        ViewPickerCitySelectAddressAssociationBinding binding = bind(root);
        AppMethodBeat.o(228867);
        return binding;
    }

    /**
     * Accepts any view whose subtree holds the required ids, not only a freshly inflated root. The
     * root itself must be a ListenedDrawLinearLayout.
     */
    @NonNull
    public static ViewPickerCitySelectAddressAssociationBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228868);
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId:
        {
            // Lookups run in a fixed order and stop at the first null, so only one missing id is
            // reported. Example: with both iv_close and tv_title_hint absent, the message names
            // iv_close.
            id = R.id.cacb_btn;
            CancelAndConfirmBtn cacbBtn = rootView.findViewById(id);
            if (cacbBtn == null) {
                break missingId;
            }

            id = R.id.et_input;
            EditText etInput = rootView.findViewById(id);
            if (etInput == null) {
                break missingId;
            }

            id = R.id.fl_address_list_container;
            FrameLayout flAddressListContainer = rootView.findViewById(id);
            if (flAddressListContainer == null) {
                break missingId;
            }

            id = R.id.gpp_place_picker;
            NewStyleGridPlacePicker gppPlacePicker = rootView.findViewById(id);
            if (gppPlacePicker == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_empty_address;
            ImageView ivEmptyAddress = rootView.findViewById(id);
            if (ivEmptyAddress == null) {
                break missingId;
            }

            // The root is cast rather than found by id. A root of another class throws
            // ClassCastException here, but only after the six lookups above have all succeeded.
            ListenedDrawLinearLayout ldrlContainer = (ListenedDrawLinearLayout) rootView;

            id = R.id.ll_container;
            LinearLayout llContainer = rootView.findViewById(id);
            if (llContainer == null) {
                break missingId;
            }

            id = R.id.phc_history_container;
            PlaceHistoryContainer phcHistoryContainer = rootView.findViewById(id);
            if (phcHistoryContainer == null) {
                break missingId;
            }

            id = R.id.rv_address_list;
            RecyclerView rvAddressList = rootView.findViewById(id);
            if (rvAddressList == null) {
                break missingId;
            }

            id = R.id.tv_start_city;
            TextView tvStartCity = rootView.findViewById(id);
            if (tvStartCity == null) {
                break missingId;
            }

            id = R.id.tv_title_hint;
            TextView tvTitleHint = rootView.findViewById(id);
            if (tvTitleHint == null) {
                break missingId;
            }

            id = R.id.view_outer;
            View viewOuter = rootView.findViewById(id);
            if (viewOuter == null) {
                break missingId;
            }

            // ldrlContainer fills both the rootView and the ldrlContainer parameters.
            ViewPickerCitySelectAddressAssociationBinding binding = new ViewPickerCitySelectAddressAssociationBinding(ldrlContainer, cacbBtn, etInput,
                    flAddressListContainer, gppPlacePicker, ivClose, ivEmptyAddress, ldrlContainer, llContainer,
                    phcHistoryContainer, rvAddressList, tvStartCity, tvTitleHint, viewOuter);
            AppMethodBeat.o(228868);
            return binding;
        }
        // getResourceName turns the int id into its full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The exit call runs before the throw, so the trace bracket opened at entry is closed on
        // the failure path too.
        AppMethodBeat.o(228868);
        throw exception;
    }
}
