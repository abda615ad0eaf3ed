/*
 * Binds the short-distance address countdown layout, whose root is a LinearLayout, to two image
 * views and three text views. Callers inflate it through either inflate overload, which both
 * delegate to bind, or call bind on a root they already have. bind checks the five children in a
 * fixed order and constructs the binding only if none is missing; otherwise it throws a
 * NullPointerException naming the first missing id. Every public field of a returned binding is
 * therefore non-null, and the root is reachable only through getRoot.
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

public final class LayoutShortDistanceAddressCountdownBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView imgShortDistanceLeftIcon;
    @NonNull
    public final ImageView imgShortDistanceRightIcon;
    @NonNull
    public final TextView tvShortDistanceContent;
    @NonNull
    public final TextView tvShortDistanceContentTime;
    @NonNull
    public final TextView tvShortDistanceContentUnit;

    /**
     * Private, so the only instances are those bind creates after all five lookups succeed.
     */
    private LayoutShortDistanceAddressCountdownBinding(@NonNull LinearLayout rootView,
                                                       @NonNull ImageView imgShortDistanceLeftIcon, @NonNull ImageView imgShortDistanceRightIcon,
                                                       @NonNull TextView tvShortDistanceContent, @NonNull TextView tvShortDistanceContentTime,
                                                       @NonNull TextView tvShortDistanceContentUnit) {
        this.rootView = rootView;
        this.imgShortDistanceLeftIcon = imgShortDistanceLeftIcon;
        this.imgShortDistanceRightIcon = imgShortDistanceRightIcon;
        this.tvShortDistanceContent = tvShortDistanceContent;
        this.tvShortDistanceContentTime = tvShortDistanceContentTime;
        this.tvShortDistanceContentUnit = tvShortDistanceContentUnit;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        AppMethodBeat.i(228585);
        LinearLayout root = rootView;
        AppMethodBeat.o(228585);
        return root;
    }

    @NonNull
    public static LayoutShortDistanceAddressCountdownBinding inflate(
            @NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228582);
        // Delegates with a null parent and attachToParent false, so the result is a detached root
        // with no parent layout params.
        LayoutShortDistanceAddressCountdownBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(228582);
        return binding;
    }

    @NonNull
    public static LayoutShortDistanceAddressCountdownBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228583);
        // attachToRoot is always false here. Any parent only provides layout params, and the
        // returned view is the layout's LinearLayout root, which bind needs; attaching is done in
        // the next step.
        View root = inflater.inflate(R.layout.layout_short_distance_address_countdown, parent, false);
        // When true, parent must not be null, because addView is invoked on it.
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutShortDistanceAddressCountdownBinding binding = bind(root);
        AppMethodBeat.o(228583);
        return binding;
    }

    @NonNull
    public static LayoutShortDistanceAddressCountdownBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228584);
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId:
        {
            // Order matters for the error. For example, if both tv_short_distance_content_time and
            // tv_short_distance_content_unit are missing, the first three lookups succeed, id is
            // left at R.id.tv_short_distance_content_time, and the unit lookup never runs.
            id = R.id.img_short_distance_left_icon;
            ImageView imgShortDistanceLeftIcon = rootView.findViewById(id);
            if (imgShortDistanceLeftIcon == null) {
                break missingId;
            }

            id = R.id.img_short_distance_right_icon;
            ImageView imgShortDistanceRightIcon = rootView.findViewById(id);
            if (imgShortDistanceRightIcon == null) {
                break missingId;
            }

            id = R.id.tv_short_distance_content;
            TextView tvShortDistanceContent = rootView.findViewById(id);
            if (tvShortDistanceContent == null) {
                break missingId;
            }

            id = R.id.tv_short_distance_content_time;
            TextView tvShortDistanceContentTime = rootView.findViewById(id);
            if (tvShortDistanceContentTime == null) {
                break missingId;
            }

            id = R.id.tv_short_distance_content_unit;
            TextView tvShortDistanceContentUnit = rootView.findViewById(id);
            if (tvShortDistanceContentUnit == null) {
                break missingId;
            }

            // Casting the root requires it to be a LinearLayout; a different root type fails here
            // with ClassCastException after all lookups have passed.
            LayoutShortDistanceAddressCountdownBinding binding = new LayoutShortDistanceAddressCountdownBinding((LinearLayout) rootView,
                    imgShortDistanceLeftIcon, imgShortDistanceRightIcon, tvShortDistanceContent,
                    tvShortDistanceContentTime, tvShortDistanceContentUnit);
            AppMethodBeat.o(228584);
            return binding;
        }
        // Converts the id left by the break into its full resource name, so for the example above
        // the message names tv_short_distance_content_time.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The exit marker precedes the throw so it stays paired with the entry call.
        AppMethodBeat.o(228584);
        throw e;
    }
}
