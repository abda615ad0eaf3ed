/*
 * Gives typed access to the views of the view_picker_start_container layout: a
 * ListenedDrawLinearLayout root holding two picker views, two tab labels, an indicator frame, two
 * linear containers and a divider. Both inflate overloads end in bind. bind finds the eight
 * children by ID in a fixed order and throws NullPointerException naming the first one it cannot
 * find. The root is not exposed as a public field; only getRoot returns it. Each method closes its
 * AppMethodBeat.i/o pair before it returns or throws.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.pickerview.DistancePickView;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.pickerview.StartCityPickView;
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.ListenedDrawLinearLayout;

public final class ViewPickerStartContainerBinding implements ViewBinding {
    @NonNull
    private final ListenedDrawLinearLayout rootView;

    /**
     * Found with findViewById, which searches all descendants of the root, so this view need not
     * be a direct child.
     */
    @NonNull
    public final DistancePickView dpvDistance;

    @NonNull
    public final LinearLayout llIndicatorContainer;

    @NonNull
    public final LinearLayout llTitleContainer;

    @NonNull
    public final StartCityPickView scpvCity;

    @NonNull
    public final TextView tabCity;

    @NonNull
    public final TextView tabDistance;

    @NonNull
    public final FrameLayout tabIndicator;

    @NonNull
    public final View viewDivider;

    /**
     * Private: instances come only from bind, which passes a found, non-null view for every
     * argument.
     */
    private ViewPickerStartContainerBinding(@NonNull ListenedDrawLinearLayout rootView,
                                            @NonNull DistancePickView dpvDistance,
                                            @NonNull LinearLayout llIndicatorContainer,
                                            @NonNull LinearLayout llTitleContainer,
                                            @NonNull StartCityPickView scpvCity, @NonNull TextView tabCity,
                                            @NonNull TextView tabDistance, @NonNull FrameLayout tabIndicator,
                                            @NonNull View viewDivider) {
        this.rootView = rootView;
        this.dpvDistance = dpvDistance;
        this.llIndicatorContainer = llIndicatorContainer;
        this.llTitleContainer = llTitleContainer;
        this.scpvCity = scpvCity;
        this.tabCity = tabCity;
        this.tabDistance = tabDistance;
        this.tabIndicator = tabIndicator;
        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public ListenedDrawLinearLayout getRoot() {
        // Returns the root that bind cast and stored; no lookup happens here.
        AppMethodBeat.i(228905);
        ListenedDrawLinearLayout root = rootView;
        AppMethodBeat.o(228905);
        return root;
    }

    @NonNull
    public static ViewPickerStartContainerBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228902);
        // Passing null and false leaves the root detached and without parent LayoutParams.
        ViewPickerStartContainerBinding viewPickerStartContainerBinding = inflate(inflater, null, false);
        AppMethodBeat.o(228902);
        return viewPickerStartContainerBinding;
    }

    @NonNull
    public static ViewPickerStartContainerBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228903);
        // The inflater never attaches; parent only shapes the root's LayoutParams, and the addView
        // below does the attaching.
        View root = inflater.inflate(R.layout.view_picker_start_container, parent, false);
        // attachToParent true with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        ViewPickerStartContainerBinding viewPickerStartContainerBinding = bind(root);
        AppMethodBeat.o(228903);
        return viewPickerStartContainerBinding;
    }

    @NonNull
    public static ViewPickerStartContainerBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228904);
        // id holds the last looked-up view ID so a missing view can be reported by name.
        int id;
        missingId:
        {
            // The order of these eight lookups decides which ID is reported when more than one is
            // missing, since the first failure breaks out at once.
            id = R.id.dpv_distance;
            DistancePickView dpvDistance = rootView.findViewById(id);
            if (dpvDistance == null) {
                break missingId;
            }

            id = R.id.ll_indicator_container;
            LinearLayout llIndicatorContainer = rootView.findViewById(id);
            if (llIndicatorContainer == null) {
                break missingId;
            }

            id = R.id.ll_title_container;
            LinearLayout llTitleContainer = rootView.findViewById(id);
            if (llTitleContainer == null) {
                break missingId;
            }

            id = R.id.scpv_city;
            StartCityPickView scpvCity = rootView.findViewById(id);
            if (scpvCity == null) {
                break missingId;
            }

            id = R.id.tab_city;
            TextView tabCity = rootView.findViewById(id);
            if (tabCity == null) {
                break missingId;
            }

            id = R.id.tab_distance;
            TextView tabDistance = rootView.findViewById(id);
            if (tabDistance == null) {
                break missingId;
            }

            id = R.id.tab_indicator;
            FrameLayout tabIndicator = rootView.findViewById(id);
            if (tabIndicator == null) {
                break missingId;
            }

            id = R.id.view_divider;
            View viewDivider = rootView.findViewById(id);
            if (viewDivider == null) {
                break missingId;
            }

            // rootView is used without a type check until this cast, so a root of another type
            // that holds all eight children passes every lookup and only then fails with
            // ClassCastException.
            ViewPickerStartContainerBinding viewPickerStartContainerBinding = new ViewPickerStartContainerBinding(
                    (ListenedDrawLinearLayout) rootView, dpvDistance, llIndicatorContainer, llTitleContainer,
                    scpvCity, tabCity, tabDistance, tabIndicator, viewDivider);
            AppMethodBeat.o(228904);
            return viewPickerStartContainerBinding;
        }
        // For example, if dpv_distance through scpv_city are found but tab_city is not, id holds
        // R.id.tab_city, tab_distance onward are never looked up, and the message names tab_city.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: "
                .concat(missingId));
        // The trace exit is recorded before throwing, matching the i call at entry.
        AppMethodBeat.o(228904);
        throw nullPointerException;
    }
}
