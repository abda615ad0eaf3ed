/*
 * Binds the layout_cargo_detail_bottom_pop_arrow_down tree, a LinearLayout root holding two
 * ImageViews and a TextView, to an object with one field per view. Inflation goes through the
 * three-argument inflate, which passes the root to bind. bind resolves the three children by id
 * and builds the binding only when all are present, so no field is ever null. If a child is
 * absent, bind throws a NullPointerException carrying that child's resource name.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutCargoDetailBottomPopArrowDownBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView imgArrowIcon;
    @NonNull
    public final ImageView imgPopIcon;
    @NonNull
    public final TextView tvPopContent;

    private LayoutCargoDetailBottomPopArrowDownBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgArrowIcon,
            @NonNull ImageView imgPopIcon, @NonNull TextView tvPopContent) {
        this.rootView = rootView;
        this.imgArrowIcon = imgArrowIcon;
        this.imgPopIcon = imgPopIcon;
        this.tvPopContent = tvPopContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCargoDetailBottomPopArrowDownBinding inflate(@NonNull LayoutInflater inflater) {
        // The entry and exit trace calls use the same number so the Matrix tracer can match them.
        AppMethodBeat.i(228096);
        LayoutCargoDetailBottomPopArrowDownBinding result = inflate(inflater, null, false);
        AppMethodBeat.o(228096);
        return result;
    }

    @NonNull
    public static LayoutCargoDetailBottomPopArrowDownBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228097);
        // The parent only supplies layout params here; the root is added to it below only when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_cargo_detail_bottom_pop_arrow_down, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutCargoDetailBottomPopArrowDownBinding result = bind(root);
        AppMethodBeat.o(228097);
        return result;
    }

    @NonNull
    public static LayoutCargoDetailBottomPopArrowDownBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228098);
        int id;
        // The first lookup that returns null breaks out with id still set to the id it searched
        // for. The order is img_arrow_icon, img_pop_icon, tv_pop_content, so the earliest missing
        // view is the one reported.
        missingId:
        {
            id = R.id.img_arrow_icon;
            ImageView imgArrowIcon = rootView.findViewById(id);
            if (imgArrowIcon == null) {
                break missingId;
            }

            id = R.id.img_pop_icon;
            ImageView imgPopIcon = rootView.findViewById(id);
            if (imgPopIcon == null) {
                break missingId;
            }

            id = R.id.tv_pop_content;
            TextView tvPopContent = rootView.findViewById(id);
            if (tvPopContent == null) {
                break missingId;
            }

            // Casting fails with ClassCastException unless the layout's root element is a
            // LinearLayout.
            LayoutCargoDetailBottomPopArrowDownBinding result = new LayoutCargoDetailBottomPopArrowDownBinding(
                    (LinearLayout) rootView, imgArrowIcon, imgPopIcon, tvPopContent);
            AppMethodBeat.o(228098);
            return result;
        }
        // Converts the failing id into its resource name so the exception message identifies the
        // missing view by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228098);
        throw exception;
    }
}
