/*
 * Binds the view_picker_city_select_address_association_scaled layout, whose
 * ListenedDrawLinearLayout root holds an input field, a grid place picker, a history container, an
 * address list in a frame with an empty image, two text views, a close image, an outer view and a
 * cancel/confirm control. It uses the same ids and view types as
 * ViewPickerCitySelectAddressAssociationBinding, but the layout resource differs, so each class
 * only fits its own layout. Both inflate overloads end in bind, which resolves every child and
 * calls the private constructor. Each public method opens and closes an AppMethodBeat trace with
 * one numeric id per method.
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

public final class ViewPickerCitySelectAddressAssociationScaledBinding implements ViewBinding {
    /**
     * Holds the cast root, which is also stored as ldrlContainer.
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
     * Typed only as View, so the lookup accepts whatever class carries the view_outer id in the
     * layout.
     */
    @NonNull
    public final View viewOuter;

    /**
     * Reached only from bind, with the fields assigned by position. The call in bind must list
     * arguments in this exact order, since same-typed pairs such as ivClose and ivEmptyAddress
     * would swap silently.
     */
    private ViewPickerCitySelectAddressAssociationScaledBinding(@NonNull ListenedDrawLinearLayout rootView,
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
     * Hands back the stored root, which is the view passed to bind, with no new lookup.
     */
    @Override
    @NonNull
    public ListenedDrawLinearLayout getRoot() {
        AppMethodBeat.i(228873);
        ListenedDrawLinearLayout root = rootView;
        AppMethodBeat.o(228873);
        return root;
    }

    /**
     * Inflates with a null parent and without attaching. The returned root has no parent layout
     * params, and the caller is responsible for placing it.
     */
    @NonNull
    public static ViewPickerCitySelectAddressAssociationScaledBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228870);
        ViewPickerCitySelectAddressAssociationScaledBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(228870);
        return binding;
    }

    /**
     * parent may be null only while attachToParent is false, because addView is called on it
     * otherwise.
     */
    @NonNull
    public static ViewPickerCitySelectAddressAssociationScaledBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228871);
        // Inflating with false makes the result the layout root rather than the parent, which
        // keeps the cast in bind valid. The parent, when present, still provides layout params.
        View root = inflater.inflate(R.layout.view_picker_city_select_address_association_scaled, parent, false);
        if (attachToParent) {
            // Attachment happens before bind, so a bind failure leaves the root already added to
            // parent.
            parent.addView(root);
        }
        ViewPickerCitySelectAddressAssociationScaledBinding binding = bind(root);
        AppMethodBeat.o(228871);
        return binding;
    }

    /**
     * Works on any root whose subtree contains all twelve ids. The root must itself be a
     * ListenedDrawLinearLayout for the cast further down.
     */
    @NonNull
    public static ViewPickerCitySelectAddressAssociationScaledBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228872);
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId:
        {
            // Each id is stored before its lookup so that, on a break, it still names the view
            // that came back null. Checks stop at the first null. Example: if et_input and
            // view_outer are both missing, only et_input is reported.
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

            // The root is taken as the container directly, not found by id. A root of another
            // class fails here with ClassCastException, but only if the six earlier lookups
            // passed.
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

            // ldrlContainer is passed twice, once as rootView and once as ldrlContainer.
            ViewPickerCitySelectAddressAssociationScaledBinding binding = new ViewPickerCitySelectAddressAssociationScaledBinding(ldrlContainer, cacbBtn,
                    etInput, flAddressListContainer, gppPlacePicker, ivClose, ivEmptyAddress, ldrlContainer, llContainer,
                    phcHistoryContainer, rvAddressList, tvStartCity, tvTitleHint, viewOuter);
            AppMethodBeat.o(228872);
            return binding;
        }
        // Resolves the numeric id to its package:type/entry name so the message reads as a
        // resource name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The trace is closed before throwing so the entry and exit calls stay paired on the error
        // path.
        AppMethodBeat.o(228872);
        throw exception;
    }
}
