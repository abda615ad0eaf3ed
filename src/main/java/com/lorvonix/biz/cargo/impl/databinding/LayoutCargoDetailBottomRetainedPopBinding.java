/*
 * Holds typed references into the layout_cargo_detail_bottom_retained_pop tree: a LinearLayout
 * root with an arrow ImageView, a right-hand icon ImageView and a content TextView. inflate builds
 * the tree, optionally adds it to a parent, and defers to bind. bind checks that each of the three
 * ids resolves before constructing the binding. A missing id aborts with a NullPointerException
 * that names it, so a returned binding always has all three views.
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

public final class LayoutCargoDetailBottomRetainedPopBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView imgArrowIcon;
    @NonNull
    public final ImageView imgPopRightIcon;
    @NonNull
    public final TextView tvPopContent;

    /**
     * Reachable only from bind, which guarantees every argument is non-null.
     */
    private LayoutCargoDetailBottomRetainedPopBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgArrowIcon, @NonNull ImageView imgPopRightIcon, @NonNull TextView tvPopContent) {
        this.rootView = rootView;
        this.imgArrowIcon = imgArrowIcon;
        this.imgPopRightIcon = imgPopRightIcon;
        this.tvPopContent = tvPopContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCargoDetailBottomRetainedPopBinding inflate(@NonNull LayoutInflater inflater) {
        // The trace exit call must run before return so the Matrix entry and exit for this method
        // stay balanced.
        AppMethodBeat.i(228100);
        LayoutCargoDetailBottomRetainedPopBinding result = inflate(inflater, null, false);
        AppMethodBeat.o(228100);
        return result;
    }

    @NonNull
    public static LayoutCargoDetailBottomRetainedPopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228101);
        // Inflating against the parent without attaching lets the root take layout params suited
        // to that parent. The explicit addView below keeps the returned root equal to the inflated
        // layout root in both cases.
        View root = inflater.inflate(R.layout.layout_cargo_detail_bottom_retained_pop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutCargoDetailBottomRetainedPopBinding result = bind(root);
        AppMethodBeat.o(228101);
        return result;
    }

    @NonNull
    public static LayoutCargoDetailBottomRetainedPopBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228102);
        int id;
        // The labeled block turns any failed lookup into a jump to the error path. id is updated
        // before each search, so after a break it identifies exactly which of img_arrow_icon,
        // img_pop_right_icon or tv_pop_content was not found.
        missingId:
        {
            id = R.id.img_arrow_icon;
            ImageView imgArrowIcon = rootView.findViewById(id);
            if (imgArrowIcon == null) {
                break missingId;
            }

            id = R.id.img_pop_right_icon;
            ImageView imgPopRightIcon = rootView.findViewById(id);
            if (imgPopRightIcon == null) {
                break missingId;
            }

            id = R.id.tv_pop_content;
            TextView tvPopContent = rootView.findViewById(id);
            if (tvPopContent == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            LayoutCargoDetailBottomRetainedPopBinding result = new LayoutCargoDetailBottomRetainedPopBinding(
                    (LinearLayout) rootView, imgArrowIcon, imgPopRightIcon, tvPopContent);
            AppMethodBeat.o(228102);
            return result;
        }
        // Builds the error from the resource name of the id left by the break, and closes the
        // trace before throwing.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228102);
        throw exception;
    }
}
