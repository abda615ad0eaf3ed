/*
 * Gives typed access to the root, list and outer view of the
 * view_picker_startcity_select_cash_back layout. Its children and member layout match the sort
 * picker binding, but it inflates a different layout resource. The inflate overloads create the
 * view and pass it to bind. bind casts the root, looks up the two required children by ID, and
 * throws NullPointerException with the resource name of the first child it does not find. Each
 * method brackets its body with an AppMethodBeat.i/o pair.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.ListenedDrawLinearLayout;

public final class ViewPickerStartcitySelectCashBackBinding implements ViewBinding {
    @NonNull
    private final ListenedDrawLinearLayout rootView;

    /**
     * Refers to the root itself, taken from a cast of rootView in bind, so it and getRoot return
     * the same view.
     */
    @NonNull
    public final ListenedDrawLinearLayout ldrlContainer;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final View viewOuter;

    private ViewPickerStartcitySelectCashBackBinding(@NonNull ListenedDrawLinearLayout rootView,
                                                     @NonNull ListenedDrawLinearLayout ldrlContainer,
                                                     @NonNull RecyclerView rvList, @NonNull View viewOuter) {
        this.rootView = rootView;
        this.ldrlContainer = ldrlContainer;
        this.rvList = rvList;
        this.viewOuter = viewOuter;
    }

    @Override
    @NonNull
    public ListenedDrawLinearLayout getRoot() {
        AppMethodBeat.i(228909);
        ListenedDrawLinearLayout root = rootView;
        AppMethodBeat.o(228909);
        return root;
    }

    @NonNull
    public static ViewPickerStartcitySelectCashBackBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228906);
        // Delegates with a null parent and attachToParent false, so the caller must add the
        // returned root to a container itself.
        ViewPickerStartcitySelectCashBackBinding viewPickerStartcitySelectCashBackBinding = inflate(inflater, null,
            false);
        AppMethodBeat.o(228906);
        return viewPickerStartcitySelectCashBackBinding;
    }

    @NonNull
    public static ViewPickerStartcitySelectCashBackBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228907);
        // false keeps the inflater from attaching; parent, if given, only provides LayoutParams
        // for the root.
        View root = inflater.inflate(R.layout.view_picker_startcity_select_cash_back, parent, false);
        // A true flag needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        ViewPickerStartcitySelectCashBackBinding viewPickerStartcitySelectCashBackBinding = bind(root);
        AppMethodBeat.o(228907);
        return viewPickerStartcitySelectCashBackBinding;
    }

    @NonNull
    public static ViewPickerStartcitySelectCashBackBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228908);
        // A root of the wrong type throws ClassCastException here, before either child is looked
        // up.
        ListenedDrawLinearLayout ldrlContainer = (ListenedDrawLinearLayout) rootView;

        // id holds the last looked-up view ID so a missing view can be reported by name.
        int id;
        missingId:
        {
            // rv_list is checked before view_outer; if both are missing, only rv_list is named.
            id = R.id.rv_list;
            RecyclerView rvList = rootView.findViewById(id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.view_outer;
            View viewOuter = rootView.findViewById(id);
            if (viewOuter == null) {
                break missingId;
            }

            // The second cast cannot fail: the same object already passed the cast at the top of
            // bind.
            ViewPickerStartcitySelectCashBackBinding viewPickerStartcitySelectCashBackBinding = new ViewPickerStartcitySelectCashBackBinding(
                    (ListenedDrawLinearLayout) rootView, ldrlContainer, rvList, viewOuter);
            AppMethodBeat.o(228908);
            return viewPickerStartcitySelectCashBackBinding;
        }
        // For example, if rv_list is found and view_outer is not, id was last set to
        // R.id.view_outer, so the exception text reads "Missing required view with ID: " followed
        // by a name of the form package:id/view_outer.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: "
                .concat(missingId));
        // The exit mark is recorded before the throw so the trace pair stays balanced.
        AppMethodBeat.o(228908);
        throw nullPointerException;
    }
}
