/*
 * Wraps a view tree from the view_picker_empty_upload layout, or one the caller supplies, in an
 * object that exposes the required child views as typed final fields. Both inflate overloads end
 * in bind. bind looks up each required child by ID and throws at the first one that is absent;
 * otherwise it passes every view to the private constructor. The root must be a
 * ListenedDrawLinearLayout and is stored both as the private root and as the public ldrlContainer
 * field. Every method opens with AppMethodBeat.i and closes with AppMethodBeat.o using the same
 * number, including the throwing path in bind.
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
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.LoadTimeSelectView;
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.ListenedDrawLinearLayout;
import com.lorvonix.biz.cargomatch.ui.widgets.CancelAndConfirmBtn;

public final class ViewPickerEmptyUploadBinding implements ViewBinding {

    @NonNull
    private final ListenedDrawLinearLayout rootView;

    @NonNull
    public final CancelAndConfirmBtn cacbBtn;

    @NonNull
    public final EditText etVolume;

    @NonNull
    public final EditText etWeight;

    @NonNull
    public final ListenedDrawLinearLayout ldrlContainer;

    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final LoadTimeSelectView llsvLoadTime;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvVolumeTitle;

    @NonNull
    public final TextView tvVolumeUnit;

    @NonNull
    public final TextView tvWeightTitle;

    @NonNull
    public final TextView tvWeightUnit;

    @NonNull
    public final View viewOuter;

    /**
     * Private, so instances come only from bind, which has already rejected every null view before
     * calling this.
     */
    private ViewPickerEmptyUploadBinding(@NonNull ListenedDrawLinearLayout rootView,
            @NonNull CancelAndConfirmBtn cacbBtn, @NonNull EditText etVolume, @NonNull EditText etWeight,
            @NonNull ListenedDrawLinearLayout ldrlContainer, @NonNull LinearLayout llContainer,
            @NonNull LoadTimeSelectView llsvLoadTime, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle,
            @NonNull TextView tvVolumeTitle, @NonNull TextView tvVolumeUnit, @NonNull TextView tvWeightTitle,
            @NonNull TextView tvWeightUnit, @NonNull View viewOuter) {
        this.rootView = rootView;
        this.cacbBtn = cacbBtn;
        this.etVolume = etVolume;
        this.etWeight = etWeight;
        this.ldrlContainer = ldrlContainer;
        this.llContainer = llContainer;
        this.llsvLoadTime = llsvLoadTime;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
        this.tvVolumeTitle = tvVolumeTitle;
        this.tvVolumeUnit = tvVolumeUnit;
        this.tvWeightTitle = tvWeightTitle;
        this.tvWeightUnit = tvWeightUnit;
        this.viewOuter = viewOuter;
    }

    @Override
    @NonNull
    public ListenedDrawLinearLayout getRoot() {
        AppMethodBeat.i(228881);
        AppMethodBeat.o(228881);
        return rootView;
    }

    @NonNull
    public static ViewPickerEmptyUploadBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228878);
        // Passes a null parent and false, so the returned tree is detached and LayoutInflater
        // creates no layout parameters for its root.
        ViewPickerEmptyUploadBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(228878);
        return binding;
    }

    @NonNull
    public static ViewPickerEmptyUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        AppMethodBeat.i(228879);
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // the parent; a non-null parent only supplies layout parameters. Attaching happens in the
        // step below.
        View root = inflater.inflate(R.layout.view_picker_empty_upload, parent, false);
        // A true flag with a null parent makes parent.addView throw NullPointerException, so
        // attaching needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach. If a required view is missing, the root is already in the
        // parent when the exception is thrown.
        ViewPickerEmptyUploadBinding binding = bind(root);
        AppMethodBeat.o(228879);
        return binding;
    }

    @NonNull
    public static ViewPickerEmptyUploadBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228880);
        // Leaves the block with the ID of the first view that is missing.
        int id;
        // IDs are checked in the same order as the field declarations, and each ID is stored in id
        // before its null test.
        missingId:
        {
            id = R.id.cacb_btn;
            // findViewById searches the root and all its descendants. If the matching view has a
            // different class, the assignment to the declared type throws ClassCastException.
            CancelAndConfirmBtn cacbBtn = rootView.findViewById(id);
            if (cacbBtn == null) {
                break missingId;
            }

            id = R.id.et_volume;
            EditText etVolume = rootView.findViewById(id);
            if (etVolume == null) {
                break missingId;
            }

            id = R.id.et_weight;
            EditText etWeight = rootView.findViewById(id);
            if (etWeight == null) {
                break missingId;
            }

            // This cast is unchecked, so a root of another type throws ClassCastException here,
            // after the first three lookups have already succeeded.
            ListenedDrawLinearLayout ldrlContainer = (ListenedDrawLinearLayout) rootView;

            id = R.id.ll_container;
            LinearLayout llContainer = rootView.findViewById(id);
            if (llContainer == null) {
                break missingId;
            }

            id = R.id.llsv_load_time;
            LoadTimeSelectView llsvLoadTime = rootView.findViewById(id);
            if (llsvLoadTime == null) {
                break missingId;
            }

            id = R.id.tv_sub_title;
            TextView tvSubTitle = rootView.findViewById(id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_volume_title;
            TextView tvVolumeTitle = rootView.findViewById(id);
            if (tvVolumeTitle == null) {
                break missingId;
            }

            id = R.id.tv_volume_unit;
            TextView tvVolumeUnit = rootView.findViewById(id);
            if (tvVolumeUnit == null) {
                break missingId;
            }

            id = R.id.tv_weight_title;
            TextView tvWeightTitle = rootView.findViewById(id);
            if (tvWeightTitle == null) {
                break missingId;
            }

            id = R.id.tv_weight_unit;
            TextView tvWeightUnit = rootView.findViewById(id);
            if (tvWeightUnit == null) {
                break missingId;
            }

            id = R.id.view_outer;
            View viewOuter = rootView.findViewById(id);
            if (viewOuter == null) {
                break missingId;
            }

            // This point is reached only when all twelve lookups returned views, which keeps the
            // constructor's @NonNull parameters true.
            ViewPickerEmptyUploadBinding binding = new ViewPickerEmptyUploadBinding(
                    (ListenedDrawLinearLayout) rootView, cacbBtn, etVolume, etWeight, ldrlContainer, llContainer,
                    llsvLoadTime, tvSubTitle, tvTitle, tvVolumeTitle, tvVolumeUnit, tvWeightTitle, tvWeightUnit,
                    viewOuter);
            AppMethodBeat.o(228880);
            return binding;
        }
        // Example: if cacb_btn and et_volume are found but et_weight is not, id still holds
        // R.id.et_weight. getResourceName then gives its full package:type/entry name for the
        // message, and the later IDs are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The exit call runs before the throw, so the trace also records this method closing on
        // the failure path.
        AppMethodBeat.o(228880);
        throw e;
    }
}
